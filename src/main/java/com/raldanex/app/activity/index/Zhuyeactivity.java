/*
 * Hosts four tab screens as embedded activities. A tab click starts that tab's activity, or brings
 * it back, through the local activity manager, and puts its window's view into the content frame
 * in place of the previous one. tabs and tabClasses share an index, so their orders must match. A
 * static Handler, replaced each time this screen is created, lets other screens show or hide the
 * two dots.
 */
package com.raldanex.app.activity.index;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.activity.community.Activity_communityindex;
import com.raldanex.app.activity_chat.Activity_huanxinchatindex;

/**
 * 主页：首页、消息、社区、更多四个标签，各标签的页面显示在本页之内。
 */
public class Zhuyeactivity extends ActivityGroup implements View.OnClickListener {

	/**
	 * The tab screens report here: what=1 shows the reminder on the 'more' tab and what=2 hides
	 * it; what=100 shows that chat messages are unread.
	 */
	public static Handler handler;

	private final Class<?>[] tabClasses = { Shouyeactivity.class,
			Activity_huanxinchatindex.class, Activity_communityindex.class, Gengduoactivity.class };
	private TextView[] tabs;
	private FrameLayout zhuye_content;
	private TextView zhuye_msg_dot;
	private TextView zhuye_more_dot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuyeactivity);
		zhuye_content = (FrameLayout) findViewById(R.id.zhuye_content);
		zhuye_msg_dot = (TextView) findViewById(R.id.zhuye_msg_dot);
		zhuye_more_dot = (TextView) findViewById(R.id.zhuye_more_dot);
		tabs = new TextView[] { (TextView) findViewById(R.id.tab_shouye),
				(TextView) findViewById(R.id.tab_xiaoxi),
				(TextView) findViewById(R.id.tab_shequ),
				(TextView) findViewById(R.id.tab_gengduo) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		// The handler is assigned before the first tab starts, so a tab screen that posts to it
		// while starting finds it set; any other what value is ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					zhuye_more_dot.setVisibility(View.VISIBLE);
					break;
				case 2:
					zhuye_more_dot.setVisibility(View.GONE);
					break;
				case 100:
					zhuye_msg_dot.setVisibility(View.VISIBLE);
					break;
				}
			}
		};
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			// Clicks from views other than the four tabs change nothing.
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		// Using the class name as the id together with FLAG_ACTIVITY_SINGLE_TOP means that
		// returning to a tab reuses its running activity, which keeps its state, instead of
		// creating a new one.
		Window window = getLocalActivityManager().startActivity(
				tabClasses[index].getName(),
				new Intent(this, tabClasses[index])
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		zhuye_content.removeAllViews();
		zhuye_content.addView(window.getDecorView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
		// Opening the message tab (index 1) hides the unread dot; only a what=100 message shows it
		// again.
		if (index == 1) {
			zhuye_msg_dot.setVisibility(View.GONE);
		}
	}
}
