/*
 * Builds a form for posting a marriage-seeking profile with up to eight pictures and sends it to
 * the server. initUI creates the views and seeds dataList with the "camera_default" marker, which
 * the grid shows as an add-picture cell. regUIEvent sends taps either to the picker (request code
 * 100) or to the single-image viewer (request code 300), and onActivityResult rewrites dataList
 * from their results. FaBu checks every field in order. HandlerImage then turns each picture in
 * dataList into upload data on a background thread and passes the map to SendData, which adds the
 * text fields and posts everything in one request. The grid adapter, the picker intent, the upload
 * task and the picture count all share dataList.
 */
package com.raldanex.app.activity.friendsandmarrige;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 
 * @Description: 发布信息
 */
public class PublishInfoActivity extends MyBaseActivity implements View.OnClickListener {

	private EditText edt_publish_address_hint;// 地址
	private EditText edt_publish_from_hint;// 征友最小年龄
	private EditText edt_publish_end_hint;// 征友最大年龄
	private EditText edt_publish_height2_hint;// 征友最高身高
	private EditText edt_publish_heightfrom_hint;// 征友最小身高
	private EditText tv_publish_education2_hint;// 期望学历
	private EditText tv_publish_revenue_hint;// 征友收入
	private EditText edt_publishinfo_region_hint;// 区域
	private MyGridView myGrid;// 图片
	private EditText edt_publish_username_hint;// 姓名
	private EditText edt_publish_sex_hint;// 性别
	private EditText edt_publish_age_hint;// 年龄
	private EditText edt_publish_height_hint;// 身高
	private EditText edt_publish_education_hint;// 学历
	private EditText edt_publish_monthly_hint;// 月薪
	private EditText edt_publish_marriage_hint;// 婚姻
	private EditText edt_publish_publishinfo_phone_hint;// 电话
	private EditText edt_publishinfo_residence;// 居住地
	private EditText edt_publishinfo_intro_hint;// 简介
	private EditText edt_publishinfo_title_hint;// 标题

	/**
	 * Caps the total number of grid entries, marker included, and is passed to the picker as
	 * maxSel.
	 */
	private int MAX = 8;
	/**
	 * Holds picture paths or asset URLs plus at most one "camera_default" marker; the adapter
	 * reads this same list, so each change here is followed by notifyDataSetChanged.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	private static final int GET_PHOTO_CODE = 100;
	private GridImageAdapter gridImageAdapter;// 图片
	/**
	 * 压缩之后的图片存储路径
	 */
	private String targetPath = Environment.getExternalStorageDirectory().getPath() + "/TakePhotoCaches/";
	/**
	 * When non-null, getPhotoIntent offers the picker this file under the app's system_image
	 * assets.
	 */
	private String assetImage = null;

