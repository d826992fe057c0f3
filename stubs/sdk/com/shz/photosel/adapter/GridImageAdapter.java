package com.shz.photosel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the photosel image picker's grid adapter: one square thumbnail per path of the
 * list it is given (a file path, or a file:///android_asset/ address), loaded through Picasso.
 * The entry "camera_default" is the add-photo cell and shows a plus.
 */
public class GridImageAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<String> dataList;
	private final int size;

	public GridImageAdapter(Context context, ArrayList<String> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.size = (int) (80 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public String getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, size));
		}
		String path = dataList.get(position);
		Picasso picasso = Picasso.with(context);
		if ("camera_default".equals(path)) {
			picasso.cancelRequest(imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setImageResource(android.R.drawable.ic_input_add);
		} else {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			(path.contains("://") ? picasso.load(path) : picasso.load(new File(path)))
					.resize(size, size).centerCrop().into(imageView);
		}
		return imageView;
	}
}
