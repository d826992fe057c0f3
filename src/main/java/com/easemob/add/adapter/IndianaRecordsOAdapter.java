/*
 * Shows one participation record per row, always in the in-progress state. getView inflates or
 * recycles a row, hides the announced-result section and shows the in-progress section, then
 * getData fills text, progress and image from the entry's map. The map is read by the keys
 * "canyurenshu", "zongrenshu", "title", "shenyurenshu", "gonumber" and "img". The purchase button
 * is hidden and the status text is the fixed in-progress label on every bind.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *@Effect: 夺宝-参与记录适配器
 */
public class IndianaRecordsOAdapter extends BaseAdapter{

	/**
	 * Backing rows, one map per record; a null list counts as zero rows.
	 */
	private ArrayList<HashMap<String,String>> list;
	private Context context;
	public IndianaRecordsOAdapter(ArrayList<HashMap<String,String>> list,Context context) {
		this.list=list;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// A null list yields 0 rows rather than calling size on null.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the record's map itself, so callers see the same object the row was bound from.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built only for a freshly inflated row; recycled rows return the holder
		// stored in their tag.
		ViewHolder viewHolder=null;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_indiana_record_s, null);
			viewHolder.pb_dbjl=(ProgressBar) convertView.findViewById(R.id.pb_dbjl);
			viewHolder.img_ita_icon_t=(ImageView) convertView.findViewById(R.id.img_ita_icon_t);
			viewHolder.tv_iir_gm=(TextView) convertView.findViewById(R.id.tv_iir_gm);
			viewHolder.tv_dbjl_title=(TextView) convertView.findViewById(R.id.tv_dbjl_title);
			viewHolder.tv_dbjl_zongxurenshu=(TextView) convertView.findViewById(R.id.tv_dbjl_zongxurenshu);
			viewHolder.tv_dbjl_shengyurenshu=(TextView) convertView.findViewById(R.id.tv_dbjl_shengyurenshu);
			viewHolder.tv_dbjl_renshu=(TextView) convertView.findViewById(R.id.tv_dbjl_renshu);
			viewHolder.tv_dbjl_states=(TextView) convertView.findViewById(R.id.tv_dbjl_states);
			viewHolder.tv_ii_title=(TextView) convertView.findViewById(R.id.tv_ii_title);
			viewHolder.tv_ii_canyurenshu=(TextView) convertView.findViewById(R.id.tv_ii_canyurenshu);
			viewHolder.liner_jxz=(LinearLayout) convertView.findViewById(R.id.liner_jxz);
			viewHolder.liner_yjx=(LinearLayout) convertView.findViewById(R.id.liner_yjx);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//获取数据
		final HashMap<String, String> data=list.get(position);
		//隐藏中奖区
		viewHolder.liner_yjx.setVisibility(View.GONE);
		//显示参与区
		viewHolder.liner_jxz.setVisibility(View.VISIBLE);
		// The section visibility above is set on every bind because a recycled row keeps whatever
		// state its previous binding left behind.
		getData(viewHolder,data);
		return convertView;
	}
	
	/**
	 * Writes every bound view from the map on each call, so no value from a recycled row's earlier
	 * record carries over.
	 */
	private void getData(ViewHolder viewHolder, HashMap<String, String> data) {
		//购买按钮
		viewHolder.tv_iir_gm.setVisibility(View.GONE);
		viewHolder.tv_dbjl_states.setText("进行中");
		//设置进度
		int jindu=Integer.valueOf(data.get("canyurenshu"))*100/Integer.valueOf(data.get("zongrenshu"));
		// Progress is an integer percent, canyurenshu*100/zongrenshu with truncation: 37 of 120
		// gives 3700/120 = 30. Multiplying before dividing keeps the fraction, since 37/120 alone
		// is 0. Both values must be numeric and the total non-zero, or the bind throws.
		viewHolder.pb_dbjl.setProgress(jindu);
		//标题
		viewHolder.tv_dbjl_title.setText(data.get("title"));
		// The same title goes to both the in-progress header and the winner section's title.
		viewHolder.tv_ii_title.setText(data.get("title"));
		//总数
		viewHolder.tv_dbjl_zongxurenshu.setText("总需\t"+data.get("zongrenshu"));
		//剩余人数
		viewHolder.tv_dbjl_shengyurenshu.setText("剩余\t"+data.get("shenyurenshu"));
		//参与人数
		viewHolder.tv_dbjl_renshu.setText(data.get("gonumber"));
		//参与人次
		viewHolder.tv_ii_canyurenshu.setText(data.get("canyurenshu"));
		//加载图片
		ImageUtils.loadImageByURLs(data.get("img"), viewHolder.img_ita_icon_t, 180, 180, context);
	}

	/**
	 * Holds the row's child views, including both sections whose visibility getView switches.
	 */
	class ViewHolder{
		/**购买**/
		private TextView tv_iir_gm;
		/**标题**/
		private TextView tv_dbjl_title;
		/**总需**/
		private TextView tv_dbjl_zongxurenshu;
		/**剩余**/
		private TextView tv_dbjl_shengyurenshu;
		/**参与人数**/
		private TextView tv_dbjl_renshu;
		/**进行中/已揭晓**/
		private TextView tv_dbjl_states;
		/**进度**/
		private ProgressBar pb_dbjl;
		/**图标**/
		private ImageView img_ita_icon_t;
		/**中奖人标题**/
		private TextView tv_ii_title;
		/**中奖人次**/
		private TextView tv_ii_canyurenshu;
		/**进行中**/
		private LinearLayout liner_jxz;
		/**已揭晓**/
		private LinearLayout liner_yjx;
	}
	
}
