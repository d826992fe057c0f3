/*
 * Checks the old, new and confirm password fields, then posts the stored username with the old and
 * new password to edit_password. While the request runs a progress dialog is shown. On status "1"
 * it clears all saved preferences and opens the login screen, so the user must sign in again. For
 * other replies it shows an error toast.
 */
package com.raldanex.app.activity.more;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.index.Dengluactiviy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Changepasswordactivity extends MyBaseActivity {
	private EditText edt_oldpwd;
	private EditText edt_newpwd;
	private EditText edt_confirmnewpwd;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Click entry point that takes a View; it only starts the checks, and nothing is sent until
	 * they all pass.
	 */
	public void submitnewpassword(View view) {
		judeandsubmit();
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_changepassword);
		setTitle("修改密码");
		edt_oldpwd = getEditText(R.id.edt_oldpassword);
		edt_newpwd = getEditText(R.id.edt_newpwd);
		edt_confirmnewpwd = getEditText(R.id.edt_confirmnewpwd);
	}

	/**
	 * Checks run in order, and the first failing one shows its toast and stops the rest; a length
	 * under 6 fails, so "abc12" is rejected and "abc123" passes.
	 */
	private void judeandsubmit() {
		if (checkEditContentIsNull(edt_oldpwd)
				|| edt_oldpwd.getText().length() < 6) {
			showToatWithLong("请输入老密码，并且要大于六位");
		} else if (checkEditContentIsNull(edt_newpwd)
				|| edt_newpwd.getText().length() < 6) {
			showToatWithLong("请输入新密码，并且要大于六位");
		} else if (checkEditContentIsNull(edt_confirmnewpwd)
				|| edt_confirmnewpwd.getText().length() < 6) {
			showToatWithLong("请输入确认密码，并且要大于六位");
		} else if (!getEditTextString(edt_confirmnewpwd).equals(
				getEditTextString(edt_newpwd))) {
			showToatWithLong("新密码和确认密码不一致，请重新输入");
		} else {
			// Reaching this branch means the new and confirm values are equal, so either one can
			// serve as the new password.
			submitnewpwd(params);
		}
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * One map kept for the activity's lifetime; each submit puts the same three keys again, which
	 * overwrites the earlier values.
	 */
	Map<String, Object> params = new HashMap<String, Object>();

	public void submitnewpwd(Map<String, Object> map) {
		showProgressDialog("正在修改。。。", true);
		// The username comes from the "uname" key of the "gds_raldanex" preferences, or "" if it
		// was never stored.
		map.put("username", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("uname", ""));
		map.put("password", getEditTextString(edt_oldpwd));
		map.put("new_password", getEditTextString(edt_confirmnewpwd));
		aq.ajax(APPContext.raldanexURL + "edit_password", map,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						LogInfo("json", String.valueOf(json));
						// A non-200 HTTP code is reported as no server response, and the JSON body
						// is then not read.
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
						}
						else if (json.optString("status").equals("1")) {
							showToatWithShort("修改成功！请重新登陆");
							Message msg = new Message();

							// Clearing the file removes every stored key, including uname, before
							// the login screen is started and this one finishes.
							getSharedPreferences("gds_raldanex", MODE_PRIVATE).edit().clear().commit();
							Intent intent = new Intent(
									Changepasswordactivity.this,
									Dengluactiviy.class);
							startActivity(intent);
							finish();
						} else {
							showToatWithShort("修改失败，请重试！");
						}
					}
				});
	}
}
