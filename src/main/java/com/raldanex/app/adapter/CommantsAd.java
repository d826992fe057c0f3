/*
 * Generic list adapter over an ArrayList of any item type and a single row layout; subclasses only
 * implement convert to fill a row. getView gets a PublicViewholder for the row, either recycled
 * from convertView's tag or newly inflated. It passes that holder and the item to convert, then
 * returns the holder's root view.
 */
package com.raldanex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class CommantsAd<T> extends BaseAdapter {
	private ArrayList<T> data;
	private Context context;
	private int layoutid;
	protected LayoutInflater layoutinflatr;

	public CommantsAd(Context context, int layoutid, ArrayList<T> data) {
		this.data = data;
		this.context = context;
		this.layoutid = layoutid;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is used directly as the row count.
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublicViewholder viewholder = getpublicPublicViewholder(position, convertView, parent);
		convert(viewholder, getItem(position));
		return viewholder.getconVertView();
	}

	private PublicViewholder getpublicPublicViewholder(int position, View convertView,
			ViewGroup parent) {
		PublicViewholder  viewholder = PublicViewholder.get(context, convertView, parent,
				layoutid, position);
		return viewholder;
	}

	/**
	 * Called for every displayed row, recycled ones included, so it must set every view instead of
	 * only the ones that changed.
	 */
	public abstract void convert(PublicViewholder helper, T item);
}
