/*
 * Edits the user's nickname, prefilled from the "name" intent extra. Non-empty input is posted
 * with the stored username and password to edit_nick. On status "1" it saves the nickname under
 * "nick" in preferences and sends a message with what 1 to Personalinformationactivity.handler.
 * Then the screen closes; any other status shows the server's "message".
 */
package com.raldanex.app.activity.more;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Nicknameactivity extends MyBaseActivity {

	private EditText edt_nickname;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_nickname);
		setTitle("修改昵称");
		hidesearchicon();
		edt_nickname = getEditText(R.id.edt_nickname);
		edt_nickname.setText(getIntent().getStringExtra("name"));
	}

	@Override
	public void regUIEvent() {

	}

	private void updateNickename() {
		// An empty field only shows a toast; no request is made.
		if (checkEditContentIsNull(edt_nickname)) {
			showToatWithLong("输入不能为空");
		} else {
			submit();
		}
	}

	private void submit() {
		showProgressDialog("提交数据，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		// Credentials come from the "uname" and "password" keys of the "gds_raldanex" preferences,
		// each "" if not stored.
		params.put("username", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("uname", ""));
		params.put("password", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("password", ""));
		params.put("nick", getEditTextString(edt_nickname));
		aq.ajax(APPContext.raldanexURL + "edit_nick", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						// With no JSON the dialog is already dismissed and the screen stays open.
						if (json == null) {
							return;
						}
						try {
							// getString throws JSONException when "status" or "message" is
							// missing; the catch prints it and leaves the screen open.
							if (json.getString("status").equals("1")) {
								Message msg = new Message();
								msg.what = 1;
								// commit is synchronous, so "nick" holds the new value before the
								// handler message is sent.
								getSharedPreferences("gds_raldanex",
										MODE_PRIVATE)
										.edit()
										.putString("nick",
												getEditTextString(edt_nickname))
										.commit();
								Personalinformationactivity.handler
										.sendMessage(msg);
								finish();
							} else {
								showToatWithLong(json.getString("message"));
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Click entry point taking a View; it runs the empty check before any request.
	 */
	public void updatenickname(View view) {
		updateNickename();
	}
}
