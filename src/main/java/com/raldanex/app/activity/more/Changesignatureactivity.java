/*
 * Edits the user's signature, prefilled from the "content" intent extra. Non-empty input is posted
 * with the stored username and password to edit_signature. On status "1" it saves the signature in
 * preferences and sends a message with what 1 to Personalinformationactivity.handler. Then the
 * screen closes; any other status shows the server's "message".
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

public class Changesignatureactivity extends MyBaseActivity {

	private EditText edt_signatrue;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.changesignature);
		setTitle("修改签名");
		hidesearchicon();
		edt_signatrue = getEditText(R.id.edt_signatrue);
		edt_signatrue.setText(getIntent().getStringExtra("content"));
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * An empty field only shows a toast; no request is made.
	 */
	private void updatesignatrue() {
		if (checkEditContentIsNull(edt_signatrue)) {
			showToatWithLong("输入不能为空");
		} else {
			submit();
		}
	}

	private void submit() {
		showProgressDialog("提交数据，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("uname", ""));
		params.put("password", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("password", ""));
		params.put("signature", getEditTextString(edt_signatrue));
		aq.ajax(APPContext.raldanexURL + "edit_signature", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						// With no JSON the dialog is already gone and the screen stays open, so
						// the user can try again.
						if (json == null) {
							return;
						}
						try {
							// getString throws JSONException when "status" or "message" is
							// missing; the catch below prints the trace and the screen stays open.
							if (json.getString("status").equals("1")) {
								Message msg = new Message();
								showToatWithLong(getEditTextString(edt_signatrue));
								// commit writes synchronously, so the new signature is in
								// preferences before the message is sent.
								getSharedPreferences("gds_raldanex",
										MODE_PRIVATE)
										.edit()
										.putString(
												"signature",
												getEditTextString(edt_signatrue))
										.commit();
								msg.what = 1;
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
	 * Click entry point taking a View; it hands off to the private check-and-submit method of the
	 * same name.
	 */
	public void updatesignatrue(View view) {
		updatesignatrue();
	}
}
