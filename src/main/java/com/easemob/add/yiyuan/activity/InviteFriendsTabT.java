/*
 * Loads the user's invitation results from the "yaoqingjieguo" endpoint once, from initUI, and
 * lists them. The request posts uid plus an empty "p". Each entry of the "data" array becomes a
 * map with "jifen", "time" and "username" that the adapter renders.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.adapter.InviteFriendsTabTAdapter;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 邀请结果
 * 
 */
public class InviteFriendsTabT extends BaseActivity {

	private ListView lv_aift;
	private InviteFriendsTabTAdapter friendsTabTAdapter;
	private ArrayList<HashMap<String, String>> InviteFriendslist;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_invitefriendstabt);
		findid();

		// The list must exist before InviteFriends runs, since the callback appends to it.
		InviteFriendslist = new ArrayList<>();
		InviteFriends();
	}

	private void findid() {
		lv_aift = (ListView) findViewById(R.id.lv_aift);

	}

	@Override
	public void regUIEvent() {

	}

	private void InviteFriends() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", APPContext.getInstance().getPreferences("uid"));
		params.put("p", "");
		String url = StringTools.urlString() + "yaoqingjieguo";
		showProgressDialog("正在加载……", true);
		// Passing a params map makes AQuery send the request as a POST.
		aq.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				dimissProgressDialog();
				// A null response returns silently, so no message is shown.
				if (object == null) {
					return;
				}

				if (object.optString("result").equals("1")) {
					JSONArray list = object.optJSONArray("data");
					for (int i = 0; list != null && i < list.length(); i++) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						JSONObject jsonObject = list.optJSONObject(i);
						hashMap.put("jifen", jsonObject.optString("jifen"));
						hashMap.put("time", jsonObject.optString("time"));
						hashMap.put("username", jsonObject.optString("username"));
						InviteFriendslist.add(hashMap);
					}

					// The adapter is attached only when at least one row arrived; an empty result
					// leaves the ListView without an adapter.
					if (InviteFriendslist.size() > 0) {

						friendsTabTAdapter = new InviteFriendsTabTAdapter(InviteFriendslist, InviteFriendsTabT.this);
						lv_aift.setAdapter(friendsTabTAdapter);
						friendsTabTAdapter.notifyDataSetChanged();
					}
				}

				// The server's "msg" is toasted for every non-null response, on success as well as
				// failure.
				showToatWithShort(object.optString("msg"));

			}
		});
	}

}
