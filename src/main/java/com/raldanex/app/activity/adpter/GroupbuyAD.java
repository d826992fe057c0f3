/*
 * Binds group-buy rows that show a title, a purchase limit, two prices, the buyer count, an
 * optional end time and an image. Taps on the buy label are reported to Userrechargecall by
 * position. The view and its holder are built once for each new row and stored in the tag. All
 * text, the image and the listener are rebound on each call.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.lorlania.wuxianyuexi.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

/**
 * 团购
 */
public class GroupbuyAD extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it refers only to the row bound last.
	 */
	ViewHolder holder = new ViewHolder();
	ImageLoader imageLoader;
	private Context context;
	private ArrayList<Map<String, Object>> data;
	private Userrechargecall userrechargecall;

	public GroupbuyAD(Context context, ArrayList<Map<String, Object>> data,
			Userrechargecall userrechargecall) {
		this.context = context;
		this.data = data;
		this.userrechargecall = userrechargecall;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tuangou, null);
			holder = new ViewHolder();
			holder.img_pd = (ImageView) convertView.findViewById(R.id.img_pd);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
			holder.tv_qianggou = (TextView) convertView
					.findViewById(R.id.tv_gotoqianggou);
			holder.xiangou = (TextView) convertView.findViewById(R.id.tv_xiangou);
			convertView.setTag(holder);
			holder.formerprice = (TextView) convertView
					.findViewById(R.id.tv_formerprice);
			// Set only when the view is inflated; recycled rows keep the strike-through because it
			// stays on the reused TextView's paint.
			holder.formerprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);

			holder.buyer = (TextView) convertView.findViewById(R.id.tv_buyer);
			holder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_endtime);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Log.e("ss", "##" + data.get(position));
		String endTime=data.get(position).get("end_time").toString();
		// The value can arrive as the text "null". Both that and "" clear the field, so a reused
		// row does not show an old end time.
		if(("null").equals(endTime)|| endTime.equals("")){
			holder.tv_endtime.setText("");

		}else{
			holder.tv_endtime.setText("结束时间："+data.get(position).get("end_time").toString());

		}
		holder.title.setText(data.get(position).get("title").toString());
		holder.xiangou.setText("限购人数："+data.get(position).get("xiangou").toString());
		// tv_price shows market_price, while the struck-through formerprice shows shop_price. For
		// example, market_price 59 and shop_price 99 read as "￥59元" above a crossed-out "￥99元".
		holder.tv_price.setText("￥"
				+ data.get(position).get("market_price").toString() + "元");
		
		holder.formerprice.setText("￥"+ data.get(position).get("shop_price").toString() + "元");
		holder.buyer.setText("已有"+data.get(position).get("sum").toString()+"人购买");

		// Picasso scales the image to 300 by 300 and cancels any earlier request for the same
		// ImageView, so a recycled row does not receive its previous image late.
		Picasso.with(context).load(data.get(position).get("img").toString())
				.resize(300, 300).into(holder.img_pd);

		// position is final and captured here, so each listener reports the row it was bound for.
		holder.tv_qianggou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userrechargecall.call(position);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView title, formerprice, tv_price, buyer, tv_qianggou,xiangou,tv_endtime;
		ImageView img_pd;
		
	}

}
