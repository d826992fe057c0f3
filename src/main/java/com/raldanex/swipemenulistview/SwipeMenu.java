/*
 * Holds a row's items in a plain list that MenuRow reads once to build its buttons.
 */
package com.raldanex.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a SwipeMenuListView row shows when swiped, in the order they were added.
 */
public class SwipeMenu {

	private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
