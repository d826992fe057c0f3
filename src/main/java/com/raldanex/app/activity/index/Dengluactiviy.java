/*
 * Runs the login screen: it pre-fills saved credentials and an avatar, tracks the chosen login
 * type, and links to password recovery and registration. hyClick checks both fields and posts
 * uname_mobile, password and type to the login endpoint. On a status of "1", the callback copies
 * the returned profile fields into APPContext preferences, closes all other activities, opens
 * Zhuyeactivity, starts the IM login and finishes this screen. Any other status only shows the
 * server's message.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.utils.MyAnimationUtils;
import com.lorlania.library.util.TextUtil;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.raldanex.utils.LoginHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Dengluactiviy extends MyBaseActivity {
	private EditText et_bg, et_bgg;
	private RadioButton tv_sjdl, tv_grdl;
	/**
	 * This is the login type sent as the type parameter: "1" by default and after tv_grdl is
	 * tapped, "2" after tv_sjdl.
	 */
	private String zgr = "1";
	private TextView tv_wjpassword;
	private CircleImageView imageView2;
	private LinearLayout dl_llll;

	@Override
	public void initUI() {
		setContentView(R.layout.dengluactivity);
		et_bg = (EditText) findViewById(R.id.et_bg);
		et_bgg = (EditText) findViewById(R.id.et_bgg);
		tv_sjdl = (RadioButton) findViewById(R.id.tv_sjdl);
		tv_grdl = (RadioButton) findViewById(R.id.tv_grdl);
		tv_wjpassword = (TextView) findViewById(R.id.tv_wjpassword);
		imageView2 = (CircleImageView) findViewById(R.id.imageView2);
		dl_llll = (LinearLayout) findViewById(R.id.dl_llll);
		// The fields are pre-filled only when a saved uname_mobile is present and non-empty. The
		// password field then takes login_password from the same store.
		if (getPreferences("uname_mobile") != null
				&& !getPreferences("uname_mobile").equals("")) {
			et_bg.setText(getPreferences("uname_mobile"));
			et_bgg.setText(getPreferences("login_password"));
		}
		if (getPreferences("avatar") != null
				&& !getPreferences("avatar").equals("")) {
			ImageUtils.loadImageByURL(getPreferences("avatar"), imageView2, 100,
					100, this);
		}

		MyAnimationUtils.SetViewGroupAnimLeft(getApplicationContext(),
				dl_llll);
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {

		tv_grdl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				zgr = "1";
			}
		});
		tv_sjdl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				zgr = "2";
			}
		});
		tv_wjpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Dengluactiviy.this,
						WjPassword.class);
				startActivity(intent);
			}
		});
	}

	public void ayClick(View view) {
		finish();
	}

	public void register(View view) {
		Intent intent = new Intent(Dengluactiviy.this, Yonghuzhucactivity.class);
		startActivity(intent);
	}

	public void hyClick(View view) {
		// The username is checked before the password, so only the first missing field is
		// reported.
		if (!TextUtil.checkIsInput(et_bg)) {
			showToatWithShort("请输入用户名!");
		} else if (!TextUtil.checkIsInput(et_bgg)) {
			showToatWithShort("请输入用户密码!");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			LogInfo("et_bg", getEditTextString(et_bg).toString());
			params.put("uname_mobile", getEditTextString(et_bg));
			params.put("password", getEditTextString(et_bgg));
			params.put("type", zgr);
			// The typed password is stored before the request is sent, so it is kept even when
			// login fails.
			savePreferences("password", getEditTextString(et_bgg));
			// This log line leaves the password out of the parameters it prints.
			LogInfo("params", "uname_mobile=" + params.get("uname_mobile")
					+ ", type=" + params.get("type"));
			showProgressDialog("正在登录!", true);
			aq.ajax(APPContext.raldanexURL + "login", params, JSONObject.class,
					new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject json,
								AjaxStatus status) {
							LogInfo("json", "" + json);
							dimissProgressDialog();
							// getString throws when status or message is missing, and the catch
							// only prints the trace, so the user sees no toast. A null reply
							// likewise only closes the dialog.
							try {
								if (json != null) {
									if (json.getString("status").equals("1")) {
										showToatWithShort(json
												.getString("message"));
										APPContext.getInstance()
												.savePreferences("uid",
														json.optString("uid"));
										APPContext.getInstance()
												.savePreferences("birthday",
														json.optString("birthday"));
										// The sex code is mapped as "0" → 保密 and "1" → 男. Any
										// other value, including a missing field read as empty,
										// becomes 女.
										if (json.optString("sex").equals("0")) {
											APPContext
													.getInstance()
													.savePreferences("sex",
															"保密");
										} else if (json.optString("sex")
												.equals("1")) {
											APPContext.getInstance()
													.savePreferences("sex",
															"男");
										} else {
											APPContext.getInstance()
													.savePreferences("sex",
															"女");
										}
										APPContext.getInstance()
												.savePreferences("status",
														json.optString("status"));
										APPContext.getInstance()
												.savePreferences("uname",
														json.optString("uname"));
										APPContext.getInstance()
												.savePreferences(
														"sina_login",
														json.optString("sina_login"));
										// reg_time goes through the activity's own savePreferences
										// rather than APPContext, like the earlier password save.
										savePreferences("reg_time",
												json.optString("reg_time"));
										APPContext.getInstance()
												.savePreferences("audit",
														json.optString("audit"));
										APPContext.getInstance()
												.savePreferences("qq_login",
														json.optString("qq_login"));
										APPContext.getInstance()
												.savePreferences("type",
														json.optString("type"));
										APPContext.getInstance()
												.savePreferences("avatar",
														json.optString("avatar"));
										// The reply's aname is kept under the key gx_address.
										APPContext.getInstance()
												.savePreferences("gx_address",
														json.optString("aname"));
										APPContext.getInstance()
												.savePreferences("aid",
														json.optString("aid"));
										APPContext.getInstance()
												.savePreferences("uid",
														json.optString("uid"));
										APPContext.getInstance()
												.savePreferences("nick",
														json.optString("nick"));
										APPContext.getInstance()
												.savePreferences("login_time",
														json.optString("login_time"));
										APPContext.getInstance()
												.savePreferences("email",
														json.optString("email"));
										APPContext.getInstance()
												.savePreferences(
														"weixin_login",
														json.optString("weixin_login"));
										APPContext.getInstance()
												.savePreferences("money",
														json.optString("money"));
										APPContext.getInstance()
												.savePreferences(
														"heimingdan",
														json.optString("heimingdan"));
										APPContext.getInstance()
												.savePreferences(
														"signature",
														json.optString("signature"));

										APPContext.getInstance()
												.savePreferences("mobile",
														json.optString("mobile"));
										// The password is saved again through APPContext once the
										// server has accepted it.
										APPContext.getInstance()
												.savePreferences(
														"password",
														getEditTextString(et_bgg));
										APPContext.getInstance()
												.savePreferences("islogin", "1");

										ImageUtils
												.loadImageByURL(
														json.optString("avatar"),
														imageView2, 100, 100,
														Dengluactiviy.this);

										// This runs before Zhuyeactivity is started, so the new
										// screen is not among those closed. This screen finishes
										// itself last.
										APPContext.getInstance()
												.finishAllActivity();
										Intent intent = new Intent(
												Dengluactiviy.this,
												Zhuyeactivity.class);
										startActivity(intent);

										LoginHelper
												.loginIM(Dengluactiviy.this);
										Log.e("ddaaaa", "11111111");
										finish();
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
		}
	}

}
