package com.lorlania.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Singleton wrapping Picasso calls; resize width and height are in pixels.
 */
public class ImageLoader {

	private ImageLoader() {
	}

	/** context variable **/
	public static Context context;
	/** instance variable **/
	public static ImageLoader instance;

	/**
	 * The context is kept only from the first call; later calls return the same instance and
	 * ignore their context argument.
	 */
	public static ImageLoader getInstance(Context context) {
		if (context == null) {
			throw new NullPointerException("please support context param");
		}
		if (instance == null) {
			ImageLoader.context = context;
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * <p>
	 * 加载URL地址图片
	 * </p>
	 * <p>
	 * 加载默认方式centerCrop
	 * </p>
	 * 
	 * @param url
	 *            图片路径地址
	 * @param target
	 * @param placeHolder
	 *            默认占位图
	 * @param error
	 *            加载失败显示图
	 * @param loadWidth
	 *            加载图片宽度
	 * @param loadHeight
	 *            加载图片高度
	 * 
	 * */
	public void loadImageByURL(String url, ImageView target, int placeHolder,
			int error, int loadWidth, int loadHeight) {
		// centerCrop with resize scales to fill loadWidth by loadHeight and crops the overflow,
		// e.g. 400x200 into 100x100 becomes 200x100 cropped to the middle 100x100.
		Picasso.with(context).load(url).centerCrop()
				.resize(loadWidth, loadHeight).placeholder(placeHolder)
				.error(error).into(target);
	}

	/**
	 * 加载URL地址图片
	 * 
	 * @param url
	 *            图片路径地址
	 * @param target
	 * @param loadWidth
	 *            加载图片宽度
	 * @param loadHeight
	 *            加载图片高度
	 * */
	public void loadImageByURL(String url, ImageView target, int loadWidth,
			int loadHeight) {
		// Without centerCrop, the image is stretched to exactly loadWidth by loadHeight, ignoring
		// aspect ratio.
		Picasso.with(context).load(url).resize(loadWidth, loadHeight)
				.into(target);
	}

	/**
	 * <p>
	 * 加载文件系统图片图片
	 * </p>
	 * <p>
	 * 加载默认方式centerCrop
	 * </p>
	 * 
	 * @param url
	 *            图片路径地址
	 * @param target
	 * @param loadWidth
	 *            加载图片宽度
	 * @param loadHeight
	 *            加载图片高度
	 * 
	 */
	public void loadImageByFile(String url, ImageView target, int loadWidth,
			int loadHeight) {
		// The path string is wrapped in a File, so it must be a file system path, not a URL.
		Picasso.with(context).load(new File(url)).centerCrop()
				.resize(loadWidth, loadHeight).into(target);
	}

	/**
	 * <p>
	 * 加载文件系统图片图片
	 * </p>
	 * <p>
	 * 加载默认方式centerCrop
	 * </p>
	 * 
	 * @param url
	 *            图片路径地址
	 * @param target
	 * @param placeHolder
	 *            默认占位图
	 * @param error
	 *            加载失败显示图
	 * @param loadWidth
	 *            加载图片宽度
	 * @param loadHeight
	 *            加载图片高度
	 * 
	 * */
	public void loadImageByFile(String url, ImageView target, int placeHolder,
			int error, int loadWidth, int loadHeight) {
		Picasso.with(context).load(new File(url)).centerCrop()
				.resize(loadWidth, loadHeight).placeholder(placeHolder)
				.error(error).into(target);
	}

	/**
	 * <p>
	 * 加载drawable 中图片文件
	 * </p>
	 * 
	 * @param drawableId
	 *            图片资源ID
	 * @param target
	 * @param loadWidth
	 *            加载图片宽度
	 * @param loadHeight
	 *            加载图片高度
	 * 
	 */
	public void loadImageByDrawableId(int drawableId, ImageView target,
			int loadWidth, int loadHeight) {
		// Like the URL variant without centerCrop, the drawable is stretched to the given size.
		Picasso.with(context).load(drawableId).resize(loadWidth, loadHeight)
				.into(target);
	}

	/**
	 * <p>
	 * 加载drawable 中图片文件
	 * </p>
	 * <p>
	 * 加载默认方式centerCrop
	 * </p>
	 * 
	 * @param drawableId
	 *            图片资源ID
	 * @param target
	 * @param placeHolder
	 *            默认占位图
	 * @param error
	 *            加载失败显示图
	 * @param loadWidth
	 *            加载图片宽度
	 * @param loadHeight
	 *            加载图片高度
	 * 
	 */
	public void loadImageByDrawableId(int drawableId, ImageView target,
			int placeHolder, int error, int loadWidth, int loadHeight) {

		// Placeholder shows while decoding and the error drawable if the resource fails to load.
		Picasso.with(context).load(drawableId).centerCrop()
				.resize(loadWidth, loadHeight).placeholder(placeHolder)
				.error(error).into(target);
	}
}
