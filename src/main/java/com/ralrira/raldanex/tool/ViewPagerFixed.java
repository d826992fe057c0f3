/*
 * Both touch entry points wrap the ViewPager method and turn that exception into a false return.
 * Any other exception still propagates.
 */
package com.ralrira.raldanex.tool;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable pictures: a pinch that ends while the pager is dragging can hand it a
 * pointer index that no longer exists, and ViewPager then throws IllegalArgumentException; that
 * touch event is dropped instead.
 */
public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// False reports the event as not consumed, so it passes on as an unhandled touch.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// False means the pager does not take the gesture, so the child view, e.g. the zoomable
		// picture, keeps receiving it.
		return false;
	}
}
