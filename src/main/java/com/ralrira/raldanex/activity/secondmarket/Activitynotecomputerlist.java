/*
 * Shows a pull-to-refresh list screen and fills an in-memory list with twenty identical sample
 * product entries; tapping any row opens the Activityphonedt detail screen.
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

public class Activitynotecomputerlist extends MyBaseActivity{
	/**
	 * Rows as maps keyed pdname, price and quality; getdate appends to this list without clearing
	 * it, so each call adds twenty more.
	 */
	private ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	
	@Override
	public void undateUI(Message msg) {
		
	}

	
	private void getdate(){
		// Builds twenty entries, each a fresh map holding the same three fixed strings.
		for(int i=0;i< 20;i++){
			String pdname = "宏碁台式电脑 4核";
			String pdprice = "￥5666";
			String quality = "集成显卡";
		Map<String,Object> map=new HashMap<String,Object>();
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
		// BOTH allows pulling down from the top and up from the bottom; the three labels are the
		// texts the loading header shows while pulling, while refreshing and on release.
		categoryList.setMode(PullToRefreshBase.Mode.BOTH);
		categoryList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		categoryList.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		categoryList.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		getdate();
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				startActivityByClass(Activityphonedt.class);
			}
		});
	}

	@Override
	public void regUIEvent() {
		
		
	}

}
