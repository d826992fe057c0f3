/*
 * Holds one inflated row view and caches its child views by id, so adapters such as CommantsAd
 * look up each view only once per row view. The holder is stored as the root view's tag, and get
 * returns that tag when a view is recycled. The setters return the holder, so calls can be
 * chained.
 */
package com.raldanex.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;
import com.squareup.picasso.Picasso;

/**
 * 通用viewholder
 */
public class PublicViewholder {
	/**
	 * Map from view id to child view, filled lazily by getView.
	 */
	private final SparseArray<View> mViews;
	private View mConvertView;
	private int mposition;
	private Context context;

	private PublicViewholder(Context context, ViewGroup parent, int layoutId,
			int position) {
		// Inflating with the parent and false applies the parent's layout params without attaching
		// the view.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mViews = new SparseArray<View>();
		this.context = context;
		// Set only when the holder is created, because get does not update it for recycled views;
		// getMposition therefore returns the position the row view was first built for.
		mposition = position;
		mConvertView.setTag(this);
	}

	public int getMposition() {
		return mposition;
	}

	public static PublicViewholder get(Context context, View mConvertView, ViewGroup parent,
			int layoutId, int position) {
		if (mConvertView == null) {
			return new PublicViewholder(context, parent, layoutId,
					position);
		} else {
			// Casts the tag, so convertView must have been produced by this class.
			return (PublicViewholder) mConvertView.getTag();
		}

	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		View view = mViews.get(id);
		if (view == null) {
			view = mConvertView.findViewById(id);
			mViews.put(id, view);
		}
		// The cast is unchecked, so if the caller's declared type does not match the view, a
		// ClassCastException is thrown at the assignment.
		return (T) view;
	}

	/**
	 * 设置TextView的文字
	 * 
	 * @param id
	 * @param Stringtext
	 * @return
	 */
	public PublicViewholder text(int id, String Stringtext) {
		TextView tv = getView(id);
		tv.setText(Stringtext);
		return this;
	}
	
	// 设置星级
		public PublicViewholder sethonest(int id, String commentssum) {
			ImageView img_commentsstar=getView(id);
			// A null or empty commentssum shows star image 0.
			if (commentssum == null||commentssum.equals("")){
				img_commentsstar.setBackgroundResource(R.drawable.starcomments0);
			}else{
				// "1" to "4" select the matching image; any other non-empty string, such as "0",
				// "4.5" or "10", falls through to image 5.
				if("1".equals(commentssum)){
					img_commentsstar.setBackgroundResource(R.drawable.starcomments1);
				}else if("2".equals(commentssum)){
					img_commentsstar
					.setBackgroundResource(R.drawable.starcomments2);
				}else if("3".equals(commentssum)){
					img_commentsstar.setBackgroundResource(R.drawable.starcommnents3);
				}else if("4".equals(commentssum)){
					img_commentsstar.setBackgroundResource(R.drawable.starcomments4);
				}else{
					img_commentsstar.setBackgroundResource(R.drawable.starcomments5);
				}	
			}
			return this;
		}

	/**
	 * 加载图片
	 * 
	 * @param id
	 * @param url
	 * @return
	 */
	public PublicViewholder loadImageView(int id, String url) {
		ImageView img = getView(id);
		ImageUtils.loadImageByURL(url, img, 180, 180, context);

		// Picasso shows loading_img both while the image loads and when loading fails.
		Picasso.with(context).load(url).resize(180, 180)
				.placeholder(R.drawable.loading_img)
				.error(R.drawable.loading_img).into(img);

		return this;
	}

	public View getconVertView() {
		return mConvertView;
	}

}
