/*
 * Lists job postings, five text lines per row. getView reuses a recycled row through the
 * ViewHolder in its tag. It writes the title, position, company, place and pay from the row's map,
 * adding the 职位/地点/薪资 labels in code.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 招聘列表适配器 (日结招聘, 企业招聘). Each map holds "title", "station", "company", "site" and
 * "pay" ("zid" is read by the screens' click listeners).
 */
public class Recruitment_List_Adapter extends BaseAdapter{

	private Context context;
	/**
	 * The constructor keeps this same list object, so changes the screen makes to it show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<Map<String, String>> data;

	public Recruitment_List_Adapter(Context context,ArrayList<Map<String, String>> data){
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			// The row is inflated with a null parent, so the layout_* attributes on the item's
			// root are not applied against the ListView.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_recruitment_list, null);
			holder.tv_title=(TextView) convertView.findViewById(R.id.tv_recruit_title);
			holder.tv_station=(TextView) convertView.findViewById(R.id.tv_recruit_station);
			holder.tv_company=(TextView) convertView.findViewById(R.id.tv_recruit_company);
			holder.tv_site=(TextView) convertView.findViewById(R.id.tv_recruit_site);
			holder.tv_pay=(TextView) convertView.findViewById(R.id.tv_recruit_pay);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		Map<String, String> map=data.get(position);
		holder.tv_title.setText(map.get("title"));
		// String concatenation turns a missing value into the text "null", giving "职位：null",
		// rather than throwing.
		holder.tv_station.setText("职位："+map.get("station"));
		holder.tv_company.setText(map.get("company"));
		holder.tv_site.setText("地点："+map.get("site"));
		holder.tv_pay.setText("薪资："+map.get("pay"));
		return convertView;
	}

	private static class ViewHolder{
		TextView tv_title;
		TextView tv_station;
		TextView tv_company;
		TextView tv_site;
		TextView tv_pay;
	}
}
