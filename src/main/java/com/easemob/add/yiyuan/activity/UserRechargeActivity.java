/*
 * Recharge screen with a grid of preset amounts taken from R.array.item_money and a choice between
 * two payment rows. Each amount map carries an IS_SELECT_KEY flag. Tapping an item marks only that
 * item, then updates Money_Number and the amount label through settext. The last item instead
 * opens OtherAmountDialog to collect a custom amount. Tapping a payment row checks its radio
 * button through setradiobutton and records the choice in zf.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.add.yiyuan.adapter.UserRechargeAdapter;
import com.easemob.add.yiyuan.interfac.CallBackText;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.view.OtherAmountDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class UserRechargeActivity extends BaseActivity implements
		View.OnClickListener {
	private MyGridView gv_my_user_recharge;

	private ArrayList<HashMap<String, String>> arrayList;

	private RelativeLayout layout_wxpay_cz;

	private RelativeLayout layout_zfbpay_cz;

	private RadioButton rb_zfb_pay_cz;

	private RadioButton rb_wx_pay_cz;

	private UserRechargeAdapter userRechargeAdapter;

	/**
	 * Built while both fields are still null, so this array holds nulls until initUI fills each
	 * slot through getRadioButton. Its order must match radioButton_id.
	 */
	private RadioButton[] radioButton = { rb_zfb_pay_cz, rb_wx_pay_cz };

	/**
	 * Parallel to radioButton: index i in both refers to the same button, and setradiobutton
	 * depends on that.
	 */
	private int[] radioButton_id = { R.id.rb_zfb_pay_cz, R.id.rb_wx_pay_cz };

	/**
	 * Nothing in this class ever sets it to true.
	 */
	private Boolean Flage = false;

	public String state = "1";

	private OtherAmountDialog otherAmountDialog;
	private TextView tv_title;
	/**
	 * Stays 0 until a payment row is tapped, then becomes 2 for the WeChat row and 1 for the
	 * Alipay row.
	 */
	private int zf;
	private TextView recharge_money_amount;
	private String[] number;
	/**
	 * Latest chosen amount; starts at "50" and is replaced on every settext call.
	 */
	private String Money_Number = "50";
	/**
	 * Per-item selection flag in the amount maps: "1" means selected and "0" means not.
	 */
	public static final String IS_SELECT_KEY = "Is_select";

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_user_recharge);
		arrayList = new ArrayList<HashMap<String, String>>();
		findid();
		// The amount list must be filled before the adapter is built, and the first amount starts
		// out selected.
		SetData();

		// Runs after setContentView because findViewById needs the layout to be inflated.
		for (int i = 0; i < radioButton.length; i++) {
			radioButton[i] = getRadioButton(radioButton_id[i]);
		}

		userRechargeAdapter = new UserRechargeAdapter(context, arrayList,
				new Userrechargecall() {
					@Override
					public void call(int position) {
						// Example: with four amounts, tapping position 1 leaves the flags as 0, 1,
						// 0, 0.
						for (int i = 0; i < arrayList.size(); i++) {
							if (i == position) {
								arrayList.get(i).put(IS_SELECT_KEY, "1");
							} else {
								arrayList.get(i).put(IS_SELECT_KEY, "0");
							}
						}
						// The last grid item stands for "other amount". Instead of reading its
						// name, a dialog collects the text and hands it to settext.
						if (position == arrayList.size() - 1) {
							otherAmountDialog = new OtherAmountDialog(
									UserRechargeActivity.this,
									new CallBackText() {
										@Override
										public void text(String text) {
											settext(text);
										}
									});
							otherAmountDialog.setCanceledOnTouchOutside(false);
							otherAmountDialog.show();

						} else {
							settext(arrayList.get(position).get("name"));
						}
						// Redraws the grid after the flags change. For the last item this runs at
						// once, while the dialog is still open.
						userRechargeAdapter.notifyDataSetChanged();
					}
				});

		gv_my_user_recharge.setAdapter(userRechargeAdapter);

	}

	private void findid() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("充值");
		gv_my_user_recharge = (MyGridView) findViewById(R.id.gv_my_user_recharge);
		rb_zfb_pay_cz = (RadioButton) findViewById(R.id.rb_zfb_pay_cz);
		rb_wx_pay_cz = (RadioButton) findViewById(R.id.rb_wx_pay_cz);
		layout_zfbpay_cz = (RelativeLayout) findViewById(R.id.layout_zfbpay_cz);
		layout_wxpay_cz = (RelativeLayout) findViewById(R.id.layout_wxpay_cz);
		gv_my_user_recharge = (MyGridView) findViewById(R.id.gv_my_user_recharge);
		recharge_money_amount = (TextView) findViewById(R.id.recharge_money_amount);
	}

	@Override
	public void regUIEvent() {
		layout_wxpay_cz.setOnClickListener(this);
		layout_zfbpay_cz.setOnClickListener(this);
		aq.id(R.id.recharge_btn).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zf != 1) {

				}
			}
		});

	}

	/*
	 * 数据
	 */
	private void SetData() {
		// Each string in the resource array becomes a map holding its text under "name" and a
		// selection flag, with index 0 preselected.
		number = getResources().getStringArray(R.array.item_money);
		for (int i = 0; i < number.length; i++) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			if (i == 0) {
				hashMap.put(IS_SELECT_KEY, "1");
			} else {
				hashMap.put(IS_SELECT_KEY, "0");
			}

			hashMap.put("name", number[i]);
			arrayList.add(hashMap);
		}

	}

	/*
	 * 设置文本
	 */
	private void settext(String number) {
		// Stores the amount for later use and shows it, so "100" displays as "充值金额：100夺宝币".
		Money_Number = number;
		recharge_money_amount.setText("充值金额：" + number + "夺宝币");
	}

	@Override
	public RadioButton getRadioButton(int id) {
		// Plain cast of findViewById; it returns null if the id is not in the current layout.
		return (RadioButton) findViewById(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_wxpay_cz:// 微信支付
			setradiobutton(R.id.rb_wx_pay_cz);
			if (Flage)
				Flage = false;
			zf = 2;

			break;
		case R.id.layout_zfbpay_cz:// 支付宝支付
			setradiobutton(R.id.rb_zfb_pay_cz);
			if (Flage)
				Flage = false;
			zf = 1;
			break;
		default:
			break;

		}
	}

	/**
	 * Checks the button whose id matches and unchecks the rest, so at most one is checked, and an
	 * id not in radioButton_id unchecks both. It needs initUI to have filled radioButton first.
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

}
