/*
 * Form screen for publishing a post with text fields and up to MAX picked images, sent to the
 * server's jiazheng_add endpoint. dataList holds the image paths shown in the grid plus a
 * "camera_default" marker entry that opens the photo picker when tapped. The picker and the
 * single-image viewer both return through onActivityResult, which rewrites dataList. FaBu
 * validates the fields, then HandlerImage reads every non-marker image into memory off the main
 * thread and hands the resulting map to SendData, which adds the text fields and posts it.
 */
package com.easemob.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.video.util.AsyncTask;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.ActivitySelectPhoto;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.shz.photosel.adapter.GridImageAdapter;
import com.shz.photosel.multiimagechooser.ShowSelectSingleImageActivity;
import com.shz.photosel.util.PictureUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布
 * 
 *
 */
public class Release_Activity extends MyBaseActivity {
	/**
	 * Shared by the grid adapter, the picker intent and the upload task; entries are file paths,
	 * asset URIs or the "camera_default" marker.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	private EditText et_biaoti, et_leixing, et_lianxiren, et_quyu, et_dizhi, et_xiangqing;
	private int MAX = 8;
	private MyGridView myGrid;
	private static final int GET_PHOTO_CODE = 100;
	private GridImageAdapter gridImageAdapter;
	private LinearLayout nonetLayout;
	/**
	 * Directory passed to PictureUtil.compressImage for the compressed copies that get uploaded.
	 */
	private String targetPath = Environment.getExternalStorageDirectory().getPath() + "/TakePhotoCaches/";
	private String assetImage = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker returns its whole selection, which replaces dataList; a null list leaves the
		// grid as it was.
		if (requestCode == GET_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
			ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
			if (tDataList != null) {
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}

		} else if (requestCode == 300) {
			if (resultCode == Activity.RESULT_OK) {
				boolean del_path = data.getBooleanExtra("del", false);
				if (del_path) {
					dataList.remove(data.getStringExtra("path"));
					if (dataList.contains("camera_default")) {
						dataList.remove("camera_default");
					}
					if (dataList.size() < MAX) {
						dataList.add("camera_default");
					}
					gridImageAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_release);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("发布");
		aq.id(R.id.tv_right).visibility(View.GONE);

		myGrid = (MyGridView) findViewById(R.id.myGrid);
		et_biaoti = (EditText) findViewById(R.id.et_biaoti);
		et_leixing = (EditText) findViewById(R.id.et_leixing);
		et_lianxiren = (EditText) findViewById(R.id.et_lianxiren);
		et_quyu = (EditText) findViewById(R.id.et_quyu);
		et_dizhi = (EditText) findViewById(R.id.et_dizhi);
		et_xiangqing = (EditText) findViewById(R.id.et_xiangqing);
		// This guard keeps a single marker when initUI runs again from shuaxin.
		if (!dataList.contains("camera_default")) {
			dataList.add("camera_default");
		}
		gridImageAdapter = new GridImageAdapter(Release_Activity.this, dataList);
		myGrid.setAdapter(gridImageAdapter);
	}

	/**
	 * Re-runs setup after the no-network view; initUI adds "camera_default" only when it is
	 * missing.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	@Override
	public void regUIEvent() {
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the marker opens the picker; tapping an image opens it in the viewer
				// under request code 300, which onActivityResult handles.
				if (dataList.get(position).equals("camera_default")) {
					getPhotoIntent();
				} else {
					startActivityForResult(new Intent(getApplicationContext(), ShowSelectSingleImageActivity.class)
							.putExtra("path", dataList.get(position)), 300);
				}
			}
		});
	}

	private void getPhotoIntent() {
		Intent intent = new Intent(getApplicationContext(), ActivitySelectPhoto.class);
		// The current selection and the MAX limit go to the picker so it can preselect and cap the
		// choice; the asset extra is added only when assetImage is set.
		intent.putExtra("dataList", dataList);
		intent.putExtra("maxSel", MAX);
		if (assetImage != null) {
			intent.putExtra("asset", "file:///android_asset/system_image/" + assetImage);
		}
		startActivityForResult(intent, GET_PHOTO_CODE);
	}
	@SuppressWarnings("deprecation")
	public void FaBu(View v) {
		if (checkEditContentIsNull(et_biaoti)) {
			showToatWithShort("请输入标题！");
		} else if (checkEditContentIsNull(et_leixing)) {
			showToatWithShort("请输入类型！");
		} else if (checkEditContentIsNull(et_lianxiren)) {
			showToatWithShort("请输入联系人！");
		}  else if (checkEditContentIsNull(et_xiangqing)) {
			showToatWithShort("请输入详情！");
		}  else if (checkEditContentIsNull(et_quyu)) {
			showToatWithShort("请输入区域！");
		} else if (checkEditContentIsNull(et_dizhi)) {
			showToatWithShort("请输入地址！");
		} else if (dataList.size() > 1) {
			new HandlerImage().execute();
		} else {
			showToatWithShort("请选择图片");
		}
	}

	
	/**
	 * Called from HandlerImage.onPostExecute with the image map. The text fields and the fenlei
	 * value from the launching intent are added to that map before it is posted.
	 */
	public void SendData(Map<String,Object> map){
		showProgressDialog("正在发布。。。", true);
		map.put("title", et_biaoti.getText().toString());
		map.put("fenlei", getIntent().getStringExtra("fenlei"));
		map.put("city", et_quyu.getText().toString());
		map.put("name", et_lianxiren.getText().toString());
		map.put("body", et_xiangqing.getText().toString());
		map.put("address", et_dizhi.getText().toString());
		// Counts images by excluding the marker when it is there, e.g. 4 entries with it give
		// picsum 3.
		map.put("picsum", dataList.size()-(dataList.contains("camera_default") ? 1 : 0));
		map.put("mobile", "13000000000");
		LogInfo("map", map.toString());
		aq.ajax(APPContext.raldanexURL+"jiazheng_add", map, JSONObject.class,new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				LogInfo("json",String.valueOf(json));
				// Any HTTP code other than 200 shows the no-response toast; otherwise only status
				// "1" counts as published and closes the screen.
				if(status.getCode()!=200){
					showToatWithShort("服务器无响应");
				}else{
					if(json.optString("status").equals("1")){
						showToatWithShort("发布成功！");
						finish();
					}else{
						showToatWithShort("发布失败，请重试！");
					}
				}
			}
		});
	}
	
	class HandlerImage extends AsyncTask<String, Void, HashMap<String, Object>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在发布,请稍后……", false);
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			HashMap<String, Object> p = new HashMap<String, Object>();
			for (int i = 0; i < dataList.size(); i++) {
				if (!dataList.get(i).contains("camera_default")) {
					try {
						if (dataList.get(i).contains("file:///android_asset")) {// 默认图
							String s = dataList.get(i);
							try {
								// Strips the URI prefix and loads the rest from the classpath
								// under /assets/. This entry is stored as a byte array, while file
								// images are stored as streams.
								s = s.replace("file:///android_asset/", "");
								// Asset entries and file images both use key "file"+(i+1);
								// picsum does not depend on these keys.
								p.put("file" + (i + 1), InputStreamToByte(this.getClass().getResourceAsStream("/assets/" + s)));
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							// Other paths are compressed into targetPath, and the compressed file
							// is read back into memory.
							byte[] bytes = getBytes(PictureUtil.compressImage(getApplicationContext(),
									new File(dataList.get(i)), targetPath, 60, false));
							if (bytes != null) {
								p.put("file" + (i + 1), new ByteArrayInputStream(bytes));
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			return p;
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> param) {
			super.onPostExecute(param);
			// The task's dialog is closed here; SendData opens its own dialog for the request.
			dimissProgressDialog();
			SendData(param);
		}
	}

	/**
	 * Reads the file in 1000-byte chunks and returns null if opening or reading fails.
	 */
	private byte[] getBytes(String filePath) {
		byte[] buffer = null;
		try {

			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int n;
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			fis.close();
			bos.close();
			buffer = bos.toByteArray();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;
	}
	/**
	 * Copies the stream one byte at a time until end of stream; the input stream itself is not
	 * closed here.
	 */
	byte[] InputStreamToByte(InputStream is) throws IOException {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		while ((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;

	}
}
