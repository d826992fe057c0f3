/*
 * Fills a list with nine fixed category entries, each an icon, a title and a description, through
 * a SimpleAdapter bound to sc_litem. getData builds those rows from three parallel arrays.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ①准备好数据 ②声明一个适配器 ArrayAdapter SimpleAdapter ③获取控件的指引
 * 设置的适配器
 * 
 */
public class GWCactivity extends Activity {
	private ListView listView;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gwcactivity);
		listView = ((ListView) findViewById(R.id.listView1));
		String[] arr_data = { "列表1", "列表2", "列表3", "列表4" };
		dataList = new ArrayList<Map<String, Object>>();
		// Only simpleAdapter is attached to the list, and this adapter over arr_data is never set
		// on any view.
		arr_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, arr_data);
		// The keys image, text and text2 map in order to imageView1, textView1 and textView2 in
		// each row.
		simpleAdapter = new SimpleAdapter(this, getData(),
				R.layout.sc_litem, new String[] {
						"image", "text", "text2" }, new int[] {
						R.id.imageView1,
						R.id.textView1, R.id.textView2 });
		listView.setAdapter(simpleAdapter);

	}

	private List<Map<String, Object>> getData() {
		int[] imageld = { R.drawable.ag1, R.drawable.ag2, R.drawable.ag3,
				R.drawable.ag4, R.drawable.ag5, R.drawable.ag6,

				R.drawable.ag1, R.drawable.ag2, R.drawable.ag3 };
		String[] tile = { "招聘/兼职", "二手物品", "房产", "车辆购买", "生活商务",
				"票务", "飞机票", "地铁", "高铁" };
		String[] tiled = { "服务员，销售，技工/个人，厨师，营业员……",
				"手机/配件，家用电器，手机号/QQ ，二手电脑……",
				"出租房，二手房出售，求租房，商铺出租……",
				"二手汽车，摩托车，电动车，自行车，拼车……",
				"搬家、家政月嫂、保洁、维修、租车……", "消费卡/购物卷，门票，其他",
				"飞机票特价机票100/元", "地铁为你服务", "高铁疫苗让你回到家里" };
		// The loop is bounded by imageld, so tile and tiled need at least as many entries. Rows
		// are appended to dataList, so a second call would repeat them.
		for (int i = 0; i < imageld.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", imageld[i]);
			map.put("text", tile[i]);
			map.put("text2", tiled[i]);
			dataList.add(map);
		}
		return dataList;
	}

}
