/*
 * Fills goods rows with a title, a thumbnail, a draw-progress percent with a bar, and a corner
 * badge picked from the item's cateid. getView reuses views through a ViewHolder, then getData
 * writes the row's values and regUIEvent wires the add-to-cart icon to a Userrechargecall with the
 * row position.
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

/**
 * 全部商品适配器
 */
public class AllSPAdapter extends BaseAdapter{
	private Context context;
	private Userrechargecall userrechargecall;
	/**
	 * The constructor replaces this with the caller's list, so getCount reads that list; a null
	 * list counts as zero rows.
	 */
	private ArrayList<HashMap<String, String>> all_goods_list = new ArrayList<HashMap<String,String>>();

	public AllSPAdapter(Context context,Userrechargecall userrechargecall,ArrayList<HashMap<String, String>> all_goods_list) {
		this.context = context;
		this.userrechargecall = userrechargecall;
		this.all_goods_list = all_goods_list;
	
	}
	
	@Override
	public int getCount() {
		return all_goods_list == null?0:all_goods_list.size();
	}

	@Override
	public Object getItem(int position) {
		return all_goods_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}
	/**
	 * Holds the row's child views so they are looked up once per inflated view.
	 */
	class ViewHolder{
		private ImageView img_ias_addspcar;
		//快买缩略图右上角的角标
		private ImageView img_ias_bs;
		private TextView tvTitle;
		private ImageView img_homepage_goods;
		private TextView tvJindu;
		private ProgressBar pbJindu;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		if(convertView == null){
			viewHolder = new ViewHolder();
			// Inflated without a parent, so the list does not apply the layout root's params.
			convertView = inflater.inflate(R.layout.item_all_sp,null);
			viewHolder.img_ias_addspcar = (ImageView) convertView.findViewById(R.id.img_ias_addspcar);
			viewHolder.img_ias_bs = (ImageView) convertView.findViewById(R.id.img_ias_bs);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_homepage_goods_title);
			viewHolder.img_homepage_goods = (ImageView) convertView.findViewById(R.id.img_homepage_goods);
			viewHolder.tvJindu = (TextView) convertView.findViewById(R.id.tv_kaijiang_jindu);
			viewHolder.pbJindu = (ProgressBar) convertView.findViewById(R.id.pb_homepage_goods);
			convertView.setTag(viewHolder);
		}else {
		    viewHolder =	 (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> data = all_goods_list.get(position);
		getData(viewHolder,data);
		// Listeners are reattached on every bind so a recycled view calls back with the position
		// it now shows.
		regUIEvent(position,viewHolder);
		return convertView;
	}
	
	private void getData(ViewHolder viewHolder,HashMap<String, String> data){
		
		/**
		 * 标题
		 * */
		viewHolder.tvTitle.setText(StringUtils.ToDBC(data.get("title")));
		/**
		 * 商品缩略图
		 * */
		ImageUtils.loadImageByURLs(data.get("thumb"),viewHolder.img_homepage_goods, 130,130, context);
		/**
		 * 开奖进度
		*/
		int jindu = Math.round(Integer.valueOf(data.get("canyurenshu"))*100/Integer.valueOf(data.get("zongrenshu")));
		// The percentage uses integer division before rounding, so 3 of 8 joined gives 300/8 = 37,
		// not 37.5. The same value feeds the text and the progress bar, whose default max is 100.
		viewHolder.tvJindu.setText("开奖进度" + jindu + "%");
		viewHolder.pbJindu.setProgress(jindu);
		/**
		 * 快买 快买 标示
		 */
		
		if ("5".equals(data.get("cateid"))) {
			// Only cateid values "5", "29" and "20" get a badge, each with its own drawable.
			viewHolder.img_ias_bs.setVisibility(View.VISIBLE);
			viewHolder.img_ias_bs.setBackgroundResource(R.drawable.buy_10_area);
			//图标  
		} else if ("29".equals(data.get("cateid"))) {
	
			viewHolder.img_ias_bs.setVisibility(View.VISIBLE);
			viewHolder.img_ias_bs.setBackgroundResource(R.drawable.buy_100_area);
			//图标  
		} else if ("20".equals(data.get("cateid"))) {
			viewHolder.img_ias_bs.setVisibility(View.VISIBLE);
			viewHolder.img_ias_bs.setBackgroundResource(R.drawable.buy_limit_area);
			//图标  
		}else{
			// Hiding the badge here clears one left by a previous item when the view is recycled.
			viewHolder.img_ias_bs.setVisibility(View.GONE);
		}
		
	}
	/**
	 * 注册条目的点击事件
	 * */
	private void regUIEvent(final int position,ViewHolder viewHolder){
		
		/**
		 * 加入到购物车
		 * */
		viewHolder.img_ias_addspcar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the row index, which is the same index into all_goods_list that was used
				// to fill this row.
				userrechargecall.call(position);
				
			}
		});
	}
}
