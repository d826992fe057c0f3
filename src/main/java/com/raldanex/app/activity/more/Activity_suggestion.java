/*
 * Sends user feedback to the add_book endpoint. initUI binds the title field, body field and
 * button, and regUIEvent attaches the button to fabiao. fabiao checks that both fields are filled,
 * shows a progress dialog and posts the stored credentials with the body. The callback closes the
 * dialog and closes the screen when the status is "1".
 */
package com.raldanex.app.activity.more;

import android.content.SharedPreferences;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_suggestion extends MyBaseActivity {
	
	private Button bt_fb_fk;
	private EditText et_suggestioncontents,et_suggestiontitle;

	@Override
	public void undateUI(Message msg) {
	}


	@Override
	public void initUI() {
		setContentView(R.layout.activity_suggestion);
		setTitle("意见反馈");
		hidesearchicon();
		et_suggestioncontents=getEditText(R.id.et_suggestioncontents);
		et_suggestiontitle=getEditText(R.id.et_suggestiontitle);
		bt_fb_fk=getButton(R.id.bt_fb_fk);
	}

	/**
	 * Depends on initUI having assigned bt_fb_fk before this runs, or setting the listener would
	 * fail on null.
	 */
	@Override
	public void regUIEvent() {
		bt_fb_fk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fabiao();
			}
		});

	}

	/**
	 * The title is only checked for content here. The request carries the body and the stored
	 * credentials but not the title.
	 */
	private void fabiao() {
		if(checkEditContentIsNull(et_suggestiontitle)){
			showToatWithLong("请輸入标题");
		}else if (checkEditContentIsNull(et_suggestioncontents)) {
			showToatWithLong("请输入意见");
		}else{
			showProgressDialog("提交数据，请稍候...", true);
			Map<String, Object> params=new HashMap<String, Object>();
			SharedPreferences sp=getSharedPreferences("gds_raldanex", MODE_PRIVATE);
			// Credentials are read from the "gds_raldanex" preferences and are empty strings when
			// nothing is stored.
			params.put("username", sp.getString("uname", ""));
			params.put("password", sp.getString("password", ""));
			params.put("body", getEditTextString(et_suggestioncontents));
			aq.ajax(APPContext.raldanexURL+"add_book",params, JSONObject.class, new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject json,
						AjaxStatus status) {
					// Closed before any check, so the dialog goes away on failure as well as on
					// success.
					dimissProgressDialog();
					if (json == null) {
						showToatWithShort("反馈意见失败！");
						return;
					}
					try {
						// json is null when the request fails, which is handled above. A missing
						// "status" key goes to the catch, and
						// the log line below still runs.
						if(json.getString("status").equals("1")){
							showToatWithShort("反馈意见成功！");
							finish();
						}else{
							showToatWithShort("反馈意见失败！");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Log.v("avatar", json.toString());
				}
			});

		}
		
	}

}
