/*
 * Entry screen of the marriage and friends section: initUI builds the view once and routes taps on
 * the right-hand title text and on the marriage item row to onClick. onClick starts either the
 * publish screen or the results list, and this activity keeps no data of its own.
 */
package com.raldanex.app.activity.friendsandmarrige;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 
 * @ClassName: MarriageActivity
 * @Description: 婚恋交友首界面
 * 
 */
public class MarriageActivity extends MyBaseActivity implements
		View.OnClickListener {

	// 显示类型的选择框
	private PopupWindow showWindow;

	private LinearLayout mMarriageItem;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_marriage_main);
		((TextView) findViewById(R.id.tv_title)).setText("查找");
		// The right-hand slot of the title bar is made visible and bound to this activity, so its
		// taps reach onClick under R.id.tv_right.
		TextView publishInfo = (TextView) findViewById(R.id.tv_right);
		publishInfo.setVisibility(View.VISIBLE);
		publishInfo.setText("发布信息");
		publishInfo.setOnClickListener(this);
		ImageView search = (ImageView) findViewById(R.id.img_search);
		search.setVisibility(View.GONE);
		mMarriageItem = (LinearLayout) findViewById(R.id.ll_marriage_item);
		mMarriageItem.setOnClickListener(this);

		showSpinner();
	}

	private void showSpinner() {

	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {
		// Each case except imageView1 opens a new activity on top of this one, so pressing back
		// returns here.
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		case R.id.tv_right:
			Intent marriageIntint = new Intent(MarriageActivity.this,
					PublishInfoActivity.class);// 发布信息界面
			startActivity(marriageIntint);
			break;
		case R.id.ll_marriage_item: // 婚恋结果的第一层界面跳转
			Intent intent = new Intent(MarriageActivity.this,
					MarriageResultActivity.class);
			startActivity(intent);
			break;
		}
	}
}
