/*
 * Shows the detail page of one rental listing, identified by the "cid" intent extra. initUI binds
 * the views and starts two requests. loadjw asks "get_lat_lng" for the listing's coordinates and
 * stores them in latss and lngss. getdate asks "chuzu_info" for the text fields, photos and
 * recommended listings. Photo URLs go into piclist, and loadimg turns them into ImageViews for the
 * pager. Tapping a recommended entry opens another instance of this activity with that entry's
 * cid. tomap hands the stored coordinates to the route screen, and shuaxin reruns the whole setup.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.adapter.caiAdapter;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出租的详情页
 */
public class Activity_Fangchanpublictwo extends MyBaseActivity {
    String title;
    String connectperson;
    String phonenumber;
    String lon;
    String lat;
    String address;
    String img;
    String price;
    String psum;
    /**
     * cid is the listing id taken from the intent. getdate, loadjw and the picture-text page all
     * use it.
     */
    String pinfen, servicecontent, titel, name, connectservice, type, cid;
    /**
     * Photo URLs from the "photo_list" array of the latest response. loadimg reads them in order.
     */
    List<String> piclist = new ArrayList<String>();
    private LinearLayout nonetLayout;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_fanchanpublictwodt);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        if (!NetUtil.CheckNetworkAvailable(this)) {
            // 无网络
            nonetLayout.setVisibility(1);
        }
        APPContext.LogInfo("測試-----------------》","initUI01");
        hidesearchicon();
        // The caller must supply "title" for the header and "cid" for both requests.
        title = getIntent().getStringExtra("title");
        cid = getIntent().getStringExtra("cid");
        setTitle(title);
        APPContext.LogInfo("測試-----------------》","initUI02");
        tv_orientation = (TextView) findViewById(R.id.tv_orientation);
        tv_roompeizhi = (TextView) findViewById(R.id.tv_roompeizhi);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        // loadjw is started before getdate shows its progress dialog. Its callback also dismisses
        // the dialog, so whichever response arrives first closes it.
        loadjw();
        tv_basicintroduction = (TextView) findViewById(R.id.tv_basicintroduction);
        tv_decode = (TextView) findViewById(R.id.tv_decode);
        tv_tingshi = (TextView) findViewById(R.id.tv_tingshi);
        tv_connectperson = (TextView) findViewById(R.id.tv_connectperson);
        tv_delivertime = (TextView) findViewById(R.id.tv_delivertime);
        tv_space = (TextView) findViewById(R.id.tv_space);
        tv_pinlunsum = (TextView) findViewById(R.id.tv_pinluncount);
        tv_district = (TextView) findViewById(R.id.tv_district);
        listView1 = (ListView) findViewById(R.id.listView1);
        tv_describe = (TextView) findViewById(R.id.tv_housedescribe);
        rl_fwhz = (RelativeLayout) findViewById(R.id.rl_fwhz);
        lunbotu(rl_fwhz);
        aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picture-text page for this listing, passing cid as "gid" with type
                // "6".
                startActivity(getIntent(tuwen_webview.class).putExtra("gid", cid).putExtra("type", "6"));
            }
        });
        // The adapter and the recommended-list callback share cailist, so rows added in getdate
        // show after tuijianad is notified.
        cailist = new ArrayList<HashMap<String, Object>>();
        tuijianad = new caiAdapter(this, cailist);
        listView1.setAdapter(tuijianad);
        //对listview添加点击事件
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_Fangchanpublictwo.this, Activity_Fangchanpublictwo.class);
                // The clicked row's map supplies the cid of the recommended listing; the title is
                // fixed to "详情".
                intent.putExtra("cid", ((Map<String, String>) parent.getItemAtPosition(position)).get("cid").toString());
                intent.putExtra("title", "详情");
                startActivity(intent);
            }
        });
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_fenlei = (TextView) findViewById(R.id.tv_type);
        tv_name = (TextView) findViewById(R.id.tv_housename);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        myviewpager = (ViewPagerLoading) findViewById(R.id.viewp_advertisement);
        APPContext.LogInfo("測試-----------------》","initUI03");
        getdate();
        APPContext.LogInfo("測試-----------------》","initUI04");

    }

    /**
     * Requests "chuzu_info" for cid, fills the text views and photos on status "1", then loads
     * recommended listings whenever the response has "tuijian_list".
     */
    private void getdate() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cid", cid);
        Log.e("fdsa", params.get("cid") + "");
        APPContext.LogInfo("測試-----------------》","getdate");
        aq.ajax(APPContext.raldanexURL + "chuzu_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // The dialog is dismissed first, so it closes on every outcome, including a null
                // response or a parse error.
                dimissProgressDialog();
                try {
                    // If the request failed, object is null and there is nothing to show.
                    if (object == null) {
                        return;
                    }
                    Log.e("rrrr", object.toString());
                    // Each getString throws JSONException on a missing key. The catch below then
                    // skips all remaining fields, the photos and the recommended list.
                    if (object.getString("status").equals("1")) {
                        tel = object.getString("tel");
                        tv_name.setText(object.getString("title"));
                        tv_tingshi.setText(object.getString("tingshi"));
                        // The raw values get unit suffixes; for example mianji "85" shows as "85㎡"
                        // and floor "6" as "6层".
                        tv_space.setText(object.getString("mianji")+"㎡");
                        tv_fenlei.setText(object.getString("fenlei"));
                        tv_price.setText(object.getString("price"));
                        tv_address.setText(object.getString("address"));
                        tv_district.setText(object.getString("quyu"));
                        tv_describe.setText(object.getString("describe"));
                        tv_floor.setText(object.getString("floor")+"层");
                        tv_decode.setText(object.getString("decorate"));
                        tv_orientation.setText(object.getString("toward"));
                        tv_price.setText(object.getString("price"));
                        tv_fenlei.setText(object.getString("fenlei"));
                        tv_delivertime.setText("发布时间  "+object.getString("addtime"));
                        tv_pinlunsum.setText("已有" + object.getString("click") + "人浏览");
                        tv_phonenumber.setText("电  话  " + object.getString("tel"));
                        tv_connectperson.setText("联系人  " + object.getString("name"));
                        // lon and lat come from this response, while tomap uses latss and lngss
                        // from loadjw.
                        lon = object.getString("lng");
                        lat = object.getString("lat");
                        tv_roompeizhi.setText(object.getString("peizhi"));
                        tv_basicintroduction.setText(object.getString("gaikuang"));
                        JSONArray photolist = object.getJSONArray("photo_list");
                        piclist.clear();
                        for (int i = 0; i < photolist.length(); i++) {
                            JSONObject photoIMG = photolist.getJSONObject(i);
                            String img_url = photoIMG.getString("path");
                            // piclist is cleared before this loop, so a reload does not append the
                            // photos again.
                            piclist.add(img_url);
                        }
                        // loadimg runs only after piclist holds the new URLs, so the pager
                        // reflects this response.
                        loadimg();
                    }
                    // This block runs whatever the status was, because it sits outside the status
                    // check. The rows themselves come from the "cai" array.
                    if (object.has("tuijian_list")) {
                        JSONArray obj = object.getJSONArray("cai");
                        for (int i = 0; i < obj.length(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            JSONObject obj1 = obj.getJSONObject(i);
                            map.put("img", obj1.getString("img"));
                            map.put("title", obj1.getString("title"));
                            map.put("price", obj1.getString("price"));
                            map.put("quyu", obj1.getString("quyu"));
                            map.put("mianji", obj1.getString("mianji"));
                            map.put("cid", obj1.getString("cid"));
                            // Rows are appended without clearing cailist first, so each response
                            // adds its entries to those already there.
                            cailist.add(map);
                            Log.e("daasdf", cailist.toString());

                        }
                        tuijianad.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 加载网络图片
     */
    private void loadimg() {
        images.clear();
        // Copies piclist into an array of the same length; an empty piclist leaves the pager with
        // no pages.
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < adv.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(layoutParams);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each photo is fetched and resized to 540 by 270 before it is cropped to fill the
            // page. The same drawable shows while loading and on failure.
            Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(img);
            // images is cleared at the start of loadimg, so calling loadimg again does not add the
            // old pages again.
            images.add(img);
        }
        // All three page callbacks are empty, so the pager reports nothing back to the activity.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void regUIEvent() {

    }

    private TextView tv_name, tv_delivertime, tv_price, tv_space, tv_pinlunsum, tv_decode, tv_floor, tv_district, tv_describe, tv_fenlei, tv_tingshi, tv_connectperson, tv_phonenumber, tv_address, tv_basicintroduction, tv_orientation, tv_roompeizhi;
    /**
     * Pages currently handed to the pager; loadimg rebuilds them from piclist.
     */
    private ArrayList<View> images = new ArrayList<View>();
    private ViewPagerLoading myviewpager;
    /**
     * Recommended listings; each map carries "img", "title", "price", "quyu", "mianji" and "cid".
     */
    private ArrayList<HashMap<String, Object>> cailist;
    caiAdapter tuijianad;
    private RelativeLayout rl_fwhz;
    private ListView listView1;

    /**
     * 在地图上显示
     *
     */
    public void tomap(View view) {
        HashMap<String, String> mapdata = new HashMap<String, String>();
        // The city and destination name are fixed strings. The start point is the listing's
        // coordinates from loadjw, and the end point comes from endLat and endLng.
        mapdata.put("local_city", "深圳市");
        mapdata.put("start_lat", latss);
        mapdata.put("start_lng", lngss);
        mapdata.put("end_lat", endLat + "");
        mapdata.put("end_lng", endLng + "");
        mapdata.put("hospitalname", "武大科技园");
        // Only latss and lngss are checked. optString returns an empty string for a missing key,
        // so after any successful loadjw response both are non-null even if the coordinates are
        // absent.
        if (lngss != null && latss != null) {
            Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
            startActivity(intent);
        } else {
            showToatWithShort("未获取到相关位置！");
        }
    }

    /**
     * Filled only by loadjw's callback and null until it succeeds.
     */
    private String latss, lngss;
    private Double endLat, endLng;

    /**
     * Looks up the listing's coordinates with the listing's cid sent as "pid" and type "4". No
     * progress dialog is shown for this request.
     */
    public void loadjw() {
        Map<String, Object> params1 = new HashMap<String, Object>();
        params1.put("pid", getIntent().getStringExtra("cid"));
        params1.put("type", "4");
        Log.e("ddhhhhddd", params1.get("pid").toString());
        aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // Closes the dialog opened by getdate, as this response may arrive first.
                dimissProgressDialog();
                super.callback(url, object, status);
                // object is null when the request fails, and obj is null when "list" is missing;
                // both cases are skipped.
                if (object != null && "1".equals(object.optString("status"))) {
                    JSONObject obj = object.optJSONObject("list");
                    if (obj != null) {
                        latss = obj.optString("lat");
                        lngss = obj.optString("lng");
                    }
                }
            }
        });
    }

    /**
     * 刷新
     */
    public void shuaxin(View view) {
        // Refreshing rebuilds the whole screen. setContentView and both requests run again, and
        // piclist and images are refilled from scratch.
        initUI();
    }
}
