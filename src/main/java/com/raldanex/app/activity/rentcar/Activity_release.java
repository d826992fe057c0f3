/*
 * Collects a taxi listing in a form and posts it to the server. initUI binds the nine EditTexts
 * and a photo grid whose backing dataList starts with the "camera_default" sentinel. Tapping the
 * sentinel opens ActivitySelectPhoto with the current list and a limit of MAX, and
 * onActivityResult refills the list from the result. FaBu checks the fields in order and needs a
 * photo before it calls SendData. SendData adds the login id, the form values and the coordinates
 * from the launching intent, then posts the map to add_chuzuche and closes the screen when the
 * reply's status is "1".
 */
package com.raldanex.app.activity.rentcar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布出租车信息
 */
public class Activity_release extends MyBaseActivity {

	private EditText edt_release_title, // 标题
			edt_release_models, // 车型号
			edt_release_start_price, // 起步价
			edt_release_mileage_price, // 里程价
			edt_release_car_number, // 车牌号
			edt_release_area, // 区域
			edt_release_contact_person, // 联系人
			edt_release_phone_number, // 联系电话
			edt_release_details; // 详情

	private ArrayList<String> dataList = new ArrayList<String>(); // 获取图片路径集合
	private ImageView img_release_location; // 定位
	private GridImageAdapter gridImageAdapter; // 适配器,刷新gridview使用
	private MyGridView myGrid; // 九宫格
	/**
	 * Request code for the photo picker, checked again in onActivityResult. The full-size view is
	 * launched with code 300, which onActivityResult does not handle.
	 */
	private final static int GET_PHOTO_CODE = 100; // 获取图片返回的code
	/**
	 * Sent to the picker as "maxSel".
	 */
	private int MAX = 8; // 最多选取多少图片
	/**
	 * Stays null in this class, so getPhotoIntent never adds the "asset" extra.
	 */
	private String assetImage = null; // asset的MODEL图
	private double lng = 0, lat = 0;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a picker result with RESULT_OK is applied. A cancelled pick leaves the grid as it
		// was.
		if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			ArrayList<String> tDataList = (ArrayList<String>) data.getExtras()
					.getSerializable("dataList");

			// dataList is cleared and refilled rather than reassigned, so it stays the same object
			// that initUI gave to gridImageAdapter. notifyDataSetChanged then redraws the grid.
			if (tDataList != null) {
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_taxi_inquiry);
		edt_release_title = getEditText(R.id.edt_release_title); //标题
		edt_release_models = getEditText(R.id.edt_release_models); //车型号
		edt_release_start_price = getEditText(R.id.edt_release_start_price); //起步价
		edt_release_mileage_price = getEditText(R.id.edt_release_mileage_price); //里程价
		edt_release_car_number = getEditText(R.id.edt_release_car_number); //车牌号
		edt_release_area = getEditText(R.id.edt_release_area); //区域
		edt_release_contact_person = getEditText(R.id.edt_release_contact_person); //联系人
		edt_release_phone_number = getEditText(R.id.edt_release_phone_number); //联系电话
		edt_release_details = getEditText(R.id.edt_release_details); //详情
		img_release_location = getImageView(R.id.img_release_location); //定位
		myGrid = (MyGridView) findViewById(R.id.myGrid);
		// Fills the car model field from the launching intent's "type" extra.
		edt_release_models.setText(getIntent().getStringExtra("type"));
		// Logs the "lng" and "lat" extras, defaulting to 0. SendData reads the same extras again
		// for the request.
		Log.e("MSG",getIntent().getDoubleExtra("lng", 0) + "," + getIntent().getDoubleExtra("lat", 0));
		// The sentinel "camera_default" entry is the add-photo cell in the grid, so real photo
		// count is dataList.size() - 1 while it is there; with two photos the list holds three
		// entries.
		dataList.add("camera_default");
		setTitle("发布信息");

		gridImageAdapter = new GridImageAdapter(Activity_release.this, dataList);
		myGrid.setAdapter(gridImageAdapter);
		
