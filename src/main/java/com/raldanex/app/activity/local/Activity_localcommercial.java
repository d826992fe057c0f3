/*
 * Shows a fixed menu of business-service categories. Tapping one opens
 * Activity_localcommerciallist with that category's label in the "commercialtype" extra.
 * MyBaseActivity drives the screen through initUI, regUIEvent and undateUI, and only initUI does
 * any work here. gotopifalist and shuaxin take a single View, which is the signature a layout's
 * onClick attribute calls.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_localcommercial extends MyBaseActivity{
	/**
	 * Notice layout for a missing connection. It is looked up again on every initUI call, because
	 * each call inflates a fresh layout.
	 */
	private LinearLayout nonetLayout;
	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message m) {

	}

	/**
	 * Matches the tapped view's id to one fixed category label and starts the list screen with
	 * that label under the "commercialtype" key. The list screen uses the label as its title and
	 * as its type1 request parameter. An id that matches no case falls out of the switch and
	 * starts nothing. To add a category, add a view id and a case that sends its label.
	 */
	public void gotopifalist(View view){
		// Stays unassigned until a case matches. Each case builds its own Intent, so nothing
		// carries over between taps.
		Intent intent;
		switch(view.getId()){
		case R.id.tv_touzibaoxian:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "投资担保");
			startActivity(intent);
			break;
		case R.id.tv_rent:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "租赁");
			startActivity(intent);
			break;
		case R.id.tv_compneyregister:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "公司注册");
			startActivity(intent);
			break;
		case R.id.tv_huowu:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "货运物流");
			startActivity(intent);
			break;
		case R.id.tv_daibanqianzheng:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "代办签证");
			startActivity(intent);
			break;
		case R.id.tv_internetlayout:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "网络布线");
			startActivity(intent);
			break;
		case R.id.tv_kuaidi:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "快递");
			startActivity(intent);
			break;
		case R.id.tv_printandpackege:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "印刷包装");
			startActivity(intent);
			break;
		case R.id.tv_consultantint:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "咨询中介");
			startActivity(intent);
			break;
		case R.id.tv_webbuilder:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "网站建设");
			startActivity(intent);
			break;
		case R.id.tv_zhikai:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "制卡");
			startActivity(intent);
			break;
		case R.id.tv_advertisement:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "广告传媒");
			startActivity(intent);
			break;
		case R.id.tv_designplan:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "设计策划");
			startActivity(intent);
			break;
		case R.id.tv_insurance:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "保险");
			startActivity(intent);
			break;
		case R.id.tv_paintbrand:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "喷绘招牌");
			startActivity(intent);
			break;
		case R.id.tv_law:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "法律");
			startActivity(intent);
			break;
		case R.id.tv_financecount:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "财务会计");
			startActivity(intent);
			break;
		case R.id.tv_fixandwork:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "办公维修");
			startActivity(intent);
			break;
		case R.id.tv_giftmade:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "礼品定制");
			startActivity(intent);
			break;
		case R.id.tv_exhibitservice:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "展会服务");
			startActivity(intent);
			break;
		case R.id.tv_fengshui:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "起名/风水");
			startActivity(intent);
			break;
		case R.id.tv_brandzhuanli:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "商标专利");
			startActivity(intent);
			break;
		case R.id.tv_quickmemery:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "翻译速记");
			startActivity(intent);
			break;
		case R.id.tv_transaspecialline:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "运货专线");
			startActivity(intent);
			break;
		case R.id.tv_constructandfix:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "建筑维修");
			startActivity(intent);
			break;
		case R.id.tv_machinefix:
			intent=new Intent(this,Activity_localcommerciallist.class);
			intent.putExtra("commercialtype", "机械维修");
			startActivity(intent);
			break;
		}
	}
	/**
	 * MyBaseActivity calls this to build the screen, and shuaxin calls it again. Each call
	 * re-inflates the whole layout, so earlier view references go stale.
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.activity_localcommercialindex);
        nonetLayout=(LinearLayout) findViewById(R.id.nonet);
        // The network check runs once per initUI call. If the connection returns later, the notice
        // keeps its state until shuaxin runs this again.
        if(!NetUtil.CheckNetworkAvailable(this)){
      	  nonetLayout.setVisibility(1);
        }
        hidesearchicon();
		setTitle("商务服务");
	}
	
	/**
	 * Retry handler that rebuilds the screen through initUI. The fresh layout starts from its
	 * default visibility and then repeats the network check.
	 */
	public void shuaxin(View view){
		initUI();
	}

}
