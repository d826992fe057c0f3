/*
 * Shows a bottom dialog for buying a goods item: the user edits a quantity with a float total
 * price, then confirms to add it to the cart on the server. The constructor stores the title, unit
 * price string, ids and image URL and creates an AQuery; onCreate binds the views, loads the image
 * with Picasso, then sizes the window. Confirm reads the login flag from the gds_raldanex
 * preferences: when it is "0" the login activity opens, otherwise getdate posts the stored
 * credentials, the quantity and the ids to shop_goods_cart and shows a toast chosen by the
 * response status.
 */
package com.raldanex.app.view;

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

/**
 * 自定义弹窗
 * 点击添加到购物车后的弹窗，用于编辑商品数量
 * 
 * 
 */
public class LiJiGMDialog extends Dialog implements android.view.View.OnClickListener {
	static final int DEFAULT_ANMI = R.style.DialogSlideAnimation;
	private int anmi = DEFAULT_ANMI;
	private int width, height;
	private Context context;
	private ImageButton ib_close, goods_bt_reduce, goods_bt_add;
	private ImageView iv_shop_img;
	private TextView tv_shop_price, tv_shop_des, goods_et_num;
	private Button bt_das_addsp;
	private String title, gid, img, pid;
	private ImageView myingshop_img;
	public AQuery aq;
	private String jiage;

	public LiJiGMDialog(Context context, String title, String danjias, String gid, String img, String pid) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.danjias = danjias;
		this.gid = gid;
		this.img = img;
		this.pid = pid;
		// AQuery bound to this context runs the getdate request asynchronously and delivers its
		// callback.
		aq = new AQuery(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_lijigm);
		findid();
		// Window size and animation are applied once the layout has been inflated and the views
		// have been bound.
		setWindowStyle();
	}

	private void findid() {
		ib_close = (ImageButton) findViewById(R.id.ib_close);
		ib_close.setOnClickListener(this);
		goods_et_num = (TextView) findViewById(R.id.goods_et_num);
		goods_et_num.setText("1");
		// The image view is found by the myingshop_img id but stored in iv_shop_img, which is the
		// field Picasso loads into.
		iv_shop_img = (ImageView) findViewById(R.id.myingshop_img);
		// Picasso fetches the img URL asynchronously and fills the view when the image arrives.
		Picasso.with(context).load(img).into(iv_shop_img);
		goods_bt_reduce = (ImageButton) findViewById(R.id.goods_bt_reduce);
		goods_bt_reduce.setOnClickListener(this);
		goods_bt_add = (ImageButton) findViewById(R.id.goods_bt_add);
		goods_bt_add.setOnClickListener(this);
		tv_shop_price = (TextView) findViewById(R.id.tv_shop_price);
		// The starting total is the unit price string exactly as given, because the quantity
		// starts at 1.
		tv_shop_price.setText("总价为:￥" + danjias);
		tv_shop_des = (TextView) findViewById(R.id.tv_shop_des);
		tv_shop_des.setText(title);
		bt_das_addsp = (Button) findViewById(R.id.bt_das_addsp);
		bt_das_addsp.setOnClickListener(this);
	}

	/**
	 * 自定义 Dialog 显示方法，并可以控制 Gravity 显示方向
	 * 
	 * @param gravity
	 */
	public void show(int gravity) {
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

	int shopnum = 1;
	int goodnum = 0;
	float zj, jj;
	int djg;
	private int danjia;
	/**
	 * Unit price string from the constructor; Float.valueOf parses it on every quantity change, so
	 * non-numeric text throws NumberFormatException there.
	 */
	String danjias;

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
			// The lower bound is read from the displayed text, while the decrement below acts on
			// shopnum itself.
			if (Integer.valueOf(goods_et_num.getText().toString()) <= 1) {
				Toast.makeText(context, "不能再减了", Toast.LENGTH_LONG).show();
				return;
			}
			shopnum = shopnum - 1;
			goods_et_num.setText(shopnum + "");
			// The total is a float, e.g. danjias "2.5" with shopnum 3 gives 7.5, shown as
			// 总价为:￥7.5.
			zj = shopnum * Float.valueOf(danjias);
			tv_shop_price.setText("总价为:￥" + zj);
			break;
		case R.id.goods_bt_add:
			// Empty text is reset to 1 and the click ends there, so no increment happens on that
			// press.
			if ("".equals(goods_et_num.getText().toString())) {
				goods_et_num.setText("1");
				break;
			}
			// No upper limit is checked here; each click raises the quantity by one.
			shopnum = shopnum + 1;
			goods_et_num.setText(shopnum + "");
			zj = shopnum * Float.valueOf(danjias);
			tv_shop_price.setText("总价为:￥" + zj);
			break;
		case R.id.bt_das_addsp:
			// A missing islogin key yields "" from getPreferences, which is not "0", so that case
			// goes straight to getdate.
			if (getPreferences("islogin").equals("0")) {
				Intent intent = new Intent(context, Dengluactiviy.class);
				Toast.makeText(context, "请登录！", Toast.LENGTH_SHORT).show();
				context.startActivity(intent);
			} else {
				getdate();

			}
			break;
		default:
			break;
		}

	}

	private void getdate() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", getPreferences("uname"));
		params.put("password", getPreferences("password"));
		// The sum is taken from the displayed quantity text, which the buttons keep equal to
		// shopnum.
		params.put("sum", goods_et_num.getText().toString());
		params.put("gid", gid);
		params.put("pid", pid);
		// Fixed class and type values are sent with every request.
		params.put("class", "2");
		params.put("type", "g");
		// The endpoint is APPContext.raldanexURL plus shop_goods_cart; with a params map AQuery
		// sends the request as a POST.
		aq.ajax(APPContext.raldanexURL + "shop_goods_cart", params, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
				// A null object means the request failed or the body was not JSON; nothing is
				// shown to the user in that case.
				if (object == null) {
					return;
				}
				try {
					Log.e("dddd", object.toString());
					// Status "0" sends the user to the login screen, and any other value counts as
					// success; a missing status key throws JSONException, which is only printed.
					if (object.getString("status").equals("0")) {
						Intent intent = new Intent(context, Dengluactiviy.class);
						Toast.makeText(context, "请登录！", Toast.LENGTH_SHORT).show();
						context.startActivity(intent);
					} else {
						Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 得到存储时的数据
	 */
	public String getPreferences(String key) {
		SharedPreferences preferences = context.getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE);
		// Returns "" when the key has never been stored.
		String name = preferences.getString(key, "");
		return name;
	}

}