		img_release_location.setOnClickListener(new View.OnClickListener() { //定位

			@Override
			public void onClick(View v) {
				showToatWithShort("定位成功");
				
			}
		});
		

	}

	@Override
	public void regUIEvent() {

		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击图片
				if (dataList.get(position).equals("camera_default")) {
					getPhotoIntent();
				} else {// 显示大图
					Intent intent = new Intent(getApplicationContext(),
							ShowSelectSingleImageActivity.class);
					intent.putExtra("path", dataList.get(position));
					startActivityForResult(intent, 300);
				}
			}
		});
	}

	/** 获取图片列表 */
	private void getPhotoIntent() {
		Intent intent = new Intent(getApplicationContext(),
				ActivitySelectPhoto.class);
		// The whole list, sentinel included, goes to the picker under "dataList". onActivityResult
		// reads the result back under the same key.
		intent.putExtra("dataList", dataList);
		intent.putExtra("maxSel", MAX);
		if (assetImage != null) {
			intent.putExtra("asset", "file:///android_asset/system_image/"
					+ assetImage);
		}
		startActivityForResult(intent, GET_PHOTO_CODE);
	}

	/**
	 * Stops at the first empty field and shows its toast. Area is checked last, after details.
	 * Only then is the photo count tested: size > 1 means at least one entry besides one. For
	 * example, the sentinel plus one photo gives 2 and passes, while the sentinel alone gives 1
	 * and shows "请选择图片".
	 */
	public void FaBu(View v) { //发布
		if (checkEditContentIsNull(edt_release_title)) { // 判断是否为空(标题)
			showToatWithShort("请输入标题！");
		} else if (checkEditContentIsNull(edt_release_models)) { // 判断是否为空(车型号)
			showToatWithShort("请输入车型！");
		} else if (checkEditContentIsNull(edt_release_start_price)) { // 判断是否为空(起步价)
			showToatWithShort("请输入起步价！");
		} else if (checkEditContentIsNull(edt_release_mileage_price)) { // 判断是否为空(里程价)
			showToatWithShort("请输入里程价！");
		} else if (checkEditContentIsNull(edt_release_car_number)) { // 判断是否为空(车牌号)
			showToatWithShort("请输入车牌号！");
		} else if (checkEditContentIsNull(edt_release_contact_person)) { // 判断是否为空(联系人)
			showToatWithShort("请输入联系人！");
		} else if (checkEditContentIsNull(edt_release_phone_number)) { // 判断是否为空(联系电话)
			showToatWithShort("请输入联系电话！");
		} else if (checkEditContentIsNull(edt_release_details)) { // 判断是否为空(详情)
			showToatWithShort("请输入详情！");
		} else if (checkEditContentIsNull(edt_release_area)) { // 判断是否为空(区域)
			showToatWithShort("请输入区域！");
		} else if (dataList.size() > 1) {
			// PicdoRunCe turns the photo list into a map, and SendData adds the form fields to
			// that same map.
			SendData(new PicdoRun().PicdoRunCe(dataList, context, true));
		} else {
			showToatWithShort("请选择图片");
		}
	}

	/**
	 * 发送数据到服务器
	 * @param map
	 */
	public void SendData(Map<String, Object> map) {
		showProgressDialog("正在发布。。。", true);
		// The login id is read from the "gds_raldanex" preferences. An empty "uid", including the
		// "" default, sends the user to the login screen and posts nothing.
		SharedPreferences preferences = getSharedPreferences("gds_raldanex",
				Context.MODE_PRIVATE); // 获取用户ID
		String user_id = preferences.getString("uid", ""); // 获取用户登录ID
		if (user_id.equals("")) {
			startActivity(new Intent(this, Dengluactiviy.class));
		} else {
			map.put("uid", user_id);
			map.put("type", getEditTextString(edt_release_models));
			map.put("q_price", getEditTextString(edt_release_start_price));
			map.put("l_price", getEditTextString(edt_release_mileage_price));
			map.put("title", getEditTextString(edt_release_title));
			map.put("body", getEditTextString(edt_release_details));
			map.put("name", getEditTextString(edt_release_contact_person));
			map.put("tel", getEditTextString(edt_release_phone_number));
			map.put("sn", getEditTextString(edt_release_car_number));
			map.put("city", getEditTextString(edt_release_area));
			// The coordinates come from the launching intent. The location icon only shows a toast
			// and does not change them.
			map.put("lng", getIntent().getDoubleExtra("lng", 0));
			map.put("lat", getIntent().getDoubleExtra("lat", 0));
			// The sentinel entry, when present, is left out, so picsum counts only real photos.
			map.put("picsum", (dataList.size() - (dataList.contains("camera_default") ? 1 : 0)));
			Log.e("AQA", map.toString());
			// Posts to the base URL plus "add_chuzuche" and parses the reply as a JSONObject. The
			// callback dismisses the progress dialog shown at the start of this method.
			aq.ajax(APPContext.raldanexURL + "add_chuzuche", map, JSONObject.class,
					new AjaxCallback<JSONObject>() {

						@Override
						public void callback(String url, JSONObject json,
								AjaxStatus status) {
							dimissProgressDialog();
							LogInfo("json", String.valueOf(json));
							// Any HTTP code other than 200 is reported as no response. With 200,
							// only a "status" of "1" counts as success and closes the form; any
							// other value asks the user to retry.
							if (status.getCode() != 200) {
								showToatWithShort("服务器无响应");
							} else {
								if (json.optString("status").equals("1")) {
									showToatWithShort("发布成功！");
									finish();
								} else {
									showToatWithShort("发布失败，请重试！");
								}
							}
						}
					});
		}
	}
}
