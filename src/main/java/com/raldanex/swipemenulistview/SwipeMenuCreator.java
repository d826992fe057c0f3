/*
 * Lets the screen add its buttons to each new row's empty menu.
 */
package com.raldanex.swipemenulistview;

/**
 * Fills the menu of a SwipeMenuListView row; called once for each row view the list makes.
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
