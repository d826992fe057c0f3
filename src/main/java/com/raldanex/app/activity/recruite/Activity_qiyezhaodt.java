/*
 * Shows the details of one job posting identified by the "zid" extra and lets the user go on to
 * submit a resume for it. initUI binds the views, starts a zhaopin_info request with that zid and
 * then creates the Handler. Because the request completes asynchronously, the handler exists by
 * the time the callback posts its result. The callback wraps the JSON reply in a message with what
 * 1, and the handler copies fields of its "info" object into the text views.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.adpter.JianzhituijianAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业招聘的简短
 */
public class Activity_qiyezhaodt extends MyBaseActivity {
	private MyListView mylist;
	private List<Map<String, String>> tuijiandata;// 推荐职位的数据
	private TextView tv_title, tv_name, tv_recruitepersonnumber, tv_degreerequire, tv_expreq, tv_agereq, tv_salery, tv_compneyfuli,
			tv_pnumber1, tv_phonenumber1, tv_address, tv_connector, tv_connectperson, tv_jobreq, tv_positionrequire, tv_worktype,
			tv_applyjob;

	/**
	 * Posting id from the intent; sent as the zhaopin_info parameter and forwarded to the resume
	 * screen.
	 */
	private String zid;

	JianzhituijianAd ad;
	private TextView tv_position;
	private TextView tv_renzhiqualify;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_qiyezhaopindt);
		aq.id(R.id.img_search).visibility(View.GONE);
		zid = getIntent().getStringExtra("zid");

		tv_applyjob = getTextView(R.id.tv_applyjob);
		setTitle("求职详情");
		tv_applyjob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Activity_qiyezhaodt.this, Activity_submitresume.class);
				intent.putExtra("zid", zid);
				startActivity(intent);
			}
		});

		tuijiandata = new ArrayList<Map<String, String>>();

		initui();
		getdate();
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// A failed request delivers a null object, so the views keep their layout text.
				if (msg.what == 1 && msg.obj != null) {
					JSONObject obj = (JSONObject) msg.obj;
					// getString throws on a missing key, and the catch ends filling there: if
					// "weal" is absent, title, name and pay are set but welfare, address, phone
					// and need stay unchanged.
					try {
						JSONObject info = obj.getJSONObject("info");
						tv_title.setText(info.getString("station"));
						tv_name.setText(info.getString("title"));
						tv_salery.setText(info.getString("pay"));
						tv_compneyfuli.setText(info.getString("weal"));
						tv_address.setText(info.getString("site"));
						tv_pnumber1.setText(info.getString("mobile"));
						tv_positionrequire.setText(info.getString("need"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};

	}

	/**
	 * Created at the end of initUI; getdate's callback posts to it.
	 */
	private Handler handler;

	@Override
	public void regUIEvent() {

	}

	private void initui() {
		tv_title = getTextView(R.id.tv_title);
		tv_name = getTextView(R.id.tv_name);

		tv_recruitepersonnumber = getTextView(R.id.tv_zhaopinrensh);
		tv_degreerequire = getTextView(R.id.tv_degreeereq);
		tv_expreq = getTextView(R.id.tv_expreq);
		tv_agereq = getTextView(R.id.tv_degreeereq);
		tv_salery = getTextView(R.id.tv_salery);

		tv_compneyfuli = getTextView(R.id.tv_compneyfuli);
		tv_connector = getTextView(R.id.tv_connector);
		tv_pnumber1 = getTextView(R.id.tv_connectpnumber);
		tv_address = getTextView(R.id.tv_workplace);

		tv_jobreq = getTextView(R.id.tv_jobreq);
		tv_positionrequire = getTextView(R.id.tv_positionrequire);
		tv_recruitepersonnumber = getTextView(R.id.tv_recruitepersonnumber);
		mylist = (MyListView) findViewById(R.id.listView1);
		ad = new JianzhituijianAd(getApplicationContext(), tuijiandata);
		ad.notifyDataSetChanged();

	}

	// --------------------------------------------请求数据
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("zid", zid);
		aq.ajax(APPContext.raldanexURL + "zhaopin_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject object, com.androidquery.callback.AjaxStatus status) {
				dimissProgressDialog();
				super.callback(url, object, status);
				Log.d("msg", String.valueOf(object));
				// The reply is passed through the handler rather than applied here, and what 1 is
				// the only code the handler acts on.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = object;
				handler.sendMessage(msg);
			}
		});

	}

}
