/*
 * Binds merchant rows to localcommerciallistitem with title, mobile, address and an image, caching
 * the four views on the row's tag. The row map is fetched once per bind and read for each key;
 * every key must hold a non-null value because each goes through toString().
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;

import java.util.List;
import java.util.Map;

/**
 * 本地商家列表(商务、外卖): 每行显示 "title", "mobile", "address" 和 "img"
 */
public class LocalcommercialAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Typed with a wildcard so callers may pass a list of HashMap or any other Map type; the
	 * adapter never adds to it.
	 */
	private List<? extends Map<String, Object>> data;

	public LocalcommercialAdapter(Context context,
			List<? extends Map<String, Object>> data) {
		this.context = context;
		this.data = data;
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.localcommerciallistitem, null);
			holder.tv_pdname = (TextView) convertView
					.findViewById(R.id.tv_pdname);
			holder.tv_phonenumber = (TextView) convertView
					.findViewById(R.id.tv_phonenumber);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.img_shangpu = (ImageView) convertView
					.findViewById(R.id.img_shangpu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = data.get(position);
		// The title key fills tv_pdname and mobile fills tv_phonenumber, so map keys and layout
		// ids differ in name.
		holder.tv_pdname.setText(map.get("title").toString());
		holder.tv_phonenumber.setText(map.get("mobile").toString());
		holder.tv_address.setText(map.get("address").toString());
		// An empty img shows the aw1 drawable directly; any other value is treated as a URL and
		// loaded into a 180 by 180 target.
		if (map.get("img").toString().equals("")) {
			holder.img_shangpu.setImageResource(R.drawable.aw1);
		} else {
			ImageUtils.loadImageByURL(map.get("img").toString(),
					holder.img_shangpu, 180, 180, context);
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_pdname, tv_phonenumber, tv_address;
		ImageView img_shangpu;
	}

}
