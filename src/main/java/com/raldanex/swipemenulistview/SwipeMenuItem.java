/*
 * Holds one menu button's settings, which MenuRow reads once to build a TextView.
 */
package com.raldanex.swipemenulistview;

import android.content.Context;

/**
 * One button of a SwipeMenu: its title, the title's size (sp) and colour, its background
 * (a drawable or colour resource) and its width in pixels.
 */
public class SwipeMenuItem {

	private String title;
	/**
	 * Applied in sp units.
	 */
	private int titleSize;
	private int titleColor;
	/**
	 * Zero leaves the button without a background.
	 */
	private int background;
	/**
	 * Used directly as the button's layout width, so pass pixels, not dp.
	 */
	private int width;

	/**
	 * The Context is accepted but not kept.
	 */
	public SwipeMenuItem(Context context) {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int resId) {
		this.background = resId;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
