/*
 * Shows the details of one local listing, picked by the "bid" intent extra. initUI binds the
 * views, attaches an adapter to the shared recommendation list and then calls getdate. getdate
 * posts the current bid to the "bendi_info" endpoint and fills the text fields, the photo pager
 * and the recommendation rows from the JSON reply. Tapping a recommendation swaps in its bid and
 * runs getdate again, so the same screen reloads in place. share reuses the name, body and first
 * photo path that the last reply left in the fields.
 */
package com.raldanex.app.activity.local;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_bendicakedt extends MyBaseActivity {
    private TextView tv_address, tv_describe, tv_name, tv_phonenumber, tv_price, tv_type,
            tv_marketprice;
    private MyListView listView2;
    ViewPagerLoading myveiew;
    String address, body, market_price, bid = "", price, name, type, phonenumber;
    List<String> pic;
    private ArrayList<HashMap<String, Object>> tuijiandata;
    private CommantsAd<HashMap<String, Object>> ad;
    private Handler handler;
    private boolean isclean = true;
    public void undateUI(Message msg) {

    }

    /**
     * Shows a progress dialog, then sends an asynchronous request with bid as its only parameter.
     * The callback updates the views, pic and tuijiandata directly once the reply arrives.
     */
    private void getdate() {
        showProgressDialog("正在加载数据，请稍等",true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bid", bid);
        aq.ajax(APPContext.raldanexURL + "bendi_info", params, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        // Dismissed before the null check so the dialog also closes when the
                        // request fails and the callback returns early.
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        // no response, e.g. when the request failed
                        if (object == null) {
                            return;
                        }
                        Log.d("msg", object.toString());
                        // When isclean is set, the previous listing's photos and recommendations
                        // are dropped so a reload for a new bid replaces them instead of
                        // appending. The adapter is notified at once because it wraps this same
                        // tuijiandata list.
                        if(isclean){
                            pic.clear();
                            tuijiandata.clear();
                            ad.notifyDataSetChanged();
                        }
                        // A missing key throws JSONException and ends parsing at that point. The
                        // seven getString calls all run before any setText, so if, say, "tel" is
                        // absent, none of the text views change.
                        try {
                            market_price = object.getString("mark_price");
                            price = object.getString("shop_price");
                            name = object.getString("title");
                            body = object.getString("body");
                            address = object.getString("address");
                            type = object.getString("type");
                            phonenumber = object.getString("tel");
                            tv_name.setText(name);
                            tv_address.setText(address);
                            tv_price.setText(price);
                            tv_describe.setText(body);
                            tv_type.setText(type);
                            tv_phonenumber.setText(phonenumber);
                            // Photo paths are added in reply order, and the pager is only loaded
                            // when there is at least one.
                            JSONArray piclist = object.getJSONArray("photo_list");
                            if (piclist.length() > 0) {
                                for (int i = 0; i < piclist.length(); i++) {
                                    pic.add(piclist.getJSONObject(i).getString(
                                            "path"));
                                }
                                loadimg(myveiew,pic);
                            }
                            JSONArray tuijan = null;
                            // The recommendation array may come under either key. If neither is
                            // present, getJSONArray throws and the catch below ends parsing with
                            // no rows added.
                            if(object.has("tuijian_list"))
                                tuijan = object.getJSONArray("tuijian_list");
                            else
                                tuijan = object.getJSONArray("tuijian");

                            if (tuijan.length() > 0) {
                                for (int i = 0; i < tuijan.length(); i++) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    JSONObject obj = tuijan.getJSONObject(i);
                                    map.put("bid", obj.getString("bid"));
                                    map.put("img", obj.getString("img"));
                                    map.put("title", obj.getString("title"));
                                    // Every recommended item gets the same fixed rank, which the
                                    // row adapter passes to sethonest for the star image.
                                    map.put("rank", "3");
                                    map.put("address", obj.getString("address"));
                                    tuijiandata.add(map);
                                }
                                // One notify after the whole batch instead of one per added row.
                                ad.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The order matters: the lists and the adapter must exist before getdate, because its callback
     * clears and fills pic, tuijiandata and ad.
     */
    public void initUI() {
        setContentView(R.layout.activity_bendicakedt);
        setTitle("详情");
        tuijiandata = new ArrayList<HashMap<String, Object>>();
        hidesearchicon();
        myveiew = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        // Taken unchecked from the intent, so a missing extra sends a null bid in the request.
        bid = getIntent().getStringExtra("bid");
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_name = (TextView) findViewById(R.id.tv_title);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_describe =(TextView) findViewById(R.id.tv_describe);
        tv_phonenumber = (TextView)findViewById(R.id.tv_yidingphonumber);
        listView2 = (MyListView) findViewById(R.id.listView1);
        tuijiandata = new ArrayList<HashMap<String, Object>>();
        pic=new ArrayList<>();
        // The adapter keeps the tuijiandata reference, so the callback's later clear and add calls
        // appear in the list once it calls notifyDataSetChanged.
        listView2.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(
                this, R.layout.weddingdttuijian, tuijiandata) {

            @Override
            public void convert(PublicViewholder holdehelper,
                                HashMap<String, Object> item) {
                // Each row reads the title, address, rank and img entries that getdate stores for
                // every recommended item.
                holdehelper
                        .text(R.id.tv_title, item.get("title").toString())
                        .text(R.id.tv_telname, "地址")
                        .text(R.id.tv_phone, item.get("address").toString())
                        .sethonest(R.id.img_commentsstar,
                                item.get("rank").toString())
                        .loadImageView(R.id.img_pd,
                                item.get("img").toString());
            }
        });
        getdate();
    }
    public void buynow(View view){
        startActivityByClass(Activity_paytype.class);
    }
    @Override
    public void regUIEvent() {
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                isclean=true;
                // Reloads this activity with the tapped item's bid rather than starting a new
                // screen. Its photos and rows replace the current ones because isclean is true.
                bid = tuijiandata.get(position).get("bid").toString();
                getdate();
            }
        });
    }

    public void share(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Flag", "1");
        map.put("title", "美食分享--" + name);
        map.put("contentString", body);
        // No picture is sent if no photo has loaded yet, for example before the first response or
        // when the listing has no photos.
        map.put("map", pic.isEmpty() ? "" : pic.get(0));
        LogInfo("分享内容", map.toString());
        CustomShareBoard shareBoard = new CustomShareBoard(
                Activity_bendicakedt.this, map);
        // Anchored to the window's decor view with zero offsets, so the board sits at the bottom
        // edge of the whole screen.
        shareBoard.showAtLocation(
                Activity_bendicakedt.this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }
}
