/*
 * Shows one order's details in one of two modes, chosen by the flage extra. Mode "1" shows the
 * phone number and name with a dial button. Mode "2" also shows the start and end points and
 * offers a grab button. The grab button sends an ok_order request, and
 * ActivityCommunicateListCallback handles the reply: it closes the progress dialog, shows a toast
 * on success and disables the button.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONObject;

/**
 * 抢单详情页
 */
public class QiangDanXQActivity extends MyBaseActivity {
	private TextView tv_qd_phonenumber;
	private TextView tv_qd_username;
	private TextView tv_title;
	private Button bt_callphone;
	private Button bt_qiangdan;
	private TextView tv_qd_qd;
	private TextView tv_qd_zhongdian;
	private LinearLayout layout_qd_qd;
	private LinearLayout layout_qd_zhongdian;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_qiangdanxq);
		// findid must run before the branches below and before regUIEvent, which attaches
		// listeners to the buttons it looks up.
		findid();
		// 根据传过来的值判断点击的是哪个列表
		if ("1".equals(getIntent().getStringExtra("flage"))) {
			tv_qd_phonenumber.setText(getIntent().getStringExtra("phone"));
			tv_qd_username.setText(getIntent().getStringExtra("name"));
			tv_title.setText("呼叫司机");
			bt_qiangdan.setVisibility(View.GONE);
			bt_callphone.setVisibility(View.VISIBLE);
			layout_qd_qd.setVisibility(View.GONE);
			layout_qd_zhongdian.setVisibility(View.GONE);
		} else if ("2".equals(getIntent().getStringExtra("flage"))) {
			tv_qd_phonenumber.setText(getIntent().getStringExtra("phone"));
			tv_qd_username.setText(getIntent().getStringExtra("name"));
			tv_qd_qd.setText(getIntent().getStringExtra("start"));
			tv_qd_zhongdian.setText(getIntent().getStringExtra("end"));
			tv_title.setText("抢单");
			bt_qiangdan.setVisibility(View.VISIBLE);
			bt_callphone.setVisibility(View.GONE);
			layout_qd_qd.setVisibility(View.VISIBLE);
			layout_qd_zhongdian.setVisibility(View.VISIBLE);

		}

	}

	private void findid() {
		tv_qd_phonenumber = (TextView) findViewById(R.id.tv_qd_phonenumber);
		tv_qd_username = (TextView) findViewById(R.id.tv_qd_username);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_callphone = (Button) findViewById(R.id.bt_callphone);
		bt_qiangdan = (Button) findViewById(R.id.bt_qiangdan);
		tv_qd_qd = (TextView) findViewById(R.id.tv_qd_qd);
		tv_qd_zhongdian = (TextView) findViewById(R.id.tv_qd_zhongdian);
		layout_qd_qd = (LinearLayout) findViewById(R.id.layout_qd_qd);
		layout_qd_zhongdian = (LinearLayout) findViewById(R.id.layout_qd_zhongdian);
	}

	@Override
	public void regUIEvent() {
		/**
		 * 打电话
		 */
		bt_callphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// ACTION_DIAL only opens the dialer with the displayed number filled in; the user
				// still has to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ tv_qd_phonenumber.getText())); // 跳转到拨号界面，同时传递电话号码
				startActivity(intent);
			}
		});

		/**
		 * 抢单
		 */
		bt_qiangdan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order id comes from the id extra and the user from the uid preference.
				aq.ajax(APPContext.scyuexiURL + "ok_order&uid="
						+ getPreferences("uid") + "&did="
						+ getIntent().getStringExtra("id"),
						JSONObject.class,
						new QiangDanXQActivity.ActivityCommunicateListCallback());
				// This logs raldanexURLs, not scyuexiURL, so the logged address may differ from the
				// one requested.
				Log.e("0.0.", APPContext.raldanexURLs + "ok_order&uid="
						+ getPreferences("uid") + "&did="
						+ getIntent().getStringExtra("id"));

			}
		});
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {

			super.callback(url, object, status);
			// String.valueOf prints null rather than throwing when no JSON arrived.
			Log.e("TAQ", String.valueOf(object));
			dimissProgressDialog();
			try {
				if (object != null) {
					Log.e("object---", object.toString());
				}
				// A null object throws here and is caught below, so no toast appears and the
				// button stays clickable.
				if (object.getString("status").equals("1")) {
					showToatWithShort("抢单成功");
					// The button is only disabled after status "1", so a failed grab leaves it
					// active for another try.
					bt_qiangdan.setClickable(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
