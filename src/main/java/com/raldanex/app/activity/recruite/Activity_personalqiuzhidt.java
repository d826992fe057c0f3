/*
 * Shows one job seeker's details, fetched from job_info with the "jid" extra, and lets the user
 * call or text the phone number in the reply. initUI binds the views, sends the request and then
 * creates a Handler. The request callback wraps the JSON in a Message with what 1, and the handler
 * copies its fields into the views and stores "phone" in strMobile. makePhonecall and sendMsg
 * build their intents from strMobile, so they use whichever number the latest handled reply set.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人 求职详情
 */
public class Activity_personalqiuzhidt extends MyBaseActivity {

	/**
	 * Filled from the reply: tv_phonenumber and tv_phonenumber1 both show "phone", while
	 * tv_applicatorname and tv_connectperson both show "name".
	 */
	private TextView tv_hopeposition, tv_workexperience, tv_hopesalery,
			tv_applicatorname, tv_applicatorage, tv_phonenumber,
			tv_fromdistric, tv_qidaigongzuo, tv_personnalint, tv_connectperson,
			tv_phonenumber1;

	/**
	 * Created on the UI thread in initUI, so its messages run on the main looper, where views may
	 * be touched.
	 */
	private Handler handler;
	private String jid;
	private LinearLayout nonetLayout;
	/**
	 * Set only by the handler, from the reply's "phone" field.
	 */
	private String strMobile;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_personnalqiuzhidt);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(View.VISIBLE);
		}
		aq.id(R.id.img_search).visibility(View.GONE);
		setTitle("求职详情");
		jid = getIntent().getStringExtra("jid");
		initui();

		getdate();
		// The handler is assigned before initUI returns, and the ajax callback that posts to it is
		// delivered on the UI thread afterwards.
		handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				// Only what 1, the value the request callback uses, updates the screen.
				if (msg.what == 1) {

					JSONObject object = (JSONObject) msg.obj;
					// getString throws at the first missing key; views set before that key keep
					// their new text and the rest keep their old text.
					try {
						tv_hopeposition.setText(object.getString("title"));	//期望岗位
						tv_workexperience.setText(object.getString("suffer"));
						tv_hopesalery.setText(object.getString("pay"));
						tv_applicatorname.setText(object.getString("name"));
						tv_applicatorage.setText(object.getString("age"));
						tv_phonenumber.setText(object.getString("phone"));
						tv_fromdistric.setText(object.getString("city"));
						tv_qidaigongzuo.setText(object.getString("work"));
						tv_personnalint.setText(object.getString("resume"));
						tv_connectperson.setText(object.getString("name"));
						strMobile=object.getString("phone");
						tv_phonenumber1.setText(object.getString("phone"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			};
		};

	}

	/**
	 * Reruns initUI: the layout is inflated again, views are rebound, a new request is sent and a
	 * new handler replaces the old one.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Must run after setContentView so the ids resolve; tv_phonenumber binds R.id.tv_phonenumber2
	 * and tv_phonenumber1 binds R.id.tv_phonenumber.
	 */
	private void initui() {
		tv_hopeposition = getTextView(R.id.tv_hopeposition);
		tv_workexperience = getTextView(R.id.tv_workexperience);
		tv_hopesalery = getTextView(R.id.tv_hopesalery);
		tv_applicatorname = getTextView(R.id.tv_applicatorname);
		tv_applicatorage = getTextView(R.id.tv_applicatorage);
		tv_phonenumber = getTextView(R.id.tv_phonenumber2);
		tv_fromdistric = getTextView(R.id.tv_fromdistric);
		tv_qidaigongzuo = getTextView(R.id.tv_qidaigongzuo);
		tv_personnalint = getTextView(R.id.tv_personnalint);
		tv_connectperson = getTextView(R.id.tv_connectperson);
		tv_phonenumber1 = getTextView(R.id.tv_phonenumber);

	}

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jid", jid);
		aq.ajax(APPContext.raldanexURL + "job_info", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// A null reply only closes the dialog; the views keep their layout text
						// and strMobile stays unset.
						if (object == null) {
							dimissProgressDialog();
							return;
						}
						Log.e("object..", object.toString());
						dimissProgressDialog();

						super.callback(url, object, status);
						Log.d("msg", object.toString());
						// Hands the whole JSON object to the handler as obj, with what 1 as the
						// message type.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = object;
						handler.sendMessage(msg);

					}
				});
	}
	/**
	 * 拨打电话
	 */
	@Override
	public void makePhonecall(View view) {
		// ACTION_CALL dials at once instead of opening the dialer, which Android allows only with
		// the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ strMobile));
		startActivity(intent);
	}
	/**
	 * 发送短信
	 */
	@Override
	public void sendMsg(View view) {
		// An smsto URI with ACTION_SENDTO opens a messaging app addressed to strMobile.
		Uri uri = Uri.parse("smsto:" + strMobile);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		startActivity(it);
	}
}
