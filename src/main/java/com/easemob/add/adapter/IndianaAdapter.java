/*
 * Feeds a fixed five-entry grid in which each drawable in icon is shown with the label at the same
 * index in iconName. It takes no outside data and has no click handling.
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

public class IndianaAdapter extends BaseAdapter{

	/**
	 * Both arrays must keep the same length and order. getCount uses icon.length, so an icon added
	 * without a matching name would throw ArrayIndexOutOfBoundsException in getView.
	 */
	private int[]icon={R.drawable.intro_dbgl,R.drawable.intro_yqhy,R.drawable.intro_fenxiang,R.drawable.intro_qiandao,R.drawable.intro_jifen};
	private String[]iconName={"夺宝攻略","邀请好友","分享抽奖","每日签到","积分抽奖"};
	private Context context;
	
	public IndianaAdapter(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return icon.length;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself, since no separate item objects exist.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// Passing parent with attachToRoot false keeps the item layout's own parameters
			// without adding the view to the grid twice.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_indiana, parent, false);
			holder.tv_indiana_money=(TextView) convertView.findViewById(R.id.tv_indiana_money);
			holder.img_indiana=(ImageView) convertView.findViewById(R.id.img_indiana);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_indiana_money.setText(iconName[position]);
		holder.img_indiana.setBackgroundResource(icon[position]);
		return convertView;
	}
	static class ViewHolder{
		TextView tv_indiana_money;
		ImageView img_indiana;
	}
}
