/*
 * Shows a single profile. initUI reads the zid extra, binds the views through iniview and then
 * requests zhenghun_info. The response callback writes the fields of the info object into those
 * views and loads the photo with Picasso. The view-binding call must come before the request,
 * because the callback writes directly into the view fields.
 */
package com.raldanex.app.activity.friendsandmarrige;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MarriageResultDetailActivity extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * img is set from the response, and zid is set from the intent extra.
	 */
	String img, zid;
	private TextView tv_marriagestatus, tv_age, tv_height, tv_ecoincome,
			tv_otherecoincome, tv_tel, tv_livingplace, tv_educationdegree;
	private TextView tv_marriageresult_age;
	private TextView tv_marriageresult_detail_name;
	private TextView tv_marriageresult_height;
	private ImageView iv_marriageresult_name;
	private TextView tv_marriageresult_local;
	private TextView tv_marriageresult_how;
	private TextView tv_marriageresult_oltime;
	private TextView tv_marriageresult_oltime_content;
	private TextView tv_soliloquy;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {

		setContentView(R.layout.activity_marriage_resultdetail);
		((TextView) findViewById(R.id.tv_title)).setText("对象详情");
		ImageView search = (ImageView) findViewById(R.id.img_search);
		search.setVisibility(View.GONE);
		// The right-hand text is given a label but stays hidden, so it receives no taps.
		TextView next = (TextView) findViewById(R.id.tv_right);
		next.setVisibility(View.GONE);
		next.setText("换一位");

		zid = getIntent().getStringExtra("zid");
		iniview();
		getdate();

	}

	private void iniview() {

		tv_marriagestatus = getTextView(R.id.tv_marriagestatus);
		tv_marriageresult_age = getTextView(R.id.tv_marriageresult_age);
		tv_marriageresult_detail_name = getTextView(R.id.tv_marriageresult_detail_name);
		tv_marriageresult_height = getTextView(R.id.tv_marriageresult_height);
		tv_marriageresult_local = getTextView(R.id.tv_marriageresult_local);
		tv_marriageresult_oltime = getTextView(R.id.tv_marriageresult_oltime);
		tv_marriageresult_oltime_content = getTextView(R.id.tv_marriageresult_oltime_content);
		tv_soliloquy = getTextView(R.id.tv_soliloquy);
		tv_educationdegree = getTextView(R.id.tv_educationdegree);
		tv_tel = getTextView(R.id.tv_tel);
		tv_ecoincome = getTextView(R.id.tv_ecoincome);
		tv_livingplace = getTextView(R.id.tv_livingplace);
		tv_age = getTextView(R.id.tv_age);
		tv_height = getTextView(R.id.tv_height);
		tv_otherecoincome = getTextView(R.id.tv_otherecoincome);
		iv_marriageresult_name = getImageView(R.id.iv_marriageresult_name);

	}

	@Override
	public void regUIEvent() {

	}

	private void getdate() {
		Map<String, String> params = new HashMap<String, String>();
		// zid comes from the item tap on the list screen. If that extra is missing, this map
		// stores null under zid.
		params.put("zid", zid);
		showProgressDialog("正在加载数据", false);
		aq.ajax(APPContext.raldanexURL + "zhenghun_info", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						dimissProgressDialog();
						// Only HTTP 200 goes on to parsing. Any other code, including AQuery's
						// codes for network failures, shows the no-response toast.
						if (status.getCode() != 200) {
							showToatWithLong("服务器无响应");
						} else {
							try {

								// A missing key throws and stops the filling at that point. Views
								// set before the throw keep their new text, and the rest keep
								// their layout defaults.
								JSONObject info = object.getJSONObject("info");
								tv_marriagestatus.setText(info
										.getString("marriage"));
								tv_educationdegree.setText(info
										.getString("education"));
								tv_educationdegree.setText(info
										.getString("education"));
								tv_tel.setText(info.getString("mobile"));
								tv_marriageresult_detail_name.setText(info
										.getString("name"));
								tv_ecoincome.setText(info.getString("wage"));

								img = info.getString("img");

								// An empty img shows the placeholder as the view's background. Any
								// other value is loaded by Picasso into the same view
								// asynchronously.
								if (img.equals("")) {
									iv_marriageresult_name
											.setBackgroundResource(R.drawable.empty_photo);
								} else {
									Picasso.with(context)
											.load(img)
											.into(iv_marriageresult_name);

								}

								// Units are added on the client: age 25 shows as "25岁" and shengao
								// 170 shows as "170cm".
								tv_marriageresult_age.setText(info
										.getString("age") + "岁");
								tv_marriageresult_height.setText(info
										.getString("shengao") + "cm");
								tv_marriageresult_local.setText(info
										.getString("address"));

								tv_marriageresult_oltime.setText(info
										.getString("title"));
								tv_soliloquy.setText(info.getString("body"));
								tv_marriageresult_oltime.setText(info
										.getString("title"));

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					};
				});
	}

	@Override
	public void onClick(View arg0) {
		// Only imageView1 closes the screen; any other id goes to default and does nothing.
		switch (arg0.getId()) {
		case R.id.imageView1:
			finish();
			break;

		default:
			break;
		}

	}
}
