/*
 * Registration screen with two steps. syClick sends the phone number to regedit_mobile_code; on
 * status "1" it keeps the returned code in the code field and starts a CountDownUtils on button1.
 * myClick validates the form in order. Only when the typed code equals that stored code does it go
 * on to check username, passwords and the agreement checkbox. panduan then posts the account to
 * regedit and opens the login screen on status "1". textView8 opens the agreement page in
 * ActivityShowUrl, and ayClick closes the screen.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.activity.ActivityShowUrl;
import com.easemob.chat.utils.MyAnimationUtils;
import com.lorlania.library.util.TextUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.CountDownUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册账户界面
 */
public class Yonghuzhucactivity extends MyBaseActivity {
	private EditText et_bg;
	private EditText et_bgh;
	private EditText et_bghh;
	private EditText et_bghhh;
	private EditText et_bghhha;
	private CheckBox checkBox1;
	/**
	 * Holds the code from the last successful code request and is null before that. String.equals
	 * with a null argument is false, so myClick goes no further until a code has arrived.
	 */
	String code;
	private LinearLayout lllll;
	TextView button1;
	private TextView textView8;
	/**
	 * Cleared right after the first slide-in, so a later initUI call on this instance does not
	 * replay it.
	 */
	private boolean isShowAnimation = true; // 是动画只显示一次。

	@Override
	public void initUI() {
		setContentView(R.layout.yonghuzhucactivity);
		et_bg = (EditText) findViewById(R.id.et_bg);
		et_bgh = (EditText) findViewById(R.id.et_bgh);
		et_bghh = (EditText) findViewById(R.id.et_bghh);
		et_bghhh = (EditText) findViewById(R.id.et_bghhh);
		et_bghhha = (EditText) findViewById(R.id.et_bghhha);
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		lllll = (LinearLayout) findViewById(R.id.lllll);
		button1 = (TextView) findViewById(R.id.button1);
		textView8 = (TextView) findViewById(R.id.textView8);
		if(isShowAnimation){
			MyAnimationUtils.SetViewGroupAnimLeft(getApplicationContext(), lllll);
			isShowAnimation = false;
		}
	}

	/**
	 * Takes a View so it can serve as a click handler; each rule stops at the first failure with a
	 * toast. Length is checked after the two entries match, so 6 to 32 characters pass: 5 fails
	 * and 32 passes.
	 */
	public void myClick(View View) {
		if (!(TextUtil.checkIsInput(et_bgh))) {
			showToatWithShort("请输入手机号!");
			return;
		} else if (!TextUtil.isMobileNumber(getEditTextString(et_bgh))) {
			showToatWithShort("您输入的手机号不合法！");
			return;
		} else if (!(TextUtil.checkIsInput(et_bghh))) {
			showToatWithShort("请输入验证码!");
			return;
		} else if (getEditTextString(et_bghh).equals(code)) {
			if (!(TextUtil.checkIsInput(et_bg))) {
				showToatWithShort("请输入用户名!");
				return;
			} else if (!(TextUtil.checkIsInput(et_bghhh))) {
				showToatWithShort("请输入用户密码!");
				return;
			} else if (!(TextUtil.checkIsInput(et_bghhha))) {
				showToatWithShort("请再次输入用户密码!");
				return;
			} else if (!(TextUtil.checkIsInput(et_bghhha))) {
				showToatWithShort("请再次输入用户密码!");
				return;
			} else if (!getEditTextString(et_bghhh).equals(
					getEditTextString(et_bghhha))) {
				// Both password fields are emptied on mismatch so the user enters them again
				// together.
				et_bghhh.setText("");
				et_bghhha.setText("");
				showToatWithShort("用户密码不一致，请重新输入！");
				return;
			} else if (getEditTextString(et_bghhh).length() < 6) {
				showToatWithShort("密码长度不能小于6");
				return;
			} else if (getEditTextString(et_bghhh).length() > 32) {
				showToatWithShort("密码长度不能大于32");
				return;
			} else if (!checkBox1.isChecked()) {
				showToatWithShort("您还未同意用户注册协议！");
				return;
			}
			panduan();
		}
	}

	public void ayClick(View View) {
		finish();
	}

	public void panduan() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", getEditTextString(et_bg));
		params.put("mobile", getEditTextString(et_bgh));
		params.put("code", getEditTextString(et_bghh));
		// The confirmation entry is sent as the password; after myClick's check it equals the
		// first entry.
		params.put("password", getEditTextString(et_bghhha));
		aq.progress(setMessageForProgessDialog("正在获取数据!"))
				.ajax(APPContext.raldanexURL + "regedit", params,
						JSONObject.class, new AjaxCallback<JSONObject>() {
							@Override
							public void callback(String url, JSONObject json,
									AjaxStatus status) {
								if (json != null) {
									try {
										LogInfo("json", "" + json);
										// getString throws JSONException when message is missing,
										// which skips both the status check and the navigation.
										showToatWithShort(json
												.getString("message"));
										// Only status "1" opens the login screen, and this
										// activity is not finished here.
										if (json.optString("status").equals("1")) {
											Intent intent = new Intent(
													Yonghuzhucactivity.this,
													Dengluactiviy.class);
											startActivity(intent);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {
		
		textView8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Yonghuzhucactivity .this, ActivityShowUrl.class).putExtra("name", "注册协议").putExtra("url", "http://app.example/index.php?mod=index&v=xieyi");
				startActivity(intent);
			}
		});
	}

	public void syClick(View View) {
		// A code is requested only for a non-empty, valid mobile number; either failure shows the
		// same toast.
		if (TextUtil.checkIsInput(et_bgh)
				&& TextUtil.isMobileNumber(getEditTextString(et_bgh))) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", getEditTextString(et_bgh));
			LogInfo("params", "" + params);
			aq.progress(setMessageForProgessDialog("正在获取数据!"))
					.ajax(APPContext.raldanexURL + "regedit_mobile_code", params,
							JSONObject.class, new AjaxCallback<JSONObject>() {
								@Override
								public void callback(String url,
										JSONObject json, AjaxStatus status) {
									try {
										Log.e("ttttttt", ""+url);
										if (json != null) {
											if (json.optString("status").equals(
													"1")) {
												Log.e("jsonjsonjson", json.toString());
												code = json.getString("code");
												LogInfo("code", code);
												// Started only after a status "1" reply, so the
												// countdown on button1 begins only once a code is
												// held in code.
												new CountDownUtils(60000, 500,
														button1, null, null)
														.start();
												showToatWithShort(json
														.getString("message"));
											} else {
												showToatWithShort(json
														.getString("message"));
											}

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
		} else {
			showToatWithShort("您没有输入手机号");
			return;
		}
	}
}