	/**
	 * 获取照片返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The whole list is replaced with what the picker returns, so the picker's list becomes
		// the current selection; a null list leaves the grid unchanged.
		if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			ArrayList<String> tDataList = (ArrayList<String>) data.getExtras()
					.getSerializable("dataList");
			if (tDataList != null) {
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 300 && resultCode == RESULT_OK) {
			// Request 300 is the single-image viewer, and only a result flagged "del" changes the
			// list.
			if (data.getBooleanExtra("del", false)) {
				dataList.remove(data.getStringExtra("path"));
				// The marker is removed and then re-added only while there is room, so it ends up
				// last. Example with MAX 8: eight photos minus one leaves seven, so the marker is
				// appended as the eighth entry; six photos plus the marker minus one photo gives
				// five photos with the marker moved back to the end.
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

	@Override
	public void undateUI(Message mesage) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_publishinfo);
		TextView title = (TextView) this.findViewById(R.id.tv_title);
		// The delayed hide runs after setContentView, so it acts on whichever view holds focus
		// once the layout is in place.
		hideKeyboard();
		title.setText("发布信息");
		title.setOnClickListener(this);
		ImageView search = (ImageView) this.findViewById(R.id.img_search);
		search.setVisibility(View.GONE);
		initui();
		myGrid = (MyGridView) this.findViewById(R.id.myGrid);
		// Seeds the marker so the empty grid shows a single add-picture cell.
		dataList.add("camera_default");
		gridImageAdapter = new GridImageAdapter(PublishInfoActivity.this,
				dataList);
		myGrid.setAdapter(gridImageAdapter);
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// Runs about 10 ms later on a Timer thread. getCurrentFocus() returns null when no view
		// has focus, and then nothing is hidden.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View focus = getCurrentFocus();
				if (focus != null) {
					inputManager.hideSoftInputFromWindow(
							focus.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}, 10);
	}

	private void initui() {
		edt_publish_address_hint = getEditText(R.id.edt_publish_address_hint);
		edt_publish_username_hint = getEditText(R.id.edt_publish_username_hint);
		edt_publish_sex_hint = getEditText(R.id.edt_publish_sex_hint);
		edt_publish_age_hint = getEditText(R.id.edt_publish_age_hint);
		edt_publish_height_hint = getEditText(R.id.edt_publish_height_hint);
		edt_publish_education_hint = getEditText(R.id.edt_publish_education_hint);
		edt_publish_monthly_hint = getEditText(R.id.edt_publish_monthly_hint);
		edt_publish_marriage_hint = getEditText(R.id.edt_publish_marriage_hint);
		edt_publish_publishinfo_phone_hint = getEditText(R.id.edt_publish_publishinfo_phone_hint);
		edt_publishinfo_region_hint = getEditText(R.id.edt_publishinfo_region_hint);
		edt_publishinfo_title_hint = getEditText(R.id.edt_publishinfo_title_hint);
		edt_publishinfo_intro_hint = getEditText(R.id.edt_publishinfo_intro_hint);
		edt_publishinfo_residence = getEditText(R.id.edt_publishinfo_residence);
		// 以上输入内容
		// 征婚条件
		tv_publish_revenue_hint = getEditText(R.id.tv_publish_revenue_hint);
		edt_publish_from_hint = getEditText(R.id.edt_publish_from_hint);
		edt_publish_heightfrom_hint = getEditText(R.id.edt_publish_heightfrom_hint);
		edt_publish_end_hint = getEditText(R.id.edt_publish_end_hint);
		edt_publish_height2_hint = getEditText(R.id.edt_publish_height2_hint);
		tv_publish_education2_hint = getEditText(R.id.tv_publish_education2_hint);
		myGrid = (MyGridView) findViewById(R.id.myGrid);
	}

	@Override
	public void regUIEvent() {
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A tap on the marker opens the picker; a tap on a picture opens it in the viewer
				// under request code 300, whose result may delete it.
				if (dataList.get(position).equals("camera_default")) {
					getPhotoIntent();
				} else {
					Intent intent = new Intent(getApplicationContext(),
							ShowSelectSingleImageActivity.class).putExtra(
							"path", dataList.get(position));
					startActivityForResult(intent, 300);
				}
			}

		});

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 选择照片
	 */
	private void getPhotoIntent() {
		Intent intent = new Intent(getApplicationContext(),
				ActivitySelectPhoto.class);
		// The current list, marker included, is sent to the picker together with the MAX cap.
		intent.putExtra("dataList", dataList);
		intent.putExtra("maxSel", MAX);
		if (assetImage != null) {
			intent.putExtra("asset", "file:///android_asset/system_image/"
					+ assetImage);
		}
		startActivityForResult(intent, GET_PHOTO_CODE);

	}

	// 发布
	public void FaBu(View v) {
		// Fields are checked one at a time in form order. The first one the base-class check
		// reports empty gets a toast and nothing is sent, so one tap shows at most one message.
		if (checkEditContentIsNull(edt_publish_username_hint)) {
			showToatWithShort("请输入姓名！");
		} else if (checkEditContentIsNull(edt_publish_sex_hint)) {
			showToatWithShort("请输入性别！");
		} else if (checkEditContentIsNull(edt_publish_age_hint)) {
			showToatWithShort("请输入年龄！");
		} else if (checkEditContentIsNull(edt_publish_height_hint)) {
			showToatWithShort("请输入身高！");
		} else if (checkEditContentIsNull(edt_publish_address_hint)) {
			showToatWithShort("请输入地址！");
		} else if (checkEditContentIsNull(edt_publish_education_hint)) {
			showToatWithShort("请输入学历！");
		} else if (checkEditContentIsNull(edt_publish_monthly_hint)) {
			showToatWithShort("请输入月薪！");
		} else if (checkEditContentIsNull(edt_publish_marriage_hint)) {
			showToatWithShort("请输入婚史！");
		} else if (checkEditContentIsNull(edt_publish_publishinfo_phone_hint)) {
			showToatWithShort("请输入电话！");
		} else if (checkEditContentIsNull(edt_publishinfo_region_hint)) {
			showToatWithShort("请输区域电话！");
		} else if (checkEditContentIsNull(edt_publishinfo_title_hint)) {
			showToatWithShort("请输标题！");
		} else if (checkEditContentIsNull(edt_publishinfo_intro_hint)) {
			showToatWithShort("请输入简介！");
		} else if (checkEditContentIsNull(edt_publishinfo_residence)) {
			showToatWithShort("请输入居住地！");
		}
		// 征婚条件
		else if (checkEditContentIsNull(tv_publish_revenue_hint)) {
			showToatWithShort("请输入征友收入！");
		} else if (checkEditContentIsNull(edt_publish_from_hint)) {
			showToatWithShort("请输入征友最小年龄！");
		} else if (checkEditContentIsNull(edt_publish_end_hint)) {
			showToatWithShort("请输入征友最大年龄！");
		} else if (checkEditContentIsNull(edt_publish_heightfrom_hint)) {
			showToatWithShort("请输入征友最小身高！");
		} else if (checkEditContentIsNull(edt_publish_height2_hint)) {
			showToatWithShort("请输入征友最高身高！");
		} else if (checkEditContentIsNull(tv_publish_education2_hint)) {
			showToatWithShort("请输入征友学历！");
		}else if(dataList.size()>1){
			new HandlerImage().execute();
		}else{
			showToatWithShort("请选择图片");
		}

	}

