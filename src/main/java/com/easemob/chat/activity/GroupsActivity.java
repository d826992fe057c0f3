/*
 * Lists the group conversations held by EMChatManager, opens a group chat when a row is tapped,
 * and creates a new group from contacts picked on another screen. refresh rebuilds groupList and
 * groupNames together on every resume and after a group is created. Index i in both lists
 * therefore refers to the same conversation, and the adapter, which wraps groupNames, shows them
 * in that order. Creating a group is a round trip: newGroup starts the picker for a result, and
 * onActivityResult reads the chosen members and names the group by joining them.
 */
package com.easemob.chat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.utils.ChatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊：列出我的群，点一个群进入群聊；新建群聊时先选好友，群名是成员名字连起来
 */
public class GroupsActivity extends BaseActivity {

	/**
	 * Ties the picker's result back to this screen in onActivityResult; any other request code is
	 * ignored there.
	 */
	private static final int REQUEST_CODE_CREATE_GROUP = 1;

	private ListView list_groups;
	private List<EMConversation> groupList = new ArrayList<EMConversation>();
	private List<String> groupNames = new ArrayList<String>();
	/**
	 * Wraps the groupNames list object itself, so refresh must change that list in place for the
	 * adapter to see the new rows.
	 */
	private ArrayAdapter<String> adapter;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_groups);
		setTitle("群聊");
		list_groups = getListView(R.id.list_groups);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, groupNames);
		list_groups.setAdapter(adapter);
	}

	@Override
	public void regUIEvent() {
		list_groups.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes groupList because refresh fills it in step with
				// groupNames, which the adapter displays.
				EMConversation group = groupList.get(position);
				ChatUtil.StartChat(GroupsActivity.this, group.getUserName(),
						group.getGroupName(), null, 2);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 新建群聊：选好友
	 * 
	 * @param view
	 */
	public void newGroup(View view) {
		startActivityForResult(getIntent(GroupPickContactsActivity.class),
				REQUEST_CODE_CREATE_GROUP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CREATE_GROUP && resultCode == RESULT_OK) {
			String[] members = data.getStringArrayExtra("newmembers");
			if (members.length == 0) {
				showToatWithShort("请选择群成员");
				return;
			}
			// The group name is the member names joined by "、", e.g. members {"A", "B"} give the
			// name "A、B".
			EMChatManager.getInstance().createGroup(
					TextUtils.join("、", members), members);
			// Rebuilds the list at once instead of waiting for the next onResume.
			refresh();
		}
	}

	private void refresh() {
		// Both lists are cleared and refilled together so that their indexes stay aligned.
		groupList.clear();
		groupNames.clear();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			if (conversation.isGroup()) {
				groupList.add(conversation);
				groupNames.add(conversation.getGroupName());
			}
		}
		adapter.notifyDataSetChanged();
	}
}
