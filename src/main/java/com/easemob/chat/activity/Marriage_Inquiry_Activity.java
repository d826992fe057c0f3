/*
 * Collects search filters (city, sex, and age, wage and height ranges) and posts them to
 * zhneghun_search. regUIEvent wires the search button to onClick, which copies every field's text
 * into params and calls getdate, which shows a progress dialog and sends the request. The callback
 * turns each list entry into a string map. If any entries exist, it finishes this screen and
 * starts MarriageResultActivity with the list and flage "2".
 */
package com.easemob.chat.activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.friendsandmarrige.MarriageResultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Marriage_Inquiry_Activity extends MyBaseActivity implements
		View.OnClickListener {
	private EditText et_city;
	private EditText et_sex;
	private EditText et_min_age;
	private EditText et_max_age;
	private Button bt_chazhao;// 查询按钮
	private EditText et_min_wage;// 最小月薪
	private EditText et_max_wage;// 最大月薪
	private EditText et_min_shengao;// 最小身高
	private EditText et_max_shengao;// 最大身高
	/**
	 * Filled only by onClick; each search overwrites every key, and page is always 1.
	 */
	private Map<String, Object> params;
	/**
	 * Result rows passed to the next screen as a Serializable extra under "list".
	 */
	private ArrayList<HashMap<String, String>> data;

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_marriage_inquiry);
		setTitle("查找");
		findid();
		params = new HashMap<String, Object>();
		data = new ArrayList<HashMap<String, String>>();
	}

	private void findid() {
		et_city = getEditText(R.id.et_city);
		et_sex = getEditText(R.id.et_sex);
		et_min_age = getEditText(R.id.et_min_age);
		et_max_age = getEditText(R.id.et_max_age);
		bt_chazhao = getButton(R.id.bt_chazhao);
		et_min_wage = getEditText(R.id.et_min_wage);
		et_max_wage = getEditText(R.id.et_max_wage);
		et_min_shengao = getEditText(R.id.et_min_shengao);
		et_max_shengao = getEditText(R.id.et_max_shengao);
	}

	@Override
	public void regUIEvent() {
		bt_chazhao.setOnClickListener(this);
	}

	private void getdate() {

		showProgressDialog("正在加载数据，请稍等", false);

		aq.ajax(APPContext.raldanexURL + "zhneghun_search", params,
				JSONObject.class, new ActivityCommunicateListCallback());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_chazhao:
			// 查询按钮
			params.put("page", "1");
			params.put("city", et_city.getText().toString());// 城市
			params.put("sex", et_sex.getText().toString());// 查询性别
			params.put("min_age", et_min_age.getText().toString());// 最小年龄
			params.put("max_age", et_max_age.getText().toString());// 最大年龄
			params.put("min_wage", et_min_wage.getText().toString());// 最小月薪
			params.put("max_wage", et_max_wage.getText().toString());// 最大月薪
			params.put("min_shengao", et_min_shengao.getText().toString());// 最小身高
			params.put("max_shengao", et_max_shengao.getText().toString());// 最大身高
			getdate();
			break;
		default:
			break;
		}
	}

	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// The dialog is dismissed first, so it closes on every outcome, including a null
			// response from a failed request.
			dimissProgressDialog();
			super.callback(url, object, status);
			if (object == null) {
				showToatWithLong("加载错误");
				return;
			}
			try {
				Log.e("object", object.toString());
				if (object.getString("status").equals("1")) {
					Log.e("object", object.toString());
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						// Each value goes through toString, so a JSON null arrives as the text
						// "null", while a missing key throws JSONException and stops the loop.
						map.put("shengao", obj.get("shengao").toString());
						map.put("sex", obj.get("sex").toString());
						map.put("age", obj.get("age").toString());
						map.put("name", obj.get("name").toString());
						map.put("img", obj.get("img").toString());
						map.put("education", obj.get("education").toString());
						map.put("city", obj.get("city").toString());
						map.put("zid", obj.get("zid").toString());
						map.put("uid", obj.get("uid").toString());
						data.add(map);
					}
					// An empty result stays on this screen with a toast. Otherwise finish runs
					// before startActivity, so pressing Back on the results does not return to
					// this form.
					if (data.size() != 0) {
						Intent intent = new Intent(Marriage_Inquiry_Activity.this,MarriageResultActivity.class);
						intent.putExtra("list", data);
						intent.putExtra("flage","2");
						Marriage_Inquiry_Activity.this.finish();
						startActivity(intent);
					} else {
						showToatWithShort("亲，没有找到合适的人哦！");
					}
				} else {
					showToatWithLong("加载错误");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
