package com.lidroid.xutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for xUtils' BitmapUtils: display() hands the image address on to Picasso, which loads
 * it (cached, off the main thread) into the view.
 */
public class BitmapUtils {

	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	/** An empty address loads nothing (xUtils reports it as a failed load), like a null one. */
	public void display(ImageView container, String uri) {
		Picasso.with(context).load(TextUtils.isEmpty(uri) ? null : uri).into(container);
	}
}
