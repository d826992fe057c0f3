/*
 * Turns a list of maps into rows of avatar, name and position for a ListView. getView inflates
 * item_banwu only when there is no view to reuse, and keeps the row's three views in a ViewHolder
 * tag so later calls skip findViewById. The constructor keeps the caller's list itself, so the
 * caller edits that list and then calls notifyDataSetChanged.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 版务列表适配器: one row per board staff member. Each map holds "uname", "avatar" and "posi".
 */
public class BanwuAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public BanwuAdapter(Context context,ArrayList<HashMap<String, Object>> data){
		this.context=context;
		this.data=data;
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
		// The position doubles as the id, so an id stays with a row only while the list order does
		// not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// convertView is null only when there is no row to reuse. Otherwise its tag already holds
		// the ViewHolder set below.
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_banwu, null);
			holder.img_avatar=(CircleImageView) convertView.findViewById(R.id.img_banwu_avatar);
			holder.tv_uname=(TextView) convertView.findViewById(R.id.tv_banwu_uname);
			holder.tv_posi=(TextView) convertView.findViewById(R.id.tv_banwu_posi);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map=data.get(position);
		// An empty avatar shows the placeholder instead of asking Picasso to load it.
		if (map.get("avatar").toString().equals("")) {
			holder.img_avatar.setImageResource(R.drawable.empty_photo);
		}else{
			ImageUtils.loadImageByURL(map.get("avatar").toString(), holder.img_avatar, 100, 100, context);
		}
		// Each value is read through toString, so every map must carry all three keys; a missing
		// key throws a NullPointerException.
		holder.tv_uname.setText(map.get("uname").toString());
		holder.tv_posi.setText(map.get("posi").toString());
		return convertView;
	}

	private static class ViewHolder{
		CircleImageView img_avatar;
		TextView tv_uname;
		TextView tv_posi;
	}
}
