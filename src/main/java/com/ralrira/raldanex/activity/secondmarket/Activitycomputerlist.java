/*
 * Pull-to-refresh list screen for computers that builds twenty identical sample entries into data.
 * Tapping any row opens Activityphonedt.
 */
package com.ralrira.raldanex.activity.secondmarket;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Activitycomputerlist extends MyBaseActivity {
	private ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Each call appends another 20 maps with the keys pdname, price and quality, so calling it
	 * twice gives 40 entries.
	 */
	private void getdate() {
		Map<String, Object> map;
		String pdname, pdprice, quality;
		for (int i = 0; i < 20; i++) {
			pdname = "宏碁台式电脑 4核";
			pdprice = "￥5666";
			quality = "集成显卡";
			map = new HashMap<String, Object>();
			map.put("pdname", pdname);
			map.put("price", pdprice);
			map.put("quality", quality);
			data.add(map);
		}
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_shoujilist);
		setTitle("手机");
		showRighImagel();
		PullToRefreshListView categoryList = (PullToRefreshListView) findViewById(R.id.categoryList);
		// BOTH lets the list be pulled from the top and from the bottom.
		categoryList.setMode(PullToRefreshBase.Mode.BOTH);
		categoryList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		categoryList.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		categoryList.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		getdate();

		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row position is ignored, so every row opens the same detail screen.
				startActivityByClass(Activityphonedt.class);
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

}
