/*
 * Shows details of one property project whose id arrives as the lid extra. initUI binds the views,
 * starts loadjw for map coordinates and, last, getdate for the details, whose callback fills the
 * bound text views and image; the two requests run independently of each other. regUIEvent wires
 * the call button, and tomap opens a route screen using the coordinates from loadjw rather than
 * the lng and lat values read by getdate.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Loupenxxin1activity extends MyBaseActivity {

	private TextView tv_title, tv_phonenumber, tv_price, tv_kaifashang, tv_buildingconstructor,
			tv_propertytype, tv_district, tv_programaddress, tv_compneyaddress, tv_designuint,
			tv_shigongunit, tv_zandiminaqji, tv_buildingspace, tv_floorstatus, tv_greendegree, tv_phonnumber1;
	private ImageView img_call_phone_number, img_pd;

	private LinearLayout nonetLayout;

	/**
	 * lid identifies the project in both requests and in the tuwendt link.
	 */
	String lid;
	String titleInfo;
	/**
	 * lon and lat come from the detail reply; latss and lngss below come from get_lat_lng and are
	 * the ones tomap uses.
	 */
	String lon;
	String lat;
	Map<String, String> params;
    /**
     * Null until a get_lat_lng reply carrying a list object arrives; tomap checks for null before
     * using them.
     */
    private String latss;
    private String lngss;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Requests loupan_info with params, which holds only lid, behind a progress dialog. On status
	 * "1" the callback copies each field into its view, stores tel, title and coordinates, and
	 * loads img with Picasso, or shows empty_photo when img is the empty string. A missing key
	 * throws JSONException, which stops the updates at that field.
	 */
	private void getdate() {

		showProgressDialog("正在加载数据，请稍等", true);

		AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, final JSONObject json, AjaxStatus status) {
				super.callback(url, json, status);
				dimissProgressDialog();
				try {
					// A null json, for example on a network error, leaves the views as they are.
					if (json != null && json.getString("status").equals("1")) {
						tv_title.setText(json.getString("title"));
						tel = json.getString("tel");
						tv_phonenumber.setText(json.getString("tel"));
						tv_price.setText(json.getString("price"));
						tv_kaifashang.setText(json.getString("develop"));
						tv_buildingconstructor.setText(json.getString("structure"));
						tv_propertytype.setText(json.getString("wuye"));
						tv_district.setText(json.getString("quyu"));
						tv_programaddress.setText(json.getString("address"));
						tv_compneyaddress.setText(json.getString("saleaddress"));
						tv_designuint.setText(json.getString("project"));
						tv_shigongunit.setText(json.getString("construct"));
						tv_zandiminaqji.setText(json.getString("space"));
						tv_buildingspace.setText(json.getString("build"));
						tv_floorstatus.setText(json.getString("floor"));
						tv_greendegree.setText(json.getString("afforest"));
						tv_phonnumber1.setText(json.getString("tel"));
						titleInfo = json.getString("title");
						lon = json.getString("lng");
						lat = json.getString("lat");
						if (json.getString("img").equals("")) {

							img_pd.setBackgroundResource(R.drawable.empty_photo);
						} else {
							Picasso.with(context)
							.load(json.getString("img"))
							.into(img_pd);
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		aq.ajax(APPContext.raldanexURL + "loupan_info", params, JSONObject.class, callback);

	}

	@Override
	public void initUI() {
		setContentView(R.layout.loupenxxin1);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		lid = getIntent().getStringExtra("lid");// 楼盘ID
		params = new HashMap<String, String>();
		params.put("lid", lid);
		String name = getIntent().getStringExtra("name");
		// The title comes from the name extra, not from the reply.
		setTitle(name);
        // loadjw can run before the views are bound because its callback touches no views.
        loadjw();
		
		tv_buildingspace = getTextView(R.id.tv_buildingmianji);
		img_call_phone_number = getImageView(R.id.img_call_phone_number);// 拨打电话
		tv_title = getTextView(R.id.tv_loupanname);
		tv_phonenumber = getTextView(R.id.tv_phonenumber1);
		tv_phonnumber1 = getTextView(R.id.tv_phonenumber);
		tv_price = getTextView(R.id.tv_price);

		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(getIntent(tuwen_webview.class).putExtra("gid", lid).putExtra("type", "6"));

			}
		});
		tv_kaifashang = getTextView(R.id.tv_kaifashang);
		tv_buildingconstructor = getTextView(R.id.tv_buildingconstructor);
		tv_propertytype = getTextView(R.id.tv_Propertyype);
		tv_district = getTextView(R.id.tv_district);
		tv_programaddress = getTextView(R.id.tv_programaddress);
		tv_compneyaddress = getTextView(R.id.tv_compnyaddress);
		tv_designuint = getTextView(R.id.tv_designinstitution);
		tv_shigongunit = getTextView(R.id.tv_shigonginstition);
		tv_zandiminaqji = getTextView(R.id.tv_zhandimianji);
		tv_floorstatus = getTextView(R.id.tv_floorstatus);
		tv_greendegree = getTextView(R.id.tv_greendegree);
		img_pd = getImageView(R.id.img_pd);
		// getdate runs last because its callback writes to every view bound above; a reply
		// arriving before binding would find those fields null.
		getdate();

	}

	/**
	 * initUI inflates a new layout, so regUIEvent must run again to attach the call listener to
	 * the new button.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	@Override
	public void regUIEvent() {
		img_call_phone_number.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				makePhonecall(v);
			}
		});

	}

	/**
	 * Requests get_lat_lng with the lid extra as pid and type "4", using its own local map so the
	 * shared params keeps only lid. On status "1" with a list object it stores lat and lng;
	 * optString gives an empty string for a missing key, so latss or lngss can be empty yet
	 * non-null.
	 */
	public void loadjw() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", getIntent().getStringExtra("lid"));
		params.put("type", "4");
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				dimissProgressDialog();
				super.callback(url, object, status);
				// A reply without "list" leaves the coordinates as they are.
				if (object != null && "1".equals(object.optString("status"))
						&& object.optJSONObject("list") != null) {
					JSONObject object2=object.optJSONObject("list");
					latss = object2.optString("lat");
					lngss = object2.optString("lng");
				}

			}

		});

	}
	/**
	 * Passes the loadjw coordinates as the route start under the point extra, with fixed city and
	 * place name values; without both coordinates it shows a toast instead.
	 */
	public void tomap(View v){
        HashMap<String, String> mapdata = new HashMap<String, String>();
        
        mapdata.put("local_city", "深圳市");
        mapdata.put("start_lat", latss);
        mapdata.put("start_lng", lngss);
        mapdata.put("hospitalname", "武大科技园");

        if (lngss != null && latss != null) {
            Intent intent = new Intent(Loupenxxin1activity.this, RouteDemo.class).putExtra("point", mapdata);
            startActivity(intent);
        } else {
            showToatWithShort("未获取到相关位置！");
        }

	}
}
