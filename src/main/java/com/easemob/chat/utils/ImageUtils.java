package com.easemob.chat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lorlania.wuxianyuexi.R;
import com.squareup.picasso.Picasso;

/**
 * The app's image loader under the chat package: loadImageByURL and readBitMap come from
 * com.ralrira.raldanex.tool.ImageUtils; loadImageByURLs shows the empty-photo picture while loading
 * and on failure instead of a random colour.
 */
public class ImageUtils extends com.ralrira.raldanex.tool.ImageUtils {

	public static void loadImageByURLs(String url, ImageView imageView,
			int width, int height, Context context) {
		Picasso.with(context).load(url).centerCrop().resize(width, height)
				.placeholder(R.drawable.empty_photo)
				.error(R.drawable.empty_photo).into(imageView);
	}
}
