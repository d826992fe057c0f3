/*
 * Wholesale purchasing category screen. gotopifalist, bound as a click handler, maps the tapped
 * category view to a category name and opens the wholesale list screen with that name as the type1
 * extra. initUI shows the no-network panel when NetUtil reports no connection, and shuaxin repeats
 * that setup.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_Pifacaigou extends MyBaseActivity{
	/**
	 * Panel shown when no network is available; it is looked up again on each initUI run.
	 */
	private LinearLayout nonetLayout;
	@Override
	public void undateUI(Message msg) {
		
	}
	
	public void gotopifalist(View view) {
		// Each case differs only in the type1 string; a view id not listed here opens nothing.
		switch (view.getId()) {
		case R.id.tv_shipin:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			// For example, tapping tv_shipin sends type1 = 食品.
			intent.putExtra("type1", "食品");
			startActivity(intent);
		}
			break;
		case R.id.tv_lipin:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "礼品");
			startActivity(intent);
		}
			break;
		case R.id.tv_huazhuangpin:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "化妆品");
			startActivity(intent);
		}
			
			break;
		case R.id.tv_fushixiemao:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "服饰鞋帽");
			startActivity(intent);
		}
			break;
		case R.id.tv_xiangbao:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			// Labels that contain a slash, like this one, are passed as a single string.
			intent.putExtra("type1", "箱包/饰品");
			startActivity(intent);
		}
			break;
		case R.id.tv_muyinwanju:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "母婴玩具");
			startActivity(intent);
		}
			break;
		case R.id.tv_shouji:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "手机数码");
			startActivity(intent);
		}
			break;
		case R.id.tv_yundong:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "户外运动");
			startActivity(intent);
		}
			break;
		case R.id.tv_buliao:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "纺织/布料");
			startActivity(intent);
		}
			break;
		case R.id.tv_shangchao:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "商超设备");
			startActivity(intent);
		}
			break;
		case R.id.tv_anfang:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "安防设备");
			startActivity(intent);
		}
			break;
		case R.id.tv_dengju:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "灯具照明");
			startActivity(intent);
		}
			break;
		case R.id.tv_huaxuepin:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "化学品");
			startActivity(intent);
		}
			break;
		case R.id.tv_diangong:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "电工电料");
			startActivity(intent);
		}
			break;
		case R.id.tv_dianzi:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "电子元器件");
			startActivity(intent);
		}
			break;
		case R.id.tv_yuancailiao:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "原材料");
			startActivity(intent);
		}
			break;
		case R.id.tv_yibiao:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "仪表仪器");
			startActivity(intent);
		}
			break;
		case R.id.tv_baobiao:{
			Intent intent = new Intent(this, Activity_localpifalist.class);
			intent.putExtra("type1", "包装");
			startActivity(intent);
		}
			break;
		}
	}

	@Override
	public void initUI() {
		// On a rerun this replaces the whole view tree, so views must be looked up after it.
		setContentView(R.layout.activity_pifacaigou);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		// The check runs only during setup, so losing the network later does not show the panel.
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(1);
		}
		hidesearchicon();
		setTitle("批发采购");
	}
	
	/**
	 * Click handler that reruns initUI, which rebuilds the layout and repeats the network check.
	 */
	public void shuaxin(View view) {
		initUI();
		
	}

	@Override
	public void regUIEvent() {
		
	}
}
