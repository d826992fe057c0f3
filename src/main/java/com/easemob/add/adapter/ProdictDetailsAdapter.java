/*
 * Lists the lucky users of a draw, one row each with avatar, name, IP, count and time. getView
 * inflates or recycles a row, getData fills it from the entry's map, and a fresh click listener on
 * the avatar reports the row's position to the Userrechargecall given to the constructor. An empty
 * "uphoto" shows a fixed fallback drawable instead of loading an image.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.raldanex.app.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *@Effect: 夺宝-幸运用户适配器
 */
public class ProdictDetailsAdapter extends BaseAdapter{

	private ArrayList<HashMap<String,String>> list;
	private Context context;
	/**
	 * Receives avatar taps; it must be non-null before any avatar is tapped, since onClick calls
	 * it directly.
	 */
	private Userrechargecall userrechargecall;
	public ProdictDetailsAdapter(ArrayList<HashMap<String,String>> list,Context context,Userrechargecall usercall) {
		this.list=list;
		this.context=context;
		this.userrechargecall=usercall;
	}
	@Override
	public int getCount() {
		// A null list yields 0 rows rather than calling size on null.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final so the click listener below can capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_product_details, null);
			viewHolder.img_ipd_user_icon=(RoundAngleImageView) convertView.findViewById(R.id.img_ipd_user_icon);
			viewHolder.name=(TextView) convertView.findViewById(R.id.tv_ipd_user_name);
			viewHolder.ip=(TextView) convertView.findViewById(R.id.tv_ipd_ip_address);
			viewHolder.count=(TextView) convertView.findViewById(R.id.tv_ipd_count);
			viewHolder.time=(TextView) convertView.findViewById(R.id.tv_ipd_time);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//获取数据
		HashMap<String, String> data=list.get(position);
		// getData runs before the listener is set, so the avatar view already shows this entry
		// when it becomes clickable.
		getData(viewHolder,data);
		//头像点击事件
		viewHolder.img_ipd_user_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener is replaced on every bind, so a recycled row reports its current
				// position, not the one it was first built for.
				userrechargecall.call(position);
			}
		});
		return convertView;
	}
	
	private void getData(ViewHolder viewHolder, HashMap<String, String> data) {
		// "uphoto" must be present, since equals is called on its value; only the empty string
		// takes the fallback path.
		if (data.get("uphoto").equals("")) {
			// Sets the background and clears any image loaded earlier for a recycled row.
			viewHolder.img_ipd_user_icon.setImageDrawable(null);
			viewHolder.img_ipd_user_icon.setBackgroundResource(R.drawable.login_error_icon);
		}else{
			/**加载头像**/
			ImageUtils.loadImageByURL(data.get("uphoto"), viewHolder.img_ipd_user_icon, 130,130, context);
		}
		/**用户名**/
		viewHolder.name.setText(data.get("username"));
		/**ip**/
		viewHolder.ip.setText(data.get("ip"));
		/**次数**/
		viewHolder.count.setText(data.get("gonumber"));
		/**时间**/
		viewHolder.time.setText(data.get("time"));
	}
	
	/**
	 * Holds the row's child views; the avatar is a RoundAngleImageView so the listener can be set
	 * on it.
	 */
	class ViewHolder{
		/** 用户头像*/
		RoundAngleImageView img_ipd_user_icon;
		/** 用户名 */
		private TextView name;
		/** ip */
		private TextView ip;
		/** 次数*/
		private TextView count;
		/** 时间*/
		private TextView time;
	}
}
