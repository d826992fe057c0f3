/*
 * Lets a user post a party event. The form is validated field by field, and the first failing
 * field shows its message. A valid form goes to the "xy_huodong_add" endpoint, together with the
 * user id taken from preferences. When the response status is "1", a what == 1 message goes to
 * PartyActivity's static handler so that list clears and reloads, and this screen closes; any
 * other response shows a failure toast.
 */
package com.raldanex.app.activity.circleoffriends;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.TextUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @name PublishPartyActivity
 * @功能说明 //发布贴子
 * 
 */
public class PublishPartyActivity extends MyBaseActivity implements
		View.OnClickListener {

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Public with a single View parameter, which is the signature Android needs for a click
	 * handler named in a layout; it only runs validation, and the request happens only if every
	 * field passes.
	 */
	public void commitDeliver(View v) {
		checkinput();
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_publishparty);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("发布");
		ImageView img_search = (ImageView) findViewById(R.id.img_search);
		img_search.setVisibility(View.GONE);
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(this);
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		}
	}

	/**
	 * The checks run in a fixed order and stop at the first failure. For example, with both the
	 * theme and the head count empty, only "主题不能为空" is shown. The phone field must also pass
	 * TextUtil.isMobileNumber, and the contact field must pass TextUtil.isPersonName.
	 */
	private void checkinput() {
		if (checkEditContentIsNull(getEditText(R.id.edt_partydetail_theme))) {
			showToatWithLong("主题不能为空");
		} else if (checkEditContentIsNull(getEditText(R.id.edt_partydetail_nnt))) {
			showToatWithLong("人数不能为空");
		} else if (checkEditContentIsNull(getEditText(R.id.edt_partydetail_charges))) {
			showToatWithLong("费用不能为空");
		} else if (checkEditContentIsNull(getEditText(R.id.edt_partydetail_place))) {
			showToatWithLong("地点不能为空");
		} else if (checkEditContentIsNull(getEditText(R.id.edt_partydetail_phone))
				|| !TextUtil.isMobileNumber(getEditText(R.id.edt_partydetail_phone)
						.getText().toString())) {
			// 判断电话号码
			showToatWithLong("电话号码输入错误");
		} else if (checkEditContentIsNull(getEditText(R.id.edt_partydetail_linkman))
				|| !TextUtil.isPersonName(getEditText(
						R.id.edt_partydetail_linkman).getText().toString())) {
			// 判断联系人名字
			showToatWithLong("输入联系人名字错误");
		} else if (checkEditContentIsNull(getEditText(R.id.edt_partydetail_detail))) {
			showToatWithLong("详情不能为空");
		} else {
			deliveryActivity();
		}
	}

	private void deliveryActivity() {
		// The keys match those PartyActivity reads back from the list endpoint, so a posted event
		// shows up there with the same fields.
		final Map<String, String> params = new HashMap<String, String>();
		params.put("title", aq.id(R.id.edt_partydetail_theme).getText()
				.toString()); // 主题
		params.put("address",
				aq.id(R.id.edt_partydetail_place).getText().toString()); // 地点
		params.put("sum", aq.id(R.id.edt_partydetail_nnt).getText().toString());// 人数
		params.put("price", aq.id(R.id.edt_partydetail_charges).getText()
				.toString());// 费用
		params.put("tel", aq.id(R.id.edt_partydetail_phone).getText()
				.toString()); // 电话号码
		params.put("name", aq.id(R.id.edt_partydetail_linkman).getText()
				.toString()); // 联系人
		// The user id comes from stored preferences rather than from the form.
		params.put("uid", getPreferences("uid")); // 用户id
		params.put("body", aq.id(R.id.edt_partydetail_detail).getText()
				.toString()); // 详情
		aq.ajax(APPContext.raldanexURL + "xy_huodong_add", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						try {
							if (object != null && object.getString("status").toString()
									.equals("1")) {
								Message msg = new Message();
								msg.what = 1;
								// This requires PartyActivity to have been created in this process
								// so its static handler is set. The message makes that list clear
								// and reload before this screen finishes.
								PartyActivity.handler.sendMessage(msg);
								finish() ;
							} else {
								showToatWithLong("发布失败");

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}
}
