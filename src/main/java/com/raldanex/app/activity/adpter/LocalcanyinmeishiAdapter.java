/*
 * Binds a list of HashMap rows into list items that show a title, price, address, rating text, a
 * star image and a picture. getView inflates the row layout only for a new view and caches its
 * children in a ViewHolder stored as the view's tag, so recycled views are only rebound. Every row
 * must hold non-null img, pinfen, title, address and shop_price values, because each is read
 * through toString. Pictures are fetched through Picasso, and an empty img falls back to a local
 * drawable.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalcanyinmeishiAdapter extends BaseAdapter {

	/**
	 * Rows are indexed by list position, and getCount reads this list's current size.
	 */
	private ArrayList<HashMap<String, Object>> data;
 
	private Context context;
	ImageLoader imageLoader;

	public LocalcanyinmeishiAdapter(Context context,
			ArrayList<HashMap<String, Object>> data) {

		this.context = context;

		this.data = data;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_canyinlistitem, null);// 解析布局文件
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.img_commentsstar = (ImageView) convertView.findViewById(R.id.img_commentsstar);
			holder.img_pd = (ImageView) convertView.findViewById(R.id.img_pd);
			holder.tv_pinlunsum = (TextView) convertView.findViewById(R.id.tv_pinlunsum);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty URL cancels any Picasso request still pending for this recycled ImageView, so a
		// picture from an earlier row cannot land on it, then shows the placeholder background.
		if (data.get(position).get("img").toString().equals("")) {
			Picasso.with(context).cancelRequest(holder.img_pd);
			holder.img_pd.setImageDrawable(null);
			holder.img_pd.setBackgroundResource(R.drawable.aw1);
		} else {
			Picasso.with(context).load(data.get(position).get("img").toString())
					.into(holder.img_pd);

		}
		// The rating picks its drawable this way: "1" to "4" select the matching star image, and
		// any other non-empty value other than the text "null", such as "5" or "4.5", takes the
		// five-star branch. An empty value or "null" shows the zero-star image.
		if (!data.get(position).get("pinfen").toString().equals("")&&!data.get(position).get("pinfen").toString().equals("null")) {
			if (data.get(position).get("pinfen").toString().equals("1")) {
				holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments1);
			}else if (data.get(position).get("pinfen").toString().equals("2")) {
				holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments2);
			}else if (data.get(position).get("pinfen").toString().equals("3")) {
				holder.img_commentsstar.setBackgroundResource(R.drawable.starcommnents3);
			}else if (data.get(position).get("pinfen").toString().equals("4")) {
				holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments4);
			}else {
				holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments5);

			}
			
			
		}else{
			holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments0);
		}
		
		holder.title
				.setText((data.get(position).get("title").toString()));
		// The raw rating string is also shown as text, so a row with "3" shows both the three-star
		// image and "3".
		holder.tv_pinlunsum.setText(data.get(position).get("pinfen").toString());
		holder.tv_address.setText(data.get(position).get("address").toString());
		holder.tv_price.setText(data.get(position).get("shop_price").toString());
		

		return convertView;
	}

	/**
	 * Holds the views found once per inflated row so that rebinding skips findViewById.
	 */
	private static class ViewHolder {

		private ImageView pcimg;
		private TextView title;
		private ImageView img_commentsstar;
		private ImageView img_pd;
		private TextView tv_price;
		private TextView tv_pinlunsum;
		private TextView tv_address;



	}
}
