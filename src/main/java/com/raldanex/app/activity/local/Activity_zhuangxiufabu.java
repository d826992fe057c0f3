/*
 * Collects a post's contact fields and a list of chosen image paths, then submits them to the
 * add_bendi endpoint. dataList starts with the "camera_default" entry, which the grid treats as
 * the add-photo cell; tapping it opens ActivitySelectPhoto with the current list and a cap of MAX,
 * and onActivityResult replaces dataList with the returned list. FaBu validates name, phone and
 * address, turns dataList into request parameters through PicdoRun and hands them to SendData,
 * which adds the text fields and posts them. On a status of "1" the post list's handler is sent
 * message 2 and the screen closes.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.TextUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.ActivitySelectPhoto;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.PicdoRun;
import com.shz.photosel.adapter.GridImageAdapter;
import com.shz.photosel.multiimagechooser.ShowSelectSingleImageActivity;
import com.raldanex.app.activity.community.Activity_postlist;
import com.raldanex.app.activity.index.Dengluactiviy;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Activity_zhuangxiufabu extends MyBaseActivity {
	/**
	 * Sent as the "maxSel" extra, the cap on how many photos the picker allows.
	 */
	private int MAX = 8;
	private ArrayList<String> dataList = new ArrayList<String>();
	/**
	 * Matched in onActivityResult; the single-image preview is started with 300, which that method
	 * does not handle, so its result is ignored.
	 */
	private static final int GET_PHOTO_CODE = 100;
	/**
	 * When non-null, an asset URL under system_image is passed to the picker as the "asset" extra.
	 */
	private String assetImage = null;
	private GridImageAdapter gridImageAdapter;
	private MyGridView mygrideview;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_zhuangxiufabu);
		setTitle("发布信息");
		mygrideview = (MyGridView) findViewById(R.id.myGrid);
		// A marker rather than an image path: the click handler opens the picker for it, and
		// picsum leaves it out of the count.
		dataList.add("camera_default");
		gridImageAdapter = new GridImageAdapter(this, dataList);
		mygrideview.setAdapter(gridImageAdapter);
	}

	public void FaBu(View view) {
		// Checks run in order and the first failure shows a toast and returns, so later fields are
		// not checked.
		if (checkEditContentIsNull(getEditText(R.id.et_phone_people))) {
			showToatWithShort("请输入姓名！");
			return;
		} else if (checkEditContentIsNull(getEditText(R.id.et_phone))
				|| !TextUtil.isMobileNumber(getEditTextString(getEditText(R.id.et_phone)))) {
			showToatWithShort("输入的号码格式不对！");
			return;
		} else if (checkEditContentIsNull(getEditText(R.id.et_dizhi))) {
			showToatWithShort("输入的地址不能为空！");
			return;
		} else {
			// The size count includes the "camera_default" entry whenever it is present.
			if (dataList.size() > 0) {
				showProgressDialog("正在发布。。。", true);
				// PicdoRunCe builds the parameter map from dataList, and SendData adds the form
				// fields to that same map.
				SendData(new PicdoRun().PicdoRunCe(dataList, context, true));
			} else {
				showToatWithShort("请选择图片");
			}
		}
	}

	private void getPhotoIntent() {
		Intent intent = new Intent(getApplicationContext(), ActivitySelectPhoto.class);
		intent.putExtra("dataList", dataList);
		intent.putExtra("maxSel", MAX);
		if (assetImage != null) {
			intent.putExtra("asset", "file:///android_asset/system_image/" + assetImage);
		}
		startActivityForResult(intent, GET_PHOTO_CODE);

	}

	@Override
	public void regUIEvent() {
		mygrideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (dataList.get(position).equals("camera_default")) {
					getPhotoIntent();
				} else {
					startActivityForResult(new Intent(getApplicationContext(), ShowSelectSingleImageActivity.class)
							.putExtra("path", dataList.get(position)), 300);
				}
			}

		});

	}

	public void SendData(HashMap<String, Object> params) {
		// An empty uid from gds_raldanex counts as logged out, so the login screen opens and no
		// request is sent.
		String uid = getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uid", "");
		if (uid.equals("")) {
			startActivity(new Intent(this, Dengluactiviy.class));
		} else {
			params.put("title", getEditTextString(getEditText(R.id.et_title)));
			params.put("uid", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uid", ""));
			params.put("tel", getEditTextString(getEditText(R.id.et_phone)));
			params.put("name", getEditTextString(getEditText(R.id.et_phone_people)));
			params.put("address", getEditTextString(getEditText(R.id.et_dizhi)));
			params.put("shop_price", getEditTextString(getEditText(R.id.et_price)));
			params.put("body", getEditTextString(getEditText(R.id.et_body)));
			params.put("danwei", "");
			params.put("mark_price", "0");
			params.put("lat", "");
			params.put("lng", "");
			params.put("shangmeng", "0");
			params.put("city", "岳西县");
			// Both type values are read from the intent that launched this screen.
			params.put("type", getIntent().getStringExtra("type"));
			params.put("type1", getIntent().getStringExtra("type1"));
			params.put("city", "岳西县");
			// Only real images are counted: for [a.jpg, b.jpg, camera_default] this gives 3 - 1 =
			// 2, and for [a.jpg, b.jpg] it gives 2 - 0 = 2.
			params.put("picsum", dataList.size() - (dataList.contains("camera_default") ? 1 : 0));

			aq.ajax(APPContext.raldanexURL + "add_bendi", params, JSONObject.class, new AjaxCallback<JSONObject>() {
				public void callback(String url, JSONObject json, AjaxStatus status) {
					dimissProgressDialog();
					LogInfo("json", String.valueOf(json));
					// Success needs HTTP 200, a parsed JSON body and a "status" of "1"; each other
					// case gets its own toast.
					if (status.getCode() == 200 && json != null) {
						if (json.optString("status").equals("1")) {
							showToatWithShort("发布成功！");
							finish();
							android.os.Message msg = new android.os.Message();
							msg.what = 2;
							// Activity_postlist.handler is static and is reached directly here,
							// with what set to 2.
							Activity_postlist.handler.sendMessage(msg);
							finish();
						} else
							showToatWithShort("发布失败，请重试！");
					} else {
						showToatWithShort("服务器无响应");
					}
				}
			});

		}
	}

	@Override
	public void back(View v) {
		finish();
		super.back(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
			// A null list leaves the current selection. Otherwise the returned list replaces the
			// old one entirely, and the adapter is told to redraw.
			ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
			if (tDataList != null) {
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}
		}
	}
}
