/*
 * Fills each building row from the list of string maps held by RaldanexBaseAdapter, putting the
 * "image" URL into the image view and the "title" value into the text view. A row view is inflated
 * only when none is recycled, and AQuery is built around the row each time to find the two child
 * views by id.
 */
package com.raldanex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildingInfoAdapter extends RaldanexBaseAdapter{

	public BuildingInfoAdapter(Context context,
			ArrayList<HashMap<String, String>> dataArrayList) {
		super(context, dataArrayList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_building_info, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// AQuery looks up the ids inside convertView, so every call touches only this row's views.
		AQuery aQuery = new AQuery(convertView);
		HashMap<String, String> buildInfoHashMap = dataArrayList.get(position);
		aQuery.id(R.id.building_info_adapter_image).image(buildInfoHashMap.get("image"));
		aQuery.id(R.id.building_info_adapter_text).text(buildInfoHashMap.get("title"));
		
		return convertView;
	}
	
	private class ViewHolder{
		ImageView buildingImageView;
		TextView buildingTextView;
	}

}
