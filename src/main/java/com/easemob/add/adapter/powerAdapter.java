/*
 * Declares an empty public class with no fields or methods.
 */
package com.easemob.add.adapter;

public class powerAdapter {
}
