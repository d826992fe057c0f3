/*
 * Callback pair: onClick delivers a string, and ps delivers an integer.
 */
package com.easemob.add.yiyuan.interfac;

public interface OnButtonCallback {

	void onClick(String str);

	void ps(int po);
}
