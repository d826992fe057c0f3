/*
 * Receives the position of the item whose greet view was tapped.
 */
package com.raldanex.app.activity.adpter;

public interface Userrechargecall {
	public void call(int position);
}
