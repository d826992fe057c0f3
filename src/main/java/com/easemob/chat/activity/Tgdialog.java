/*
 * Purchase dialog for one group-buy item whose image, price and title come from the map passed in.
 * onCreate sizes the window, attaches the slide animation, binds the views and fills them from the
 * map. The buy button then starts HuKuanactivity with the item's price, title, quantity and a
 * combined id string, and the close button dismisses the dialog. show(int) sets full display width
 * and a caller-chosen gravity once the window exists.
 */
package com.easemob.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.activity.index.HuKuanactivity;

import java.util.HashMap;

public class Tgdialog extends Dialog implements android.view.View.OnClickListener {
	static final int DEFAULT_ANMI = R.style.DialogSlideAnimation;
	private int width, height, anmi = R.style.DialogSlideAnimation;
	private RelativeLayout layout1;
	private ImageButton ib_close, goods_bt_reduce, goods_bt_add;
	private TextView goods_et_num;
	/**
	 * shopnum is the quantity sent to checkout, and nothing in this class changes it from 1.
	 */
	int goodnum = 0, shopnum = 1;// 商品默认1件
	private TextView goods_tv_num;
	private Context context;
	private ImageView iv_shop_img;
	private TextView tv_shop_price, tv_shop_des;
	private Button bt_das_addsp;
	int djg;
	private int danjia;
	private HashMap<String, String> map;
	private String tid;
	private String eid;
	private String uid;

	/**
	 * The map is kept as given and read in SetData and onClick. It must not be null, since SetData
	 * logs it before any check.
	 */
	public Tgdialog(Context context, HashMap<String, String> map) {
		super(context, R.style.my_dialog_style);
		this.context = context;
		this.map = map;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_shop_car);
		setWindowStyle();
		bt_das_addsp = (Button) findViewById(R.id.bt_das_addsp);
		bt_das_addsp.setText("立即抢购");
		bt_das_addsp.setOnClickListener(this);
		layout1 = (RelativeLayout) findViewById(R.id.layout1);
		layout1.setVisibility(View.GONE);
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
		ib_close.setOnClickListener(this);
	}

	private void SetData() {
		Log.e("map", map.toString());
		// An empty map leaves the default views and null ids; onClick still reads price and title
		// from it, getting null.
		if (map.size() > 0) {
			ImageUtils.loadImageByURL(map.get("img"), iv_shop_img, 150, 150, context);
			tid = map.get("tid");
			eid = map.get("eid");
			uid = map.get("uid");
			tv_shop_price.setText("￥" + map.get("market_price"));
			tv_shop_des.setText(map.get("title"));
		}
	}

	public void show(int gravity) {

		// super.show() comes first because it runs onCreate on the first show. The width and
		// gravity set after it then override the values setWindowStyle put in.
		super.show();

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.gravity = gravity;

		getWindow().setAttributes(lp);
	}

	protected void setWindowStyle() {
		// Width comes from the default display and height wraps content; the animation style
		// stored in anmi is applied with them.
		width = getScreenWidth(getContext());
		height = WindowManager.LayoutParams.WRAP_CONTENT;

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = height;
		lp.width = width;

		getWindow().setWindowAnimations(anmi);

		getWindow().setAttributes(lp);
	}

	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Passes the price as a string and joins tid, quantity, the literal tg, 6 and uid with
		// colons, e.g. tid 12, quantity 1, uid 3 give 12:1:tg:6:3.
		case R.id.bt_das_addsp:
			Intent intent = new Intent(context, HuKuanactivity.class);
			intent.putExtra("jiage", map.get("market_price") + "");
			intent.putExtra("title", map.get("title"));
			intent.putExtra("shopnum", shopnum + "");
			intent.putExtra("flag", "1");
			intent.putExtra("pid", eid);
			intent.putExtra("gid_sum", tid + ":" + shopnum + ":" + "tg" + ":" + "6" + ":" + uid);
			context.startActivity(intent);
			break;
		case R.id.ib_close:
			dismiss();
			break;

		default:
			break;
		}
	}

}
