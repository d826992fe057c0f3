/*
 * Callback taking one integer; the adapters above pass row positions to it.
 */
package com.easemob.add.yiyuan.interfac;

public interface Userrechargecall {
	void call(int i);
}
