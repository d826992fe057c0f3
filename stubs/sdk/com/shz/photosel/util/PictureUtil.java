package com.shz.photosel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the photosel image picker's picture helper: compressImage() makes an upload copy
 * of a photo, scaled down to fit 480x800 and saved as JPEG at the given quality in the target
 * folder, and returns the copy's path.
 */
public class PictureUtil {

	private static final int MAX_WIDTH = 480;
	private static final int MAX_HEIGHT = 800;

	/**
	 * @param deleteSource whether the original file is removed once the copy is written
	 * @throws FileNotFoundException when the source is no readable image or the copy can't be
	 *             written
	 */
	public static String compressImage(Context context, File source, String targetPath,
			int quality, boolean deleteSource) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(source.getPath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			throw new FileNotFoundException(source.getPath());
		int sample = 1;
		while (options.outWidth / (sample * 2) >= MAX_WIDTH
				&& options.outHeight / (sample * 2) >= MAX_HEIGHT)
			sample *= 2;
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
		if (bitmap == null)
			throw new FileNotFoundException(source.getPath());
		float ratio = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(),
				(float) MAX_HEIGHT / bitmap.getHeight()));
		if (ratio < 1f) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
					Math.round(bitmap.getHeight() * ratio), true);
			bitmap.recycle();
			bitmap = scaled;
		}

		File dir = new File(targetPath);
		dir.mkdirs();
		String name = source.getName();
		int dot = name.lastIndexOf('.');
		File target = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
		FileOutputStream out = new FileOutputStream(target);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			bitmap.recycle();
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (deleteSource)
			source.delete();
		return target.getPath();
	}
}
