/*
 * Fragment showing the user's friends in an expandable list with a single group, plus entries for
 * friend management, new friend requests and adding a contact. onActivityCreated wires the views
 * and click handlers, creates the shared data list and adapter, then getdte posts the stored
 * credentials to "friend_list". The callback fills data, shows the pending-friend badge and
 * notifies the adapter, whose notifyDataSetChanged re-expands the group. The same data list backs
 * the adapter, is read by the child-click handler, and is passed whole to Activity_friendsmanage.
 */
package com.raldanex.app.activity_chat;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.activity.AddContactActivity;
import com.easemob.chat.activity.ChatActivity;
import com.lorlania.library.dialog.AppProgressDialog;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldanex.app.view.MyExpandableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_chatmain extends Fragment {
	private MyExpandableListView list_friends;
	private List<Map<String, Object>> data;
	FriendslistAdapter ad;
	private AQuery aq;
	protected AppProgressDialog pd;
	/**
	 * Count of new friend requests, kept as the string the server sent.
	 */
	private String num;
	private RelativeLayout newfrieds,friendsmanage,re_add;
	private SharedPreferences userinfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_chatmain, container,false);
		return v;
	}

	/**
	 * Credentials come from the "gds_raldanex" preferences. Missing entries are sent as empty
	 * strings.
	 */
	private void getdte() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("username",
				getActivity()
						.getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE)
						.getString("uname", ""));
		params.put("password",
				getActivity()
						.getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE)
						.getString("password", ""));

		aq.ajax(APPContext.raldanexURL + "friend_list", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						// The method null-checks pd, so it does nothing when no dialog is showing.
						dimissProgressDialog();
						if (object == null) {
							return;
						}
						try {
							JSONArray list = object.getJSONArray("list");
							num = object.getString("num");
							// Integer.valueOf needs num to be a decimal integer string. The badge
							// is shown only when the count is above zero, for example "3" shows
							// "3" and "0" leaves the badge as it was.
							if (Integer.valueOf(num) > 0) {
								aq.id(R.id.newfriendssum)
										.visibility(View.VISIBLE).text(num);
							}
							// Rows are appended without clearing data first, so every call adds to
							// whatever rows are already there.
							for (int i = 0; i < list.length(); i++) {

								Map<String, Object> map = new HashMap<String, Object>();
								JSONObject friendsobj = list.getJSONObject(i);
								map.put("fid", friendsobj.getString("fid"));
								map.put("f_uid", friendsobj.getString("f_uid"));
								map.put("f_uname",
										friendsobj.getString("f_uname"));
								map.put("f_nick",
										friendsobj.getString("f_nick"));
								map.put("f_avatar",
										friendsobj.getString("f_avatar"));
								map.put("f_signature",
										friendsobj.getString("f_signature"));
								data.add(map);

							}
							ad.notifyDataSetChanged();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * pd is also set to null, so the next dialog would be created from scratch.
	 */
	public void dimissProgressDialog() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
			pd = null;
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		list_friends = (MyExpandableListView) getView().findViewById(
				R.id.list_myfriends);
		// AQuery is bound to the fragment's view, so aq.id(R.id.newfriendssum) in the callback
		// finds the badge inside this layout.
		aq = new AQuery(getActivity(), getView());
		friendsmanage=(RelativeLayout) getView().findViewById(R.id.friendsmanage);
		friendsmanage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getActivity(),Activity_friendsmanage.class);
				Bundle bundle = new Bundle();
				// The same list instance is cast and passed. Activity_friendsmanage reads it back
				// as an ArrayList of HashMaps, which matches what is created below.
				bundle.putSerializable("data", (Serializable) data);
				i.putExtras(bundle);
				getActivity().startActivity(i);
			}
		});
		newfrieds=(RelativeLayout) getView().findViewById(R.id.newfrieds);
		newfrieds.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent i =new Intent(getActivity(), Activity_newfriends.class);
				startActivity(i);			
			}
		});
		re_add=(RelativeLayout) getView().findViewById(R.id.add);
		re_add.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), AddContactActivity.class);
				getActivity().startActivity(i);
				
			}
			
		});
		// Created after the click handlers but before the adapter. The handlers read the field
		// only at click time, so they see this list.
		data = new ArrayList<Map<String, Object>>();
		userinfo = getActivity().getSharedPreferences("gds_raldanex",Context.MODE_PRIVATE);

		final List<String> group = new ArrayList<String>();
		// There is only one group, so childPosition indexes data directly and groupPosition is
		// always 0.
		group.add("我的好友");
		ad = new FriendslistAdapter(getActivity(), data, group);
		list_friends.setAdapter(ad);
		ad.notifyDataSetChanged();
		list_friends.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent i =new Intent(getActivity(),ChatActivity.class);
				// The extra "username" carries the user's own uid from preferences. The friend's
				// uname, avatar and uid go in "title", "userHead" and "userId".
				i.putExtra("username", userinfo.getString("uid", ""));
				i.putExtra("title",data.get(childPosition).get("f_uname").toString());
				i.putExtra("userHead",data.get(childPosition).get("f_avatar").toString());
				i.putExtra("userId",data.get(childPosition).get("f_uid").toString());
				i.putExtra("type", 1);
				startActivity(i);
				return false;
			}
		});
		getdte();
	}

	// 自定义BaseExpandableListAdapter
	public class FriendslistAdapter extends BaseExpandableListAdapter {
		private Context context;
		/**
		 * The same list object as the fragment's data, so rows appended in getdte appear after
		 * notifyDataSetChanged.
		 */
		private List<Map<String, Object>> data;
		private List<String> gropnam;
		ImageLoader imageLoader;

		public FriendslistAdapter(Context context,
				List<Map<String, Object>> data, List<String> groupname) {
			this.context = context;
			this.data = data;
			this.gropnam = groupname;
		};

		private class ViewHolder {
			TextView tv_unmae;
			TextView tv_nickename;
			TextView tv_signatrue;
			CircleImageView pcimg;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			// groupPosition is ignored because every child belongs to the single group.
			return data.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int position,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// A fresh holder is made on each call, but it is replaced by the tagged one when a row
			// view is recycled.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.friendslistitem, null);
				holder.tv_unmae = (TextView) convertView
						.findViewById(R.id.tv_uname);
				holder.tv_nickename = (TextView) convertView
						.findViewById(R.id.tv_nickname);
				holder.pcimg = (CircleImageView) convertView
						.findViewById(R.id.img_pd);
				holder.tv_signatrue = (TextView) convertView
						.findViewById(R.id.tv_signature);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The avatar is loaded at 100 by 100.
			ImageUtils.loadImageByURL(data.get(position).get("f_avatar").toString(), holder.pcimg, 100, 100, context);
			holder.tv_unmae.setText(data.get(position).get("f_uname")
					.toString());
			holder.tv_nickename.setText(data.get(position).get("f_nick")
					.toString());
			holder.tv_signatrue.setText(data.get(position).get("f_signature")
					.toString());
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			// Every group reports the whole list. With one group, that is the full friend count.
			return data.size();

		}

		@Override
		public Object getGroup(int groupPosition) {

			return gropnam.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return gropnam.size();
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.gropchatitem, null);
			}

			ImageView img_chat = (ImageView) convertView
					.findViewById(R.id.img_chat);
			// The arrow icon shows the group's expanded or collapsed state.
			if (isExpanded) {
				img_chat.setBackgroundResource(R.drawable.chat_down);
			} else {
				img_chat.setBackgroundResource(R.drawable.chat_left_1);

			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {

			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}

		@Override
		public void notifyDataSetChanged() {

			// Reads the list's current row count before notifying, then calls expandGroup for each
			// index below it, so the friend group stays open after every data change. On the first
			// call, made right after setAdapter, the count is the single group row.
			int groupCount = list_friends.getCount();
			super.notifyDataSetChanged();
			for (int i = 0; i < groupCount; i++)
				list_friends.expandGroup(i);
		}

	}

}
