/*
 * Builds the vegetable category home screen. initUI inflates the layout, reveals the no-network
 * panel when offline, then sets up the banner in rl_sc and requests its images with fixed
 * class1/class2 parameters. canyinlist sends each category button to Activity_localvegetablelist
 * with a "fenlei" extra naming that category. shuaxin refreshes the screen by running initUI
 * again.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class Activity_vegetable extends MyBaseActivity {
	ViewPagerLoading myview;
	private RelativeLayout rl_sc;
	TextView texttitle;
	private LinearLayout nonetLayout;
	private PullToRefreshListView list_ceke;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Shared click handler for the eight category views; each id maps to one fixed "fenlei" value,
	 * and any other id does nothing.
	 */
	public void canyinlist(View view) {
		switch (view.getId()) {
		case R.id.tv_vegetable:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "蔬菜"));
			break;
		case R.id.tv_meal:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "肉禽"));
			break;
		case R.id.tv_shuichan:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "水产"));
			break;
		case R.id.ganhuo:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "干货"));
			break;
		case R.id.shushi:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "熟食"));
			break;
		case R.id.liangyou:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "粮油"));
			break;
		case R.id.fuliao:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "辅料"));
			break;
		case R.id.other:
			startActivity(new Intent(getApplicationContext(),
					Activity_localvegetablelist.class).putExtra("fenlei", "其他"));
			break;
		}
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localvegetable);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The panel is touched only when the check fails; when a network is available it keeps the
		// visibility set in the layout.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		hidesearchicon();
		setTitle("蔬菜首页");
		hidesearchicon();
		myview = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		rl_sc = (RelativeLayout) findViewById(R.id.rl_sc);
		lunbotu(rl_sc);
		// Both parameters are fixed, so the banner always asks for the same class1/class2 pair.
		Map<String, String> params = new HashMap<String, String>();
		params.put("class1", "本地服务");
		params.put("class2", "蔬菜");
		getimglis(params, myview);
	}

	public void shuaxin(View view) {
		// Calls setContentView again, so every view is re-inflated, the fields are re-bound, and
		// the network check and banner request run again.
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

}
