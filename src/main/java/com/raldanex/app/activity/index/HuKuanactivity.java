/*
 * Checkout screen that shows the item count, total price, delivery contact and avatar, lets the
 * user pick one of four payment methods, and places the order. initUI fills the summary in one of
 * two ways: from plain extras when "flag" is "1", or from a serialized list of goods maps
 * otherwise. An optional coupon result lowers moneys. myClick checks that an address id exists and
 * sets FLAGE from the chosen index i. XiaDan then posts the order, and its callback uses FLAGE to
 * start Alipay, a UnionPay token request, WeChat Pay or cash-on-delivery.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.Alipay.AliPay;
import com.easemob.add.yiyuan.activity.activity_zhifudaijinquan;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.more.Activity_myaddress;
import com.raldanex.uppay.UpPay;
import com.raldanex.wxpay.WxPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HuKuanactivity extends MyBaseActivity implements View.OnClickListener
{
	private TextView tv_pdcount, tv_price, tv_address, tv_name, tv_phone;
	private RadioGroup radio_group_pay;
	private RelativeLayout rl_zhifubao, re_yinlian, rl_weixinzhifu,
			rl_huodaofukuan;
	private RadioButton rb_zhifubao, rb_yinlian, rb_weizhifu,
			rb_qitazhifu;
	private CircleImageView imageView2;
	private Intent intent;
	/**
	 * Static, so other screens can send message 1 to reload the contact fields from preferences;
	 * initUI replaces it each time it runs.
	 */
	public static Handler handler;
	private String money, ordersn;
	private ArrayList<Map<String, Object>> Pay_data;
	private int sum_good;
	/**
	 * Field initializers run before any view exists, so these slots start null; initUI fills them
	 * from radioButton_id, not from the rb_ fields that findid sets.
	 */
	private RadioButton[] radioButton =
	{ rb_zhifubao, rb_yinlian, rb_weizhifu, rb_qitazhifu };
	/**
	 * Position here links each view id to a slot in radioButton for setradiobutton; it is separate
	 * from the payment index i.
	 */
	private int[] radioButton_id =
	{ R.id.cb_yinlian, R.id.rb_zhifubao, R.id.cb_weichat, R.id.cb_payarrived };
	/**
	 * Payment index 0..3, as mapped by getAddress; it starts at 0, so paying without tapping a
	 * method uses Alipay.
	 */
	private int i = 0;
	private String cid = "";
	/**
	 * Amount sent as price to the server and the pay SDKs; set in initUI and replaced by the
	 * coupon result.
	 */
	double moneys;
	private int myprice = 0;
	private String gid_sum = null;
	private String sum_pid = null;
	private String tid = null;
	private String FLAGE = "1";// 标记 支付状态
	private String price = "";
	private RelativeLayout wz_daijinq;
	private Double xiansmoney;
	Double discountedPrice;

	@Override
	public void undateUI(Message msg)
	{

	}

	@Override
	public void initUI()
	{

		// The layout must be set before findid and getRadioButton look up views, or the lookups
		// return null.
		setContentView(R.layout.hukuanactivity);
		findid();
		for (int i = 0; i < radioButton.length; i++)
		{
			radioButton[i] = getRadioButton(radioButton_id[i]);
			radioButton[i].setOnClickListener(this);
		}
		intent = getIntent();
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 1)
				{
					tv_phone.setText(getPreferences("tel"));
					tv_address.setText(getPreferences("gx_address"));
					tv_name.setText(getPreferences("name"));
				}
			}
		};
		wz_daijinq = (RelativeLayout) findViewById(R.id.wz_daijinq);
		wz_daijinq.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Request code 1 is what onActivityResult matches; the picker receives the product
				// id and this screen's price as min_price.
				startActivityForResult(
						getIntent(activity_zhifudaijinquan.class).putExtra(
								"pid", getIntent().getStringExtra("pid"))
								.putExtra("min_price",
										getIntent().getStringExtra("price")),
						1);

			}
		});
		tv_name.setText(getPreferences("name"));
		tv_address.setText(getPreferences("gx_address"));
		tv_phone.setText(getPreferences("tel"));
		Picasso.with(context).load(getPreferences("avatar")).into(imageView2);
		// Direct-buy path: with shopnum "3" and jiage "59.9" the label reads 共3件 and moneys is
		// 59.9; the coupon row is hidden. A non-numeric shopnum throws NumberFormatException.
		if (getIntent().getStringExtra("flag") != null
				&& getIntent().getStringExtra("flag").equals("1"))
		{
			sum_good = Integer.valueOf(getIntent().getStringExtra("shopnum"));
			gid_sum = getIntent().getStringExtra("gid_sum");
			tv_pdcount.setText("共" + getIntent().getStringExtra("shopnum")
					+ "件");
			tv_price.setText(getIntent().getStringExtra("jiage"));
			moneys = Double.parseDouble(getIntent().getStringExtra("jiage"));
			wz_daijinq.setVisibility(View.GONE);
			Log.e("QQQQ", sum_good + ";" + gid_sum);
		} else
		{
			Pay_data = (ArrayList<Map<String, Object>>) getIntent()
					.getSerializableExtra("data");
			Log.e("Pay_data", Pay_data.toString());
			// DataManger must run first, because it fills sum_good and gid_sum, which getpid and
			// the count label read.
			DataManger();
			getpid();
			tv_pdcount.setText("共" + sum_good + "件");
			money = intent.getStringExtra("totalprice");
			Log.e("ssss", money);

			tv_price.setText(money);
			moneys = Double.parseDouble(money);
		}

	}

	/**
	 * 数据集
	 * 
	 */
	private void DataManger()
	{

		// Entries are joined by "-" and fields by ":". Two entries {gid 5, sum 2, type a, class b,
		// uid 9} and {gid 7, sum 1, …} give "5:2:a:b:9-7:1:…" and sum_good 3. A missing "sum" key
		// throws NullPointerException.
		for (int i = 0; i < Pay_data.size(); i++)
		{
			sum_good += Integer.valueOf(Pay_data.get(i).get("sum").toString());
			if (gid_sum == null)
			{
				gid_sum = Pay_data.get(i).get("gid") + ":"
						+ Pay_data.get(i).get("sum") + ":"
						+ Pay_data.get(i).get("type") + ":"
						+ Pay_data.get(i).get("class") + ":"
						+ Pay_data.get(i).get("uid");

			} else
			{
				gid_sum += ("-" + Pay_data.get(i).get("gid") + ":"
						+ Pay_data.get(i).get("sum") + ":"
						+ Pay_data.get(i).get("type") + ":"
						+ Pay_data.get(i).get("class") + ":"
						+ Pay_data.get(i).get("uid"));
			}
		}
	}

	private void getpid()
	{
		// sum_good is already counted in DataManger()
		for (int i = 0; i < Pay_data.size(); i++)
		{
			// The first entry sets sum_pid to "gid,". Each later entry rebuilds it from gid_sum
			// plus that entry's gid, so the last entry decides the final value.
			if (sum_pid == null)
			{
				sum_pid = Pay_data.get(i).get("gid") + ",";

			} else
			{
				sum_pid = gid_sum + "-" + Pay_data.get(i).get("gid") + ",";
			}
		}

	}

	private void findid()
	{
		tv_pdcount = getTextView(R.id.tv_pdcount);
		radio_group_pay = getRadioGroup(R.id.radio_group_pay);

		rb_zhifubao = (RadioButton) findViewById(R.id.rb_zhifubao);

		rb_yinlian = (RadioButton) findViewById(R.id.cb_yinlian);
		rb_weizhifu = (RadioButton) findViewById(R.id.cb_weichat);
		rb_qitazhifu = (RadioButton) findViewById(R.id.cb_payarrived);

		tv_price = getTextView(R.id.tv_price);
		imageView2 = (CircleImageView) findViewById(R.id.imageView2);

		tv_address = getTextView(R.id.tv_address);
		tv_name = getTextView(R.id.tv_name);
		tv_phone = getTextView(R.id.tv_phone);

		rl_zhifubao = getRelativeLayout(R.id.rl_zhifubao);
		re_yinlian = getRelativeLayout(R.id.re_yinlian);
		rl_weixinzhifu = getRelativeLayout(R.id.rl_weixinzhifu);
		rl_huodaofukuan = getRelativeLayout(R.id.rl_huodaofukuan);
	}

	@Override
	public void regUIEvent()
	{
		// Whole rows share the radio buttons' onClick, so tapping anywhere on a row selects that
		// method.
		rl_zhifubao.setOnClickListener(this);
		re_yinlian.setOnClickListener(this);
		rl_weixinzhifu.setOnClickListener(this);
		rl_huodaofukuan.setOnClickListener(this);
	}

	/**
	 * 点击支付
	 * 
	 * @param view
	 */
	public void myClick(View view)
	{
		// An empty address id stops the order with a prompt to add an address.
		if (APPContext.getInstance().getPreferences("aid").equals("")
				|| APPContext.getInstance().getPreferences("aid").equals(null))
		{
			showToatWithShort("请在地址管理内填写地址");
		} else
		{
			// FLAGE mirrors i as "1".."4"; the order response callback reads it to choose which
			// payment to start.
			if (i == 0)
			{
				XiaDan();
				FLAGE = "1";
			} else if (i == 1)
			{
				FLAGE = "2";
				showToatWithShort("银联支付");
				XiaDan();

			} else if (i == 2)
			{
				FLAGE = "3";
				XiaDan();
				showToatWithShort("微信支付");
			} else if (i == 3)
			{
				FLAGE = "4";
				XiaDan();

				showToatWithShort("货到付款");
			}

		}
	}

	public void ayClick(View view)
	{
		finish();
	}

	@Override
	public void onClick(View v)
	{
		// Each case pairs a row id with its radio button id, so both set the same index.
		switch (v.getId())
		{
		case R.id.rl_zhifubao:
		case R.id.rb_zhifubao:
			setradiobutton(R.id.rb_zhifubao);
			i = 0;
			break;
		case R.id.re_yinlian:
		case R.id.cb_yinlian:

			setradiobutton(R.id.cb_yinlian);
			i = 1;
			break;
		case R.id.rl_weixinzhifu:
		case R.id.cb_weichat:

			setradiobutton(R.id.cb_weichat);
			i = 2;
			break;
		case R.id.rl_huodaofukuan:
		case R.id.cb_payarrived:

			setradiobutton(R.id.cb_payarrived);
			i = 3;
			break;
		default:
			break;
		}

	}

	/**
	 * For example, cb_weichat matches slot 2; slots 0, 1 and 3 are then unchecked and disabled,
	 * while the matched button is only checked.
	 */
	public void setradiobutton(int id)
	{
		for (int i = 0; i < radioButton_id.length; i++)
		{

			if (id == radioButton_id[i])
			{
				radioButton[i].setChecked(true);
			} else
			{
				radioButton[i].setChecked(false);
				radioButton[i].setEnabled(false);
			}
		}
	}

	public void xiugaiadress(View view)
	{
		startActivityByClass(Activity_myaddress.class);
	}

	/**
	 * Returns the Chinese pay_name sent to the server; any index outside 0..3 yields null, which
	 * XiaDan treats as no method chosen.
	 */
	public String getAddress(int i)
	{

		String address = null;
		if (i == 0)
		{
			address = "支付宝";
		} else if (i == 1)
		{
			address = "银联";
		} else if (i == 2)
		{
			address = "微信支付";
		} else if (i == 3)
		{
			address = "货到付款";
		}
		return address;
	}

	/**
	 * 优惠卷页面回调
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the coupon picker's reply counts (request 1, result 2). With totalprice "100.5" and
		// coupon price "20" the shown and charged amount becomes 80.5. The coupon price must be an
		// integer string for Integer.valueOf.
		if (requestCode == 1 && resultCode == 2)
		{
			cid = data.getStringExtra("cid");
			price = data.getStringExtra("price");
			myprice = Integer.valueOf(price);
			xiansmoney = Double.valueOf(getIntent().getStringExtra(
					"totalprice"));
			discountedPrice = xiansmoney - myprice;
			moneys = discountedPrice;
			tv_price.setText("" + discountedPrice);

		}

	}

	public void XiaDan()
	{
		if (getAddress(i) == null)
		{
			showToatWithShort("请选择支付方式！");
		} else
		{
			HashMap<String, String> map = new HashMap<String, String>();
			String url = null;
			// A non-null tid sends a group-buy order and puts tid in both tid and type; otherwise
			// the goods string from gid_sum is sent as goods_list.
			if (tid != null)
			{
				map.put("tid", tid); // 获取团购ID
				map.put("type", tid); // 获取团购ID
				url = "tuangou_xiadan";

			} else
			{
				url = "shop_goods_xiadan";
				map.put("goods_list", gid_sum);
			}
			map.put("cid", cid); // 获取优惠券ID
			map.put("oid", getIntent().getStringExtra("oid")); // 所属商家ID
			map.put("pid", getIntent().getStringExtra("pid"));
			// Double concatenation gives strings such as "80.5" or "100.0".
			map.put("price", moneys + "");

			map.put("pay_name", getAddress(i)); // 付款方式(中文)
			map.put("aid", getPreferences("aid"));
			map.put("username", getPreferences("mobile"));
			// logged before the password is added
			APPContext.LogInfo("URL-----", APPContext.raldanexURL + url + "字段"
					+ map.toString());
			map.put("password", getPreferences("password"));

			aq.ajax(APPContext.raldanexURL + url, map, JSONObject.class,
					new AjaxCallback<JSONObject>()
					{
						@Override
						public void callback(String url, JSONObject object,
								AjaxStatus status)
						{
							try
							{
								Log.e("ssdda", object.toString());
								if (object != null)
								{
									// optString yields "" when the server omits ordersn.
									ordersn = object.optString("ordersn");
									Log.e("ordersn", ordersn);
									Log.e("object", object.toString());
									if (FLAGE.equals("1"))
									{
										AliPay pay = new AliPay(HuKuanactivity.this);
										pay.pay(sum_good + "件", "很不错", moneys,
												ordersn);
										showToatWithShort("支付宝支付");
									} else if (FLAGE.equals("2"))
									{
										Log.e("ordersn", ordersn + "");
										getOrderTn(ordersn);
									} else if (FLAGE.equals("3"))
									{
										// 元转分
										int s = (int) Math.round(moneys * 100);
										WxPay pay = new WxPay(
												HuKuanactivity.this);
										pay.pay(s, "1件", ordersn);
										showToatWithShort("微信支付");
									} else if (FLAGE.equals("4"))
									{
										showToatWithShort("已成功下单！");
										finish();
									}
								}

							} catch (Exception e)
							{
								e.printStackTrace();
							}

						}

					});
		}
	}

	/**
	 * 银联支付
	 * 
	 * 
	 */
	private void getOrderTn(String ord)
	{
		// This second request swaps the order number for a UnionPay transaction number, returned
		// in "list" when status is "1"; any other reply starts no payment.
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", ord);
		LogInfo("dddd", params.toString());
		aq.ajax(APPContext.raldanexURL + "UnionPay", params, JSONObject.class,
				new AjaxCallback<JSONObject>()
				{
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status)
					{
						super.callback(url, object, status);
						LogInfo("ttteeee", String.valueOf(object));
						if (object != null && object.optString("status").equals("1"))
						{
							String tn = object.optString("list");
							UpPay pay = new UpPay(HuKuanactivity.this);
							pay.pay(tn);
						}

					}
				});
	}
}
