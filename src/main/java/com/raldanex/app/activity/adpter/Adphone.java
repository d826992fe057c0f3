/*
 * Binds a list of string maps to rows that show a product name, price, quality and image, each
 * with a dial icon. Tapping the icon opens the phone dialer for that row's "mobile" number. Views
 * are reused through a Holder kept in the row's tag. Every value, the click listener and the image
 * are rebound on each call, so a recycled row shows only its current item.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;
import com.raldanex.app.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class Adphone extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;

	/**
	 * Holds the number of the most recently bound row only; clicks use the per-row copy taken in
	 * getView.
	 */
	String tel;
	private Context context;

	public Adphone(Context context, ArrayList<HashMap<String, String>> kfb) {
		this.context = context;
		this.data = kfb;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		// On a recycled view this new Holder is thrown away and replaced by the one stored in the
		// tag.
		Holder viewholder = new Holder();
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.secondhouselistitem, null);
			viewholder.tv_pdname = (TextView) convertview
					.findViewById(R.id.tv_pdname);
			viewholder.tv_price = (TextView) convertview
					.findViewById(R.id.tv_price);
			viewholder.tv_quality = (TextView) convertview
					.findViewById(R.id.tv_quality);
			viewholder.img = (RoundAngleImageView) convertview
					.findViewById(R.id.img_secondhouse);
			viewholder.bohao = (ImageView) convertview.findViewById(R.id.bohaoimg);
			convertview.setTag(viewholder);
		} else {
			viewholder = (Holder) convertview.getTag();
		}

		HashMap<String, String> map = data.get(position);
	    tel = map.get("mobile".toString());
	    // 每一行拨打自己的号码
	    final String rowTel = tel;
		
	    // The listener is replaced on every bind, so a reused icon dials the number of the row now
	    // shown, not the row it was first created for.
	    viewholder.bohao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + rowTel));
				// NEW_TASK lets the dial screen start even when context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("tel", rowTel);
				context.startActivity(intent);
			}
		});
		// The map must contain pdname, price, quality and img, since calling toString or equals on
		// a missing value throws NullPointerException.
		viewholder.tv_pdname.setText(map.get("pdname").toString());
		viewholder.tv_price.setText("价格 :" + map.get("price").toString());
		viewholder.tv_quality.setText(map.get("quality").toString());
		// An empty img string skips loading and clears the view, so a recycled view does not keep
		// the image left over from its previous row.
		if (!map.get("img").equals("")) {
			ImageUtils.loadImageByURL(map.get("img"), viewholder.img, 150, 150,
					context);
		} else {
			viewholder.img.setImageDrawable(null);
		}

		return convertview;
	}

	public class Holder {

		public TextView tv_pdname, tv_quality, tv_price;
		public RoundAngleImageView img;
		public ImageView bohao;
	}

}
