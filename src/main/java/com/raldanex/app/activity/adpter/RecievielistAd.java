/*
 * Lists saved addresses from Map rows, each with labelled name, phone and address text, a delete
 * label and a default-address checkbox. Taps on the delete label go to DelateCallBack.delate and
 * taps on the checkbox go to DelateCallBack.call, each with the item's position. Row data is not
 * changed here, so the caller must update the list and refresh it. Items are inflated once and
 * their views cached in a Holder tag.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.easemob.inface.DelateCallBack;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecievielistAd extends BaseAdapter {
	 private Context context;
	 private List<Map<String, Object>> data;
	 private DelateCallBack userrechargecall;
	 
	 public RecievielistAd(Context context, List<Map<String, Object>> data,DelateCallBack userrechargecall) {
		super();
		this.context = context;
		this.data = data;
		this.userrechargecall=userrechargecall;
	}
	 
	/**
	 * This field is shared across getView calls and reassigned on each one, so it refers to the
	 * item currently being bound.
	 */
	private Holder holder = null;//声明控件
	private String defaul;
	private List<Integer>position=new ArrayList<Integer>();
	
	 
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
	 public View getView(final int position, View convertView, ViewGroup parent) {
		 
		 if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.receiveplaceitem, null);
				
				holder.tv_phonenumber = (TextView) convertView
						.findViewById(R.id.tv_phonenumber);
				holder.delate_wz = (TextView) convertView.findViewById(R.id.delate_wz);
				holder.cb_check=(CheckBox) convertView.findViewById(R.id.chb_default);
				holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_address=(TextView) convertView.findViewById(R.id.tv_address);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
		
		 
		 
		 // The view named tv_phonenumber receives the name value and tv_name receives the tel
		 // value, each after a fixed label.
		 holder.tv_phonenumber.setText("姓  名 :"+data.get(position).get("name").toString());
		 holder.tv_name.setText("电  话 :"+data.get(position).get("tel").toString());
		 holder.tv_address.setText("地  址 :"+data.get(position).get("address").toString());
		 defaul=data.get(position).get("defaul").toString();
		 
		 holder.delate_wz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					userrechargecall.delate(position);
				}
			});
		  holder.cb_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userrechargecall.call(position);
			}
		});
		  // Compares the stored object itself to "0", so only a String "0" unchecks the box, and
		  // any other value checks it. setChecked does not fire the click listener, so rebinding
		  // never triggers call.
		  if (data.get(position).get("defaul").equals("0")) {
			  holder.cb_check.setChecked(false);
		}else{
			 holder.cb_check.setChecked(true);

		}
		  
		
	
		
		 return convertView;
	 
	 }
	 
	 public class Holder {
		 
		 public TextView tv_phonenumber;
		 public TextView delate_wz;//删除信息
		 private CheckBox cb_check;
		 public TextView tv_name;
		 public TextView tv_address;
		 
		 
		
	}
	}
