/*
 * Single callback method that takes no arguments and returns nothing.
 */
package com.easemob.inface;

public interface callback {

    public void callback();
}
