/*
 * Collects a name, a phone number and two free-text fields in a form, checks that each one is
 * filled in, then posts them to the moderator_apply endpoint and shows the server's reply message.
 * The request also carries the stored uid and the "qid" extra of the launching intent. The button
 * registered in regUIEvent starts the flow. check stops at the first empty field and shows a
 * toast, and getdata sends the request only when all four fields pass.
 */
package com.raldanex.app.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.TextUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请版主
 */
public class Shengqingbanzhu extends MyBaseActivity {

	private EditText edt_name, edt_phone, edt_addressdetail, edt_district;

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.banzhu_app);
		setTitle("我要申请");
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		edt_addressdetail = (EditText) findViewById(R.id.edt_addressdetail);
		edt_district = (EditText) findViewById(R.id.edt_district);
		
	}

	/**
	 * 验证
	 */
	private void check() {


		// Fields are checked in screen order and checking stops at the first empty one, so each
		// tap shows at most one toast. edt_district is the field whose prompt asks for gender, and
		// its text is sent as "sex".
		if (!TextUtil.checkIsInput(edt_name)) {
			showToatWithShort("请输入名字");
		} else if (!TextUtil.checkIsInput(edt_phone)) {
			showToatWithShort("请输入电话");
		} else if (!TextUtil.checkIsInput(edt_district)) {
			showToatWithShort("请输入性别");
		} else if (!TextUtil.checkIsInput(edt_addressdetail)) {
			showToatWithShort("请输入简介");
		} else {
			getdata();
		}

	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", APPContext.getInstance().getPreferences("uid"));
		// The "column" value comes from the "qid" extra of the launching intent. If that extra was
		// not supplied, this key holds null.
		params.put("column", getIntent().getStringExtra("qid"));
		params.put("name", edt_name.getEditableText().toString());
		// Only the phone number is trimmed; the other fields are sent exactly as typed.
		params.put("phone", edt_phone.getEditableText().toString().trim());
		params.put("sex", edt_district.getEditableText().toString());
		params.put("info", edt_addressdetail.getEditableText().toString());

		LogInfo("params", params.toString());
		showProgressDialog("正在申请", true);
		aq.ajax(APPContext.sqyuexiURL + "moderator_apply", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);

						// 请求失败时没有返回数据
						if (object == null) {
							// The progress dialog is dismissed on both paths, so it does not stay
							// on screen after a request that returned nothing.
							dimissProgressDialog();
							return;
						}
						Log.e("aaddd", object.toString());	
						dimissProgressDialog();
						// optString returns an empty string when the response has no "message"
						// key, so the toast can be blank.
						showToatWithShort(object.optString("message"));
					}

				});

	}

	

	@Override
	public void regUIEvent() {
		aq.id(R.id.bt_bcdz).clicked(new View.OnClickListener() {
 
			@Override
			public void onClick(View v) {
				check();
			}
		});
	}

}
