/*
 * Shows one red-packet coupon per row: icon, title, value, start and end dates, a usage text and a
 * status. getView inflates or recycles the row, and getData writes every view from the entry's
 * map, so a recycled row keeps nothing from its earlier entry. The status text has only two
 * outcomes, decided by the "used" field.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *@Effect: T币红包-适配器
 */
public class MyRedBTAdapter extends BaseAdapter{
	
	/**
	 * Backing rows, one map per coupon; a null list counts as zero rows.
	 */
	private ArrayList<HashMap<String,String>> list;
	private Context context;
	public MyRedBTAdapter(ArrayList<HashMap<String,String>> list,Context context) {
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
		// Returns the coupon's map, the same object the row is bound from.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
		// A holder is built only for a freshly inflated row; recycled rows return the one stored
		// in their tag.
		ViewHolder viewHolder=null;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_my_red_b_t, null);
			viewHolder.tv_status=(TextView) convertView.findViewById(R.id.tv_imr_rb_status_t);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.item_my_red_b_t_img);
			viewHolder.title=(TextView) convertView.findViewById(R.id.item_my_red_b_t_title);
			viewHolder.worth=(TextView) convertView.findViewById(R.id.item_my_red_b_t_worth);
			viewHolder.force_time=(TextView) convertView.findViewById(R.id.item_my_red_b_t_force_time);
			viewHolder.end_time=(TextView) convertView.findViewById(R.id.item_my_red_b_t_end_time);
			viewHolder.tv_imrb_employs=(TextView) convertView.findViewById(R.id.tv_imrb_employs);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//获取数据
	    final HashMap<String, String> data = list.get(position);
	    //重置数据
	    getData(viewHolder,data);
		return convertView;
	}
	
	/**
	 * Reads "image", "used", "title", "worth", "force_time", "end_time" and "employs"; a missing
	 * text key shows as empty for setText(null), or as "null" after a label prefix.
	 */
	private void getData(ViewHolder viewHolder, HashMap<String, String> data) {
		
		/** 加载图标**/
		ImageUtils.loadImageByURLs(data.get("image"), viewHolder.img, 300,300, context);
		// Calling equals on the literal tolerates a missing "used": only "1" gives the expired
		// label, and any other value, null included, gives the used label.
		if ("1".equals(data.get("used"))) {
			viewHolder.tv_status.setText("已过期");
		}else{
			viewHolder.tv_status.setText("已使用");
		}
	    viewHolder.title.setText(data.get("title"));
	    viewHolder.worth.setText(data.get("worth"));
	    // Dates are shown as stored after a fixed label, with no parsing or formatting.
	    viewHolder.force_time.setText("生效日期:"+data.get("force_time"));
	    viewHolder.end_time.setText("截止日期:"+data.get("end_time"));
	    viewHolder.tv_imrb_employs.setText(data.get("employs"));
	}
	/**
	 * Holds the row's child views, found once per inflated row.
	 */
	class ViewHolder{
		private ImageView img;
		private TextView title;
		private TextView worth;
		private TextView force_time;
		private TextView end_time;
		private TextView tv_status;
		private TextView tv_imrb_employs;
	}

}
