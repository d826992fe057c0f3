/*
 * Behaves exactly like icadapter; it adds only a constructor that passes both arguments through.
 */
package com.easemob.add.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen's category grid, second page: the same cells as icadapter.
 */
public class icadaptertwo extends icadapter{

	public icadaptertwo(Context context,ArrayList<HashMap<String, Object>> data){
		super(context, data);
	}
}
