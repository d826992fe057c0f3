/*
 * Shows the detail page of one property listing identified by the "fid" intent extra. initUI sets
 * the layout, relabels its captions and starts two requests: loadjw fetches start coordinates into
 * latss/lngss for tomap, and getdate fetches the listing itself. The getdate callback fills the
 * text views, appends recommendation rows to tuijiandata (shared with TuijianAdapter) and collects
 * photo URLs into piclist, then calls loadimg to build the image carousel. Tapping a
 * recommendation opens another instance of this same activity for that row's fid. regUIEvent wires
 * the share icon, which builds its share text from whatever the views currently show.
 */
package com.raldanex.app.activity.estate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.activity.shared.CustomShareBoard;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房产详情
 */
public class Activity_fangchanpublicthreedt extends MyBaseActivity {

    String img;
    String type;
    String name;
    String price;
    String servicecontent;
    String connectservice;
    String connectperson;
    String phonenumber;
    String titel;
    String address;
    String pinfen;
    String psum;
    private TextView tv_name;
    TuijianAdapter tuijianad;
    /**
     * Listing id read from the launching intent in initUI and sent as the "fid" parameter of the
     * detail request.
     */
    String fid;
    private ViewPagerLoading myviewpager;
    private LinearLayout nonetLayout;
    private MyListView listView2;
    /**
     * Start coordinates written only by the loadjw callback; tomap refuses to open the route
     * screen while either one is still null.
     */
    private String latss;
    private String lngss;
    /**
     * Raw "lng"/"lat" strings copied from the detail response, kept separate from latss/lngss.
     */
    private String lon, lat;
    /**
     * Photo URLs in the order of the response's photo_list; loadimg turns each entry into one
     * carousel page.
     */
    List<String> piclist = new ArrayList<String>();
    private Handler handler;
    private Double endLat;
    private Double endLng;

    /**
     * Backing list handed by reference to TuijianAdapter; getdate appends rows to it and the item
     * click listener reads it by position, so both must see the same instance.
     */
    private ArrayList<Map<String, Object>> tuijiandata;
    private ArrayAdapter<String> arr_adapter;
    private SimpleAdapter simpleAdapter;
    private List<Map<String, Object>> dataList;
    private TextView tv_space;
    private TextView tv_describe, tv_connectperson;
    private TextView tv_price;
    private TextView tv_address;
    private ImageView img_pd;
    private TextView tv_phonenumber;
    private TextView textView9;
    private RelativeLayout rl_shared;
    private TextView textView11;
    private TextView textView9_person, tv_fenlei;
    private TextView textView13;
    private TextView textView13_phone, tv_district, tv_hangye;
    private TextView textView20;
    private RelativeLayout rl_fwqz;
    private ImageView img_honestlevel, img_fx;
    private TextView tv_describe_add, tv_district_phonenumber;
    private TextView tv_describe_add_address, tv_address_add, tv_basicintroduction;
    /**
     * Carousel pages built by loadimg and passed to the view pager.
     */
    private ArrayList<View> images = new ArrayList<View>();
    private ImageView img_location_map;
    private RelativeLayout rl_dianmianzhuanzu_gon;
    private String titleInfo;
    private TextView tv_delivertime, tv_pinlunsum;
    private TextView tv_decode;
    private TextView tv_roompeizhi;
    private TextView tv_tingshi, tv_orientation;

