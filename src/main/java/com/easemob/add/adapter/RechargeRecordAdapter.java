/*
 * Shows one recharge record per row: payment method, time, number and a combined amount and
 * status. getView inflates or recycles the row and getData writes all four text views from the
 * entry's map. A null list counts as zero rows.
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
import java.util.HashMap;

/**
 *@Effect: 充值记录适配器
 */
public class RechargeRecordAdapter extends BaseAdapter{

	/**
	 * Backing rows, one map per record, read by "pay_type", "time", "code", "money" and "status".
	 */
	private ArrayList<HashMap<String,String>> list;
	private Context context;
	public RechargeRecordAdapter(ArrayList<HashMap<String,String>> list,Context context) {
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
		// Returns the record's map, the same object the row is bound from.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built only for a freshly inflated row; recycled rows return the one stored
		// in their tag.
		ViewHolder viewHolder=null;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_recharge_record, null);
			/**充值方式**/
			viewHolder.mode=(TextView) convertView.findViewById(R.id.tv_item_recharge_mode);
			/**充值时间**/
			viewHolder.time=(TextView) convertView.findViewById(R.id.tv_item_recharge_time);
			/**充值号码**/
			viewHolder.number=(TextView) convertView.findViewById(R.id.tv_item_recharge_number);
			/**金额/状态**/
			viewHolder.status=(TextView) convertView.findViewById(R.id.tv_item_recharge_status);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//获取数据
		getData(position,viewHolder);
		return convertView;
	}
	
	private void getData(int position, ViewHolder viewHolder) {
		// Takes the map by position itself; amount and status are joined, so "50" and "done" show
		// as "50/done", and a missing key appears as the text "null".
		HashMap<String, String> data=list.get(position);
		/**充值方式**/
		viewHolder.mode.setText(data.get("pay_type"));
		/**充值时间**/
		viewHolder.time.setText(data.get("time"));
		/**充值号码**/
		viewHolder.number.setText(data.get("code"));
		/**金额/状态**/
		viewHolder.status.setText(data.get("money")+"/"+data.get("status"));
	}

	/**
	 * Holds the four text views, found once per inflated row.
	 */
	class ViewHolder{
		/**充值方式**/
		private TextView mode;
		/**充值时间**/
		private TextView time;
		/**充值号码**/
		private TextView number;
		/**金额/状态**/
		private TextView status;
	}
}
