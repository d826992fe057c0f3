/*
 * Callback with no parameters that notifies a listener through number.
 */
package com.easemob.add.yiyuan.interfac;

public interface ShopNumber {
	void number();
}
