/*
 * Builds a publication form with photos and sends it to the xy_yuexiren_add endpoint. dataList
 * backs the photo grid: it starts with the "camera_default" marker, and tapping that cell opens
 * ActivitySelectPhoto, whose result replaces dataList. commitdeliver runs judeDeliver, which
 * validates name, phone and city, requires at least one real photo, and then passes the photo list
 * through PicdoRun into SendData. SendData opens the login screen if no uid is stored; otherwise
 * it adds the form fields and posts the request, and on status "1" it notifies
 * NonlocalRaldanexActivity's handler and finishes.
 */
package com.raldanex.app.activity.circleoffriends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.raldanex.app.activity.index.Dengluactiviy;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NonlocalPublishInfoActivity extends MyBaseActivity implements View.OnClickListener {
	private static final int GET_PHOTO_CODE = 100;
	private MyGridView mygrideview;
	/**
	 * Grid contents: image paths, plus the "camera_default" marker string that the click handler
	 * treats as the add-photo cell.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
    /**
     * Selection limit passed to ActivitySelectPhoto as maxSel.
     */
    private int MAX = 8;
    private String assetImage = null;
    private GridImageAdapter gridImageAdapter;
	@Override
	public void undateUI(Message msg) {
		
	}
	public void commitdeliver(View view){
		judeDeliver();
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_nonlocal_publishinfo);
		
		ImageView img_back = (ImageView) findViewById(R.id.imageView1);
		img_back.setOnClickListener(this);
		TextView title_view  = (TextView) findViewById(R.id.tv_title);
		title_view.setText("发布信息");
		ImageView search = (ImageView) findViewById(R.id.img_search);
		search.setVisibility(View.GONE);
		mygrideview = (MyGridView) findViewById(R.id.myGrid);

		dataList.add("camera_default");
		gridImageAdapter = new GridImageAdapter(this, dataList);
		mygrideview.setAdapter(gridImageAdapter);
	}
	@Override
	public void regUIEvent() {
		mygrideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (dataList.get(position).equals("camera_default"))
					getPhotoIntent();
	            else  {
	            	// Tapping a real photo opens a single-image preview with its path. Request
	            	// code 300 has no branch in onActivityResult, so its result is ignored.
	            	startActivityForResult(new Intent(getApplicationContext(), ShowSelectSingleImageActivity.class).putExtra("path", dataList.get(position)), 300);

				}
			}
		});
	}
	
	private void judeDeliver() {
		if (checkEditContentIsNull(getEditText(R.id.et_name))) {
			showToatWithShort("请输入姓名！");
		} else if (checkEditContentIsNull(getEditText(R.id.et_dianhua)) || !TextUtil.isMobileNumber(getEditTextString(getEditText(R.id.et_dianhua)))) {
			showToatWithShort("输入的号码格式不对！");
		}  else if (checkEditContentIsNull(getEditText(R.id.et_xianjudi))) {
			showToatWithShort("输入的城市名不能为空！");
		} else if(dataList.size() > (dataList.contains("camera_default") ? 1 : 0)){
			showProgressDialog("正在发布...", true);
			// PicdoRunCe turns the photo list into the request map that SendData fills; the dialog
			// shown above is dismissed in the request callback.
			SendData(new PicdoRun().PicdoRunCe(dataList,context,true));
			
		}else {
			showToatWithShort("请选择图片");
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			NonlocalPublishInfoActivity.this.finish();
			break;
		}
	}
	public void SendData(HashMap<String, Object> map) {
		// The uid comes from the gds_raldanex preferences. An empty string, the default when none
		// is stored, means no login and redirects to Dengluactiviy.
		String uid = NonlocalPublishInfoActivity.this.getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE).getString("uid", "");
		if (uid.equals(""))
			startActivity(new Intent(NonlocalPublishInfoActivity.this, Dengluactiviy.class));
		else {
			map.put("name",getEditTextString(getEditText(R.id.et_name)));
			map.put("uid",NonlocalPublishInfoActivity.this.getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE).getString("uid", ""));
			map.put("tel",getEditTextString(getEditText(R.id.et_dianhua)));
			map.put("city_name",getEditTextString(getEditText(R.id.et_xianjudi)));
			// lxid comes from the xid extra of the launching intent.
			map.put("lxid",getIntent().getStringExtra("xid"));
			map.put("qq",getEditTextString(getEditText(R.id.et_qq)));
			map.put("weixin",getEditTextString(getEditText(R.id.et_weixin)));
			map.put("adds",getEditTextString(getEditText(R.id.et_suozaidi)));
			map.put("ah",getEditTextString(getEditText(R.id.et_love)));
			map.put("jieje",getEditTextString(getEditText(R.id.et_body)));
			this.LogInfo("map", APPContext.raldanexURL + "xy_yuexiren_add"
					+"QWER"+ map.toString());
			aq.ajax(APPContext.raldanexURL + "xy_yuexiren_add", map,
					JSONObject.class, new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject json,
								AjaxStatus status) {
							dimissProgressDialog();
							// json is null when the request fails, so it is logged through
							// String.valueOf and treated as no response below.
							LogInfo("json", String.valueOf(json));
							// A non-200 status code is treated as no response even if a body was
							// parsed.
							if (status.getCode() != 200 || json == null) {
								showToatWithShort("服务器无响应");
							} else if (json.optString("status").equals("1")) {
								showToatWithShort("发布成功！");
								NonlocalPublishInfoActivity.this.finish();
								Message msg = new Message();
								msg.what = 1;
								// what 1 tells the townsfolk city list, when it is open, to reload.
								if (NonlocalRaldanexActivity.handler != null)
									NonlocalRaldanexActivity.handler.sendMessage(msg);
								NonlocalPublishInfoActivity.this.finish();
							} else {
								showToatWithShort("发布失败，请重试！");
							}
						}
					});
		}
	}
	@SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GET_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            // Only a GET_PHOTO_CODE result with RESULT_OK is used. The returned list replaces the
            // current contents entirely and the grid is refreshed; a null list leaves the grid as
            // it was.
            ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            if (tDataList != null) {
                dataList.clear();
                dataList.addAll(tDataList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }

    }
}