    /**
     * Appends five empty maps to dataList and returns that same list object.
     */
    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            dataList.add(map);
        }
        return dataList;
    }

    /**
     * Adapter for the recommendation list; each row map must hold non-null "img", "title",
     * "address", "price" and "mianji" values, because getView calls toString on each of them.
     */
    public class TuijianAdapter extends BaseAdapter {

        private ArrayList<Map<String, Object>> data;
        private Context context;
        ImageLoader imageLoader;

        public TuijianAdapter(Context context, ArrayList<Map<String, Object>> data) {
            super();
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids follow list order rather than listing ids.
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = new ViewHolder();
            // Only fresh rows are inflated and have their child views looked up; recycled rows
            // take the cached holder from the view tag, so the new holder made above is discarded.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ershoufangtuijianlistdata, null);
                holder.pd_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_mianji = (TextView) convertView.findViewById(R.id.tv_space);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_quyu = (TextView) convertView.findViewById(R.id.tv_quyu);
                holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Loads the row image center-cropped to 300x200 pixels, showing one color while
            // loading and another if the load fails; loading into the recycled ImageView replaces
            // any earlier request for it.
            Picasso.with(context).load(data.get(position).get("img").toString()).centerCrop().resize(300, 200).placeholder(R.color.imageload5).error(R.color.imageload7)
                    .into(holder.pcimg);
            holder.pd_title.setText(data.get(position).get("title").toString());
            holder.tv_quyu.setText(data.get(position).get("address").toString());
            holder.tv_price.setText(data.get(position).get("price").toString());
            // Appends the square-metre unit, so a value of 89 shows as "89 ㎡".
            holder.tv_mianji.setText(data.get(position).get("mianji").toString() + " ㎡");
            return convertView;
        }

        private class ViewHolder {
            TextView tv_quyu, pd_title, tv_price, tv_mianji;
            ImageView pcimg;
        }

    }

    /**
     * Finishes this screen, returning to whatever is below it on the back stack.
     */
    public void ayClick(View ay) {
        this.finish();
    }

    @Override
    public void initUI() {

        setContentView(R.layout.activity_fanchanpubliconedt);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        if (!NetUtil.CheckNetworkAvailable(this)) {
            nonetLayout.setVisibility(1);
        }
        hidesearchicon();
        fid = getIntent().getStringExtra("fid");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // Starts the coordinate request before any view is bound; this is harmless because its
        // callback only writes latss and lngss.
        loadjw();
        tv_address_add = getTextView(R.id.tv_address_add);
        tv_district_phonenumber = getTextView(R.id.tv_district_phonenumber);
        tv_describe_add_address = getTextView(R.id.tv_describe_add_address);
        tv_describe_add = getTextView(R.id.tv_describe_add);
        tv_district = getTextView(R.id.tv_district);
        img_location_map = getImageView(R.id.img_location_map);
        img_fx = getImageView(R.id.img_fx);
        textView13_phone = getTextView(R.id.textView13_phone);
        textView9_person = getTextView(R.id.textView9_person);
        textView13 = getTextView(R.id.textView13);
        textView11 = getTextView(R.id.textView11);
        rl_fwqz = getRelativeLayout(R.id.rl_fwqz);
        lunbotu(rl_fwqz);
        textView9 = getTextView(R.id.textView9);
        rl_shared = getRelativeLayout(R.id.rl_shared);
        rl_dianmianzhuanzu_gon = getRelativeLayout(R.id.rl_dianmianzhuanzu_gon);
        textView20 = getTextView(R.id.textView20);
        tv_connectperson = (TextView) findViewById(R.id.tv_connectperson);
        tv_space = (TextView) findViewById(R.id.tv_space);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_name = (TextView) findViewById(R.id.tv_housename);// 楼盘名称
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        listView2 = (MyListView) findViewById(R.id.listView1);
        // Reuses a generic detail layout: shows the map icon and the extra block, hides the shared
        // row and relabels the captions as area, type, description, district and address.
        img_location_map.setVisibility(View.VISIBLE);
        rl_dianmianzhuanzu_gon.setVisibility(View.VISIBLE);
        rl_shared.setVisibility(View.GONE);
        textView9.setText("面       积 :");
        textView11.setText("类       型 :");
        textView13.setText("描       述 :");
        textView9_person.setText("所在区域 :");
        textView13_phone.setText("地       址 :");
        tv_describe_add_address.setTextColor(android.graphics.Color.GRAY);
        // The adapter must be attached to this list before getdate runs, because the request
        // callback appends into tuijiandata and then notifies this adapter.
        tuijiandata = new ArrayList<Map<String, Object>>();
        tuijianad = new TuijianAdapter(this, tuijiandata);
        listView2.setAdapter(tuijianad);
        myviewpager = (ViewPagerLoading) findViewById(R.id.viewp_advertisement);
        getdate();
        // Opens a new copy of this activity for the tapped row; tapping the third row, for
        // example, passes the "fid" of tuijiandata.get(2), and the title is always "详情".
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(Activity_fangchanpublicthreedt.this, Activity_fangchanpublicthreedt.class);
                intent.putExtra("fid", tuijiandata.get(arg2).get("fid").toString());
                intent.putExtra("title", "详情");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a progress dialog and posts fid to the fangchan_info endpoint. The callback dismisses
     * the dialog before anything else, so it also closes when the request fails and no object
     * comes back.
     */
    private void getdate() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("fid", fid);
        aq.ajax(APPContext.raldanexURL + "fangchan_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                dimissProgressDialog();
                super.callback(url, object, status);
                // 请求失败时没有返回数据
                if (object == null) {
                    return;
                }
                try {
                    Log.e("caiiii", object.toString());
                    // Only status "1" fills the screen; any other status leaves the views with
                    // their layout defaults.
                    if (object.getString("status").equals("1")) {
                        tv_name.setText(object.getString("title"));
                        // Keeps the mobile number in tel; the same value is shown again in
                        // tv_describe_add below.
                        tel = object.getString("mobile");
                        tv_price.setText(object.getString("price"));
                        // The view names do not match the fields shown: tv_address receives
                        // "mianji" and tv_space receives "hangye".
                        tv_address.setText(object.getString("mianji"));
                        tv_space.setText(object.getString("hangye"));
                        tv_describe.setText(object.getString("body"));
                        tv_district_phonenumber.setText(object.getString("quyu"));
                        tv_describe_add_address.setText(object.getString("address"));
                        tv_describe_add.setText(tel);// 电话号码
                        tv_address_add.setText(object.getString("name"));// 联系人
                        lon = object.getString("lng");
                        lat = object.getString("lat");
                        titleInfo = object.getString("title");
                        // Sets the phone and contact rows through aq with fixed caption prefixes,
                        // so the share text later includes these prefixes.
                        aq.id(R.id.tv_phonenumber).text("电  话  " + object.getString("mobile"));
                        aq.id(R.id.tv_connectperson).text("联系人  " + object.getString("name"));
                        // Rows are read only when the response has a "tuijian_list" key, but they
                        // are taken from the "cai" array. Any missing key throws a JSONException,
                        // which ends the whole parse, so later fields and the photos are skipped.
                        if (object.has("tuijian_list")) {
                            JSONArray cai = object.getJSONArray("cai");
                            for (int i = 0; i < cai.length(); i++) {
                                JSONObject tuijianobj = cai.getJSONObject(i);
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("title", tuijianobj.get("title"));
                                map.put("price", tuijianobj.get("price"));
                                map.put("fid", tuijianobj.get("fid"));
                                map.put("address", tuijianobj.get("address"));
                                map.put("img", tuijianobj.get("img"));
                                map.put("mianji", tuijianobj.get("mianji"));
                                tuijiandata.add(map);
                                Log.e("datass", tuijiandata.toString());
                            }
                            // Notifies the adapter once, after every row has been appended.
                            tuijianad.notifyDataSetChanged();
                        }
                        // Each photo_list entry contributes its "path" string; getJSONArray throws
                        // if the key is absent, and the catch below then skips the carousel.
                        JSONArray photolist = object.getJSONArray("photo_list");
                        for (int t = 0; t < photolist.length(); t++) {
                            JSONObject tpobj = photolist.getJSONObject(t);
                            String img_url = tpobj.getString("path");
                            piclist.add(img_url);
                        }
                        // Builds the carousel only after every URL has been collected.
                        loadimg();
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, leaving the screen partly filled with
                    // whatever was set before the failing key.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies piclist into an array and creates one full-size, center-cropped ImageView per URL,
     * loading each image resized to 540x270 with the same drawable as placeholder and error image.
     * The views go to the view pager with empty page callbacks. An empty piclist yields a pager
     * with no pages.
     */
    private void loadimg() {
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }

        android.view.ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // 存放图片view到集合
        for (int i = 0; i < adv.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(p);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(img);
            images.add(img);
        }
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

    /**
     * Packs the route request as strings for RouteDemo under the "point" extra. The end
     * coordinates are joined to "" first, so a null Double becomes the text "null". The city and
     * destination name are fixed values.
     */
    public void tomap(View view) {
        HashMap<String, String> mapdata = new HashMap<String, String>();// 地图路线所用
        mapdata.put("local_city", "深圳市");
        mapdata.put("start_lat", latss);
        mapdata.put("start_lng", lngss);
        mapdata.put("end_lat", endLat + "");
        mapdata.put("end_lng", endLng + "");
        mapdata.put("hospitalname", "武大科技园");
        // Only the start coordinates are checked; the toast is shown until the loadjw callback has
        // stored both.
        if (lngss == null || latss == null) {
            showToatWithShort("未获取到相关位置！");
        } else {
            Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
            startActivity(intent);
        }
    }

    /**
     * Posts the fid as "pid" with type "4" to get_lat_lng. On status "1" it reads "lat" and "lng"
     * from the "list" object. Because optString returns "" for a missing key, latss can become
     * empty but non-null, which passes the check in tomap.
     */
    public void loadjw() {
        Map<String, Object> params1 = new HashMap<String, Object>();
        // 为地图服务所使用的经纬度专用的接口
        params1.put("pid", getIntent().getStringExtra("fid"));
        params1.put("type", "4");
        Log.e("ddhhhhddd", params1.get("pid").toString());
        aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // Also dismisses the progress dialog, which is shared with getdate, so whichever
                // callback arrives first closes it.
                dimissProgressDialog();
                super.callback(url, object, status);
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
     * Refresh handler. It reruns the whole setup, which sets the layout again and sends both
     * requests again. regUIEvent must follow, because initUI replaces img_fx with the view from
     * the new layout, which has no listener yet.
     */
    public void shuaxin(View view) {
        initUI();
        regUIEvent();
    }

    /**
     * Registers the share action. It reads the text views at click time, so sharing before getdate
     * finishes sends the layout's default texts.
     */
    @Override
    public void regUIEvent() {
        img_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Flag", "1");
                map.put("title", tv_name.getText().toString());
                // Concatenates the displayed texts, so the "地址" part actually carries the area
                // value. For example, area 120, phone 123 and contact X give "地址120;电话电  话  123联系人
                // X".
                map.put("contentString", "地址" + tv_address.getText() + ";电话" + tv_phonenumber.getText().toString() + tv_connectperson.getText().toString());
                map.put("map", "http://192.168.1.35/images/bendifuwu/20150512/20150512101808_618646803.png");
                LogInfo("分享内容", map.toString());
                CustomShareBoard shareBoard = new CustomShareBoard(Activity_fangchanpublicthreedt.this, map);
                // Shows the share board anchored to the bottom of this window's decor view.
                shareBoard.showAtLocation(Activity_fangchanpublicthreedt.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
    }
}
