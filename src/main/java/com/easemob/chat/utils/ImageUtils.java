/*
 * Extends com.ralrira.raldanex.tool.ImageUtils with loadImageByURLs. That method passes the URL,
 * target view and requested size straight to the shared ImageLoader, giving R.drawable.empty_photo
 * for both drawable arguments.
 */
package com.easemob.chat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lorlania.library.util.ImageLoader;
import com.lorlania.wuxianyuexi.R;

/**
 * The app's image loader under the chat package: loadImageByURL and readBitMap come from
 * com.ralrira.raldanex.tool.ImageUtils; loadImageByURLs shows the empty-photo picture while loading
 * and on failure instead of a random colour.
 */
public class ImageUtils extends com.ralrira.raldanex.tool.ImageUtils {

	public static void loadImageByURLs(String url, ImageView imageView,
			int width, int height, Context context) {
		// ImageLoader is obtained per call through getInstance(context) rather than kept in a
		// field.
		ImageLoader.getInstance(context).loadImageByURL(url, imageView,
				R.drawable.empty_photo, R.drawable.empty_photo, width, height);
	}
}
