/*
 * Runs a daily sign-in screen. On start, sf_qiandao fetches the status, showing the
 * consecutive-day count and whether the button can be tapped. Tapping the button sends wo_sign; on
 * success it disables the button and calls sf_qiandao again to refresh the count. Both requests
 * carry the uid from preferences and open a progress dialog, which their callbacks dismiss.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;

import org.json.JSONObject;

public class UserSingInActivity extends BaseActivity {

	/**
	 * Its background and clickability are set by both callbacks, so they follow the latest server
	 * answer.
	 */
	private Button sign_in_image;
	private TextView sign_in_days;

	private TextView tv_title;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_user_sing_in);
		findid();
		sf_qiandao();
	}

	private void findid() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("签到");
		sign_in_days = (TextView) findViewById(R.id.sign_in_days);
		sign_in_image = (Button) findViewById(R.id.sign_in_image);
	}

	@Override
	public void regUIEvent() {
		aq.id(R.id.sign_in_image).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserSingIn();
			}
		});
	}

	private void UserSingIn() {
		final HashMap<String, String> params = new HashMap<String, String>();
		String url = StringTools.urlString() + "wo_sign?" + "uid="
				+ APPContext.getInstance().getPreferences("uid");
		showProgressDialog("正在加载...", true);
		aq.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// Dismissed first so the dialog closes even when json is null or parsing throws.
				dimissProgressDialog();
				try {
					if (json != null) {
						Log.e("QQ", json.toString());
						// getString throws when result or msg is missing; the empty catch then
						// leaves the screen unchanged.
						if (json.getString("result").trim().equals("1")) {
							showToatWithShort("签到成功");
							sign_in_image.setBackgroundResource(R.drawable.signbtn1);
							sign_in_image.setClickable(false);
							// Queries the status again so the displayed day count includes this
							// sign-in.
							sf_qiandao();
							dimissProgressDialog();
						} else {
							showToatWithShort(json.getString("msg"));
						}
					}
				} catch (Exception e) {

				}
			}
		});
	}

	private void sf_qiandao() {
		final HashMap<String, String> params = new HashMap<String, String>();
		String url = StringTools.urlString() + "sf_qiandao?" + "uid="
				+ APPContext.getInstance().getPreferences("uid");
		showProgressDialog("正在加载...", true);
		aq.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				try {
					if (json != null) {
						Log.e("WW", json.toString());
						// optString gives "" for a missing result, so that case is skipped
						// silently, with no toast.
						if (json.optString("result").trim().equals("1")) {
							// If data is absent this is null, the next line throws, and the catch
							// leaves the views as they were.
							JSONObject jsonObject = json.optJSONObject("data");
							// For example, tianshu "5" displays "您已连续签到  5 天".
							sign_in_days.setText("您已连续签到  "
									+ jsonObject.optString("tianshu") + " 天");
							// A qdts of "1" gives the same disabled look as a successful sign-in;
							// any other value, missing included, makes the button tappable again.
							if (jsonObject.optString("qdts").equals("1")) {
								sign_in_image
										.setBackgroundResource(R.drawable.signbtn1);
								sign_in_image.setClickable(false);
							} else {
								sign_in_image
										.setBackgroundResource(R.drawable.signbtn);
								sign_in_image.setClickable(true);
							}
							dimissProgressDialog();
						}
					}
				} catch (Exception e) {

				}
			}
		});
	}
}
