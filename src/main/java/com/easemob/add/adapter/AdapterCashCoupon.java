/*
 * Binds a list of coupon maps to rows that show an amount and an end time. Tapping a row's claim
 * text hands that row's index to a Userrechargecall. Each view is inflated once and then reused
 * through a ViewHolder kept in the view's tag.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 代金券列表适配器
 */
public class AdapterCashCoupon extends BaseAdapter{
	private Context context;
	private ArrayList<HashMap<String, String>> data;
	private Userrechargecall userrechargecall;
	
	/**
	 * Keeps the caller's list itself rather than a copy, so rows show whatever the list holds when
	 * the list view next asks for them.
	 */
	public AdapterCashCoupon(Context context,ArrayList<HashMap<String, String>> data,Userrechargecall userrechargecall){
		this.context = context;
		this.data = data;
		this.userrechargecall = userrechargecall;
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
	
	class ViewHolder{
		private TextView tv_couponmoney;//金额
		private TextView couponendtime_wz;//结束时间
		private TextView tv_getcoupon;//领取按钮
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView==null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cashcoupon, null);
			viewHolder.tv_couponmoney = (TextView) convertView.findViewById(R.id.tv_couponmoney);
			viewHolder.couponendtime_wz = (TextView) convertView.findViewById(R.id.couponendtime_wz);
			viewHolder.tv_getcoupon = (TextView)convertView.findViewById(R.id.tv_getcoupon);
			// The holder travels with the view in its tag, so a recycled view skips the
			// findViewById lookups.
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// A price of "10" shows as "10元代金券".
		viewHolder.tv_couponmoney.setText(data.get(position).get("price")+"元代金券");
		
		viewHolder.couponendtime_wz.setText("结束时间："+data.get(position).get("endtime"));
		// A new listener is set on every bind, so a recycled row reports the position it now
		// shows, not the one it was first built for.
		viewHolder.tv_getcoupon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userrechargecall.call(position);
			}
		});
		
		
		return convertView;
	}
}
