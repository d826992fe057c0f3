/*
 * Shows the detail page of one pet-supplies shop, chosen by the "eid" intent extra. initUI
 * inflates the layout and reads eid, then getdate posts it to chongwu_shangjia_info. On status "1"
 * the callback fills the text views through aq, keeps the rank in pinfen and the mobile in tel,
 * and appends each pic_list path to piclist. It then calls loadimg to build the image pager and
 * getstar to pick the star drawable. The shared and tomap click handlers read text back from the
 * views the callback filled, so before the response arrives they see the layout's own text.
 */
package com.raldanex.app.activity.pets;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.map.RoutePlanDemoy;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.shared.CustomShareBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_petsshopdt extends MyBaseActivity {
    private RelativeLayout rl_recommended_businesses;
    private ArrayAdapter<String> arr_adapter;
    String address;
    String img;
    String name;
    String phonenumber;
    String connectperson;
    private List<Map<String, Object>> dataList;
    private SimpleAdapter simpleAdapter;
    /*
      * 星级评论
      */
    private ImageView img_honestlevel;
    private ViewPagerLoading myviewpager;
    private MyListView listView2;
    private Handler handler;
    String titel;
    String servicecontent;
    String pinfen;
    String psum;
    String lon;
    String lat;
    String type;
    private TextView tv_name;
    private TextView tv_district;
    private TextView tv_fenlei;
    private TextView tv_hangye;
    private TextView tv_price;
    private TextView tv_describe;
    private TextView tv_address;
    private TextView tv_connectperson;
    private TextView tv_phonenumber;
    private ImageView img_pd;
    private ArrayList<Map<String, Object>> tuijiandata;
    private String img1;
    /**
     * Image URLs in pic_list order; each successful load appends to this list and nothing here
     * clears it.
     */
    List<String> piclist = new ArrayList<String>();
    /**
     * One ImageView per URL in piclist, handed to the pager as a whole list.
     */
    private ArrayList<View> images = new ArrayList<View>();
    private TextView tv_space;
    private String jid;
    /**
     * Replaced in initUI by the intent extra, which is null when the caller sends none; getdate
     * sends whatever value is here as the request's eid.
     */
    String eid = "";

    /**
     * 加载轮播图片
     */
    private void loadimg() {
        // Copies the URLs into an array of the same length, so three paths give adv[0..2] and
        // three pages.
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }

        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < adv.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(p);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picasso loads each URL asynchronously and resizes it to 300x100 before CENTER_CROP
            // fills the page; empty_photo shows while loading and when a load fails.
            Picasso.with(getApplicationContext())
                    .load(adv[i])
                    .resize(300,100)
                    .placeholder(R.drawable.empty_photo)
                    .error(R.drawable.empty_photo).into(img);
            images.add(img);
        }
        // The pager receives the full view list in one call, so loadimg must run after piclist is
        // filled; all three page callbacks are empty, so page changes trigger nothing.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int status) {
            }
        });
    }
    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            dataList.add(map);
        }
        return dataList;
    }
    @Override
    public void undateUI(Message msg) {
    }
    /**
     * Takes a View so it can serve as a click handler; it closes this screen.
     */
    public void ayClick(View view) {
        finish();
    }
    private void getdate() {
        // The callback dismisses this dialog as its first step, so it also closes when the request
        // fails.
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("eid", eid);
        aq.ajax(APPContext.raldanexURL + "chongwu_shangjia_info", params,
                JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        dimissProgressDialog();

                        super.callback(url, object, status);
                        // A null object means the request failed or the body was not JSON; the
                        // views keep their layout text and neither loadimg nor getstar runs.
                        if (object == null) {
                            return;
                        }
                        Log.d("msg", object.toString());
                        try {
                            // Only status "1" fills the page. If any key below is missing,
                            // getString throws, the views set before that key keep their new text,
                            // and the steps after it are skipped.
                            if (object.getString("status").equals("1")) {
                                JSONObject info = object.getJSONObject("info");
                                pinfen = info.getString("rank");
                                aq.id(R.id.tv_name).text(info.getString("title"));
                                aq.id(R.id.tv_district).text(info.getString("city"));
                                aq.id(R.id.tv_shopname).text(info.getString("title"));
                                aq.id(R.id.tv_supportservice).text(info.getString("about"));
                                aq.id(R.id.tv_tel).text(info.getString("mobile"));
                                aq.id(R.id.tv_address).text(info.getString("address"));
                                aq.id(R.id.tv_connectperson1).text(info.getString("name"));
                                // The "联系人  " and "电话  " prefixes stay in the view text, and
                                // shared later copies them into the share content.
                                aq.id(R.id.tv_connectperson).text("联系人  " + info.getString("name"));
                                aq.id(R.id.tv_phonenumber).text("电话  " + info.getString("mobile"));
                                tel = info.getString("mobile");
                                JSONArray photolist = object.getJSONArray("pic_list");
                                for (int i = 0; i < photolist.length(); i++) {
                                    String img_url = photolist.getJSONObject(i).getString("path");
                                    piclist.add(img_url);
                                }
                                // With no pictures img1 stays null, so shared puts null under
                                // "map".
                                if (!piclist.isEmpty()) {
                                    img1 = piclist.get(0);
                                }
                                // loadimg also runs when piclist is empty and gives the pager an
                                // empty view list.
                                loadimg();
                                getstar();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void getstar() {
        // "" or "null" gives starcomments0, "1" to "4" give their matching drawable, and any other
        // value, such as "5", "4.5" or "0", falls to starcomments5.
        if (pinfen.equals("") || pinfen.equals("null")) {
            img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
        } else {
            if (pinfen.equals("1")) {
                img_honestlevel
                        .setBackgroundResource(R.drawable.starcomments1);
            } else if (pinfen.equals("2")) {
                img_honestlevel
                        .setBackgroundResource(R.drawable.starcomments2);
            } else if (pinfen.equals("3")) {
                img_honestlevel
                        .setBackgroundResource(R.drawable.starcommnents3);
            } else if (pinfen.equals("4")) {
                img_honestlevel
                        .setBackgroundResource(R.drawable.starcomments4);
            } else {
                img_honestlevel
                        .setBackgroundResource(R.drawable.starcomments5);
            }
        }
    }
    /**
     * Builds the share payload from the views' current text. With address A, phone view "电话  123"
     * and contact view "联系人  B", contentString becomes "地址A;电话电话  123联系人联系人  B", because the views
     * already carry their labels.
     */
    public void shared(View view) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Flag", "1");
        map.put("title", aq.id(R.id.tv_name).getText().toString());
        map.put("contentString", "地址" + aq.id(R.id.tv_address).getText() + ";" + "电话"
                + aq.id(R.id.tv_phonenumber).getText().toString() + "联系人"
                + aq.id(R.id.tv_connectperson).getText().toString());
        map.put("map", img1);
        LogInfo("分享内容", map.toString());
        CustomShareBoard shareBoard = new CustomShareBoard(this, map);
        shareBoard.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

    }
    @Override
    public void initUI() {
        // setContentView must come before the view lookups, and eid must be read before getdate,
        // because the request sends it.
        setContentView(R.layout.activity_petsshopdt);
        setTitle("宠物用品/食品详情");
        hidesearchicon();
        img_honestlevel = getImageView(R.id.petsshop_honestlever);
        rl_recommended_businesses = getRelativeLayout(R.id.rl_recommended_businesses);
        // Hidden on every load; nothing in this class shows it again.
        rl_recommended_businesses.setVisibility(View.GONE);
        eid = getIntent().getStringExtra("eid");
        myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
        getdate();
    }
    @Override
    public void regUIEvent() {
    }
    public void tomap(View view) {
        Intent it = new Intent(Activity_petsshopdt.this, RoutePlanDemoy.class);
        // RoutePlanDemoy finds the shop from its city and address; lon and lat are never assigned
        // in this class.
        it.putExtra("city", aq.id(R.id.tv_district).getText().toString());
        // "dizhi" carries the shop address shown on screen; "city" carries the district view's
        // text.
        it.putExtra("dizhi", aq.id(R.id.tv_address).getText().toString());
        it.putExtra("x", lon);
        it.putExtra("y", lat);
        startActivity(it);
    }
}
