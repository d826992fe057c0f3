/*
 * Lists every chat conversation that has at least one message, newest first, with the other side's
 * name and avatar, the last message, its time and the unread count. refresh rebuilds
 * conversationList from the chat manager on each resume. getfriends asks the server once for the
 * friend list and fills the names and avatars maps, which getName and the adapter read when
 * drawing. Tapping a row opens the chat through ChatUtil with the conversation id, display name,
 * avatar, and type 2 for a group or 1 otherwise.
 */
package com.easemob.chat.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.raldanex.utils.ChatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话列表：每个有消息的会话（好友或群）一行，显示对方、最后一条消息、时间和未读数，
 * 最新的在上面；点一行进入聊天
 */
public class ChatAllHistoryFragment extends Fragment {

	private ListView list_history;
	private TextView tv_empty;
	private AQuery aq;
	/**
	 * Shared by HistoryAdapter and the click listener. refresh refills it in place, so a tapped
	 * position maps to the row on screen.
	 */
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	private HistoryAdapter adapter;
	/**
	 * 好友 uid 对应的名字和头像（来自好友列表）
	 */
	private Map<String, String> names = new HashMap<String, String>();
	/**
	 * Filled only by getfriends. Until its reply arrives both maps are empty, so rows show uids
	 * and no avatars.
	 */
	private Map<String, String> avatars = new HashMap<String, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_chat_history, container,
				false);
		list_history = (ListView) v.findViewById(R.id.list_history);
		tv_empty = (TextView) v.findViewById(R.id.tv_empty);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		aq = new AQuery(getActivity());
		adapter = new HistoryAdapter();
		list_history.setAdapter(adapter);
		list_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				EMConversation conversation = conversationList.get(position);
				ChatUtil.StartChat(getActivity(), conversation.getUserName(),
						getName(conversation), avatars.get(conversation.getUserName()),
						conversation.isGroup() ? 2 : 1);
			}
		});
		// Runs once per activity creation, not on each resume, so the friend data is not reloaded
		// later.
		getfriends();
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 重新读取会话
	 */
	public void refresh() {
		conversationList.clear();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			// Conversations with no last message are skipped, which also keeps the comparator and
			// getView from calling getMsgTime on null.
			if (conversation.getLastMessage() != null) {
				conversationList.add(conversation);
			}
		}
		Collections.sort(conversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation lhs, EMConversation rhs) {
				// Comparing rhs before lhs sorts in descending order: a conversation last active
				// at time 200 comes before one at 100.
				return Long.compare(rhs.getLastMessage().getMsgTime(), lhs
						.getLastMessage().getMsgTime());
			}
		});
		// The empty text shows only when no conversation has messages.
		tv_empty.setVisibility(conversationList.size() > 0 ? View.GONE
				: View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 取好友列表，用来显示会话对方的名字和头像
	 */
	private void getfriends() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", APPContext.getInstance().getPreferences("uname"));
		params.put("password", APPContext.getInstance().getPreferences("password"));
		aq.ajax(APPContext.raldanexURL + "friend_list", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						// A null object leaves the maps unchanged.
						if (object == null) {
							return;
						}
						try {
							JSONArray list = object.getJSONArray("list");
							// Each entry overwrites any earlier one for the same f_uid. A missing
							// field throws a JSONException that ends the loop, keeping the entries
							// already read.
							for (int i = 0; i < list.length(); i++) {
								JSONObject friendsobj = list.getJSONObject(i);
								names.put(friendsobj.getString("f_uid"),
										friendsobj.getString("f_uname"));
								avatars.put(friendsobj.getString("f_uid"),
										friendsobj.getString("f_avatar"));
							}
							// Redraws so that names and avatars replace the uids shown before the
							// reply.
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 群显示群名，好友显示名字，不在好友列表里的显示 uid
	 */
	private String getName(EMConversation conversation) {
		// Groups take their name from the conversation itself, never from the friend maps.
		if (conversation.isGroup()) {
			return conversation.getGroupName();
		}
		String name = names.get(conversation.getUserName());
		// Falls back to the uid when the friend map has no entry for it.
		return name != null ? name : conversation.getUserName();
	}

	private class HistoryAdapter extends BaseAdapter {

		/**
		 * Uses the same MM-dd HH:mm pattern as the chat screen's messages.
		 */
		private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

		@Override
		public int getCount() {
			return conversationList.size();
		}

		@Override
		public Object getItem(int position) {
			return conversationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// There is no ViewHolder here, so each bind looks up the five views again.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_chat_history, parent, false);
			}
			ImageView iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tv_message = (TextView) convertView
					.findViewById(R.id.tv_message);
			TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			TextView tv_unread = (TextView) convertView
					.findViewById(R.id.tv_unread);
			EMConversation conversation = conversationList.get(position);
			tv_name.setText(getName(conversation));
			tv_message.setText(conversation.getLastMessage().getBody());
			tv_time.setText(format.format(new Date(conversation
					.getLastMessage().getMsgTime())));
			// INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
			// unread messages.
			int unread = conversation.getUnreadMsgCount();
			if (unread > 0) {
				tv_unread.setVisibility(View.VISIBLE);
				tv_unread.setText(String.valueOf(unread));
			} else {
				tv_unread.setVisibility(View.INVISIBLE);
			}
			// An id missing from the avatar map, or an empty avatar string, clears the image so a
			// recycled row drops its old one.
			String avatar = avatars.get(conversation.getUserName());
			if (!TextUtils.isEmpty(avatar)) {
				ImageUtils.loadImageByURL(avatar, iv_avatar, 100, 100,
						getActivity());
			} else {
				iv_avatar.setImageDrawable(null);
			}
			return convertView;
		}
	}
}