	/**
	 * 提交数据
	 */
	public void SendData(Map<String, Object> map) {
		// The map arrives from HandlerImage already holding the picture entries keyed "file" plus
		// list index, and the text fields are added beside them in the same request.
		showProgressDialog("正在发布。。。", true);
		SharedPreferences preferences = getSharedPreferences("gds_raldanex", MODE_PRIVATE);
		// uid comes from the "gds_raldanex" preferences and is sent as an empty string when none
		// has been stored.
		map.put("uid", preferences.getString("uid", ""));
		map.put("name", getEditTextString(edt_publish_username_hint));
		map.put("age", getEditTextString(edt_publish_age_hint));
		map.put("sex", getEditTextString(edt_publish_sex_hint));
		map.put("mobile", getEditTextString(edt_publish_publishinfo_phone_hint));
		map.put("address", getEditTextString(edt_publish_address_hint));
		map.put("body", getEditTextString(edt_publishinfo_intro_hint));
		map.put("title", getEditTextString(edt_publishinfo_title_hint));
		map.put("city", getEditTextString(edt_publishinfo_region_hint));
		map.put("shengao", getEditTextString(edt_publish_height_hint));
		map.put("education", getEditTextString(edt_publish_education_hint));
		map.put("wage", getEditTextString(edt_publish_monthly_hint));
		map.put("tj_city", getEditTextString(edt_publishinfo_residence));
		map.put("tj_min_age", getEditTextString(edt_publish_from_hint));
		map.put("tj_max_age", getEditTextString(edt_publish_end_hint));
		map.put("tj_min_shengao",
				getEditTextString(edt_publish_heightfrom_hint));
		map.put("tj_max_shengao", getEditTextString(edt_publish_height2_hint));
		map.put("tj_education",
				getEditTextString(tv_publish_education2_hint));
		map.put("tj_wage", getEditTextString(tv_publish_revenue_hint));
		map.put("marriage", getEditTextString(edt_publish_marriage_hint));
		// Counts images by subtracting one for the placeholder when the list contains it.
		map.put("picsum", dataList.size()-(dataList.contains("camera_default") ? 1 : 0));
		LogInfo("map", map.toString());
		// The request goes through the base class's aq instance with the map as its parameters.
		// The callback dismisses the dialog before anything else, so it closes on every outcome.
		aq.ajax(APPContext.raldanexURL + "zhenghun_add", map, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						LogInfo("json", String.valueOf(json));

						// A non-200 status stops here with a toast, before json is read.
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
							return;
						}
						if (json.optString("status").equals("1")) {
							showToatWithShort("发布成功！");
							// On success, a message with what set to 1 goes to
							// MarriageResultActivity's static handlermy before this screen closes.
							final Message msg = new Message();
							msg.what = 1;
							MarriageResultActivity.handlermy.sendMessage(msg);
							finish();
						} else {
							showToatWithShort("发布失败，请重试！");
						}
					}

				});

	}

	/**
	 * Reads a whole file into memory in 1000-byte chunks. Any IOException, including a missing
	 * file, is printed and null is returned, and the caller checks for that null.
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
	 * 
	 * @Description: 处理待上传的图片
	 */
	class HandlerImage extends AsyncTask<String, Void, HashMap<String, Object>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog shown here is dismissed in onPostExecute, and SendData then shows its own
			// dialog for the network request.
			showProgressDialog("正在发布,请稍后……", false);
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			// Keys follow list positions: for ["a.jpg","b.jpg","camera_default"] the map gets
			// file0 and file1 and the marker is skipped. A picture that fails to read leaves a gap
			// in the numbering.
			HashMap<String, Object> Files = new HashMap<String, Object>();
			for (int i = 0; i < dataList.size(); i++) {
				if (!dataList.get(i).contains("camera_default")) {
					try {
						if (dataList.get(i)
								.contains("file:///android_asset")) {
							String assetPath = dataList.get(i);
							try {
								assetPath = assetPath.replace(
										"file:///android_asset/", "");
								Files.put(
										"file" + i,
										InputStreamToByte(getClass()
												.getResourceAsStream(
														"/assets/" + assetPath)));
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							// Other paths are compressed by PictureUtil with targetPath as the
							// cache directory. The file path it returns is read back with
							// getBytes, and the bytes are stored wrapped in a
							// ByteArrayInputStream; a null read leaves the entry out.
							byte[] bytes = getBytes(PictureUtil
									.compressImage(
											getApplicationContext(),
											new File(dataList.get(i)),
											targetPath, 60, false));
							if (bytes != null) {
								Files.put(
										"file" + i, 
										new ByteArrayInputStream(bytes));
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			return Files;
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			dimissProgressDialog();
			// onPostExecute runs on the main thread, so from here SendData can read the views and
			// start the request.
			SendData(result);
		}
	}

	/**
	 * 流转Byte[]
	 */
	byte[] InputStreamToByte(InputStream is) throws IOException {
		// Copies the stream one byte at a time until read returns -1.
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
