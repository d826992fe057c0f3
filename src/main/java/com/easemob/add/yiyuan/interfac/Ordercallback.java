/*
 * Callback with four actions, each taking an integer: call, delate, pingjia, shouhuo.
 */
package com.easemob.add.yiyuan.interfac;

public interface Ordercallback {
	void call(int i);

	void delate(int i);

	void pingjia(int i);

	void shouhuo(int i);
}
