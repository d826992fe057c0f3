/*
 * Binds a list of maps to product rows with an image, a title, an address and a price read from
 * "img", "title", "address" and "shop_price". Each value is turned into text with toString, so all
 * four keys must be present and non-null. The image is loaded through ImageUtils.loadImageByURL at
 * 270 by 180.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class MuyinAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Backing rows, one map per product.
	 */
	private ArrayList<HashMap<String,String>> data;
	public MuyinAdapter(Context context,ArrayList<HashMap<String,String>> mylist){
		this.context=context;
		this.data=mylist;
	}
	ImageLoader imageLoader;
	@Override
	public int getCount() {
		// The size is read directly, so the constructor's list must be non-null.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// A row's id is its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=new ViewHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.fruittuijianitem, null);
			holder.title=(TextView) convertView.findViewById(R.id.tv_fuitname); 
			holder.tv_price=(TextView) convertView.findViewById(R.id.tv_fruitprice); 
			holder.img_pd=(ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.tv_address=(TextView) convertView.findViewById(R.id.tv_fruitweight);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
	    
	      // Uses the ImageUtils from the tool package, not the chat utilities used by other
	      // adapters here.
	      ImageUtils.loadImageByURL(data.get(position).get("img").toString(),holder.img_pd,270, 180, context);
	      holder.title.setText(data.get(position).get("title").toString());
	    holder.tv_address.setText(data.get(position).get("address").toString());
	    // The price is shown exactly as stored, with no currency or number formatting.
	    holder.tv_price.setText(data.get(position).get("shop_price").toString());
	    
	    return convertView;
	}
	/**
	 * Static, so the holder keeps no reference to the adapter instance.
	 */
	private static class ViewHolder{
		ImageView img_pd;
		TextView title;
		TextView tv_address;
		TextView tv_price;
		ImageView img_honestlevel;
	}
}
