/*
 * Loads one record from the job_details endpoint, keyed by the "jid" intent extra, and shows it on
 * the form. The response's "list" object fills the name, sex, age, city, category, title, phone,
 * experience and pay views. Views are filled only on status "1".
 */
package com.raldanex.app.activity.more;

import android.os.Message;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Activity_updatereceiveplc extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		// The layout must be set before getdata runs, because the callback writes into this
		// layout's views by id.
		setContentView(R.layout.jianlidt);
		setTitle("简历");
		getdata();
	}

	@Override
	public void regUIEvent() {

	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jid", getIntent().getStringExtra("jid"));
		LogInfo("dddd", params.toString());
		// The request runs asynchronously, so the views stay as laid out until the callback
		// arrives.
		aq.ajax(APPContext.raldanexURL + "job_details", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						// Fields are filled only when status is "1". Any other status leaves the
						// views as they are, as does a null response object.
						if (object != null && object.optString("status").equals("1")) {
							JSONObject list = object.optJSONObject("list");
							aq.id(R.id.edt_publish_username_hint).text(
									list.optString("name"));
							aq.id(R.id.edt_publish_sex_hint).text(
									list.optString("sex"));
							aq.id(R.id.edt_publish_age_hint).text(
									list.optString("age"));
							// optString gives "" for a missing key, so an absent field clears its
							// view instead of failing.
							aq.id(R.id.edt_district).text(list.optString("city"));
							aq.id(R.id.edt_positionname).text(
									list.optString("fenlei"));
							aq.id(R.id.edt_positiontitle).text(
									list.optString("title"));
							aq.id(R.id.edt_phonenumber).text(
									list.optString("phone"));
							aq.id(R.id.edt_workexperience).text(
									list.optString("suffer"));
							aq.id(R.id.edt_hopesalery).text(
									list.optString("pay"));
						}
					}
				});
	}
}
