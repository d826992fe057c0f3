/*
 * Presents a product summary taken from a string map and lets the user pick a quantity before
 * opening the payment activity. onCreate sizes the window to the screen width, binds the views,
 * and then SetData parses price, stock and slot counts from the map into int fields that the click
 * handler relies on. The reduce and add buttons keep shopnum and the quantity text in step and
 * redraw the price as shopnum times djg, bounded below by 1 and above by the stock. The confirm
 * button passes the computed totals and the product id as string extras.
 */
package com.raldanex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.add.yiyuan.interfac.ShopNumber;
import com.easemob.chat.utils.ImageUtils;
import com.easemob.yinlian.Activity_zhifu;
import com.lorlania.wuxianyuexi.R;

import java.util.HashMap;

/**
 * 自定义弹窗
 * 点击添加到购物车后的弹窗，用于编辑商品数量
 *
 */
public class DialogAddShopCar extends Dialog implements android.view.View.OnClickListener {
	/**
	 * Slide animation applied to the window in setWindowStyle.
	 */
	static final int DEFAULT_ANMI = R.style.DialogSlideAnimation;
	private int anmi = DEFAULT_ANMI;
	private int width, height;
	private Context context;
	private ImageButton ib_close, goods_bt_reduce, goods_bt_add;
	private ImageView iv_shop_img;
	private TextView tv_shop_price, tv_shop_des, goods_tv_num, goods_et_num;
	/**
	 * Keys read from this map are img, djg, title, shenyurenshu, zrs and spid; the numeric ones
	 * must be integer strings or Integer.valueOf throws NumberFormatException.
	 */
	private HashMap<String, String> map;
	private Button bt_das_addsp;

	public DialogAddShopCar(Context context, HashMap<String, String> map, ShopNumber number) {
		super(context, R.style.my_dialog_style);
		this.context = context;
		this.map = map;
		this.number = number;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_shop_car);
		// setContentView must come first so the window and views exist; findid must run before
		// SetData because SetData writes into the views it looks up.
		setWindowStyle();
		findid();
		SetData();
	}

	private void findid() {
		ib_close = (ImageButton) findViewById(R.id.ib_close);
		ib_close.setOnClickListener(this);
		goods_bt_reduce = (ImageButton) findViewById(R.id.goods_bt_reduce);
		goods_bt_reduce.setOnClickListener(this);
		goods_bt_add = (ImageButton) findViewById(R.id.goods_bt_add);
		goods_bt_add.setOnClickListener(this);
		goods_et_num = (TextView) findViewById(R.id.goods_et_num);
		goods_et_num.setText("1");
		iv_shop_img = (ImageView) findViewById(R.id.iv_shop_img);
		tv_shop_price = (TextView) findViewById(R.id.tv_shop_price);
		tv_shop_des = (TextView) findViewById(R.id.tv_shop_des);
		goods_tv_num = (TextView) findViewById(R.id.goods_tv_num);
		bt_das_addsp = (Button) findViewById(R.id.bt_das_addsp);
		bt_das_addsp.setOnClickListener(this);
	}

	private void SetData() {
		// With an empty map nothing is filled and djg, goodnum and cyrs keep their default 0, so
		// every price computed later is zero.
		if (map.size() > 0) {
			ImageUtils.loadImageByURL(map.get("img"), iv_shop_img, 150, 150, context);
			tv_shop_price.setText("￥" + map.get("djg"));
			tv_shop_des.setText(map.get("title"));
			goods_tv_num.setText("参与人次(库存" + map.get("shenyurenshu") + "件)");
			goodnum = Integer.valueOf(map.get("shenyurenshu"));
			djg = Integer.valueOf(map.get("djg"));
			// Participants so far are total slots minus remaining slots, e.g. zrs 100 and
			// shenyurenshu 30 give cyrs 70.
			cyrs = Integer.valueOf(map.get("zrs")) - Integer.valueOf(map.get("shenyurenshu"));

		}
	}

	/**
	 * 自定义 Dialog 显示方法，并可以控制 Gravity 显示方向
	 * 
	 * @param gravity
	 */
	public void show(int gravity) {
		// super.show() triggers onCreate, whose setWindowStyle also writes window attributes, so
		// width and gravity are set afterwards to keep them from being overwritten.
		super.show();
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.gravity = gravity;
		getWindow().setAttributes(lp);
	}

	/**
	 * 设置动画和弹窗宽高
	 */
	protected void setWindowStyle() {
		// Width is the full screen width in pixels; WRAP_CONTENT lets the layout decide the
		// height.
		width = getScreenWidth(getContext());
		height = WindowManager.LayoutParams.WRAP_CONTENT;
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.height = height;
		lp.width = width;
		this.getWindow().setWindowAnimations(anmi);
		this.getWindow().setAttributes(lp);
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 *            上下文
	 * @return 屏幕宽度
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * Chosen quantity; it starts at 1 to match the text that findid puts in the quantity view.
	 */
	int shopnum = 1;
	private int danjia;
	int djg;
	int goodnum = 0;
	int cyrs = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_close:
			this.dismiss();
			break;
		case R.id.goods_bt_reduce:
			if ("".equals(goods_et_num.getText().toString())) {
				goods_et_num.setText("1");
			}
			// The lower bound is checked against the displayed text; at 1 or below the click only
			// shows a toast and leaves everything unchanged.
			if (Integer.valueOf(goods_et_num.getText().toString()) <= 1) {
				Toast.makeText(context, "不能再减了", Toast.LENGTH_LONG).show();
				return;
			}
			shopnum = Integer.valueOf(goods_et_num.getText().toString());
			shopnum = shopnum - 1;
			goods_et_num.setText(shopnum + "");
			// Example: with djg 5, reducing from 3 to 2 shows ￥10.
			danjia = shopnum * djg;
			tv_shop_price.setText("￥" + danjia);
			break;
		case R.id.goods_bt_add:
			if ("".equals(goods_et_num.getText().toString())) {
				goods_et_num.setText("1");
			}
			// Adding is allowed only while the shown quantity is at most goodnum - 1, so the
			// quantity can reach the stock but not exceed it; with stock 5, 4 becomes 5 and 5 is
			// blocked.
			if (Integer.valueOf(goods_et_num.getText().toString()) > goodnum - 1) {
				Toast.makeText(context, "参与人数已满，不能在加了", Toast.LENGTH_LONG).show();
				return;
			}
			shopnum = shopnum + 1;
			goods_et_num.setText(shopnum + "");
			tv_shop_price.setText("￥" + shopnum * djg);
			break;
		case R.id.bt_das_addsp:
			Intent intent = new Intent(context, Activity_zhifu.class);
			// Every extra is sent as a string; jiage is the total shopnum * djg, and cyrs is the
			// participant count from SetData.
			intent.putExtra("jiage", shopnum * djg + "");
			intent.putExtra("shopnum", shopnum + "");
			intent.putExtra("cyrs", cyrs + "");
			intent.putExtra("spid", map.get("spid"));
			intent.putExtra("title", map.get("title"));
			context.startActivity(intent);
			break;
		default:
			break;
		}

	}

	private ShopNumber number;
}
