/*
 * Shows a fixed grid of labels, each with an icon drawn above its text, taken from two parallel
 * arrays passed in at construction. The count comes from title, so Imag must hold at least as many
 * entries, or binding throws ArrayIndexOutOfBoundsException.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

public class ErShouIndexAdapter extends BaseAdapter {

	private Context context;
	private String[] title;
	private int[] Imag;

	public ErShouIndexAdapter(Context context, String[] title, int[] Imag) {
		this.context = context;
		this.title = title;
		this.Imag = Imag;
	}

	@Override
	public int getCount() {

		return title.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is its own position, so a click handler gets back the index into title and
		// Imag.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		Holder viewholder = new Holder();
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.item_ershou_index_gv, null);
			viewholder.tv_title = (TextView) convertview
					.findViewById(R.id.item_ershou_tv);
			convertview.setTag(viewholder);
		} else {
			viewholder = (Holder) convertview.getTag();
		}
		viewholder.tv_title.setText(title[position]);
		// The second argument is the top drawable; the 0 in each other slot leaves left, right and
		// bottom empty.
		viewholder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0,
			Imag[position], 0, 0);
		return convertview;
	}

	public class Holder {
		public TextView tv_title;

	}
}
