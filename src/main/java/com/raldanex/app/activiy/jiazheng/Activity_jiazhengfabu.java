/*
 * Shows a form for a new listing and posts its text fields, a source choice and the picked images
 * to the server's "add_ershou" endpoint. initUI seeds dataList with the "camera_default" marker,
 * which the grid shows as its add-photo cell. regUIEvent sends taps on that cell to the photo
 * picker and taps on any other cell to a single-image viewer, and onActivityResult writes either
 * screen's result back into dataList. FaBu checks the required fields, then runs HandlerImage off
 * the UI thread to turn each image path into bytes or a stream. HandlerImage's onPostExecute
 * passes that map to SendData, which adds the text fields and sends the request.
 */
package com.raldanex.app.activiy.jiazheng;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;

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

/**
 * 家政发布
 */
public class Activity_jiazhengfabu extends MyBaseActivity {
	private EditText et_ershou_fa_title;
	private EditText et_ershou_fa_futitle;
	private EditText et_ershou_fa_price;
	private EditText et_ershou_fa_body;
	private EditText et_ershou_fa_phone_people;
	private EditText et_ershou_fa_phone;
	private EditText et_ershou_fa_address;
	private MyGridView gridView;
	private GridImageAdapter gridImageAdapter;
	private RadioGroup group;
	private String laiyuan = "";
	private String feilei = "手机";
	/**
	 * Passed to the picker as maxSel, and used after a delete to decide whether the add-photo
	 * marker comes back.
	 */
	private int MAX = 8;
	private final static int GET_PHOTO_CODE = 100;
	/**
	 * Image paths plus at most one "camera_default" marker; the grid adapter, the picker intent,
	 * HandlerImage and the picsum count all read this same list.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	/**
	 * Output directory given to PictureUtil.compressImage for the compressed copies that are read
	 * back before upload.
	 */
	private String targetPath = Environment.getExternalStorageDirectory()
			.getPath() + "/TakePhotoCaches/";
	private String assetImage = null;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_jiazhengfabu);
		setTitle("发布");
		hidesearchicon();
		// The intent extra replaces the default category; if the caller sets no "fenlei" extra
		// this becomes null and is sent as is.
		feilei = getIntent().getStringExtra("feilei");
		laiyuan = getResStr(R.string.geren);
		et_ershou_fa_title = getEditText(R.id.et_ershou_fa_title);
		et_ershou_fa_futitle = getEditText(R.id.et_ershou_fa_futitle);
		et_ershou_fa_price = getEditText(R.id.et_ershou_fa_price);
		et_ershou_fa_body = getEditText(R.id.et_ershou_fa_body);
		et_ershou_fa_phone_people = getEditText(R.id.et_ershou_fa_phone_people);
		et_ershou_fa_phone = getEditText(R.id.et_ershou_phone);
		et_ershou_fa_address = getEditText(R.id.et_ershou_fa_address);
		group = getRadioGroup(R.id.rg_ershou_fa);
		gridView = (MyGridView) findViewById(R.id.myGrid);
		// The marker is added before the adapter is built so the grid always has an add cell, and
		// FaBu's size check counts on it being there.
		dataList.add("camera_default");
		gridImageAdapter = new GridImageAdapter(this, dataList);
		gridView.setAdapter(gridImageAdapter);
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (dataList.get(position).equals("camera_default")) {
					getPhotoIntent();
				} else {
					// Request code 300 is matched in onActivityResult, where a "del" flag with the
					// same "path" removes this image.
					startActivityForResult(
							new Intent(getApplicationContext(),
									ShowSelectSingleImageActivity.class)
									.putExtra("path", dataList.get(position)),
							300);
				}
			}
		});

	}

	/**
	 * Required fields are checked in this order and only the first empty one gets a toast; the
	 * body field is optional.
	 */
	public void FaBu(View v) {
		if (checkEditContentIsNull(et_ershou_fa_title)) {
			showToatWithShort("请输入标题！");
		} else if (checkEditContentIsNull(et_ershou_fa_futitle)) {
			showToatWithShort("请输入副标题！");
		} else if (checkEditContentIsNull(et_ershou_fa_price)) {
			showToatWithShort("请输入价格！");
		} else if (checkEditContentIsNull(et_ershou_fa_phone_people)) {
			showToatWithShort("请输入联系人！");
		} else if (checkEditContentIsNull(et_ershou_fa_phone)) {
			showToatWithShort("请输入联系方式！");
		} else if (checkEditContentIsNull(et_ershou_fa_address)) {
			showToatWithShort("请输入地址！");
		} else {
			// The tv_laiyaun button means personal; any other choice, including none, counts as
			// merchant.
			if (group.getCheckedRadioButtonId() == R.id.tv_laiyaun) {
				laiyuan = getResStr(R.string.geren);
			} else {
				laiyuan = getResStr(R.string.shangjia);
			}
			// Because the list holds the marker, a size of 1 means no photo was picked.
			if (dataList.size() > 1) {
				new HandlerImage().execute();
			} else {
				showToatWithShort("请选择图片");
			}
		}
	}

	class HandlerImage extends AsyncTask<String, Void, HashMap<String, Object>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在发布,请稍后……", false);
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			HashMap<String, Object> fileMap = new HashMap<String, Object>();
			// Keys use the list index, so ["/a.jpg", "/b.jpg", "camera_default"] yields "file0"
			// and "file1", and the marker's index is skipped.
			for (int i = 0; i < dataList.size(); i++) {
				if (!dataList.get(i).contains("camera_default")) {
					try {
						// Bundled asset images are read from the classpath under "/assets/" plus
						// the part after the asset URL prefix, and stored as a byte array rather
						// than a stream.
						if (dataList.get(i).contains("file:///android_asset")) {
							String s = dataList.get(i);

							try {

								String assetPath = s.replace(
										"file:///android_asset/", "");

								fileMap.put("file" + i, InputStreamToByte(this
										.getClass().getResourceAsStream(
												"/assets/" + assetPath)));

							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							// Device images are compressed with the value 60 into targetPath, then
							// read back; a null read adds no key for that index.
							byte[] bytes = getBytes(PictureUtil
									.compressImage(
											getApplicationContext(),
											new File(dataList
													.get(i)),
											targetPath, 60,
											false));
							if (bytes != null) {
								fileMap.put("file" + i,
										new ByteArrayInputStream(bytes));
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			return fileMap;
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> param) {
			super.onPostExecute(param);
			dimissProgressDialog();
			// The first dialog is closed before SendData opens its own, cancelable one on the UI
			// thread.
			SendData(param);
		}
	}

	public void SendData(Map<String, Object> map) {
		showProgressDialog("正在发布。。。", true);
		map.put("title", getEditTextString(et_ershou_fa_title));
		map.put("fu_title", getEditTextString(et_ershou_fa_futitle));
		map.put("price", getEditTextString(et_ershou_fa_price));
		map.put("name", getEditTextString(et_ershou_fa_phone_people));
		map.put("mobile", getEditTextString(et_ershou_fa_phone));
		map.put("address", getEditTextString(et_ershou_fa_address));
		map.put("body", getEditTextString(et_ershou_fa_body));
		map.put("fenlei", feilei);
		map.put("laiyuan", laiyuan);
		// The count leaves out the placeholder when it is present in the list.
		map.put("picsum", (dataList.size() - (dataList.contains("camera_default") ? 1 : 0)));
		LogInfo("map", map.toString());
		// A non-200 code shows a no-response toast; otherwise only a "status" of "1" counts as
		// success.
		aq.ajax(APPContext.raldanexURL + "add_ershou", map, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						LogInfo("json", String.valueOf(json));
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
						} else {
							if (json.optString("status").equals("1")) {
								showToatWithShort("发布成功！");
							} else {
								showToatWithShort("发布失败，请重试！");
							}
						}
					}
				});
	}

	/**
	 * 显示相册
	 */
	private void getPhotoIntent() {
		Intent intent = new Intent(getApplicationContext(),
				ActivitySelectPhoto.class);
		intent.putExtra("dataList", dataList);
		intent.putExtra("maxSel", MAX);
		if (assetImage != null) {
			intent.putExtra("asset", "file:///android_asset/system_image/"
					+ assetImage);
		}
		startActivityForResult(intent, GET_PHOTO_CODE);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker returns the whole selection, so the list is replaced, not merged, and the
		// adapter is told to redraw.
		if (requestCode == GET_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
			ArrayList<String> tDataList = (ArrayList<String>) data.getExtras()
					.getSerializable("dataList");
			if (tDataList != null) {
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 300 && resultCode == Activity.RESULT_OK
				&& data.getBooleanExtra("del", false)) {
			// The marker is removed and then appended only while below MAX, so it always ends up
			// last: with MAX 8, deleting one of 8 photos leaves 7 and the marker returns, giving 8
			// entries.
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

	/**
	 * Copies the file in 1000-byte chunks; any open or read error is logged and null is returned.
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
	 * Reads one byte at a time until end of stream; an IOException goes to the caller, and the
	 * stream is not closed here.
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
