/*
 * Reuses the parent address form and its helpers, changing only the title and what the create
 * button does. A click on tv_establish checks the three fields, then posts them through aq to the
 * address_add endpoint along with the saved account values. On success it tells the address list
 * screen, through that screen's static handler, to reload, and then closes.
 */
package com.raldanex.app.activity.more;

import android.os.Message;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.Activity.Create_Receiving_Address_Activity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新建收货地址：填姓名、电话、地址，提交后通知收货地址列表刷新
 */
public class Activity_addplace extends Create_Receiving_Address_Activity {

	@Override
	public void initUI() {
		super.initUI();
		setTitle("新建收货地址");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_establish:
			addplace();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交新地址
	 */
	private void addplace() {
		String name = getEditTextString(getEditText(R.id.ed_name));
		String tel = getEditTextString(getEditText(R.id.ed_phone));
		String address = getEditTextString(getEditText(R.id.ed_address));
		// Any empty field stops here with a toast, and nothing is sent.
		if (name.equals("") || tel.equals("") || address.equals("")) {
			showToatWithShort("请填写完整的收货信息");
			return;
		}
		showProgressDialog("提交数据，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", APPContext.getInstance().getPreferences("uid"));
		params.put("username", APPContext.getInstance().getPreferences("uname"));
		params.put("password", APPContext.getInstance().getPreferences("password"));
		params.put("name", name);
		params.put("tel", tel);
		params.put("address", address);
		aq.ajax(APPContext.raldanexURL + "address_add", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						// With no JSON, as when the request or parsing fails, only the progress
						// dialog closes, so the form stays open for another try.
						if (object == null) {
							return;
						}
						showToatWithShort(object.optString("message"));
						// Only status "1" counts as success. Any other status leaves the screen
						// open with the server's message shown.
						if (object.optString("status").equals("1")) {
							// 收货地址列表重新加载
							Message msg = new Message();
							msg.what = 1;
							Activity_myaddress.handler.sendMessage(msg);
							finish();
						}
					}
				});
	}
}
