/*
 * Lets the user write a community post with a title, a body and pictures picked through a grid,
 * then uploads it all in one request. initUI seeds the shared dataList with a "camera_default"
 * placeholder that the grid shows as an add button. Tapping it opens the picker, and tapping a
 * picture opens a single-image screen that can delete it; onActivityResult applies both results to
 * dataList. hyClick validates the form, then HandlerImage loads picture bytes off the main thread
 * and hands the map to SendData, which adds the text fields and posts.
 */
package com.raldanex.app.activity.community;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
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

public class Activity_commityfabu extends MyBaseActivity {

	private EditText tv_fabucontent, tv_fabutitle;
	private GridImageAdapter gridImageAdapter;
	private static final int GET_PHOTO_CODE = 100;
	private MyGridView mygrideview;
	private String qid;
	/**
	 * Folder that PictureUtil.compressImage receives as its output location when local photos are
	 * compressed before upload.
	 */
	private String targetPath = Environment.getExternalStorageDirectory().getPath()+ "/TakePhotoCaches/";
	/**
	 * Only set here, so as shown the picker never gets the "asset" extra.
	 */
	private String assetImage = null;
	private int MAX = 8;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Paths of chosen pictures, plus at most one "camera_default" placeholder; the grid adapter,
	 * the picker intent and the upload task all read this list.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();

	/**
	 * Checks run in order, so a missing title is reported before a missing body or missing
	 * pictures. While the placeholder is in the list, a size above one means at least one real
	 * picture.
	 */
	private void judeDeliver() {
		if (checkEditContentIsNull(tv_fabutitle)) {
			showToatWithShort("请输入标题！");
		} else if (checkEditContentIsNull(tv_fabucontent)) {
			showToatWithShort("请输内容！");
		} else if (dataList.size() > 1) {
			new HandlerImage().execute();
		} else {
			showToatWithShort("请选择图片");

		}
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_communityfabu);
		hidesearchicon();
		setTitle("发帖子");
		qid = getIntent().getStringExtra("qid");
		tv_fabucontent = getEditText(R.id.et_communityfabucontent);
		tv_fabutitle = getEditText(R.id.et_communityfubutitle);
		mygrideview = (MyGridView) findViewById(R.id.myGrid);
		dataList.add("camera_default");
		gridImageAdapter = new GridImageAdapter(this, dataList);
		mygrideview.setAdapter(gridImageAdapter);
	}

	public void hyClick(View view) {
		judeDeliver();
	}

	@Override
	public void regUIEvent() {
		mygrideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The placeholder cell opens the picker; any other cell is a real path sent to the
				// viewer with request code 300, whose result may ask for a delete.
				if (dataList.get(position).equals("camera_default")) {
					getPhotoIntent();
				} else {
					startActivityForResult(
						new Intent(getApplicationContext(),
								ShowSelectSingleImageActivity.class).putExtra(
								"path", dataList.get(position)), 300);
				}
			}
		});
	}

	/**
	 * 初始化获取选择图片activity的intent
	 */
	private void getPhotoIntent() {
		Intent intent = new Intent(getApplicationContext(),
				ActivitySelectPhoto.class);
		// The current list, placeholder included, goes to the picker, and its result replaces
		// dataList wholesale.
		intent.putExtra("dataList", dataList);
		intent.putExtra("maxSel", MAX); // 可选数目
		if (assetImage != null) {
			intent.putExtra("asset", "file:///android_asset/system_image/"
					+ assetImage);
		}
		startActivityForResult(intent, GET_PHOTO_CODE); // 请求码
	}

	public void SendData(Map<String, Object> map) {
		showProgressDialog("正在发布。。。", true);
		map.put("title", getEditTextString(tv_fabutitle));
		map.put("username", APPContext.getInstance().getPreferences("mobile"));
		map.put("password", APPContext.getInstance()
				.getPreferences("password"));
		map.put("qid", qid);
		map.put("body", getEditTextString(tv_fabucontent));
		// The placeholder is not a picture, so it is subtracted: [a, b, camera_default] gives 3 -
		// 1 = 2.
		map.put("picsum", dataList.size() - (dataList.contains("camera_default") ? 1 : 0));
		LogInfo("map", map.keySet().toString());
		aq.ajax(APPContext.sqyuexiURL + "club_tie_add",
				map, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						LogInfo("json", String.valueOf(json));
						if (status.getCode() == 200) {
							// Success needs both HTTP 200 and a JSON status of "1"; any other
							// status only shows a retry toast and keeps the screen open.
							if (json.optString("status").equals("1")) {
								showToatWithShort("发布成功！");
								Message msg = new Message();
								// The static handler of Activity_postlist receives what = 2 before
								// this screen finishes.
								msg.what = 2;
								Activity_postlist.handler.sendMessage(msg);
								finish();

							} else {
								showToatWithShort("发布失败，请重试！");
							}
						}else{
							showToatWithShort("服务器无响应");
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 相册选择图片返回
		if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
			ArrayList<String> tDataList = (ArrayList<String>) data.getExtras()
					.getSerializable("dataList");
			// A null list is ignored, so the current selection and grid stay as they were.
			if (tDataList != null) {
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 300) {
			if (resultCode == RESULT_OK) {
				if (data.getBooleanExtra("del", false)) {
					dataList.remove(data.getStringExtra("path"));
					// The placeholder is taken out and appended again only below MAX, keeping it
					// last and absent when full. Example: 8 pictures, one deleted, leaves 7, so
					// the placeholder returns and the grid shows 8 cells.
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
	byte[] InputStreamToByte(InputStream is) throws IOException {
	    ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
	    int ch;
	    // Reads one byte per call until -1 signals the end of the stream.
	    while ((ch = is.read()) != -1) {
	      bytestream.write(ch);
	    }
	    byte imgdata[] = bytestream.toByteArray();
	    bytestream.close();
	    return imgdata;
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

			// Keys are "file" plus the index in dataList, so a picture that fails to load leaves a
			// gap rather than renumbering later keys.
			for (int i = 0; i < dataList.size(); i++) {
				if (!dataList.get(i).contains("camera_default")) {
					try {
						// Asset pictures are read as class resources under /assets/ and stored as
						// a byte array, while local files are compressed at quality 60 and stored
						// as a ByteArrayInputStream.
						if (dataList.get(i).contains("file:///android_asset")) {
							String s = dataList.get(i);
							try {
								String assetPath = s.replace("file:///android_asset/", "");
								p.put("file" + i, InputStreamToByte(getClass().getResourceAsStream("/assets/" + assetPath)));
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							byte[] bytes = getBytes(PictureUtil
									.compressImage(
											getApplicationContext(),
											new File(dataList.get(i)),targetPath,60, false));
							if (bytes != null) {
								p.put("file" + i, new ByteArrayInputStream(bytes));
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
			dimissProgressDialog();
			// SendData runs on the main thread after the loading dialog is dismissed and opens its
			// own progress dialog.
			SendData(param);
		}
	}

	/**
	 * 读取文件为字节数组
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
}
