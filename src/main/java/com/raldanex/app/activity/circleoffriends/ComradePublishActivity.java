/*
 * Collects a name and phone number and posts them to the xy_zhanyou_add endpoint, along with the
 * stored uid and the fenlei and bingzhong values from the launching intent. zy_fabu runs
 * checkinput, which validates the fields in order and only then calls deliveryActivity. When the
 * status is "1", the activity sends message what 2 to Activity_xiangyoupubliclist.handler and
 * finishes; any other reply, or none, shows a failure toast.
 */
package com.raldanex.app.activity.circleoffriends;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComradePublishActivity extends MyBaseActivity implements
		View.OnClickListener {

	String fenlei,bingzhong;
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_comradepublish);
		ImageView img_back = (ImageView) findViewById(R.id.imageView1);
		img_back.setOnClickListener(this);
		// fenlei and bingzhong stay null when the launching intent lacks those extras, and
		// deliveryActivity then puts null values into the request map.
		fenlei=this.getIntent().getStringExtra("fenlei");
		bingzhong=this.getIntent().getStringExtra("bingzhong");
		TextView title_view = (TextView) findViewById(R.id.tv_title);
		title_view.setText("发布信息");
		ImageView search = (ImageView) findViewById(R.id.img_search);
		search.setVisibility(View.GONE);
	}

	@Override
	public void regUIEvent() {

	}

	private void checkinput() {
		// Checks run in order and stop at the first empty field, so only one toast shows; an empty
		// name is reported even if the phone is also empty.
		if (checkEditContentIsNull(getEditText(R.id.edt_comradepublish_name)))
			showToatWithLong("名字不能为空");
		else if (checkEditContentIsNull(getEditText(R.id.edt_comradepublish_phone)))
			showToatWithLong("电话不能为空");
		else
			deliveryActivity();
	}

	private void deliveryActivity() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("name", this.aq.id(R.id.edt_comradepublish_name).getText()
				.toString());
		map.put("tel", this.aq.id(R.id.edt_comradepublish_phone).getText()
				.toString());
		map.put("uid", getPreferences("uid"));
		map.put("bingzhong", bingzhong);
		map.put("fenlei", fenlei);
		LogInfo("QQQQ", map.toString());
		aq.ajax(APPContext.raldanexURL + "xy_zhanyou_add", map, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						// json is null when the request fails; that case shows the failure toast.
						super.callback(url, json, status);
						if (json == null) {
							showToatWithLong("发布失败");
							return;
						}
						try {
							LogInfo("QQQQ", json.toString());
							// Only a status of exactly "1" counts as success. A missing status or
							// message key throws JSONException, which is caught below and shows no
							// toast.
							if (json.getString("status").toString().equals("1")) {
								showToatWithShort(json.get("message").toString());
								Message msg = new Message();
								msg.what = 2;
								Activity_xiangyoupubliclist.handler
										.sendMessage(msg);
								ComradePublishActivity.this.finish();
							}else
								showToatWithLong("发布失败");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			ComradePublishActivity.this.finish();
			break;
		}
	}


	public void zy_fabu(View view) {
		checkinput();
	}

}
