/*
 * Shows the detail screen for one item chosen by the bid intent extra. initUI binds the views,
 * starts two independent requests and a device location lookup, and each callback fills shared
 * fields as its response arrives. The detail response fills the text views, appends recommended
 * items to cailist behind tuijianad, loads the photo pager and picks a star image from the rating.
 * Tapping a recommended item opens this same activity for that item's bid, so detail screens
 * stack. tomap combines the server coordinates from loadjw with the device position, and the share
 * button in regUIEvent reads whatever the text views show when it is tapped.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.add.adapter.educaiadapter;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.utils.ChatUtil;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_educationdt extends MyBaseActivity {
    private RelativeLayout rl_pxjy;

    private ImageView img_fx;
    private ViewPagerLoading myviewpager;
    private List<Map<String, Object>> dataList;
    private SimpleAdapter simpleAdapter;
    private ArrayAdapter<String> arr_adapter;
    /**
     * Backing list for tuijianad; getdate only appends to it and never clears it, and the item
     * click reads each row's bid entry by position, so row order must stay the same as the
     * adapter's.
     */
    private ArrayList<HashMap<String, Object>> cailist = new ArrayList<HashMap<String, Object>>();
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_connectperson;
    private TextView tv_phonenumber;
    private TextView tv_address;
    private TextView tv_describe;
    private TextView tv_pinlunsum, tv_type;
    /**
     * Filled from the detail response in getdate; null until that response arrives.
     */
    String address;
    String body;
    String name;
    String market_price;
    String price, type;
    private ImageView img_honestlevel;
    private MyListView listView1;
    String img;
    /**
     * Item id sent to both requests and passed on to the comment, web and chat-related screens;
     * initUI replaces the empty default with the intent extra.
     */
    String bid = "";
    /**
     * Device position written by the location callback; both stay null until it delivers a result.
     */
    private Double latitude;
    private Double longitude;
    private educaiadapter tuijianad;
    /**
     * Coordinates returned by get_lat_lng; they stay null until a successful response, and tomap
     * uses them as its readiness check.
     */
    private String latss;
    private String lngss;
    private RelativeLayout rl_gone_shared;
    String type1;
    String phonenumber;
    String uid;
    private Handler handler;
    /**
     * Rating as text from the detail response, read by getstar to choose the star image.
     */
    String pinfen;

    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();

            dataList.add(map);
        }
        return dataList;
    }

    /**
     * Closes this screen; the View parameter matches the signature Android uses for click handlers
     * declared in a layout.
     */
    public void ayClick(View v) {
        finish();
    }

    private void getdate() {
        // The dialog is closed at the start of the callback, before the null check, so it also
        // closes when the request yields no object.
        showProgressDialog("正在加载数据，请稍等", true);
        final Map<String, Object> param = new HashMap<String, Object>();
        param.put("bid", bid);
        aq.ajax(APPContext.raldanexURL+"bendi_info",
                param, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject obj,
                            AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, obj, status);
                        if (obj == null) {
                            return;
                        }

                        Log.e("数据++++", obj.toString());

                        try {
                            // optString returns an empty string for a missing key, so these fields
                            // are not null after this point, though a JSON null arrives as the
                            // text null.
                            market_price = obj.optString("mark_price");
                            price = obj.optString("shop_price");
                            name = obj.optString("title");
                            body = obj.optString("body");
                            address = obj.optString("address");
                            type1 = obj.optString("type1");
                            phonenumber = obj.optString("tel");
                            // 联系人
                            uid = obj.optString("uid");
                            img = obj.optString("img");
                            pinfen = obj.optString("pinfen").toString();
                            aq.id(R.id.tv_connectperson)
                                    .text("联系人"
                                            + "  "
                                            + obj.optString("name"));
                            aq.id(R.id.tv_chengxin).text(obj
                                    .optString("pinfen") + "分");

                            aq.id(R.id.tv_pinlunsum).text(obj
                                    .optString("psum") + "评论");
                            aq.id(R.id.tv_phonenumber)
                                    .text("电  话"
                                            + "  "
                                            + obj.optString("tel"));
                            // tel is not declared in this class, so it comes from MyBaseActivity;
                            // it takes the same value as phonenumber.
                            tel = phonenumber;
                            tv_name.setText(name);
                            tv_address.setText(address);

                            tv_price.setText(price);

                            tv_describe.setText(body);
                            tv_type.setText(type1);
                            // Recommendations are optional: a missing key or an empty array leaves
                            // cailist untouched. Rows are appended without clearing, and getString
                            // throws on any missing field, which ends parsing of the rest of the
                            // response.
                            if (obj.has("tuijian_list")) {
                                JSONArray array = obj
                                        .getJSONArray("tuijian_list");
                                if(array.length()>0){
                                    for (int i = 0; i < array.length(); i++) {
                                        HashMap<String, Object> map1 = new HashMap<String, Object>();
                                        JSONObject obj1 = array.getJSONObject(i);
                                        map1.put("img",
                                                obj1.getString("img"));
                                        map1.put("title",
                                                obj1.getString("title"));
                                        map1.put("price", obj1.getString("shop_price"));
                                        map1.put("bid", obj1.getString("bid"));
                                        cailist.add(map1);
                                        Log.e("daasdf", cailist.toString());

                                    }
                                    tuijianad.notifyDataSetChanged();
                                }
                            }


                            // Unlike tuijian_list this key is required: getJSONArray throws when
                            // it is absent, which skips the pager and getstar, while the text
                            // views above are already set.
                            JSONArray piclist = obj.getJSONArray("photo_list");
                            List<String> pic = new ArrayList<String>();
                            if(piclist.length()>0){
                                for (int i = 0; i < piclist.length(); i++) {
                                    pic.add(piclist.getJSONObject(i).getString(
                                            "path"));
                                }
                                loadimg(myviewpager, pic);
                            }


                            // Runs after pinfen was assigned above, since getstar reads it.
                            getstar();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    @Override
    public void undateUI(Message msg) {
    }

    /**
     * Matches pinfen by exact text: empty or null gives zero stars, 1 to 4 map to their own
     * drawables, and anything else falls to five stars, so both 5 and 3.5 show starcomments5.
     */
    private void getstar(){
        if (pinfen.equals("")||pinfen.equals("null")) {
            img_honestlevel
                    .setBackgroundResource(R.drawable.starcomments0);
        } else if (pinfen.equals("1")) {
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
    @Override
    public void initUI() {
        // The layout must be set before any findViewById or aq.id lookup below.
        setContentView(R.layout.activity_enducationdtt);
        setTitle("详情");
        listView1 = (MyListView) findViewById(R.id.my_listview);
        hidesearchicon();
        // loadjw reads the bid extra from the intent itself, so it does not depend on the
        // assignment on the next line.
        loadjw();
        bid = getIntent().getStringExtra("bid");

        // 评论
        tv_pinlunsum = (TextView) findViewById(R.id.tv_pinlunsum);
        img_honestlevel = (ImageView) findViewById(R.id.img_chengxinstar);

        tv_price = (TextView) findViewById(R.id.tv_price);

        img_fx = (ImageView) findViewById(R.id.img_fx);
        img_fx.setVisibility(View.VISIBLE);

        // 培训教育
        rl_pxjy = (RelativeLayout) findViewById(R.id.rl_pxjy);
        lunbotu(rl_pxjy);
        tv_name = (TextView) findViewById(R.id.tv_title1);

        tv_address = (TextView) findViewById(R.id.tv_address);

        tv_describe = (TextView) findViewById(R.id.tv_describe);

        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);

        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);


        rl_gone_shared = (RelativeLayout) findViewById(R.id.rl_gone_shared);
        tv_type = (TextView) findViewById(R.id.tv_type);
        List<ImageView> views = new ArrayList<ImageView>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

            public void onClick(View v) {
                // getIntent with a class argument is a base-activity helper; the web screen gets
                // the item id as gid and type 3.
                startActivity(getIntent(tuwen_webview.class).putExtra("gid", bid).putExtra("type", "3"));
            }
        });

        tv_pinlunsum.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(Activity_educationdt.this,
                        Pinglunlist.class);
                // The comment list receives the item id under id, together with a fixed type
                // label.
                intent.putExtra("id", bid);
                intent.putExtra("type", "本地服务");
                startActivity(intent);
            }
        });

        int width = dm.widthPixels;
        getdate();

        aq.id(R.id.ll_huanxin_chat).visibility(View.VISIBLE);

        aq.id(R.id.ll_huanxin_chat).clicked(new View.OnClickListener() {

            public void onClick(View v) {
                // uid and img come from the detail response, so they are still null if this is
                // tapped before it arrives.
                ChatUtil.StartChat(Activity_educationdt.this, uid, "临时会话",
                        img);
            }
        });

        // Only the position is kept: onStart does nothing, and whenever a result is delivered it
        // overwrites latitude and longitude.
        BaiduLocation.location(this, new BaiduLocation.OnLocation() {

            @Override
            public void onStart() {
            }

            @Override
            public void onResult(BDLocation location, LocationClient client) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

            }

        });

        tuijianad = new educaiadapter(Activity_educationdt.this, cailist);

        listView1.setAdapter(tuijianad);
        listView1
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Opens a new instance of this screen for the tapped recommendation,
                        // reading bid from the cailist row at the same position the adapter shows.
                        startActivity(getIntent(Activity_educationdt.class).putExtra("bid",
                                cailist.get(position).get("bid").toString()));
                    }
                });


    }

    public void loadjw() {
        Map<String, Object> param1 = new HashMap<String, Object>();
        param1.put("pid", getIntent().getStringExtra("bid"));
        param1.put("type", "1");
			/* 获取经纬度 */
        aq.ajax(APPContext.raldanexURL+"get_lat_lng", param1,
                JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject jo,
                            AjaxStatus status) {
                        // This also closes the dialog opened in getdate, so whichever of the two
                        // responses arrives first dismisses it.
                        dimissProgressDialog();
                        super.callback(url, jo, status);
                        // Coordinates are kept only when status is 1 and list is an object;
                        // otherwise latss and lngss keep their previous values.
                        if (jo != null && "1".equals(jo.optString("status"))) {
                            JSONObject ja = jo.optJSONObject("list");
                            if (ja != null) {
                                latss = ja.optString("lat");
                                lngss = ja.optString("lng");
                            }
                        }
                    }
                });
    }

    public void tomap(View view) {
        HashMap<String, String> mapdata = new HashMap<String, String>();
        mapdata.put("local_city", "深圳市");
        // The start point is the item's server coordinates; the end point is the device position.
        mapdata.put("start_lat", latss);
        mapdata.put("start_lng", lngss);
        // String concatenation turns a Double that is still null into the text null; only latss
        // and lngss are checked below.
        mapdata.put("end_lat", latitude + "");
        mapdata.put("end_lng", longitude + "");
        mapdata.put("hospitalname", "武大科技园");
        // Without server coordinates the route screen is not opened and a short toast is shown
        // instead.
        if (lngss != null && latss != null) {
            Intent intent = new Intent(this, RouteDemo.class)
                    .putExtra("point", mapdata);
            startActivity(intent);
        } else
            showToatWithShort("未获取到相关位置！");
    }

    @Override
    public void regUIEvent() {
        img_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from the text views, so sharing before the detail response
                // uses whatever those views showed then.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Flag", "1");
                map.put("title", tv_name.getText().toString());
                map.put("contentString", "地址" + tv_address.getText().toString()
                        + ";电话" + tv_phonenumber.getText().toString());
                map.put("map",
                        "http://192.168.1.35/images/bendifuwu/20150512/20150512101808_618646803.png");
                LogInfo("分享内容", map.toString());
                CustomShareBoard shareBoard = new CustomShareBoard(
                        Activity_educationdt.this, map);
                // Anchored to the window's decor view at the bottom with no offset.
                shareBoard.showAtLocation(
                        Activity_educationdt.this.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
            }
        });
    }
}
