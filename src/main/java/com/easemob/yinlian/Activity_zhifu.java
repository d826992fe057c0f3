/*
 * Payment screen. It shows the price from the launching intent and lets the user pick one of three
 * payment rows. On the pay button it sends an order request to the server, then passes the
 * returned order number to the chosen payment SDK. The selected row is kept in type, which is both
 * the pay_type query value and the key that pay_type switches on. The order number arrives
 * asynchronously and is stored in the order field before the payment Runnable reads it.
 */
package com.easemob.yinlian;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.Alipay.AliPay;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.wxpay.WxPay;

import org.json.JSONObject;

/**
 * 支付ACT
 */
public class Activity_zhifu extends BaseActivity implements OnClickListener {

	private RelativeLayout layout_zfbpay_sc, layout_ylpay_sc, layout_wxpay_sc,
			rl_zfts;
	private Button bt_pay_sp;
	String order;
	private RadioButton rb_zfb_pay_sc, rb_yl_pay_sc, rb_wx_pay_sc;
	private int pic;
	String spname, string, spid, cyrs;
	private TextView tv_money, tv_moneys;
	/**
	 * Filled in initUI from radioButton_id, index for index; this initializer only sizes the
	 * array, since the fields it reads are still null at that point.
	 */
	private RadioButton radioButton[] = { rb_wx_pay_sc, rb_zfb_pay_sc,
			rb_yl_pay_sc };
	String money;
	private int radioButton_id[] = { R.id.rb_wx_pay_sc, R.id.rb_zfb_pay_sc,
			R.id.rb_yl_pay_sc };
	/**
	 * Defaults to WeChat, so pressing pay without choosing a row pays that way.
	 */
	private String type = "微信", isMoney = "0";

	@Override
	public void initUI() {
		setContentView(R.layout.zhifu);
		findid();
		spid = getIntent().getStringExtra("spid");
		cyrs = getIntent().getStringExtra("cyrs");
		Log.e("EEEE", APPContext.getInstance().getPreferences("uid"));
		setTitle("支付");
		money = getIntent().getStringExtra("jiage");
		tv_money.setText("￥" + getIntent().getStringExtra("jiage"));
		for (int i = 0; i < radioButton.length; i++) {
			radioButton[i] = getRadioButton(radioButton_id[i]);
		}
	}

	private void findid() {
		layout_zfbpay_sc = (RelativeLayout) findViewById(R.id.layout_zfbpay_sc);
		layout_ylpay_sc = (RelativeLayout) findViewById(R.id.layout_ylpay_sc);
		layout_wxpay_sc = (RelativeLayout) findViewById(R.id.layout_wxpay_sc);
		bt_pay_sp = (Button) findViewById(R.id.bt_pay_sp);
		layout_zfbpay_sc.setOnClickListener(this);
		layout_ylpay_sc.setOnClickListener(this);
		layout_wxpay_sc.setOnClickListener(this);
		tv_money = (TextView) findViewById(R.id.tv_money);
	}

	/**
	 * Same lookup as the base class method it overrides.
	 */
	public RadioButton getRadioButton(int id) {
		return (RadioButton) findViewById(id);
	}

	@Override
	public void regUIEvent() {
		// Runs after initUI, so it replaces the "￥" text set there: jiage "12.5" ends up shown as
		// "12.5元".
		tv_money.setText(getIntent().getStringExtra("jiage") + "元");
		bt_pay_sp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pay_type(type);
			}
		});
	}

	private void xiadan(final Runnable pay) {
		// ids is spid and cyrs joined by an underscore, for example spid "8" and cyrs "2" give
		// "8_2".
		spname = spid + "_" + cyrs;
		string = StringTools.zhifu() + "all_yue_pay" + "?uid="
				+ APPContext.getInstance().getPreferences("uid")
				+ "&pay_type=" + type + "&hongbao=&price=" + money + "&ids="
				+ spname + "&gouwuka=&yue=";
		APPContext.LogInfo("URL", string);
		aq.ajax(string, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				try {

					Log.e("lQQQQ", jo.toString());
					if (jo != null) {
						// Only the "order" value inside the "message" object is kept; the payment
						// starts once it is in.
						JSONObject jsOrder = jo.optJSONObject("message");
						order = jsOrder.optString("order");
						if (pay != null) {
							pay.run();
						}
					}
				} catch (Exception e) {
					// A missing "message" object or an exception thrown inside the payment
					// Runnable lands here, so the error is only logged and no payment starts.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void onClick(View v) {
		// Each row sets the exact type string that pay_type compares, "11" for Alipay; the bank
		// card row leaves isMoney as it was.
		switch (v.getId()) {
		case R.id.layout_wxpay_sc:
			setradiobutton(R.id.rb_wx_pay_sc);
			type = "微信";
			isMoney = "0";

			break;
		case R.id.layout_zfbpay_sc:
			setradiobutton(R.id.rb_zfb_pay_sc);
			type = "11";
			isMoney = "0";

			break;
		case R.id.layout_ylpay_sc:
			setradiobutton(R.id.rb_yl_pay_sc);
			type = "银联";
			break;
		default:
			break;
		}
	}

	/**
	 * Checks only the button whose id matches and clears the other two; an id not in
	 * radioButton_id clears all three. Needs initUI to have filled radioButton first.
	 */
	public void setradiobutton(int id) {
		for (int i = 0; i < radioButton_id.length; i++) {
			if (id == radioButton_id[i]) {
				radioButton[i].setChecked(true);
			} else {
				radioButton[i].setChecked(false);
			}
		}

	}

	public void ayClick(View view) {
		// Closes the screen without paying.
		finish();
	}

	/**
	 * Each branch sends the order request and pays with the order number it answers; a type other
	 * than these three strings does nothing.
	 */
	public void pay_type(String type) {
		if ("11".equals(type)) {
			xiadan(new Runnable() {
				@Override
				public void run() {
					// 支付宝
					AliPay aliPay = new AliPay(Activity_zhifu.this);
					aliPay.pay(getIntent().getStringExtra("shopnum") + "件"
							+ getIntent().getStringExtra("title"), getIntent()
							.getStringExtra("title"), Double.parseDouble(getIntent()
							.getStringExtra("jiage")), order);
				}
			});
		} else if ("微信".equals(type)) {
			xiadan(new Runnable() {
				@Override
				public void run() {
					// 微信支付
					WxPay pay = new WxPay(Activity_zhifu.this);
					// A missing jiage makes parseDouble throw inside the callback's try block.
					// Rounding rather than truncating matters: 0.29 * 100 is 28.999999999999996 as
					// a double, which rounds to 29 fen rather than 28.
					double jiage = Double.parseDouble(getIntent()
							.getStringExtra("jiage"));
					// 元转分
					int sum = (int) Math.round(jiage * 100);
					Log.e("ssddd", sum + "");
					pay.pay(sum, getIntent().getStringExtra("title"), order);
				}
			});
		} else if ("银联".equals(type)) {
			// The bank card choice only sends the order request; nothing runs once the order
			// number arrives.
			xiadan(null);

		}
	}

}
