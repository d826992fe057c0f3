/*
 * Displays one record passed in as a HashMap through the intent extra "list". initUI reads the
 * extra, and setViews copies its text fields into the layout and loads the photo with Picasso.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class Activity_xiaoyoudt extends MyBaseActivity {
	Context context;
	HashMap<String, Object> map = new HashMap<String, Object>();
	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_xiaoyoudt);
		setTitle("校友详情");
		// Replaces the field's initial empty map with the extra. The extra must be present,
		// because map.toString is called on the next line.
		map=(HashMap<String, Object>) getIntent().getSerializableExtra("list");
		Log.e("MAP", "+++++++++++"+map.toString());
		setViews();
	}
	private void setViews() {
		TextView tv_xingming=(TextView) findViewById(R.id.tv_xingming);
		TextView tv_qq=(TextView) findViewById(R.id.tv_qq);
		TextView tv_weixin=(TextView) findViewById(R.id.tv_weixin);
		TextView tv_dianhua=(TextView) findViewById(R.id.tv_dianhua);
		TextView tv_suozaidi=(TextView) findViewById(R.id.tv_suozaidi);
		TextView tv_dizhi=(TextView) findViewById(R.id.tv_dizhi);
		TextView tv_aihao=(TextView) findViewById(R.id.tv_aihao);
		TextView tv_jianjie=(TextView) findViewById(R.id.tv_jianjie);
		TextView tv_banji=(TextView) findViewById(R.id.tv_banji);
		ImageView img_zhaopian=(ImageView) findViewById(R.id.img_xiaoyou);
		
		// Every key read here must exist with a non-null value, because toString is called on
		// each. Note that "address" and "adds" feed two different views.
		tv_xingming.setText(map.get("name").toString());
		tv_qq.setText(map.get("qq").toString());
		tv_weixin.setText(map.get("weixin").toString());
		tv_dianhua.setText(map.get("tel").toString());
		tv_suozaidi.setText(map.get("address").toString());
		tv_dizhi.setText(map.get("adds").toString());
		tv_aihao.setText(map.get("aihao").toString());
		tv_jianjie.setText(map.get("jianjie").toString());
		tv_banji.setText(map.get("banji").toString());
		// Picasso loads the img URL and resizes the image to 150 by 200 pixels before placing it
		// in img_xiaoyou.
		Picasso.with(this).load(map.get("img").toString()).resize(150,200).into(img_zhaopian);
	}

	@Override
	public void regUIEvent() {
		
	}

}
