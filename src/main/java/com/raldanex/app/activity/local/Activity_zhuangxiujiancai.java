/*
 * Shows four grids of fixed category names and opens Activity_localzhuangxiulist for the tapped
 * entry. initUI first fills the four lists through initdata, then gives each grid a CommantsAd
 * that writes the item text into tv_jiancaiitem. Each grid also gets a click listener that sends a
 * fixed top-level type string plus the tapped name as type1. The no-network layout is made visible
 * when NetUtil reports no connection, and shuaxin rebuilds the screen by running initUI again.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;

public class Activity_zhuangxiujiancai extends MyBaseActivity {
	/**
	 * Each grid is paired with one list: gd_jiancai with jiancaidata, gd_decodeeg with
	 * decodeegdata, gd_egmechine with egmechinegdata and gd_furnitrure with furnitruredata.
	 */
	private MyGridView gd_jiancai, gd_decodeeg, gd_egmechine, gd_furnitrure;
	private LinearLayout nonetLayout;
	ArrayList<String> jiancaidata;
	ArrayList<String> decodeegdata;
	ArrayList<String> egmechinegdata;
	ArrayList<String> furnitruredata;
	/**
	 * Reassigned for every grid, so after initUI it refers to the adapter of gd_furnitrure.
	 */
	CommantsAd<String> ad;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Opens the list screen without any type or type1 extras.
	 */
	public void gotopifalist(View view) {
		startActivityByClass(Activity_localzhuangxiulist.class);
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_zhuangxiujiancai);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);

		// Connectivity is checked only while the screen is being built. The grids are still filled
		// offline because their data is local.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(LinearLayout.VISIBLE);
		}
		setTitle("装修建材");
		// New lists are created on every initUI call, so running initUI again through shuaxin does
		// not duplicate entries.
		jiancaidata = new ArrayList<String>();
		decodeegdata = new ArrayList<String>();
		egmechinegdata = new ArrayList<String>();
		furnitruredata = new ArrayList<String>();
		hidesearchicon();
		// Must run before the adapters are created, so each adapter starts with a filled list.
		initdata();
		gd_jiancai = (MyGridView) findViewById(R.id.gd_jiancai);
		gd_jiancai.setAdapter(ad = new CommantsAd<String>(this, R.layout.localjiancaiindexitem, jiancaidata) {

			@Override
			public void convert(PublicViewholder holdehelper, String item) {
				holdehelper.text(R.id.tv_jiancaiitem, item);
			}
		});
		gd_jiancai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Activity_zhuangxiujiancai.this, Activity_localzhuangxiulist.class);
				intent.putExtra("type", "装修建材");
				// The adapter item is the category name string, and it becomes the type1 extra.
				String type1 = (String) parent.getItemAtPosition(position);
				intent.putExtra("type1", type1);
				startActivity(intent);
			}
		});
		gd_decodeeg = (MyGridView) findViewById(R.id.gd_decodeeg);
		gd_decodeeg.setAdapter(ad = new CommantsAd<String>(this, R.layout.localjiancaiindexitem, decodeegdata) {

			@Override
			public void convert(PublicViewholder holdehelper, String item) {
				holdehelper.text(R.id.tv_jiancaiitem, item);
			}
		});
		gd_decodeeg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Activity_zhuangxiujiancai.this, Activity_localzhuangxiulist.class);
				// Only this fixed type string differs between the four listeners; the rest of the
				// intent is built the same way.
				intent.putExtra("type", "装修工程师");
				String type1 = (String) parent.getItemAtPosition(position);
				intent.putExtra("type1", type1);
				startActivity(intent);
			}
		});
		gd_egmechine = (MyGridView) findViewById(R.id.gd_egmechine);
		gd_egmechine.setAdapter(ad = new CommantsAd<String>(this, R.layout.localjiancaiindexitem, egmechinegdata) {

			@Override
			public void convert(PublicViewholder holdehelper, String item) {
				holdehelper.text(R.id.tv_jiancaiitem, item);
			}
		});
		gd_egmechine.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Activity_zhuangxiujiancai.this, Activity_localzhuangxiulist.class);
				intent.putExtra("type", "工程机械");
				String type1 = (String) parent.getItemAtPosition(position);
				intent.putExtra("type1", type1);
				startActivity(intent);
			}
		});
		gd_furnitrure = (MyGridView) findViewById(R.id.gd_fuinitrure);
		gd_furnitrure.setAdapter(ad = new CommantsAd<String>(this, R.layout.localjiancaiindexitem, furnitruredata) {

			@Override
			public void convert(PublicViewholder holdehelper, String item) {
				holdehelper.text(R.id.tv_jiancaiitem, item);
			}
		});
		gd_furnitrure.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Activity_zhuangxiujiancai.this, Activity_localzhuangxiulist.class);
				intent.putExtra("type", "家居");
				String type1 = (String) parent.getItemAtPosition(position);
				intent.putExtra("type1", type1);
				startActivity(intent);
			}
		});
	}

	public void shuaxin(View view) {
		// Reruns the whole setup, including setContentView, so views, lists and adapters are all
		// created again.
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Appends each array in its given order, which is also the order the grid shows.
	 */
	private void initdata() {
		String[] listjianci = { "门窗", "房门", "地板", "暖气地暖", "瓷砖", "橱柜", "灯具照明", "厨卫电器", "吊顶浴霸", "水泥砂石", "卫浴洁具", "龙头水槽", "基础建筑材料", "五金工具", "电子电工", "楼梯", "涂料墙纸" };
		String[] listegmechine = { "挖掘机械", "铲土运输机械", "工业车辆", "压实机械", "桩工机械", "钢筋混泥土机械", "市政工程与环卫机械", "电梯与扶梯", "其他工程机械" };
		String[] listfurniture = { "床上用品", "地毯地垫", "装饰用品", "沐浴用具", "厨房用具", "清洁用具", "其它" };
		String[] listdecodeeg = { "电工", "水暖工", "瓦工", "木工", "油漆工", "小工", "其他" };
		for (int i = 0; i < listjianci.length; i++) {
			jiancaidata.add(listjianci[i]);
		}
		for (int i = 0; i < listegmechine.length; i++) {
			egmechinegdata.add(listegmechine[i]);
		}
		// listdecodeeg fills decodeegdata, the list behind gd_decodeeg.
		for (int i = 0; i < listdecodeeg.length; i++) {
			decodeegdata.add(listdecodeeg[i]);
		}
		for (int i = 0; i < listfurniture.length; i++) {
			furnitruredata.add(listfurniture[i]);
		}
	}
}
