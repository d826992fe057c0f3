/*
 * Non-local variant of the publish-information screen. initUI sets the layout and title, hides the
 * search icon and binds the back image, and a tap on that image finishes the activity in onClick.
 * The screen holds no state and sends no requests.
 */
package com.raldanex.app.activity.friendsandmarrige;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 
 * @ClassName: NonlocalPublishInfoActivity
 * @Description: 发布信息界面 非本地话
 * 
 */
public class NonlocalPublishInfoActivity extends MyBaseActivity implements
		View.OnClickListener {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {

		setContentView(R.layout.activity_nonlocal_publishinfo);
		final ImageView back = (ImageView) findViewById(R.id.imageView1);
		back.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("发布信息");
		ImageView search = (ImageView) findViewById(R.id.img_search);
		search.setVisibility(View.GONE);
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.imageView1:
			finish();
			break;

		}
	}
}
