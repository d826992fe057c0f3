/*
 * Shows a checkable grid of photo paths, the optional asset first and then the gallery's images,
 * and keeps the picked paths in selectList. A tap toggles a path, refusing new ones once the limit
 * is reached, and the button shows the count. On 完成 the picks are copied into a new list and
 * returned.
 */
package com.ralrira.raldanex.activity.secondmarket;

import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos for a publish screen, from the phone's gallery (and the model image of the extra
 * "asset", when given). The screen hands in its list "dataList" (the photos picked so far, with
 * the "camera_default" add cell) and the limit "maxSel"; "完成" answers RESULT_OK with the new
 * "dataList": the picked photos, then "camera_default" while fewer than maxSel are picked.
 */
public class ActivitySelectPhoto extends MyBaseActivity {
	private GridView gv_select_photo;
	private TextView tv_select_photo_ok;
	/**
	 * This is the grid order: position 0 holds the asset when one was given.
	 */
	private ArrayList<String> photoList = new ArrayList<String>();
	/**
	 * Picked paths in the order they were picked; paths from the incoming list stay here even if
	 * the gallery no longer has them.
	 */
	private ArrayList<String> selectList = new ArrayList<String>();
	private int maxSel;
	private PhotoAdapter adapter;

	@Override
	public void undateUI(Message msg) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initUI() {
		setContentView(R.layout.activity_select_photo);
		setTitle("选择图片");
		maxSel = getIntent().getIntExtra("maxSel", 8);
		ArrayList<String> dataList = (ArrayList<String>) getIntent()
				.getSerializableExtra("dataList");
		if (dataList != null) {
			for (String path : dataList) {
				// The add cell is not a photo, so it is dropped and does not count toward the
				// limit: ["a", "b", "camera_default"] starts with 2 picked.
				if (!path.equals("camera_default")) {
					selectList.add(path);
				}
			}
		}
		String asset = getIntent().getStringExtra("asset");
		if (asset != null) {
			photoList.add(asset);
		}
		photoList.addAll(getGalleryPhotos());
		gv_select_photo = (GridView) findViewById(R.id.gv_select_photo);
		adapter = new PhotoAdapter();
		gv_select_photo.setAdapter(adapter);
		tv_select_photo_ok = getTextView(R.id.tv_select_photo_ok);
		// This needs tv_select_photo_ok, so it runs only after the lookup above.
		showCount();
	}

	@Override
	public void regUIEvent() {
		// This uses views set in initUI, which must run first.
		gv_select_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String path = photoList.get(position);
				// Unpicking is always allowed, even at the limit.
				if (selectList.contains(path)) {
					selectList.remove(path);
				} else if (selectList.size() >= maxSel) {
					// At the limit the grid is not refreshed, so nothing on screen changes.
					showToatWithShort("最多选择" + maxSel + "张图片");
					return;
				} else {
					selectList.add(path);
				}
				adapter.notifyDataSetChanged();
				showCount();
			}
		});
		tv_select_photo_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> dataList = new ArrayList<String>(selectList);
				// With maxSel 8, three picks are returned followed by "camera_default"; eight
				// picks are returned alone, so the calling screen shows no add cell.
				if (dataList.size() < maxSel) {
					dataList.add("camera_default");
				}
				Intent intent = new Intent();
				intent.putExtra("dataList", dataList);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void showCount() {
		tv_select_photo_ok.setText("完成(" + selectList.size() + "/" + maxSel + ")");
	}

	/**
	 * File paths of the gallery's images, newest first.
	 */
	private ArrayList<String> getGalleryPhotos() {
		ArrayList<String> list = new ArrayList<String>();
		// Only the file path column is read, newest modified first; a null cursor gives an empty
		// list.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
			cursor.close();
		}
		return list;
	}

	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photoList.size();
		}

		@Override
		public String getItem(int position) {
			return photoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_select_photo, parent, false);
				holder = new ViewHolder();
				holder.img_select_photo = (ImageView) convertView.findViewById(R.id.img_select_photo);
				holder.cb_select_photo = (CheckBox) convertView.findViewById(R.id.cb_select_photo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String path = photoList.get(position);
			// Paths containing "://" are loaded as URIs and plain paths as Files; both are cropped
			// to 200x200 for the cell.
			Picasso picasso = Picasso.with(getApplicationContext());
			(path.contains("://") ? picasso.load(path) : picasso.load(new File(path)))
					.resize(200, 200).centerCrop().into(holder.img_select_photo);
			// Set on every bind, because a recycled cell would otherwise keep the previous photo's
			// check.
			holder.cb_select_photo.setChecked(selectList.contains(path));
			return convertView;
		}

		class ViewHolder {
			ImageView img_select_photo;
			CheckBox cb_select_photo;
		}
	}
}
