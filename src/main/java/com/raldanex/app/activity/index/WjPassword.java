/*
 * Resets the password for a phone number in two server steps: first it asks for a verification
 * code for the number, then it posts the number, the code and the new password twice to replace
 * the password. initUI binds the views and plays a slide-in animation on the form container, and
 * regUIEvent then wires the confirm button and the get-code text. A successful code request stores
 * the returned code and starts a countdown on the get-code view, and a successful reset closes the
 * activity. Each request shows a progress dialog that its callback dismisses first.
 */
package com.raldanex.app.activity.index;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.utils.MyAnimationUtils;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.util.TextUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.CountDownUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class WjPassword extends BaseActivity {

	private EditText et_forgetpassword_phone;
	private EditText et_forgetpassword_code;
	private EditText et_forgetpassword_password;
	private EditText et_forgetpassword_password_new;
	private Button bt_forgetpassword_qr;
	private TextView tv_forgetpassword_getcode;
	/**
	 * Set only from a successful zhaohui_code response; a later success overwrites it.
	 */
	private String code;
	private LinearLayout wjma_llll ;
	private TextView tv_title ;
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_wj_password);

		findid();

	}

	/**
	 * 查找组件
	 */
	private void findid() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("忘记密码");
		this.et_forgetpassword_phone = (EditText) findViewById(R.id.et_forgetpassword_phone);
		this.et_forgetpassword_code = (EditText) findViewById(R.id.et_forgetpassword_code);
		this.et_forgetpassword_password = (EditText) findViewById(R.id.et_forgetpassword_password);
		this.et_forgetpassword_password_new = (EditText) findViewById(R.id.et_forgetpassword_password_new);
		this.bt_forgetpassword_qr = (Button) findViewById(R.id.bt_forgetpassword_qr);
		tv_forgetpassword_getcode = (TextView) findViewById(R.id.tv_forgetpassword_getcode);
		wjma_llll = (LinearLayout) findViewById(R.id.wjma_llll);
		MyAnimationUtils.SetViewGroupAnimLeft(getApplicationContext(), wjma_llll);
	}

	@Override
	public void regUIEvent() {
		// Checks run in this order: phone present, phone valid per TextUtil.isMobileNumber,
		// password present, code present, then the two password fields equal. The first failure
		// shows its toast and moves focus to that field, and Back_password runs only when every
		// check passes.
		bt_forgetpassword_qr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(TextUtil.checkIsInput(et_forgetpassword_phone))) {
					showToatWithShort("请输入手机号");
					et_forgetpassword_phone.requestFocus();
				} else if (!TextUtil.isMobileNumber(et_forgetpassword_phone
						.getText().toString())) {
					showToatWithShort("手机号码不合法，请重新输入");
					et_forgetpassword_phone.requestFocus();
				} else if (!(TextUtil.checkIsInput(et_forgetpassword_password))) {
					showToatWithShort("请输入密码");
					et_forgetpassword_password.requestFocus();
				} else if (!(TextUtil.checkIsInput(et_forgetpassword_code))) {
					showToatWithShort("请输入验证码");
					et_forgetpassword_code.requestFocus();
				} else if (!(et_forgetpassword_password.getText().toString()
						.equals(et_forgetpassword_password_new.getText()
								.toString()))) {
					showToatWithShort("密码不一致");
					et_forgetpassword_password_new.requestFocus();
				} else {
					Back_password();
				}
			}
		});

		// Only the presence of a phone number is checked before a code is requested; unlike on
		// confirm, its format is not checked here.
		tv_forgetpassword_getcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(TextUtil.checkIsInput(et_forgetpassword_phone))) {
					showToatWithShort("请输入手机号");
					et_forgetpassword_phone.requestFocus();
				} else {
					ForgetPasswordgetcode();
				}
			}
		});
	}

	private void ForgetPasswordgetcode() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", TextUtil.getEditText(et_forgetpassword_phone));
		String url = APPContext.raldanexURL + "zhaohui_code";
		showProgressDialog("正在获取验证码……", true);
		aq.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// The dialog is dismissed before the json is checked, so it closes even when the
				// response is null.
				dimissProgressDialog();
				try {
					if (json != null) {
						android.util.Log.e("json", json.toString());
						// status is trimmed before the compare, so " 1" also counts as success;
						// any other value, or a missing one (optString gives ""), shows the
						// failure toast.
						if (json.optString("status").trim().equals("1")) {
							showToatWithShort("获取验证码成功。");
							code = json.optString("code");
							// The countdown runs on the get-code view itself and no reference is
							// kept, so each successful request starts a new one.
							new CountDownUtils(60000, 500,
									tv_forgetpassword_getcode, null, null)
									.start();
						} else {
							showToatWithShort("获取验证码失败,请重试。");
						}
					}
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * 找回密码
	 */
	private void Back_password() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", TextUtil.getEditText(et_forgetpassword_phone));
		params.put("password", TextUtil.getEditText(et_forgetpassword_password));
		params.put("code", TextUtil.getEditText(et_forgetpassword_code));
		// Both password fields are sent, as password and password1; the confirm listener has
		// already made sure they match.
		params.put("password1",
				TextUtil.getEditText(et_forgetpassword_password_new));
		String url = APPContext.raldanexURL + "zhaohui_password";
		showProgressDialog("正在找回密码……", true);
		aq.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				try {
					if (json != null) {
						android.util.Log.e("json", json.toString());

						// On success finish() closes this screen. Any other status is reported as
						// a wrong code, whatever the server's reason.
						if (json.optString("status").trim().equals("1")) {
							showToatWithShort("找回成功。");
							finish();
						} else {
							showToatWithShort("验证码错误,请重试。");
						}
					}
				} catch (Exception e) {

				}
			}
		});
	}

}
