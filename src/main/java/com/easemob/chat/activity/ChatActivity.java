/*
 * Runs a one-to-one or group chat on EMChatManager. initUI reads the intent extras and sets up the
 * list, and regUIEvent wires the send button. onResume registers a receiver for new-message
 * broadcasts that stays registered until onPause. Sending, resuming and every broadcast end in
 * refresh, which reloads the whole conversation into the shared messages list that MessageAdapter
 * draws from.
 */
package com.easemob.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天页面：和一个好友（type 1）或一个群（type 2）聊天。
 * 传入 username（自己的 uid）、userId（好友 uid 或群 id）、title（对方名字）、userHead（对方头像）
 */
public class ChatActivity extends BaseActivity {

	private ListView list_chat;
	private EditText et_sendmessage;
	/**
	 * 自己
	 */
	private String username;
	/**
	 * 对方：好友 uid 或群 id
	 */
	private String toChatUsername;
	private String userHead;
	/**
	 * 1 for a friend, 2 for a group; it defaults to 1 when the extra is absent.
	 */
	private int chatType;
	private EMConversation conversation;
	/**
	 * Shared with MessageAdapter. Only refresh refills it, always in place, so the adapter keeps
	 * the same list object.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter;
	private NewMessageBroadcastReceiver msgReceiver;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_chat);
		username = getIntent().getStringExtra("username");
		toChatUsername = getIntent().getStringExtra("userId");
		userHead = getIntent().getStringExtra("userHead");
		chatType = getIntent().getIntExtra("type", 1);
		String title = getIntent().getStringExtra("title");
		setTitle(title);
		list_chat = getListView(R.id.list_chat);
		et_sendmessage = getEditText(R.id.et_sendmessage);
		adapter = new MessageAdapter();
		list_chat.setAdapter(adapter);
	}

	@Override
	public void regUIEvent() {
		getButton(R.id.btn_send).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendText();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在这个页面时收到新消息，直接显示出来
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		// Priority 10 lets this receiver get an ordered broadcast before receivers with lower
		// priority.
		intentFilter.setPriority(10);
		// The flagged form exists from API 33; RECEIVER_NOT_EXPORTED limits the receiver to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(msgReceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(msgReceiver, intentFilter);
		}
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This pairs with the registration in onResume. Each resume creates a new receiver, so
		// this call always removes the current one.
		unregisterReceiver(msgReceiver);
	}

	/**
	 * 发送文字消息
	 */
	private void sendText() {
		String content = getEditTextString(et_sendmessage);
		// Empty input returns before anything is sent or cleared.
		if (content.equals("")) {
			return;
		}
		EMChatManager.getInstance().sendMessage(
				new EMMessage(username, toChatUsername, content));
		et_sendmessage.setText("");
		refresh();
	}

	/**
	 * 重新读取会话里的消息，并把它们标为已读
	 */
	private void refresh() {
		conversation = EMChatManager.getInstance().getConversation(
				toChatUsername);
		// The list is cleared and refilled rather than replaced, because the adapter reads this
		// same list.
		messages.clear();
		messages.addAll(conversation.getAllMessages());
		// Everything now shown counts as read, so the history list shows no unread badge for this
		// chat afterwards.
		conversation.resetUnreadMsgCount();
		adapter.notifyDataSetChanged();
		if (messages.size() > 0) {
			list_chat.setSelection(messages.size() - 1);
		}
	}

	/**
	 * 新消息广播接收者
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	}

	private class MessageAdapter extends BaseAdapter {

		/**
		 * One formatter per adapter; the MM-dd HH:mm pattern drops the year and the seconds.
		 */
		private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_chat_message,
						parent, false);
			}
			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.layout_chatitem);
			ImageView iv_userhead = (ImageView) convertView
					.findViewById(R.id.iv_userhead);
			TextView tv_sendtime = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			TextView tv_chatcontent = (TextView) convertView
					.findViewById(R.id.tv_chatcontent);
			EMMessage message = messages.get(position);
			tv_sendtime.setText(format.format(new Date(message.getMsgTime())));
			tv_chatcontent.setText(message.getBody());
			// 自己发的靠右，显示自己的头像；收到的靠左，单聊时显示好友的头像
			String head;
			// Own messages are recognized by a sender equal to username, the extra passed in when
			// the screen starts.
			if (message.getFrom().equals(username)) {
				layout.setGravity(Gravity.RIGHT);
				head = getPreferences("avatar");
			} else {
				layout.setGravity(Gravity.LEFT);
				// In a group, senders differ from message to message, so no single head applies
				// and received avatars are cleared.
				head = chatType == 1 ? userHead : null;
			}
			if (!TextUtils.isEmpty(head)) {
				ImageUtils.loadImageByURL(head, iv_userhead, 80, 80, context);
			} else {
				// The image is cleared explicitly so a recycled row does not keep another
				// message's avatar.
				iv_userhead.setImageDrawable(null);
			}
			return convertView;
		}
	}
}
