/*
 * Binds a list of maps to rows that show a cropped image, a title, an address and a star-rating
 * image. Map values are Objects turned into text with toString, so "img", "title" and "address"
 * must be present and non-null. The image is loaded by Picasso and the star drawable is picked
 * from the "pinfen" string.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class MallAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Backing rows; values are read by key and converted with toString.
	 */
	private ArrayList<HashMap<String,Object>> data;
	public MallAdapter(Context context,ArrayList<HashMap<String,Object>> mylist){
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
		// Returns the row's map, the same object the row is bound from.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=new ViewHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.weddingdttuijian, null);
			holder.tv_title=(TextView) convertView.findViewById(R.id.tv_title); 
			holder.tv_phone=(TextView) convertView.findViewById(R.id.tv_phone); 
			holder.img_pd=(ImageView) convertView.findViewById(R.id.img_pd);
			holder.tv_telname=(TextView) convertView.findViewById(R.id.tv_telname); 
			holder.img_commentsstar=(ImageView) convertView.findViewById(R.id.img_commentsstar); 
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
	    // Picasso fetches "img", center-crops it to 300 by 200 and shows one color resource while
	    // loading and another if the load fails.
	    Picasso
		   .with(context)
	       .load(data.get(position).get("img").toString())		   
		   .centerCrop()
		   .resize(300, 200)
		   .placeholder(R.color.imageload5)
		   .error(R.color.imageload7)	
		   .into(holder.img_pd);
	    // Rating mapping: empty or the text "null" gives zero stars, "1" to "4" give the matching
	    // drawable, and any other value, such as "5" or "4.5", falls to five stars. equals is
	    // called on the value, so "pinfen" must be present.
	    if (data.get(position).get("pinfen").equals("")||data.get(position).get("pinfen").equals("null")) {
			holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments0);
		}else if (data.get(position).get("pinfen").equals("1")){
			holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments1);
		}else if (data.get(position).get("pinfen").equals("2")){
			holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments2);
		}else if (data.get(position).get("pinfen").equals("3")){
			holder.img_commentsstar.setBackgroundResource(R.drawable.starcommnents3);
		}else if (data.get(position).get("pinfen").equals("4")){
			holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments4);
		}else{
			holder.img_commentsstar.setBackgroundResource(R.drawable.starcomments5);
		}
	    
	    holder.tv_title.setText(data.get(position).get("title").toString());
	    holder.tv_phone.setText(data.get(position).get("address").toString());
	    // The label is fixed text; the address value goes into tv_phone.
	    holder.tv_telname.setText("地址");
	    
	    return convertView;
	}
	/**
	 * Holds the row's child views, found once when a row is inflated and stored in its tag.
	 */
	private class ViewHolder{
		ImageView img_pd;
		TextView tv_title;
		TextView tv_phone;
		TextView tv_telname;
		ImageView img_commentsstar;
	}
}
