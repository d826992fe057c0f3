/*
 * Shows the details of one hotel, identified by the hid intent extra, and links out to related
 * screens. initUI builds the layout and starts three asynchronous loads. loadjw fetches the
 * hotel's coordinates into latss and lngss, and BaiduLocation reports the device position into
 * latitude and longitude. getdate fetches the hotel record and fills the text views, the room-type
 * list, the photo slideshow, the recommendation list and the star image. regUIEvent wires the
 * route button, which combines both coordinate pairs, while other clicks open the picture-and-text
 * page, the comment list, or another instance of this activity for a recommended hotel.
 */
package com.raldanex.app.activity.hotels;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.add.adapter.MallAdapter;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.adpter.FanxingListAd;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 酒店详情页
 */
public class Activity_hotelinfodt extends MyBaseActivity {
    @Override
    public void initUI() {
        setContentView(R.layout.activity_hotelinfodt);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // The no-network layout's visibility is changed only when no connection is found; the
        // requests below are issued either way.
        if (!NetUtil.CheckNetworkAvailable(Activity_hotelinfodt.this)) {
            nonetLayout.setVisibility(1);
        }
        // loadjw reads hid straight from the intent, so it does not depend on the hid field, which
        // is assigned a few lines later.
        loadjw();
        setTitle("酒店详情");
        hidesearchicon();
        // Must be set before getdate runs, since that request sends it as the hid parameter, and
        // the click handlers below also pass it on.
        hid = getIntent().getStringExtra("hid");

        tv_honestlevel = getTextView(R.id.tv_honestlevel);
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        img_honestlevel = (ImageView) findViewById(R.id.img_chengxinstar);
        tv_pinlunsum = (TextView) findViewById(R.id.tv_pinlunsum);
        img_honestlevel = (ImageView) findViewById(R.id.img_chengxinstar);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_name = (TextView) findViewById(R.id.tv_title1);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_describe = (TextView) findViewById(R.id.tv_provider);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        tv_connectperson = (TextView) findViewById(R.id.tv_connectperson);
        //详情 图片轮播条
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        //轮播图
        rl_jdxq = (RelativeLayout) findViewById(R.id.rl_jdxq);
        lunbotu(rl_jdxq);
        aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page view with the hotel id under gid and type "5".
                startActivity(getIntent(tuwen_webview.class).putExtra("gid", hid).putExtra("type", "5"));
            }
        });
        tv_yuding = (TextView) findViewById(R.id.tv_yuding);
        img_guide = (ImageView) findViewById(R.id.img_dingwei);
        List<String> list = new ArrayList<String>();
        list_room = (MyListView) findViewById(R.id.list_room);
        // The adapter is built over fangxindata, which getdate later fills in place before calling
        // notifyDataSetChanged, so that list must stay the same object.
        fanxinad = new FanxingListAd(this, fangxindata);
        list_room.setAdapter(fanxinad);
        getdate();
        //推荐列表
        listView2 = (MyListView) findViewById(R.id.listView1);
        tuijiandata = new ArrayList<HashMap<String, Object>>();
        mallAdapter = new MallAdapter(context, tuijiandata);
        listView2.setAdapter(mallAdapter);
        //再进入自己的详情页面
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_hotelinfodt.this, Activity_hotelinfodt.class);
                // Each recommendation map holds the recommended hotel's hid, so a tap opens a
                // fresh instance of this same activity for that hotel.
                intent.putExtra("hid", ((Map) parent.getItemAtPosition(position)).get("hid").toString());
                startActivity(intent);
            }
        });
        //点击评论进入评论列表
        tv_pinlunsum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_hotelinfodt.this, Pinglunlist.class);
                intent.putExtra("id",hid);
                // The comment list is opened with the hotel id and a fixed type label.
                intent.putExtra("type","本地服务");
                startActivity(intent);
            }
        });
        BaiduLocation.location(Activity_hotelinfodt.this, new BaiduLocation.OnLocation() {
            @Override
            public void onStart() {

            }
            @Override
            public void onResult(BDLocation location, LocationClient locationClient) {
                // The device position stays null until this callback runs; the route button reads
                // it as the end point.
                latitude = location.getLatitude(); //获取纬度信息
                longitude  = location.getLongitude(); //获取经度信息
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void loadjw() {
        final Map<String, Object> params1 = new HashMap<String, Object>();
        params1.put("pid", getIntent().getStringExtra("hid"));
        params1.put("type", "2");
        // The hid extra must be present, because toString is called on it here for logging.
        Log.e("ddhhhhddd", params1.get("pid").toString());
        aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // Calls dimissProgressDialog just as getdate's callback does, so whichever of the
                // two responses arrives first makes that call.
                dimissProgressDialog();
                super.callback(url, object, status);
                // The coordinates are stored only when status is "1" and a list object is present.
                // Otherwise latss and lngss keep their previous values, which are null on first
                // load, and the route button shows a toast instead.
                if (object != null && "1".equals(object.optString("status")) && object.optJSONObject("list") != null) {
                    JSONObject obj = object.optJSONObject("list");
                    latss = obj.optString("lat");//纬度
                    lngss = obj.optString("lng");//经度
                }
            }
        });
    }

    public void shuaxin(View view) {
        // initUI calls setContentView again, which replaces every view, so regUIEvent has to run
        // afterwards to put the route listener on the new img_guide.
        initUI();
        regUIEvent();
    }

    @Override
    public void regUIEvent() {
        img_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> mapdata = new HashMap<>();
                // Hotel coordinates from loadjw go under the start keys and the device position
                // under the end keys; if no location has arrived, String.valueOf turns the null
                // Double into the text "null".
                mapdata.put("start_lat", latss);//起点坐标
                mapdata.put("start_lng", lngss);
                mapdata.put("end_lat", String.valueOf(latitude));//终点坐标
                mapdata.put("end_lng", String.valueOf(longitude));
                mapdata.put("hospitalname", "武大科技园");
                // Only the hotel coordinates are checked before starting the route screen; the
                // device position is not.
                if (lngss != null && latss != null) {
                    Intent intent = new Intent(Activity_hotelinfodt.this, RouteDemo.class).putExtra("point", mapdata);
                    startActivity(intent);
                } else {
                    showToatWithShort("未获取到相关位置！");
                }
            }
        });
    }

    private SimpleAdapter simpleAdapter;
    private List<Map<String, Object>> dataList;
    private ArrayAdapter<String> arr_adapter;
    String pinfen;
    private MallAdapter mallAdapter;
    String name, body, phonenumber, address;
    private ArrayList<HashMap<String, Object>> tuijiandata;
    private MyListView listView2;
    private FanxingListAd fanxinad;
    private LinearLayout nonetLayout;
    String hid, price, market_price;
    private ImageView img_honestlevel;
    private TextView tv_honestlevel, tv_pinlunsum, tv_name, tv_address, tv_phonenumber, tv_connectperson, tv_price, tv_describe, tv_yuding;
    private RelativeLayout rl_jdxq;
    private ViewPagerLoading myviewpager;

    private ImageView img_guide;
    /* 房型列表 */
    private MyListView list_room;
    /**
     * Boxed so they stay null until the location callback fires.
     */
    private Double latitude, longitude;
    String type;

    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            dataList.add(map);
        }
        return dataList;
    }

    public void ayClick(View View) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //   房型数据
    private ArrayList<Map<String, Object>> fangxindata = new ArrayList<Map<String, Object>>();

    private void getdate() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("hid", hid);
        aq.ajax(APPContext.raldanexURL + "hotel_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // A null result means the request returned no JSON; the dialog is closed and
                // nothing on screen changes.
                if (object == null) {
                    dimissProgressDialog();
                    return;
                }
                try {
                    name = object.optString("title");
                    body = object.optString("body");
                    address = object.optString("address");
                    phonenumber = object.optString("tel");
                    pinfen = object.optString("pinfen");
                    tv_name.setText(name);
                    tv_address.setText(address);
                    tv_describe.setText(body);
                    tv_pinlunsum.setText(object.optString("psum") + "人评论");
                    // A score is shown only when pinfen is neither empty nor the text "null"; a
                    // score of "4" is shown as "4.0分" because it goes through Double.valueOf.
                    if (!pinfen.equals("") && !pinfen.equals("null")) {
                        tv_honestlevel.setText(Double.valueOf(pinfen) + "分");
                    }
                    tv_yuding.setText(object.optString("tel"));
                    tv_phonenumber.setText("电话：" + phonenumber);
                    tv_connectperson.setText("联系人");
                    tel = phonenumber;
                    JSONArray fangxin = object.optJSONArray("taocan");
                    // A missing taocan array is treated as empty, so the room list just stays
                    // blank.
                    if (fangxin == null) fangxin = new JSONArray();
                    Log.e("预定数据++++++", fangxin.toString());
                    for (int i = 0; i < fangxin.length(); i++) {
                        JSONObject taocano = fangxin.optJSONObject(i);
                        Map<String, Object> map = new HashMap<String, Object>();
                        // Each room map carries the room type, its price, its own hid and the
                        // hotel name, which the room list adapter receives through fangxindata.
                        map.put("name", taocano.optString("fangxing"));
                        map.put("price", taocano.optString("price"));
                        map.put("hid", taocano.optString("hid"));
                        map.put("title", name);
                        fangxindata.add(map);
                    }
                    fanxinad.notifyDataSetChanged();

                    // getJSONArray throws if photo_list or tuijian_list is missing, which skips
                    // the rest of this block, including loadimg and getstar, and jumps to the
                    // catch; the dialog is still closed after it.
                    JSONArray photolist = object.getJSONArray("photo_list");
                    for (int i = 0; i < photolist.length(); i++) {
                        String img_url = photolist.getJSONObject(i).getString("path");
                        piclist.add(img_url);
                    }
                    loadimg();
                    JSONArray tuijianarray = object.getJSONArray("tuijian_list");
                    for (int i = 0; i < tuijianarray.length(); i++) {
                        JSONObject obj = tuijianarray.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("address", obj.getString("address"));
                        map.put("title", obj.getString("title"));
                        map.put("img", obj.getString("img"));
                        map.put("hid", obj.getString("hid"));
                        // Every recommendation is tagged with this hotel's pinfen, not a score of
                        // its own.
                        map.put("pinfen", pinfen);
                        tuijiandata.add(map);
                    }
                    mallAdapter.notifyDataSetChanged();
                    getstar();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dimissProgressDialog();
            }
        });
    }

    private ArrayList<View> images = new ArrayList<View>();
    /**
     * Filled by getdate from photo_list and read by loadimg; it is never cleared, so a repeated
     * getdate appends to the existing entries.
     */
    private List<String> piclist = new ArrayList<String>();

    private void loadimg() {
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < piclist.size(); i++) {
            // One CENTER_CROP ImageView is built per photo URL, and Picasso loads each one resized
            // to 540 by 270 with the empty photo drawable shown while loading and on error.
            ImageView img = new ImageView(Activity_hotelinfodt.this);
            img.setLayoutParams(p);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(img);
            images.add(img);
        }
        // The views are handed to the slideshow with empty page callbacks, so page changes trigger
        // nothing here.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    @Override
    public void undateUI(Message msg) {
    }

    private void getstar() {
        // Only the exact strings "1" to "4" pick their matching image, and empty or "null" picks
        // the zero-star image. Anything else falls through to five stars, so "3.5" or "0" shows
        // five stars.
        if (pinfen.equals("")||pinfen.equals("null")){
            img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
        }else if (pinfen.equals("1")) {
            img_honestlevel.setBackgroundResource(R.drawable.starcomments1);
        } else if (pinfen.equals("2")) {
            img_honestlevel.setBackgroundResource(R.drawable.starcomments2);
        } else if (pinfen.equals("3")) {
            img_honestlevel.setBackgroundResource(R.drawable.starcommnents3);
        } else if (pinfen.equals("4")) {
            img_honestlevel.setBackgroundResource(R.drawable.starcomments4);
        } else {
            img_honestlevel.setBackgroundResource(R.drawable.starcomments5);
        }
    }
    /**
     * Hotel latitude and longitude as returned by get_lat_lng; both stay null until that request
     * succeeds, which is what the route button checks.
     */
    private String latss;
    private String lngss;

}
