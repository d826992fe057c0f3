/*
 * Submits an invitation code: a button click posts the stored uid and the entered code to the
 * Invitation_code endpoint, closes the screen on success and shows a failure toast otherwise.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;

import org.json.JSONObject;

/***
 * 填写邀请码界面
 */

public class FileYQMActivity extends BaseActivity {
	private TextView tv_title;
	private EditText et_afit_code;
	
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_fill_in_the_code);
		findid();
		
	}
	private void findid(){
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText("填写邀请码");
		et_afit_code=(EditText) findViewById(R.id.et_afit_code);
	}

	@Override
	public void regUIEvent() {
		aq.id(R.id.bt_afit_code).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FileYQM();
			}
		});
		
	}
	@SuppressWarnings("unchecked")
	private void FileYQM(){
		// The request parameters are uid, read from the app preferences, and yaoqing, the text
		// currently in the code field.
		HashMap<String, String> hashMap=new HashMap<String, String>();
		hashMap.put("uid", APPContext.getInstance().getPreferences("uid"));
		hashMap.put("yaoqing", getEditTextString(et_afit_code));
		String url=StringTools.urlString()+"Invitation_code";
		showProgressDialog("正在修改……", true);
		aq.ajax(url, hashMap, JSONObject.class, new AjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				// Success needs a non-null response whose result is "1"; a failed request and any
				// other result both show the same message saying the code can be changed only
				// once.
				if (json != null && "1".equals(json.optString("result"))) {
					showToatWithShort("修改成功。");
					// The screen closes only on success, so after a failure the user can edit the
					// code and submit again.
					finish();
				} else {
					showToatWithShort("修改失败,邀请码只能修改一次。");
				}
			}
		});
	}
	
}
