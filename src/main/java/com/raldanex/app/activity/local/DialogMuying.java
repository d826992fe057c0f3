/*
 * Dialog that shows a goods image, a title and a unit price, lets the user change a quantity, and
 * sends the goods to the shop_goods_cart endpoint. The constructor stores the goods values.
 * onCreate inflates the layout, wires the buttons in findid and sizes the window to screen width
 * with the slide animation. The quantity is kept in shopnum and mirrored in goods_et_num, and each
 * change recomputes the total as shopnum times the parsed danjias. The add-to-cart button checks
 * the islogin preference and either opens the login screen or calls getdate, which posts the
 * stored credentials and the goods identifiers.
 */
package com.raldanex.app.activity.local;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.index.Dengluactiviy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogMuying extends Dialog implements
		android.view.View.OnClickListener {
	/**
	 * Window animation style used unless anmi is changed.
	 */
	static final int DEFAULT_ANMI = R.style.DialogSlideAnimation;
	/**
	 * animi 窗口动画
	 */
	private int anmi = DEFAULT_ANMI;
	/**
	 * ImageButton ib_close 关闭按钮
	 */
	private ImageButton ib_close;
	/**
	 * ImageButton goods_bt_reduce,goods_bt_add增加和减少商品数量按钮
	 */
	private ImageButton goods_bt_reduce, goods_bt_add;
	/**
	 * TextView goods_et_num商品数量
	 */
	private TextView goods_et_num;
	/**
	 * tv_shop_price总价
	 */
	private TextView tv_shop_price, tv_shop_des;
	/**
	 * bt_das_addsp加入商场按钮
	 */
	private Button bt_das_addsp;
	private int width;
	/**
	 * Starts at 1 to match the "1" that findid puts in goods_et_num.
	 */
	int shopnum = 1;
	int goodnum = 0;
	private Context context;
	public AQuery aq;
	private String title;
	private int danjia;
	private String jiage;
	private String img;
	private String gid;
	private String type;
	private String pid;
	int djg;
	float jj, zj;
	private ImageView myingshop_img;

	/**
	 * danjias is the unit price as text. The quantity buttons parse it with Float.valueOf, which
	 * throws NumberFormatException if it is not numeric.
	 */
	public DialogMuying(Context context, String title, String danjias, String gid,
			String type, String img, String pid) {
		super(context, R.style.MyDialogStyle);

		this.context = context;
		this.title = title;
		this.type = type;
		this.danjias = danjias;
		this.gid = gid;
		this.img = img;
		this.pid = pid;
		aq = new AQuery(context);
	}

	/**
	 * Declared after the constructor but still assigned there.
	 */
	String danjias;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_lijigm);
		findid();
		setWindowStyle();
	}

	private void findid() {
		ib_close = (ImageButton) findViewById(R.id.ib_close);
		ib_close.setOnClickListener(this);
		goods_et_num = (TextView) findViewById(R.id.goods_et_num);
		goods_et_num.setText("1");
		myingshop_img = (ImageView) findViewById(R.id.myingshop_img);
		Log.e("daaaa", img);

		// Picasso loads img asynchronously into myingshop_img.
		Picasso.with(context).load(img).into(myingshop_img);
		goods_bt_reduce = (ImageButton) findViewById(R.id.goods_bt_reduce);
		goods_bt_reduce.setOnClickListener(this);
		goods_bt_add = (ImageButton) findViewById(R.id.goods_bt_add);
		goods_bt_add.setOnClickListener(this);
		tv_shop_price = (TextView) findViewById(R.id.tv_shop_price);
		// For quantity 1 the total shows the raw danjias text without any calculation.
		tv_shop_price.setText("总价为:￥" + danjias);
		tv_shop_des = (TextView) findViewById(R.id.tv_shop_des);
		tv_shop_des.setText(title);
		bt_das_addsp = (Button) findViewById(R.id.bt_das_addsp);
		bt_das_addsp.setOnClickListener(this);

	}

	/**
	 * Window attributes are set after super.show(). The width becomes the display width and the
	 * gravity is the one passed in.
	 */
	public void show(int gravity) {
		super.show();
		// 宽度占满屏幕，并按给定的 gravity 定位
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.gravity = gravity;
		getWindow().setAttributes(lp);

	}

	/**
	 * setWindowStyle 设置窗口大小和动画
	 */

	private int height;

	/**
	 * Called from onCreate. Width comes from getScreenWidth, and height wraps the content.
	 */
	protected void setWindowStyle() {
		width = getScreenWidth(getContext());
		height = WindowManager.LayoutParams.WRAP_CONTENT;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = height;
		lp.width = width;
		getWindow().setWindowAnimations(anmi);

		getWindow().setAttributes(lp);
	}

	/**
	 * Reads the pixel width of the default display.
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_close:
			dismiss();
			break;
		case R.id.goods_bt_reduce:
			String currentText = goods_et_num.getText().toString();
			// An empty count is reset to "1" before parsing, so Integer.valueOf is not called on
			// empty text.
			if ("".equals(currentText)) {
				goods_et_num.setText("1");

			}
			int currentNum = Integer.valueOf(goods_et_num.getText().toString());
			// The displayed count cannot go below 1. For example, with shopnum 2 and danjias
			// "12.5", one tap gives 1 and a total of 12.5.
			if (currentNum <= 1) {
				Toast.makeText(context, "不能再减了", Toast.LENGTH_LONG).show();
			} else {
				shopnum--;
				goods_et_num.setText(shopnum + "");
				// Float multiplication: a quantity of 3 at "12.5" shows "总价为:￥37.5".
				zj = shopnum * Float.valueOf(danjias);
				tv_shop_price.setText("总价为:￥" + zj);
			}
			break;
		case R.id.goods_bt_add:
			String addText = goods_et_num.getText().toString();
			// An empty count is reset to "1", and the count is not increased on that tap.
			if ("".equals(addText)) {
				goods_et_num.setText("1");
			} else {

				shopnum++;
				goods_et_num.setText(shopnum + "");
				zj = shopnum * Float.valueOf(danjias);
				tv_shop_price.setText("总价为:￥" + zj);
			}
			break;
		case R.id.bt_das_addsp:
			// Only the value "0" sends the user to login. A missing key reads as "", which is not
			// "0", so the request goes ahead.
			if (getPreferences("islogin").equals("0")) {
				Intent intent = new Intent(context, Dengluactiviy.class);
				Toast.makeText(context, "请登录！", Toast.LENGTH_SHORT).show();
				context.startActivity(intent);

			} else {
				getdate();

			}
			break;
		}
	}

	private void getdate() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", getPreferences("uname"));
		params.put("password", getPreferences("password"));
		// The quantity is taken from the displayed text, not from shopnum.
		params.put("sum", goods_et_num.getText().toString());
		params.put("gid", gid);
		params.put("class", "1");
		params.put("pid", pid);
		params.put("type", type);
		aq.ajax(APPContext.raldanexURL + "shop_goods_cart", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						// A null body, as after a failed request or failed parse, is dropped with
						// no message.
						if (object == null) {
							return;
						}
						try {
							Log.e("dddd", object.toString());

							// A status of "0" is treated as logged out, and any other value counts
							// as success. A missing "status" key throws JSONException, which is
							// caught and printed.
							if (object.getString("status").equals("0")) {
								Intent intent = new Intent(context,
										Dengluactiviy.class);
								Toast.makeText(context, "请登录！",
										Toast.LENGTH_SHORT).show();
								context.startActivity(intent);
							} else {
								Toast.makeText(context, "添加成功！",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Reads from the gds_raldanex preferences and returns "" for a missing key.
	 */
	public String getPreferences(String key) {
		SharedPreferences preferences = context.getSharedPreferences(
				"gds_raldanex", Context.MODE_PRIVATE);
		String value = preferences.getString(key, "");
		return value;
	}

}
