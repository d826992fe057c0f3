/*
 * Shows the details of one carpool entry. initUI reads the pid extra from the starting intent, and
 * getdate sends it to the "pinche_info" endpoint. When the response has status "1", the callback
 * copies the fields of its "info" object into the screen's text views.
 */
package com.raldanex.app.activity.pinche;

import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_pinchedt extends MyBaseActivity {
	/**
	 * Comes from the intent extra "pid"; it is sent as-is, so it is null when the extra is absent.
	 */
	String pid;
	private String bid;

	/**
	 * Closes this screen without returning a result.
	 */
	public void ayClick(View View) {
		finish();
	}

	@Override
	public void undateUI(android.os.Message msg) {
	}

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", pid);

		aq.ajax(APPContext.raldanexURL + "pinche_info", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// The dialog is closed before any parsing, so it also closes on a null
						// response or a failed status.
						dimissProgressDialog();
						super.callback(url, object, status);

						try {
							// getString throws JSONException on any missing key, which stops
							// filling part-way and leaves the earlier views already set.
							if (object != null && object.getString("status").equals("1")) {
								JSONObject info = object.getJSONObject("info");
								aq.id(R.id.tv_name).text(info.getString("title"));

								aq.id(R.id.tv_fabutime).text(
										"发布时间  " + info.getString("addtime"));

								aq.id(R.id.tv_visitcount).text(
										"浏览量  " + info.getString("view"));

								// The server sends the literal string "false" when there is no
								// start time, and this shows an empty field instead.
								if (info.getString("starttime").equals("false")) {
									aq.id(R.id.tv_setouttime).text("");
								} else {
									aq.id(R.id.tv_setouttime).text(
											info.getString("starttime"));
								}

								aq.id(R.id.tv_setoutplace).text(
										info.getString("start_city"));

								aq.id(R.id.tv_destination).text(
										info.getString("end_city"));

								aq.id(R.id.tv_cartype).text(
										info.getString("type"));
								
								aq.id(R.id.tv_seatscount).text(
										info.getString("zuiwei_sum"));

								aq.id(R.id.tv_through).text(
										info.getString("zhong_city"));
								
								aq.id(R.id.tv_describe)
										.text(info.getString("body"));

								aq.id(R.id.tv_connectperson1).text(
										info.getString("name"));
								
								// The contact name is shown twice, bare above and with a label
								// here; the mobile number is shown the same way below.
								aq.id(R.id.tv_connectperson).text(
										"联系人  " + info.getString("name"));

								aq.id(R.id.tv_phonenumber).text(
										"电  话  " + info.getString("mobile"));
								
								aq.id(R.id.tv_connectmethod).text(
										info.getString("mobile"));

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	@Override
	public void initUI() {
		setContentView(R.layout.activity_pinchedt);
		setTitle("拼车详情");

		// pid must be read before getdate, because the request sends it.
		pid = getIntent().getStringExtra("pid");
		getdate();

	}

	@Override
	public void regUIEvent() {
	}

}
