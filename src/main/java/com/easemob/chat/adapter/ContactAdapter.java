/*
 * Shows contacts as rows built from the layout id given to the constructor, each with avatar,
 * nickname and an optional section header. A row shows its header when it is the first row, or
 * when its eid differs from the previous row's. The list is therefore expected to be sorted by eid
 * for each letter to appear once.
 */
package com.easemob.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.domain.User;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;

import java.util.ArrayList;

/**
 * 通讯录列表：每行显示头像、昵称，首字母（User 的 eid）和上一行不同时在行首显示它
 */
public class ContactAdapter extends ArrayAdapter<User> {

	public interface CallBackData {
		void back(ArrayList<User> objects);
	}

	private int res;
	private LayoutInflater layoutInflater;

	public ContactAdapter(Context context, int resource, ArrayList<User> objects,
			CallBackData callBackData) {
		super(context, resource, objects);
		this.res = resource;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(res, parent, false);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		TextView nameTextview = (TextView) convertView.findViewById(R.id.name);
		TextView tvHeader = (TextView) convertView.findViewById(R.id.header);
		User user = getItem(position);
		// Example: eids A, A, B show a header on rows 0 and 2 and hide it on row 1. A null eid
		// hides the header, except on row 0.
		String header = user.getEid();
		if (position == 0 || header != null
				&& !header.equals(getItem(position - 1).getEid())) {
			// Visibility is set on both branches because a recycled row may still carry the other
			// state.
			tvHeader.setVisibility(View.VISIBLE);
			tvHeader.setText(header);
		} else {
			tvHeader.setVisibility(View.GONE);
		}
		nameTextview.setText(user.getNick());
		if (!TextUtils.isEmpty(user.getAvatar())) {
			ImageUtils.loadImageByURL(user.getAvatar(), avatar, 100, 100,
					getContext());
		} else {
			// Clearing the image stops a recycled row from keeping the previous contact's avatar.
			avatar.setImageDrawable(null);
		}
		return convertView;
	}
}
