/*
 * Help and settings screen whose public View-taking methods act as click handlers. Three of them
 * open a titled web page in ActivityShowUrl through the Intent helper, and one opens a phone-call
 * dialog for customer service.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.view.CallPhoneDilog;

public class SetHelpActivity extends BaseActivity {

	private TextView tv_title;
	private CallPhoneDilog callPhoneDilog;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_sethelp);
		findid();
	}

	private void findid() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("设置");
	}

	@Override
	public void regUIEvent() {

	}

	// 最新公告
	public void go_latest_announcement_click(View v) {
		Intent("最新公告", "http://duobao.example/index.php/app/index/changjian");
	}

	// 常见问题
	public void go_common_problem_click(View v) {
		Intent("常见问题", "http://duobao.example/index.php/app/index/changjian");
	}

	// 联系客服
	public void lxkf_click(View v) {
		// The dialog is built with the support number, and tapping outside it will not dismiss it.
		callPhoneDilog = new CallPhoneDilog(SetHelpActivity.this, "13800000000");
		callPhoneDilog.setCanceledOnTouchOutside(false);
		callPhoneDilog.show();
	}

	// 关于我们
	public void go_about_mine_click(View v) {
		Intent("关于我们", "http://duobao.example/index.php/app/index/guanyu");
	}

	/**
	 * The method is named Intent, but inside its body "new Intent" still refers to the Android
	 * class. The title and page address are passed as the "name" and "url" extras. The transition
	 * is applied right after startActivity so that it animates this switch.
	 */
	public void Intent(String name, String url) {
		Intent intent = new Intent(this, ActivityShowUrl.class).putExtra(
				"name", name).putExtra("url", url);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_left2, R.anim.slide_left);
	}
}
