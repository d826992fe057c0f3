/*
 * Drives the main screen's 消息 tab as logged-in users and checks both what the screens show and
 * what the backend's tables hold afterwards. Each test logs a user in, starts the app and clicks
 * the tab. Helpers then read the friends list from the first group of its expandable list, and the
 * backend's haoyou rows for one uid, so a test can compare the screen with the stored friendships.
 * Incoming messages are injected through EMChatManager.receiveMessage, and settle() follows each
 * action whose effect comes later. EMChatManager's conversations are cleared before every test, so
 * each test starts with no unread messages.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.activity.AddContactActivity;
import com.easemob.chat.activity.ChatActivity;
import com.easemob.chat.activity.GroupPickContactsActivity;
import com.easemob.chat.activity.GroupsActivity;
import com.easemob.chat.activity.Illegal_Query_Activity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.app.activity_chat.Activity_huanxinchatindex;
import com.raldanex.app.activity_chat.Activity_newfriends;
import com.raldanex.app.activity_chat.Activity_updatebeizhu;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat and friends, from the main screen's 消息 tab: the friends list, adding a friend and accepting
 * the request, a friend's remark name, deleting a friend, chatting with the unread count on the main
 * screen, and picking friends for a group chat.
 */
public class ChatTest extends AppTestCase {

	/** The chat stand-in keeps conversations for the whole run: each test starts without any. */
	@Before
	public void noConversations() {
		// Without this, a message received in an earlier test would still count, and the
		// getUnreadMsgsCount and history-row asserts would see it.
		EMChatManager.getInstance().getAllConversations().clear();
	}

	/** The main screen's 消息 tab, its friends list loaded. */
	private Activity_huanxinchatindex chatTab(Zhuyeactivity main) {
		// The tab's screen runs inside the main screen's LocalActivityManager, so it is the
		// current activity only after this click; the cast below fails if another tab is current.
		click(main.findViewById(R.id.tab_xiaoxi));
		settle();
		return (Activity_huanxinchatindex) main.getLocalActivityManager().getCurrentActivity();
	}

	private Activity_huanxinchatindex chatTabOf(String uid, String mobile, String uname) {
		// Every call starts a new main screen, so calling this twice in one test, as
		// addAFriendWhoAcceptsTheRequest does, switches to the second user's tab.
		logIn(uid, mobile, uname, "123456");
		return chatTab(startApp());
	}

	/** The chat tab of 张小明, who has two friends. */
	private Activity_huanxinchatindex myChatTab() {
		// uid 1 has friends 2301 王小丽 and 2302 赵刚, as the friendsOf("1") check in
		// aFriendsRemarkName shows.
		return chatTabOf("1", "13800138000", "张小明");
	}

	/** 好友管理 of the chat tab: its list of friends. */
	private ListView manage(Activity_huanxinchatindex chat) {
		tap(chat, "好友管理");
		// listview1 is looked up on the screen that 好友管理 opened, not on the chat tab.
		return opened(chat).findViewById(R.id.listview1);
	}

