/*
 * Lets a user pick one of twelve merchant categories and apply for it. findid binds the views and
 * fills radioButton from radioButton_id, so the two arrays must keep the same order. A click on
 * any row goes through onClick, which checks that row's radio button with setradiobutton and
 * stores a category code from 1 to 12 in bs. The submit button needs the agreement checkbox ticked
 * before getdate sends the stored user id and bs to the server. The response's status field picks
 * the toast that is shown, and the agreement text opens in a web-page activity.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.activity.ActivityShowUrl;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONObject;

// 申请成为商家
public class ShenQSJActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Parallel to radioButton: index i here is the view id loaded into radioButton[i], and
	 * setradiobutton matches a clicked id against this same order.
	 */
	private int[] radioButton_id = { R.id.rb_sj_sq, R.id.rb_jd_sq,
			R.id.rb_zp_sq, R.id.rb_fc_sq, R.id.rb_wm_sq, R.id.rb_xh_sq,
			R.id.rb_dg_sq, R.id.rb_sg_sq, R.id.rb_qcfw_sq, R.id.rb_xxyl_sq,
			R.id.rb_cyms_sq, R.id.rb_cyms_sj };
	private TextView tv_title;
	private RadioButton rb_sj_sq;// 商家
	private RadioButton rb_jd_sq;// 景点
	private RadioButton rb_zp_sq;// 招聘
	private RadioButton rb_fc_sq;// 房产
	private RadioButton rb_wm_sq;// 外卖
	private RadioButton rb_xh_sq;// 鲜花
	private RadioButton rb_dg_sq;// 代购
	private RadioButton rb_sg_sq;
	private RadioButton rb_qcfw_sq;// 汽车
	private RadioButton rb_xxyl_sq;// 休闲娱乐
	private RadioButton rb_cyms_sq;// 餐饮
	private RadioButton rb_cyms_sj;// 餐饮
	// 此处各项仍为 null，由 findid() 填充
	private RadioButton[] radioButton = new RadioButton[] { rb_sj_sq,
			rb_jd_sq, rb_zp_sq, rb_fc_sq, rb_wm_sq, rb_xh_sq, rb_dg_sq,
			rb_sg_sq, rb_qcfw_sq, rb_xxyl_sq, rb_cyms_sq, rb_cyms_sj };
	private TextView tv_sjxy;
	private RelativeLayout layout_sc_sq;
	private RelativeLayout layout_jd_sq;
	private RelativeLayout layout_zp_sq;
	private RelativeLayout layout_fc_sq;
	private RelativeLayout layout_wm_sq;
	private RelativeLayout layout_xh_sq;
	private RelativeLayout layout_dg_sq;
	private RelativeLayout layout_sg_sq;
	private RelativeLayout layout_qc_sq;
	private RelativeLayout layout_xxyl_sq;
	private RelativeLayout layout_cyms_sq;
	private RelativeLayout layout_cyms_sj;
	private CheckBox sjxy_checkBox;
	private Boolean Flage = false;
	private Button bt_shenqsj;
	/**
	 * Category code sent as mid. It starts at 1, matching the first row, so a submit with no row
	 * clicked applies for that category. Each row click sets its position in the list plus one;
	 * for example, the fourth row sets 4.
	 */
	private int bs = 1;

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		// findid must run after setContentView, because findViewById finds nothing before the
		// layout is inflated. It must also run before the title is set, since findid is what
		// assigns tv_title.
		setContentView(R.layout.activity_shenqsj);
		findid();
		tv_title.setText("申请商家");
	}

	private void findid() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_shenqsj = (Button) findViewById(R.id.bt_shenqsj);
		layout_sc_sq = (RelativeLayout) findViewById(R.id.layout_sc_sq);
		layout_jd_sq = (RelativeLayout) findViewById(R.id.layout_jd_sq);
		layout_zp_sq = (RelativeLayout) findViewById(R.id.layout_zp_sq);
		layout_fc_sq = (RelativeLayout) findViewById(R.id.layout_fc_sq);
		layout_wm_sq = (RelativeLayout) findViewById(R.id.layout_wm_sq);
		layout_xh_sq = (RelativeLayout) findViewById(R.id.layout_xh_sq);
		layout_dg_sq = (RelativeLayout) findViewById(R.id.layout_dg_sq);
		layout_sg_sq = (RelativeLayout) findViewById(R.id.layout_sg_sq);
		layout_qc_sq = (RelativeLayout) findViewById(R.id.layout_qc_sq);
		layout_xxyl_sq = (RelativeLayout) findViewById(R.id.layout_xxyl_sq);
		layout_cyms_sq = (RelativeLayout) findViewById(R.id.layout_cyms_sq);
		layout_cyms_sj = (RelativeLayout) findViewById(R.id.layout_cyms_sj);
		tv_sjxy = (TextView) findViewById(R.id.tv_sjxy);
		sjxy_checkBox = (CheckBox) findViewById(R.id.sjxy_checkBox);
		// Replaces the null placeholders in radioButton with real views, using the matching index
		// in radioButton_id, so both arrays must have the same length.
		for (int i = 0; i < radioButton.length; i++) {
			radioButton[i] = getRadioButton(radioButton_id[i]);
		}
	}

	@Override
	public void regUIEvent() {
		// Every row and both controls share this activity as their listener, so onClick tells them
		// apart by view id.
		layout_sc_sq.setOnClickListener(this);
		layout_jd_sq.setOnClickListener(this);
		layout_zp_sq.setOnClickListener(this);
		layout_fc_sq.setOnClickListener(this);
		layout_wm_sq.setOnClickListener(this);
		layout_xh_sq.setOnClickListener(this);
		layout_dg_sq.setOnClickListener(this);
		layout_sg_sq.setOnClickListener(this);
		layout_qc_sq.setOnClickListener(this);
		layout_xxyl_sq.setOnClickListener(this);
		layout_cyms_sq.setOnClickListener(this);
		layout_cyms_sj.setOnClickListener(this);
		bt_shenqsj.setOnClickListener(this);
		tv_sjxy.setOnClickListener(this);
	}

	/**
	 * Exclusive selection done by hand: it checks the button whose id matches and unchecks all the
	 * others. For example, rb_fc_sq checks index 3 and clears the other eleven; an id that is not
	 * in radioButton_id clears all twelve.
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

	@Override
	public RadioButton getRadioButton(int id) {
		return (RadioButton) findViewById(id);
	}

	@Override
	public void onClick(View v) {
		// Each row case repeats the same three steps: mark its radio button, clear Flage, and set
		// bs to that row's code.
		switch (v.getId()) {
		case R.id.layout_sc_sq:
			setradiobutton(R.id.rb_sj_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 1;
			break;
		case R.id.layout_jd_sq:
			setradiobutton(R.id.rb_jd_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 2;
			break;
		case R.id.layout_zp_sq:
			setradiobutton(R.id.rb_zp_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 3;
			break;
		case R.id.layout_fc_sq:
			setradiobutton(R.id.rb_fc_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 4;
			break;
		case R.id.layout_wm_sq:
			setradiobutton(R.id.rb_wm_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 5;
			break;
		case R.id.layout_xh_sq:
			setradiobutton(R.id.rb_xh_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 6;
			break;
		case R.id.layout_dg_sq:
			setradiobutton(R.id.rb_dg_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 7;
			break;
		case R.id.layout_sg_sq:
			setradiobutton(R.id.rb_sg_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 8;
			break;
		case R.id.layout_qc_sq:
			setradiobutton(R.id.rb_qcfw_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 9;
			break;
		case R.id.layout_xxyl_sq:
			setradiobutton(R.id.rb_xxyl_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 10;
			break;
		case R.id.layout_cyms_sq:
			setradiobutton(R.id.rb_cyms_sq);
			if (Flage == true) {
				Flage = false;
			}
			bs = 11;
			break;
		case R.id.layout_cyms_sj:
			setradiobutton(R.id.rb_cyms_sj);
			if (Flage == true) {
				Flage = false;
			}
			bs = 12;
			break;
		case R.id.tv_sjxy:
			Intent intent = new Intent(ShenQSJActivity.this,
					ActivityShowUrl.class).putExtra("name", "商家协议").putExtra(
					"url", "http://www.merchant-portal.example/index.php/home/index/joinus");
			startActivity(intent);
			break;
		case R.id.bt_shenqsj:

			// The request is sent only when the agreement box is ticked; otherwise a toast
			// explains why and nothing is sent.
			if (!sjxy_checkBox.isChecked()) {
				showToatWithShort("勾选同意商家协议才能申请");
				return;
			}
			getdate();
			break;
		default:
			break;
		}
	}

	private void getdate() {
		showProgressDialog("正在申请……", true);
		// The query is built by concatenation: base URL, then the action, then uid read from the
		// "gds_raldanex" preferences (an empty string if it was never stored), then mid taken from
		// bs.
		String url = APPContext.scyuexiURL
				+ "apply_root&"
				+ "uid="
				+ getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString(
						"uid", "") + "&mid=" + bs;
		Log.e("url++++", url);
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// The dialog is closed before json is checked, so it also closes when the request
				// fails; in that case json is null and no toast is shown.
				dimissProgressDialog();
				if (json != null) {
					Log.e("url++++", json.toString());
					// Status "1" means the application was accepted, "0" means it was already
					// applied for and is pending, and any other value counts as failure. trim lets
					// surrounding whitespace in the value still match.
					if (json.optString("status").trim().equals("1")) {
						showToatWithShort("申请成功");
					} else if (json.optString("status").trim().equals("0")) {
						showToatWithShort("已申请此权限，请等待...");
					} else {
						showToatWithShort("申请失败");
					}
				}
			}
		});
	}
}
