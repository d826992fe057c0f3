/*
 * A profile and "more" tab screen. It fills a header from stored preferences, opens other screens
 * from rows and buttons, shows order-count badges and handles logout. initUI binds the views,
 * decides which rows and header parts are visible, and creates the static handler. onResume
 * depends on that handler already being set. On each resume it runs getpower and posts what=6,
 * which the handler turns into a getstate request. getstate updates the badges and also posts a
 * message to Zhuyeactivity.handler. Logout clears all preferences and posts what=2 so the screen
 * switches to its logged-out layout.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.activity.activity_daijinquan;
import com.easemob.inface.callback;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.raldanex.app.activity.more.Activity_myaddress;
import com.raldanex.app.activity.more.Activity_myresumelist;
import com.raldanex.app.activity.more.Activity_postlist;
import com.raldanex.app.activity.more.Activity_tielistmyfeedback;
import com.raldanex.app.activity.more.Personalinformationactivity;
import com.raldanex.app.activity.myorder.Activity_myorder;
import com.raldanex.app.activity.rentcar.Activity_rentcarilist;
import com.raldanex.app.view.Finish_Dialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gengduoactivity extends MyBaseActivity {

	private TextView gengduo_sign;
	private TextView gengduo_name, canselogin;
	private TextView state_daifukuan,state_daishouhuo,state_daipinjia,state_quanbu,state_daifahuo;
	private CircleImageView imageView2;
	private Finish_Dialog finish_Dialog;
	private RelativeLayout qd_relayout;
	private RelativeLayout textdaijq;
	/**
	 * Public and static, so it holds the handler built by whichever instance most recently ran
	 * initUI. Messages posted to it reach that instance's views.
	 */
	public static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void undateUI(Message msg) {

	}

	public void myrecieveplace(View view) {
		startActivityByClass(Activity_myaddress.class);
	}

	/**
	 * Despite its name, this opens ShenQSJActivity. The order list is opened from onClick instead.
	 */
	public void myorder(View view) {
		startActivityByClass(ShenQSJActivity.class);
	}

	/**
	 * Uses the extra key "flage" with value "2", the same as the img_qd button in regUIEvent. This
	 * key is separate from the "flag" key passed to Activity_myorder.
	 */
	public void qiangdan(View view) {
		Intent intent = new Intent(this, Activity_rentcarilist.class).putExtra(
				"flage", "2");
		startActivity(intent);
	}

	public void myresume(View view) {
		startActivityByClass(Activity_myresumelist.class);
	}

	public void myfeedback(View view) {
		startActivityByClass(Activity_tielistmyfeedback.class);
	}

	public void mytiezi(View view) {
		startActivityByClass(Activity_postlist.class);
	}

	@Override
	public void initUI() {
		setContentView(R.layout.gengduoactivity);

		gengduo_sign = getTextView(R.id.gengduo_sign);
		gengduo_name = getTextView(R.id.gengduo_name);
		canselogin = getTextView(R.id.canselogin);
		state_daifukuan = getTextView(R.id.state_daifukuan);
		state_daishouhuo = getTextView(R.id.state_daishouhuo);
		state_daipinjia = getTextView(R.id.state_daipinjia);
		state_quanbu = getTextView(R.id.state_quanbu);
		state_daifahuo = getTextView(R.id.state_daifahuo);
		aq.id(R.id.banzhu_power).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(getIntent(Banwupower.class));
			}
		});
		textdaijq = (RelativeLayout) findViewById(R.id.textdaijq);
		textdaijq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(getIntent(activity_daijinquan.class));
			}
		});
		qd_relayout = getRelativeLayout(R.id.qd_relayout);

		// The order-grabbing row shows only for a merchant: the log-in stores type "2" (商家登录).
		if ("2".equals(getPreferences("type"))) {
			qd_relayout.setVisibility(View.VISIBLE);
		} else {
			qd_relayout.setVisibility(View.GONE);
		}

		// On confirmation, every key in the "gds_raldanex" preferences is wiped in one commit. Then
		// what=2 tells this screen's handler to switch to the logged-out layout.
		finish_Dialog = new Finish_Dialog(this, new callback() {

			@Override
			public void callback() {
				SharedPreferences sharedPreferences = getSharedPreferences(
						"gds_raldanex", MODE_PRIVATE);
				Editor editor = sharedPreferences.edit();
				editor.clear();
				editor.commit();

				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
		// Set on the dialog once, here, before canselogin can show it.
		finish_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		canselogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish_Dialog.show();

			}
		});

		imageView2 = (CircleImageView) findViewById(R.id.imageView2);
		// Only the exact value "1" counts as logged in. Otherwise the header keeps its layout
		// defaults: name and signature as inflated, and textView3 not hidden.
		if ("1".equals(APPContext.getInstance().getPreferences("islogin"))) {
			canselogin.setVisibility(View.VISIBLE);
			aq.id(R.id.textView3).getView().setVisibility(View.GONE);
			gengduo_sign.setText(APPContext.getInstance().getPreferences(
					"signature"));
			gengduo_sign.setVisibility(View.VISIBLE);
			gengduo_name.setText(APPContext.getInstance().getPreferences(
					"uname"));
			gengduo_name.setVisibility(View.VISIBLE);

			// A null or empty avatar skips image loading, and canselogin is then hidden even for a
			// logged-in user.
			if (getPreferences("avatar") == null
					|| getPreferences("avatar").equals("")) {
				canselogin.setVisibility(View.GONE);
			} else {
				ImageUtils.loadImageByURL(getPreferences("avatar"), imageView2,
						100, 100, this);
			}

		}

		// Message codes: 1 reloads the avatar from the current preference value, 2 switches to the
		// logged-out header, 6 starts getstate. Any other code is ignored. Code 6 is tested in its
		// own if, separate from the 1/2 chain.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					ImageUtils.loadImageByURL(getPreferences("avatar"),
							imageView2, 100, 100, Gengduoactivity.this);
				} else if (msg.what == 2) {
					canselogin.setVisibility(View.GONE);
					aq.id(R.id.textView3).getView().setVisibility(View.VISIBLE);
					gengduo_sign.setVisibility(View.GONE);
					gengduo_name.setVisibility(View.GONE);
					canselogin.setVisibility(View.GONE);
				}
				if (msg.what==6) {
					getstate();
				}
			}
		};

	}

	@Override
	public void regUIEvent() {
		aq.id(R.id.img_qd).clicked(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(Gengduoactivity.this,
						Activity_rentcarilist.class).putExtra("flage", "2");
				startActivity(intent);
			}
		});
		aq.id(R.id.img_shezhi).clicked(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Registers this activity with APPContext before the settings screen opens. The
				// suggestion handler opens the same screen without registering.
				APPContext.getInstance().addActivity(Gengduoactivity.this);
				startActivityByClass(SetUpActivity.class);
			}
		});

	}

	public void suggestion(View view) {
		startActivityByClass(SetUpActivity.class);
	}

	/**
	 * 已登录进入个人信息，否则进入登录页
	 */
	public void myClick(View View) {
		// A missing "islogin" preference is treated as logged out.
		if ("1".equals(APPContext.getInstance().getPreferences("islogin"))) {
			Intent intent = new Intent(this, Personalinformationactivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, Dengluactiviy.class);
			startActivity(intent);
		}

	}

	/**
	 * 我的订单（待付款。。。）
	 */

	public void onClick(View v) {

		Intent intent = new Intent(this, Activity_myorder.class);
		switch (v.getId()) {
		case R.id.tv_payment: // 待付款
			SetStartActivity(intent, "1");
			break;
		case R.id.tv_delivergoods: // 待发货
			SetStartActivity(intent, "2");
			break;
		case R.id.tv_receiving: // 待收货
			SetStartActivity(intent, "3");
			break;
		case R.id.tv_evaluate:// 待评价
			SetStartActivity(intent, "4");
			break;
		case R.id.tv_myorder:// 全部订单
			SetStartActivity(intent, "0");
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the stored uid to the quanzitie_sh_num endpoint. A null response, such as after a
	 * failed request, is dropped without a message. A status other than "1" leaves view p
	 * unchanged. Otherwise the "list" value is written to view p as plain text.
	 */
	private void getpower() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", getPreferences("uid"));
		LogInfo("dddd", params.toString());
		aq.ajax(APPContext.sqyuexiURL + "quanzitie_sh_num", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						LogInfo("ttteeee", object.toString());
						if (object.optString("status").equals("1")) {
							aq.id(R.id.p).text(object.optString("list"));

						}
					}
				});
	}
	/**
	 * Posts the uid to goods_tx. When status is "1", list.type "1" sends what=1 to
	 * Zhuyeactivity.handler, and any other type sends what=2. Badges come from list.num by
	 * position: 0 pending payment, 1 to ship, 2 to receive, 3 to review. For example, num
	 * ["3","0","1","0"] shows 3 on the pending-payment badge and 1 on the to-receive badge, and
	 * hides the other two. state_quanbu is not touched.
	 */
	private void getstate() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", getPreferences("uid"));
		LogInfo("dddd", params.toString());
		aq.ajax(APPContext.raldanexURL + "goods_tx", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						LogInfo("gggaada", object.toString());
						if (object.optString("status").equals("1")) {
							JSONObject list = object.optJSONObject("list");
							String type = list.optString("type");
							Message msg =new Message();
							if (type.equals("1")) {
								msg.what=1;
							}else{
								msg.what=2;
							}
							Zhuyeactivity.handler.sendMessage(msg);
							JSONArray num = list.optJSONArray("num");
							// optString returns an empty string for a missing index. That is not
							// "0", so a shorter array shows its missing badges with empty text.
							if (!num.optString(0).equals("0")) {
								state_daifukuan.setVisibility(View.VISIBLE);
								state_daifukuan.setText(num.optString(0));
							}else{
								state_daifukuan.setVisibility(View.GONE);
							}
							if (!num.optString(1).equals("0")) {
								state_daifahuo.setVisibility(View.VISIBLE);
								state_daifahuo.setText(num.optString(1));
							}else{
								state_daifahuo.setVisibility(View.GONE);
							}
							if (!num.optString(2).equals("0")) {
								state_daishouhuo.setVisibility(View.VISIBLE);
								state_daishouhuo.setText(num.optString(2));
							}else{
								state_daishouhuo.setVisibility(View.GONE);
							}
							if (!num.optString(3).equals("0")) {
								state_daipinjia.setVisibility(View.VISIBLE);
								state_daipinjia.setText(num.optString(3));
							}else{
								state_daipinjia.setVisibility(View.GONE);
							}

						}
					}
				});
	}

	/**
	 * 跳转至Activity_myorder
	 * 
	 * @param intent
	 * @param position
	 */
	private void SetStartActivity(Intent intent, String position) {
		// Each click in onClick builds a new Intent, so no "flag" value from an earlier click
		// carries over.
		intent.putExtra("flag", position);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the counter in view p refreshes whenever the screen returns to
		// the front.
		getpower();
		// The badge refresh goes through the handler rather than a direct getstate call. It runs
		// after onResume returns, and only if initUI has already assigned the handler.
		Message msg =new Message();
		msg.what=6;
		handler.sendMessage(msg);
	}

}