	/** The names in the friends list (我的好友). */
	private static String friends(Activity chat) {
		// Only group 0, 我的好友, is read; friends in any other group do not appear in the result.
		ExpandableListView list = chat.findViewById(R.id.list_myfriends);
		StringBuilder names = new StringBuilder();
		// Joins the names with commas and no leading comma: two friends give 王小丽,赵刚, and none
		// gives the empty string.
		for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(0); i++)
			names.append(i == 0 ? "" : ",").append(text(friend(list, i), R.id.tv_uname));
		return names.toString();
	}

	private static View friend(ExpandableListView list, int i) {
		// The adapter builds a fresh child view, so a friend can be read without the list having
		// laid that row out.
		return list.getExpandableListAdapter().getChildView(0, i, false, null, list);
	}

	/** The friends of a user, as the backend holds them ("friend's uid:remark,..."). */
	private static String friendsOf(String uid) throws Exception {
		StringBuilder out = new StringBuilder();
		// Scans every haoyou row in table order and keeps the rows whose uid matches, so the
		// result is one user's side of each friendship: for uid 1 it reads 2301:王小丽,2302:赵刚.
		for (int i = 0; i < server.table("haoyou").length(); i++) {
			JSONObject r = server.table("haoyou").getJSONObject(i);
			if (r.getString("uid").equals(uid))
				out.append(out.length() == 0 ? "" : ",").append(r.getString("f_uid")).append(':').append(r.getString("beizhu_name"));
		}
		return out.toString();
	}

	@Test
	public void friendsListThenAMessageCountedOnTheMainScreenAndAnswered() {
		logIn("1", "13800138000", "张小明", "123456");
		Zhuyeactivity main = startApp();
		Activity_huanxinchatindex chat = chatTab(main);
		assertEquals("王小丽,赵刚", friends(chat));
		View first = friend((ExpandableListView) chat.findViewById(R.id.list_myfriends), 0);
		assertEquals("小丽", text(first, R.id.tv_nickname));
		assertEquals("喜欢旅行和美食", text(first, R.id.tv_signature));
		// Nobody has asked to be this user's friend, so the new-friends count is hidden.
		assertEquals(View.GONE, chat.findViewById(R.id.newfriendssum).getVisibility());

		// 赵刚 writes while the user is on the home tab; back on 消息 the count shows, and the main
		// screen keeps its dot on that tab.
		click(main.findViewById(R.id.tab_shouye));
		// uid 2302 is 赵刚; the message arrives while the home tab, not the chat tab, is current.
		EMChatManager.getInstance().receiveMessage(RuntimeEnvironment.getApplication(), "2302", "周末去爬山吗？");
		settle();
		// the phone tells of it with the app's small icon, which a notice must have
		NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) fails if no notice was posted; an icon of 0 means the notice has no small icon.
		assertTrue(shadowOf(notices).getAllNotifications().get(0).icon != 0);
		chat = chatTab(main);
		// shuoye_msgwenwen shows the unread count: 1 for the single message.
		assertEquals("1", text(chat, R.id.shuoye_msgwenwen));
		click(main.findViewById(R.id.tab_shouye));
		// Leaving the chat tab again must keep the dot, because the message is still unread.
		assertEquals(View.VISIBLE, main.findViewById(R.id.zhuye_msg_dot).getVisibility());

		chat = chatTab(main);
		tap(chat, "聊天");
		ListView history = chat.findViewById(R.id.list_history);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("赵刚", text(row(history, 0), R.id.tv_name));
		assertEquals("周末去爬山吗？", text(row(history, 0), R.id.tv_message));
		assertEquals("1", text(row(history, 0), R.id.tv_unread));
		// Row 0 is the conversation with 赵刚. Opening it and sending a reply leaves two messages in
		// the chat, his at row 0 and the reply at row 1, and no unread message.
		history.performItemClick(null, 0, 0);
		ChatActivity talk = opened(chat);
		assertEquals("赵刚", text(talk, R.id.tv_title));
		type((EditText) talk.findViewById(R.id.et_sendmessage), "好啊，早上八点出发");
		tap(talk, "发送");
		ListView messages = talk.findViewById(R.id.list_chat);
		assertEquals(2, messages.getAdapter().getCount());
		assertEquals("好啊，早上八点出发", text(row(messages, 1), R.id.tv_chatcontent));
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
	}

	@Test
	public void theChatTabLetsGoOfItsReceiverWhenTheMainScreenCloses() {
		logIn("1", "13800138000", "张小明", "123456");
		Zhuyeactivity main = startApp();
		chatTab(main);
		// The receiver is looked up by the new-message broadcast action that EMChatManager
		// reports.
		Intent message = new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(message));
		// as the main screen does when it is destroyed
		main.getLocalActivityManager().dispatchDestroy(true);
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(message));
	}

	@Test
	public void aChatOpenedFromTheFriendsList() {
		Activity_huanxinchatindex chat = myChatTab();
		((ExpandableListView) chat.findViewById(R.id.list_myfriends)).performItemClick(null, 1, 1);
		ChatActivity talk = opened(chat);
		assertEquals("王小丽", text(talk, R.id.tv_title));
		// an empty message is not sent
		tap(talk, "发送");
		// The list is still empty after tapping 发送 with an empty field.
		assertEquals(0, ((ListView) talk.findViewById(R.id.list_chat)).getAdapter().getCount());
		type((EditText) talk.findViewById(R.id.et_sendmessage), "在吗？");
		tap(talk, "发送");
		// her answer shows at once in the open chat, read
		EMChatManager.getInstance().receiveMessage(RuntimeEnvironment.getApplication(), "2301", "在的");
		settle();
		ListView messages = talk.findViewById(R.id.list_chat);
		assertEquals("在的", text(row(messages, 1), R.id.tv_chatcontent));
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
	}

	@Test
	public void noChatsYet() {
		Activity_huanxinchatindex chat = myChatTab();
		tap(chat, "聊天");
		assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_empty).getVisibility());
		// With no conversations, the unread count view is hidden, not merely empty.
		assertEquals(View.INVISIBLE, chat.findViewById(R.id.shuoye_msgwenwen).getVisibility());
	}

	@Test
	public void addAFriendWhoAcceptsTheRequest() throws Exception {
		// uid 2304, 周敏, starts with no friends.
		Activity_huanxinchatindex chat = chatTabOf("2304", "13800138234", "周敏");
		assertEquals("", friends(chat));
		tap(chat, "添加好友");
		AddContactActivity add = opened(chat);
		View found = add.findViewById(R.id.list_friends);
		// people the backend recommends, then a search by name
		assertEquals(3, count(found));
		type((EditText) add.findViewById(R.id.edit_note), "张小明");
		tap(add, "搜索");
		assertEquals(1, count(found));
		assertEquals("张小明", text(row(found, 0), R.id.tv_friendsname));
		click(row(found, 0).findViewById(R.id.tv_addfriends));
		settle();
		assertEquals("请求已发送", toast());
		// Sending a request closes the add screen.
		assertTrue(add.isFinishing());

		chat = myChatTab();
		// Switching to uid 1 shows 周敏's request waiting: the new-friends count reads 1.
		assertEquals("1", text(chat, R.id.newfriendssum));
		tap(chat, "新朋友");
		Activity_newfriends requests = opened(chat);
		View asking = requests.findViewById(R.id.listView1);
		assertEquals("周敏", text(row(asking, 0), R.id.tv_uname));
		assertEquals("敏敏", text(row(asking, 0), R.id.tv_nickname));
		click(row(asking, 0).findViewById(R.id.btn_accept));
		settle();
		assertEquals("添加成功", toast());
		// a second tap makes no second friendship
		click(row(asking, 0).findViewById(R.id.btn_accept));
		settle();
		assertEquals("1:张小明", friendsOf("2304"));
		// Switching to 聊天 and back to 通讯录 reloads the friends list, which now ends with 周敏, and
		// the new-friends count is hidden again.
		tap(chat, "聊天");
		tap(chat, "通讯录");
		assertEquals("王小丽,赵刚,周敏", friends(chat));
		assertEquals(View.GONE, chat.findViewById(R.id.newfriendssum).getVisibility());
	}

	@Test
	public void anIgnoredRequestIsGone() throws Exception {
		Activity_huanxinchatindex chat = chatTabOf("2303", "13800138233", "孙悦");
		tap(chat, "添加好友");
		AddContactActivity add = opened(chat);
		type((EditText) add.findViewById(R.id.edit_note), "周敏");
		tap(add, "搜索");
		View found = add.findViewById(R.id.list_friends);
		click(row(found, 0).findViewById(R.id.tv_addfriends));
		settle();

		chat = chatTabOf("2304", "13800138234", "周敏");
		tap(chat, "新朋友");
		Activity_newfriends requests = opened(chat);
		click(row(requests.findViewById(R.id.listView1), 0).findViewById(R.id.btn_unaccept));
		settle();
		assertEquals("忽略此好友成功", toast());
		// Ignoring deletes the request from the friend table and creates no friendship.
		assertEquals(0, server.table("friend").length());
		assertEquals("", friendsOf("2304"));
	}

	@Test
	public void searchesThatFindNobodyAndAddingLoggedOut() {
		// No logIn: the tab runs without a user, so its friends list is empty and opening 添加好友
		// toasts 请先登录 at once.
		Activity_huanxinchatindex chat = chatTab(startApp());
		assertEquals("", friends(chat));
		tap(chat, "添加好友");
		AddContactActivity add = opened(chat);
		assertEquals("请先登录", toast());
		tap(add, "搜索");
		// An empty search field is checked before any search is sent.
		assertEquals("请输入要查找的用户名", toast());
		type((EditText) add.findViewById(R.id.edit_note), "欧阳");
		tap(add, "搜索");
		assertEquals("没有找到该用户", toast());
		// The one-character search 王 finds 王小丽, so a search matches part of a name.
		type((EditText) add.findViewById(R.id.edit_note), "王");
		tap(add, "搜索");
		View found = add.findViewById(R.id.list_friends);
		assertEquals("王小丽", text(row(found, 0), R.id.tv_friendsname));
		click(row(found, 0).findViewById(R.id.tv_addfriends));
		settle();
		assertEquals("请先登录", toast());
		// Without a user the request is refused: the add screen stays open and the friend table
		// stays empty.
		assertFalse(add.isFinishing());
		assertEquals(0, server.table("friend").length());
	}

	@Test
	public void aFriendsRemarkName() throws Exception {
		Activity_huanxinchatindex chat = myChatTab();
		ListView list = manage(chat);
		assertEquals("赵刚", text(row(list, 1), R.id.tv_name));
		// Row 1 is 赵刚. Its remark link opens the edit screen and closes the manage screen, which
		// is the list's context.
		click(row(list, 1).findViewById(R.id.tv_updatabeizhu));
		Activity manage = (Activity) list.getContext();
		Activity_updatebeizhu remark = opened(manage);
		assertTrue(manage.isFinishing());
		// an empty remark is refused
		tap(remark, "保存");
		// Saving an empty remark toasts 修改失败 and leaves the screen open.
		assertEquals("修改失败", toast());
		type((EditText) remark.findViewById(R.id.et_beizhu), "刚哥");
		tap(remark, "保存");
		assertEquals("修改成功", toast());
		assertTrue(remark.isFinishing());
		// The remark replaces 赵刚's name in the friends list and is stored on uid 1's row for 2302.
		assertEquals("王小丽,刚哥", friends(chat));
		assertEquals("2301:王小丽,2302:刚哥", friendsOf("1"));
	}

	@Test
	public void deleteAFriend() throws Exception {
		Activity_huanxinchatindex chat = myChatTab();
		ListView list = manage(chat);
		// A swipe shows the row's 删除.
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1);
		assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
		click(menu.getChildAt(0));
		settle();
		assertEquals("删除成功", toast());
		assertTrue(((Activity) list.getContext()).isFinishing());
		// Row 0 was 王小丽, 2301. She leaves uid 1's list, and of her own friendships only the one
		// with 2302 remains.
		assertEquals("赵刚", friends(chat));
		assertEquals("2302:赵刚", friendsOf("2301"));
	}

	@Test
	public void aGroupChatOfPickedFriends() {
		Activity_huanxinchatindex chat = myChatTab();
		tapHandler(chat, "qunliao");
		GroupsActivity groups = opened(chat);
		// The intent is kept so the picker's result can be handed back to groups with
		// receiveResult below.
		Intent asked = pick(groups);
		GroupPickContactsActivity pick = opened(groups);
		ListView friends = pick.findViewById(R.id.list);
		// Each row carries a letter header: W over row 0 and Z over row 1.
		assertEquals(2, friends.getAdapter().getCount());
		assertEquals("W", text(row(friends, 0), R.id.header));
		assertEquals("Z", text(row(friends, 1), R.id.header));
		// nobody picked
		tapHandler(pick, "save");
		// The picker's result intent is passed back to groups by hand; with nobody picked, groups
		// toasts 请选择群成员 and creates no group.
		shadowOf(groups).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		assertEquals("请选择群成员", toast());

		asked = pick(groups);
		pick = opened(groups);
		friends = pick.findViewById(R.id.list);
		// Clicks rows 0 and 1 so that both friends are picked.
		for (int i = 0; i < 2; i++)
			friends.performItemClick(friends.getChildAt(i), i, i);
		tapHandler(pick, "save");
		shadowOf(groups).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		ListView list = groups.findViewById(R.id.list_groups);
		assertEquals(1, list.getAdapter().getCount());
		// The group is named after its members joined by 、. Opening it starts a chat whose type
		// extra is 2; the default of 1 would show the extra was not set.
		assertEquals("王小丽、赵刚", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		ChatActivity talk = opened(groups);
		assertEquals("王小丽、赵刚", text(talk, R.id.tv_title));
		assertEquals(2, talk.getIntent().getIntExtra("type", 1));
	}

	private Intent pick(GroupsActivity groups) {
		tapHandler(groups, "newGroup");
		return shadowOf(groups).peekNextStartedActivityForResult().intent;
	}

	@Test
	public void illegalQueryPlaceholder() {
		// The screen is started with an empty intent; its plate field starts with 鄂F.
		Illegal_Query_Activity query = start(Illegal_Query_Activity.class, new Intent());
		assertEquals("违章查询", text(query, R.id.tv_title));
		assertEquals("鄂F", text(query, R.id.et_car_number));
	}
}
