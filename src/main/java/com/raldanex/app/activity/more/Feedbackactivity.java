/*
 * Sends the text typed in et_bg as "body" to the add_book endpoint while a progress dialog is
 * shown. The response is logged. When status is "1" it reads the "list" array from the reply.
 */
package com.raldanex.app.activity.more;

import android.os.Message;
import android.util.Log;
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

public class Feedbackactivity extends MyBaseActivity {

	private EditText et_bg;
	private String strFeedBack;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.feedbackactivity);
		et_bg = (EditText) findViewById(R.id.et_bg);
	}

	@Override
	public void regUIEvent() {
	}

	public void fabiao(View v) {
		// The text is sent as typed; there is no empty check, so a blank entry is posted as "".
		strFeedBack = et_bg.getText().toString();

		Map<String, String> params = new HashMap<String, String>();
		params.put("body", strFeedBack);

		Log.e("body", params.toString());

		// AQuery shows the given dialog for the length of the request.
		aq.progress(setMessageForProgessDialog("正在获取数据!"))
				.ajax(APPContext.raldanexURL + "add_book", params,
						JSONObject.class, new AjaxCallback<JSONObject>() {
							@Override
							public void callback(String url, JSONObject json,
									AjaxStatus status) {
								// The response is logged; nothing more is done
								// if the request returned no JSON.
								Log.e("JSON", String.valueOf(json));
								if (json == null) {
									return;
								}
								try {
									if (json.optString("status").equals("1")) {
										// getJSONArray throws JSONException if "list" is missing
										// or not an array, which the catch below prints.
										json.getJSONArray("list");

									}
								} catch (JSONException e) {

									e.printStackTrace();
								}

							}
						});
	}
}
