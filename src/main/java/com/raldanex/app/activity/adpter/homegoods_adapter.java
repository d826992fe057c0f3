/*
 * Builds a list of sections, one per fixed label in strings, each with a clickable header and an
 * inner MyGridView. Header taps go to Shopcallback.type with the section position, and grid item
 * taps go to Shopcallback.shop with the id of the data entry at the grid's item index. Items are
 * inflated once and their views cached in a ViewHolder tag.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.inface.Shopcallback;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class homegoods_adapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	private Shopcallback callback;
	private String[] strings={"本地","商城","房产","家政","二手房", "酒店","宠物"};
	ImageLoader imageLoader; 
	shop_goods_adapter Adapter;
	public homegoods_adapter(Context context, ArrayList<HashMap<String, Object>> data, Shopcallback callback){
		this.context = context;
		this.data = data;
		this.callback = callback;
	}
	
	
	@Override
	public int getCount() {
		// The item count is the seven labels, independent of the size of data.
		return strings.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shouye_shop, null);// 解析布局文件
			holder.texto = (TextView) convertView.findViewById(R.id.texto);
			holder.all_goods=(MyGridView) convertView.findViewById(R.id.all_goods);
			holder.lv_linear=(RelativeLayout) convertView.findViewById(R.id.lv_linear);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.lv_linear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback.type(position);
			}
		});
	
		// position is always below strings.length, so the modulo leaves it unchanged; for example,
		// position 3 shows the fourth label.
		holder.texto.setText(strings[position%strings.length]);
		// A new inner adapter is built with null data on every bind and stored in the Adapter
		// field, replacing the one from the previous bind.
		Adapter=new shop_goods_adapter(context, null);
		holder.all_goods.setAdapter(Adapter);
		holder.all_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the index within this section's grid, so the same data row is used
				// whichever section was tapped.
				callback.shop(data.get(arg2).get("id").toString());
			}
		});
		return convertView;
	}

	private static class ViewHolder {

		TextView texto;
		MyGridView all_goods;
		RelativeLayout lv_linear;
	}

}
