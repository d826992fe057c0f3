/*
 * Collects a second-hand listing form and its photos, turns the chosen photos into upload entries
 * off the main thread, and posts everything to the add_ershou endpoint. initUI binds the views and
 * seeds dataList with a "camera_default" sentinel, which the grid shows as an add cell. regUIEvent
 * sends grid taps either to the photo picker or to a single-image viewer. FaBu checks the fields,
 * then HandlerImage builds a map of file entries and passes it to SendData, which adds the form
 * fields and the stored uid. onActivityResult keeps dataList in step with what the picker and the
 * viewer return.
 */
package com.ralrira.raldanex.activity.secondmarket;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.shz.photosel.adapter.GridImageAdapter;
import com.shz.photosel.multiimagechooser.ShowSelectSingleImageActivity;
import com.shz.photosel.util.PictureUtil;
import com.raldanex.app.activity.index.Dengluactiviy;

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

public class ActivityErShouFa extends MyBaseActivity {
	private EditText et_ershou_fa_title;
	private EditText et_ershou_fa_futitle;
	private EditText et_ershou_fa_price;
	private EditText et_ershou_fa_phone_people;
	private EditText et_ershou_fa_phone;
	private EditText et_ershou_fa_address;
	private EditText et_ershou_fa_body;
	/**
	 * Source label sent as "laiyuan"; FaBu resets it from the radio group before each submit.
	 */
	private String laiyuan = "";
	private RadioGroup group;
	/**
	 * Category taken from the "feilei" intent extra and sent as "fenlei"; it is null if the extra
	 * is absent.
	 */
	private String feilei = "";
	private MyGridView gridView;
	private GridImageAdapter gridImageAdapter;
	/**
	 * Request code for the photo picker; the single-image viewer uses the literal 300 instead.
	 */
	private static final int GET_PHOTO_CODE = 100;
	/**
	 * Selection limit passed to the picker, and the size below which a deletion re-adds the
	 * sentinel.
	 */
	private int MAX = 8;
	/**
	 * Shared by the adapter, the picker intent and HandlerImage; each entry is a file path, an
	 * android_asset URL or the "camera_default" sentinel.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	/**
	 * Output directory handed to PictureUtil.compressImage for each non-asset photo.
	 */
	private String targetPath = Environment.getExternalStorageDirectory()
			.getPath() + "/TakePhotoCaches/";
	/**
	 * When non-null, the picker also receives an asset URL under system_image built from this
	 * name.
	 */
	private String assetImage = null;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_ershou_maeket_fa);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("发布信息");
		hidesearchicon();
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
		// dataList is only seeded when empty, so photos already picked survive a rebuild through
		// shuaxin.
		gridView = (MyGridView) findViewById(R.id.myGrid);
		// placeholder entry that shows the "add photo" cell
		if (dataList.isEmpty())
			dataList.add("camera_default");
		// onActivityResult edits dataList in place and then calls notifyDataSetChanged on this
		// adapter.
		gridImageAdapter = new GridImageAdapter(this, dataList);
		gridView.setAdapter(gridImageAdapter);
	}

	/**
	 * Retry handler for the no-network layout; it rebuilds the layout and reattaches the grid
	 * listener.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	@Override
	public void regUIEvent() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes dataList directly, so the grid's order must match the
				// list's order.
				if (dataList.get(position).equals("camera_default")) {
					getPhotoIntent();
				} else {
					// The viewer is expected to return a "del" flag and the "path" it showed;
					// onActivityResult handles both under code 300.
					startActivityForResult(
							new Intent(getApplicationContext(),
									ShowSelectSingleImageActivity.class)
									.putExtra("path",
											dataList.get(position)), 300);
				}
			}
		});
	}

	/**
	 * Fields are checked in order and the first empty one stops the submit with a toast; the body
	 * field is never checked.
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
			// Only tv_laiyaun maps to geren; any other id, including -1 when nothing is checked,
			// maps to shangjia.
			if (group.getCheckedRadioButtonId() == R.id.tv_laiyaun) {
				laiyuan = getResStr(R.string.geren);
			} else {
				laiyuan = getResStr(R.string.shangjia);
			}
			// With the sentinel present, size 2 means one real photo and passes; the sentinel
			// alone gives size 1 and shows the pick-image toast.
			if (dataList.size() > 1) {
				new HandlerImage().execute();
			} else {
				showToatWithShort("请选择图片");
			}
		}
	}

	/**
	 * Receives the file map from HandlerImage and adds the form fields to it; the progress dialog
	 * opens before the login check.
	 */
	public void SendData(Map<String, Object> map) {
		showProgressDialog("正在发布。。。", true);
		SharedPreferences sp = getSharedPreferences("gds_raldanex", MODE_PRIVATE);
		// An empty or missing uid opens the login screen and sends no request.
		if (sp.getString("uid", "").equals("")) {
			startActivity(new Intent(this, Dengluactiviy.class));
		} else {
			map.put("uid", sp.getString("uid", ""));
			map.put("title", getEditTextString(et_ershou_fa_title));
			map.put("fu_title", getEditTextString(et_ershou_fa_futitle));
			map.put("price", getEditTextString(et_ershou_fa_price));
			map.put("name", getEditTextString(et_ershou_fa_phone_people));
			map.put("address", getEditTextString(et_ershou_fa_address));
			map.put("mobile", getEditTextString(et_ershou_fa_phone));
			map.put("body", getEditTextString(et_ershou_fa_body));
			map.put("fenlei", feilei);
			map.put("laiyuan", laiyuan);
			// The count leaves out the sentinel when it is present in the list.
			map.put("picsum", dataList.size() - (dataList.contains("camera_default") ? 1 : 0));
			LogInfo("map", map.toString());
			aq.ajax(APPContext.raldanexURL + "add_ershou", map, JSONObject.class,

			new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject json,
						AjaxStatus status) {
					dimissProgressDialog();
					LogInfo("json", String.valueOf(json));
					// The activity closes only when HTTP 200 comes back with status "1"; a missing
					// JSON body counts as a failure.
					if (status.getCode() == 200) {
						if (json != null && json.optString("status").equals("1")) {
							showToatWithShort("发布成功！");
							finish();
						} else {
							showToatWithShort("发布失败，请重试！");
						}
					} else {
						showToatWithShort("服务器无响应");
					}
				}
			});
		}
	}

	private void getPhotoIntent() {
		Intent it = new Intent(getApplicationContext(),
				ActivitySelectPhoto.class);
		// The current list goes to the picker with the sentinel still in it, together with the MAX
		// limit.
		it.putExtra("dataList", dataList);
		it.putExtra("maxSel", MAX);
		if (assetImage != null) {
			it.putExtra("asset", "file:///android_asset/system_image/"
					+ assetImage);
		}
		startActivityForResult(it, GET_PHOTO_CODE);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
			ArrayList<String> tDataList = (ArrayList<String>) data.getExtras()
					.getSerializable("dataList");
			// The picker's list replaces dataList completely; a missing extra leaves the list as
			// it was.
			if (tDataList != null) {// update the gridView show
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 300 && resultCode == RESULT_OK) {
			if (data.getBooleanExtra("del", false)) {
				// Removing and then re-appending the sentinel keeps it last, and only while there
				// is room: deleting one of eight photos leaves 7 < 8, so the add cell comes back.
				dataList.remove(data.getStringExtra("path"));
				if (dataList.contains("camera_default"))
					dataList.remove("camera_default");
				if (dataList.size() < MAX)
					dataList.add("camera_default");
				gridImageAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Reads the file in 1000-byte chunks; returns null if the file is missing or a read fails.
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
	 * Copies the stream one byte at a time until -1 and leaves the input stream open.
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

	/**
	 * Runs with no parameters; doInBackground reads dataList directly and does not use params.
	 */
	class HandlerImage extends AsyncTask<String, Void, HashMap<String, Object>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在发布,请稍后……", false);
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			// Keys are "file" plus the list index, so for [a, b, camera_default] the map gets
			// file0 and file1.
			HashMap<String, Object> p = new HashMap<String, Object>();
			for (int i = 0; i < dataList.size(); i++) {
				// The sentinel check uses contains, so any entry whose text includes
				// "camera_default" is skipped.
				if (!dataList.get(i).contains("camera_default")) {
					try {

						// Asset entries lose their URL prefix, are loaded from the classpath under
						// /assets/ and are stored as byte[]; the other entries are compressed into
						// targetPath and stored as a ByteArrayInputStream.
						if (dataList.get(i).contains("file:///android_asset")) {
							String s = dataList.get(i);
							try {
								String assetPath = s.replace(
										"file:///" + "android_asset/", "");
								p.put("file"
										+ i,
										InputStreamToByte(getClass()
												.getResourceAsStream(
														"/assets/" + assetPath)));
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							p.put("file"
									+ i,
									new ByteArrayInputStream(
											getBytes(PictureUtil
													.compressImage(
															getApplicationContext(),
															new File(dataList
																	.get(i)),
															targetPath, 60,
															false))));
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
			// This task's dialog closes before SendData opens its own.
			dimissProgressDialog();
			SendData(param);
		}

	}
}
