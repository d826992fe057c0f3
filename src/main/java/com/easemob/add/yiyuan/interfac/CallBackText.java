/*
 * Callback that hands a single string back to its caller through text.
 */
package com.easemob.add.yiyuan.interfac;

public interface CallBackText {

	 void text(String s);
}
