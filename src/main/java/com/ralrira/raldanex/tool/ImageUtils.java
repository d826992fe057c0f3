/*
 * Loads images into ImageView widgets with Picasso and decodes bundled image resources into
 * bitmaps. URL loads run asynchronously and show a placeholder colour while loading and an error
 * resource on failure.
 */
package com.ralrira.raldanex.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lorlania.wuxianyuexi.R;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.Random;

public class ImageUtils {
	/**
	 * Each call picks one of four colour pairs at random, so neighbouring images show varied
	 * backgrounds while they load.
	 */
	public static void loadImageByURL(String GoodsIcon, ImageView mImageView,
			int wideth, int height, Context mContext) {
		int sucessload = 0;
		int errorload = 0;
		// nextInt(7) returns 0 to 6. Cases 4 to 6 repeat the pairs of cases 0 to 2, so the
		// imageload1/2 pair is chosen two times in seven and the imageload7/8 pair one time in
		// seven.
		int i = new Random().nextInt(7);
		switch (i) {
		case 0:
			sucessload = R.color.imageload1;
			errorload = R.color.imageload2;
			break;
		case 1:
			sucessload = R.color.imageload3;
			errorload = R.color.imageload4;
			break;
		case 2:
			sucessload = R.color.imageload5;
			errorload = R.color.imageload6;
			break;
		case 3:
			sucessload = R.color.imageload7;
			errorload = R.color.imageload8;
			break;
		case 4:
			sucessload = R.color.imageload1;
			errorload = R.color.imageload2;
			break;
		case 5:
			sucessload = R.color.imageload3;
			errorload = R.color.imageload4;
			break;
		case 6:
			sucessload = R.color.imageload5;
			errorload = R.color.imageload6;
			break;
		case 7:
			sucessload = R.color.imageload7;
			errorload = R.color.imageload8;
			break;

		default:
			break;
		}
		 
		// Picasso's centerCrop only works together with resize, so the target width and height
		// must both be given.
		Picasso.with(mContext).load(GoodsIcon).centerCrop().resize(wideth, height)
				.placeholder(sucessload).error(errorload).into(mImageView);
	}

	public static void loadImageByURL2(String GoodsIcon, ImageView mImageView,
			int sucessload, int errorload, int wideth, int height,
			Context mContext) {
		// Loads at the image's own size with no crop, using the placeholder and error resources
		// supplied by the caller.
		Picasso.with(mContext).load(GoodsIcon)
				.placeholder(sucessload).error(errorload).into(mImageView);
	}
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// ARGB_4444 stores two bytes per pixel instead of four, which halves memory at the cost of
		// colour depth.
		opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}
}
