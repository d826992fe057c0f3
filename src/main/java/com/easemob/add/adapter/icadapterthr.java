/*
 * Behaves exactly like icadapter; it adds only a constructor that passes both arguments through.
 */
package com.easemob.add.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen's category grid, third page: the same cells as icadapter.
 */
public class icadapterthr extends icadapter{

	public icadapterthr(Context context,ArrayList<HashMap<String, Object>> data){
		super(context, data);
	}
}
