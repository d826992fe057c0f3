/*
 * Binds a list of goods maps to item_all_sp rows. Each row shows a thumbnail, a title and a
 * draw-progress value, given both as percent text and as a progress bar. Tapping a row's add icon
 * reports that row's position through Userrechargecall. The constructor keeps the caller's list
 * reference, so the caller's edits show after notifyDataSetChanged.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeAllSPAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, String>> homepageList = new ArrayList<HashMap<String, String>>();
	private Userrechargecall userrechargecall;
	
	public HomeAllSPAdapter(Context context,Userrechargecall userrechargecall,ArrayList<HashMap<String, String>> homepageList) {
		super();
		this.context = context;
		this.userrechargecall = userrechargecall;
		this.homepageList	= homepageList;	
	}

	@Override
	public int getCount() {
		// The constructor may replace the initial list with null, which counts as zero rows.
		return homepageList == null ? 0 : homepageList.size();
	}

	@Override
	public Object getItem(int position) {
		return homepageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		ViewHolder viewHolder;
		// Inflates and caches the views only for new rows; recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			viewHolder =new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_all_sp, null);
			viewHolder.img_ias_addspcar	= (ImageView) convertView.findViewById(R.id.img_ias_addspcar);
			viewHolder.img_homepage_goods = (ImageView) convertView.findViewById(R.id.img_homepage_goods); //商品图片
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_homepage_goods_title);		//商品名称
			viewHolder.tvJindu = (TextView) convertView.findViewById(R.id.tv_kaijiang_jindu);				//开奖进度
			viewHolder.pbJindu = (ProgressBar) convertView.findViewById(R.id.pb_homepage_goods);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		/***
		 * 获取数据
		 */
		HashMap<String, String> data = homepageList.get(position);
		getData(viewHolder,data);
		// The listener is set on every bind, so a recycled row always reports its current
		// position.
		regUIEvent(position,viewHolder);
		return convertView;
	}

	/**
	 * 获取数据
	 */
	private void getData(ViewHolder viewHolder,HashMap<String, String> data){
		// Loads the "thumb" URL at 130x130.
		ImageUtils.loadImageByURLs(data.get("thumb"), viewHolder.img_homepage_goods, 130, 130,context);
		//商品名称
		viewHolder.tvTitle.setText(StringUtils.ToDBC(data.get("title")));
		//开奖进度
		int jindu =  Math.round(((Integer.valueOf(data.get("canyurenshu"))*100)/Integer.valueOf(data.get("zongrenshu"))));
		viewHolder.tvJindu.setText("开奖进度"+jindu+"%");
		//进度条
		viewHolder.pbJindu.setProgress(jindu);
		
	}
	/**
	 * 响应事件
	 */
	private void regUIEvent(final int position ,ViewHolder viewHolder){
			viewHolder.img_ias_addspcar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						userrechargecall.call(position);
					}
				});
			
	}
	class ViewHolder{
		private ImageView img_homepage_goods;  //商品图片
		private TextView tvTitle,tvJindu;//商品名称，进度文字
		private ProgressBar pbJindu;//进度条
		private ImageView img_ias_addspcar;
	}
}
