/*
 * Shows one property listing, identified by the "fid" intent extra, with its text details, a photo
 * pager and a list of recommended listings. initUI binds the views and fires two requests.
 * get_lat_lng fills latss/lngss for the route screen, and fangchan_info fills the text views, the
 * phone number, the recommendation list and the photo URLs. The photo URLs then go to loadimg. The
 * recommendation list is one ArrayList shared by reference with TuijianAdapter, so getdate appends
 * to it and only has to notify the adapter. Calling, texting, sharing and routing read state set
 * by those callbacks, so they behave as empty or show a toast until the responses arrive.
 */
package com.raldanex.app.activity.estate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.raldanex.app.activity.shared.CustomShareBoard;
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
 * 房产产品信息
 */
public class Activity_fangchanpublicone extends MyBaseActivity {

    private LinearLayout nonetLayout;
    /**
     * Listing id from the launching intent. It is sent as "fid" to fangchan_info, and loadjw sends
     * the same extra as "pid" to get_lat_lng.
     */
    String fid;
    private MyListView listView2;
    TuijianAdapter tuijianad;
    /**
     * The same list instance is handed to TuijianAdapter in initUI. Rows appear only after getdate
     * appends maps with the keys the adapter and the item click read.
     */
    private ArrayList<Map<String, Object>> tuijiandata;
    String type;
    private ViewPagerLoading myviewpager;
    /**
     * Photo URLs gathered from "photo_list" by getdate. loadimg turns each one into one pager
     * page.
     */
    List<String> piclist = new ArrayList<String>();
    /**
     * Stays "" until fangchan_info succeeds. makePhonecall and sendMsg test for "" to decide
     * between a toast and an intent.
     */
    String mobile = "";
    /**
     * Page views passed to the pager in loadimg. The pager receives the whole list.
     */
    private ArrayList<View> images = new ArrayList<View>();
    private Double endLat;
    private Double endLng;
    private ArrayAdapter<String> arr_adapter;
    private List<Map<String, Object>> dataList;
    private Handler handler;
    private SimpleAdapter simpleAdapter;

    private TextView tv_tingshi;
    private TextView tv_hangye;
    private TextView tv_name;
    private ImageView img_honestlevel;
    private TextView tv_fenlei;
    private TextView tv_floor;
    private TextView tv_orientation;
    private RelativeLayout rl_fwqz;
    private TextView tv_delivertime;
    private TextView tv_roompeizhi;
    private ImageView img_pd;
    private TextView tv_pinluncount;
    private TextView tv_district;
    private TextView tv_decode;
    private TextView tv_space;
    private TextView tv_price;
    private TextView tv_pinlunsum;
    private TextView tv_basicintroduction;
    private TextView tv_address;
    private TextView tv_describe;
    private TextView tv_describe_add_address;
    private TextView tv_district_phonenumber;
    private TextView tv_phonenumber;
    private TextView tv_connectperson;

    String name,address,phonenumber,connectperson, servicecontent,connectservice,img,titel,pinfen,psum,price;


    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            dataList.add(map);
        }
        return dataList;
    }


    @Override
    public void initUI() {
        // The layout must be set before any findViewById below. The no-network panel is only ever
        // made visible here, not hidden.
        setContentView(R.layout.activity_fanchanpubliconedt);

        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        if (!NetUtil.CheckNetworkAvailable(this)) {
            //没有网络连接
            nonetLayout.setVisibility(LinearLayout.VISIBLE);
        }
        hidesearchicon();

        Intent intent = getIntent();
        fid = intent.getStringExtra("fid");

        // The coordinate request only writes latss/lngss in its callback, so it can start before
        // the views are bound.
        loadjw();

        String title1 = getIntent().getStringExtra("title");
        this.setTitle(title1);

        // Opens the image-and-text web view for this listing, passing the listing id as "gid" with
        // type "6".
        aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(
                        getIntent(tuwen_webview.class)
                                .putExtra("gid", fid)
                                .putExtra("type", "6")
                );
            }
        });

        tv_describe_add_address = (TextView) findViewById(R.id.tv_describe_add_address);

        tv_district_phonenumber = (TextView) findViewById(R.id.tv_district_phonenumber);
        tv_pinluncount = (TextView) findViewById(R.id.tv_pinluncount);
        tv_connectperson = (TextView) findViewById(R.id.tv_connectperson);


        tv_space = (TextView) findViewById(R.id.tv_space);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_name = (TextView) findViewById(R.id.tv_housename);
        tv_address = (TextView) findViewById(R.id.tv_address);


        rl_fwqz = (RelativeLayout) findViewById(R.id.rl_fwqz);
        lunbotu(rl_fwqz);
        // Created before the adapter so that the adapter holds this exact list, which getdate
        // later fills.
        tuijiandata = new ArrayList<>();
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);


        listView2 = (MyListView) findViewById(R.id.listView1);
        tuijianad = new TuijianAdapter(Activity_fangchanpublicone.this, tuijiandata);
        listView2.setAdapter(tuijianad);

        myviewpager = (ViewPagerLoading) findViewById(R.id.viewp_advertisement);

        // Opens a new instance of this same activity for the tapped recommendation. It passes that
        // row's "fid" and a fixed title, so the new screen loads that listing.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * 推荐列表Item点击事件
             */
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v,
                                    int position, long id) {

                Intent intent = new Intent(Activity_fangchanpublicone.this, Activity_fangchanpublicone.class);
                intent.putExtra("fid", ((Map) adapterView.getItemAtPosition(position)).get("fid").toString());
                intent.putExtra("title", "求租详情");
                startActivity(intent);


            }
        });

        // Runs last because its callback writes into the text views, adapter and pager bound
        // above.
        getdate();
    }


    /**
     * Asks the server for this listing's coordinates with type "4". They become the start point
     * that tomap passes on.
     */
    public void loadjw() {
        Map<String, Object> params1 = new HashMap<String, Object>();
        params1.put("pid", getIntent().getStringExtra("fid"));
        params1.put("type", "4");


        // Requires the "fid" extra: without it, params1.get("pid") is null and toString throws
        // here before any request is sent.
        Log.e("ddhhhhddd", params1.get("pid").toString());
        aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1,
                JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, object, status);

                        // Coordinates are stored only on status "1". Otherwise latss/lngss stay
                        // null and tomap shows its toast instead of opening the route.
                        if (object != null && "1".equals(object.optString("status"))) {
                            JSONObject obj = object.optJSONObject("list");
                            latss = obj.optString("lat");
                            lngss = obj.optString("lng");
                        }

                    }
                });
    }

    private String jid;

    private String lon;
    private String img1;
    private String lat;


    /**
     * Loads the listing details and fills every data-driven part of the screen: text views,
     * mobile, recommendations and photos.
     */
    private void getdate() {
        // The dialog is dismissed first thing in the callback, whether the response is null or
        // not.
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("fid", fid);
        aq.ajax(APPContext.raldanexURL + "fangchan_info", params,
                JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        // A null object means the request or JSON parse failed. The dialog is
                        // already closed and the screen keeps its empty views.
                        if (object == null) {
                            return;
                        }
                        APPContext.LogInfo("返回数据", object.toString());

                        try {
                            // getString throws JSONException on a missing key, and it is caught
                            // below. Views set before that key keep their values, while later
                            // steps, including the photos, are skipped.
                            if(object.getString("status").equals("1")){
                                tv_pinluncount.setText("发布时间  "+object.getString("addtime"));
                                tv_name.setText(object.getString("title"));
                                lon = object.getString("lng");
                                img1 = object.getString("img");
                                lat = object.getString("lat");
                                tv_space.setText(object.getString("mianji"));
                                tv_price.setText(object.getString("price"));
                                tv_address.setText(object.getString("address"));
                                tv_describe.setText(object.getString("body"));
                                tv_describe_add_address.setText(object.getString("mobile"));
                                tv_district_phonenumber.setText(object.getString("name"));
                                // Kept in a field for makePhonecall and sendMsg, besides being
                                // shown in tv_describe_add_address.
                                mobile = object.getString("mobile");
                                        if (object.has("tuijian_list")) {
                                    JSONArray cai = object.getJSONArray("cai");
                                    // Each entry becomes a map with exactly the keys
                                    // TuijianAdapter.getView and the item click read. The server's
                                    // "quyu" is stored under "address".
                                    for (int i = 0; i < cai.length(); i++) {
                                        JSONObject tuijianobj = cai.getJSONObject(i);
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("title", tuijianobj.get("title"));
                                        map.put("address", tuijianobj.get("quyu"));
                                        map.put("img", tuijianobj.get("img"));
                                        map.put("mianji", tuijianobj.get("mianji"));
                                        map.put("fid", tuijianobj.get("fid"));
                                        map.put("price", tuijianobj.get("price"));
                                        tuijiandata.add(map);
                                    }
                                    // One notify after the whole batch is appended, so the list
                                    // redraws once.
                                    tuijianad.notifyDataSetChanged();
                                }
                                // "photo_list" is required here. If it is missing, the exception
                                // skips loadimg and the pager gets no pages.
                                JSONArray photolist = object.getJSONArray("photo_list");
                                for (int i = 0; i < photolist.length(); i++) {
                                    JSONObject photoobj = photolist.getJSONObject(i);
                                    String img_url = photoobj.getString("path");
                                    piclist.add(img_url);
                                }
                                loadimg();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Builds one ImageView page per collected photo URL and installs them in the pager. For
     * example, three paths in piclist give three pages in the same order.
     */
    private void loadimg() {
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }
        // MATCH_PARENT in both directions, so each page fills the pager and CENTER_CROP trims the
        // image to that size.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < adv.length; i++) {


            ImageView image_view = new ImageView(Activity_fangchanpublicone.this);
            image_view.setLayoutParams(p);
            image_view.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Picasso loads asynchronously. The page shows empty_photo until the 540x270 resized
            // image arrives, and keeps it if the load fails.
            Picasso.with(getApplicationContext())
                    .load(adv[i])
                    .resize(540, 270)
                    .placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(image_view);
            images.add(image_view);

        }
        // The pager callbacks are no-ops. Only the page views matter here.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int position) {

            }


            @Override
            public void onPageScrolled(int position, float offset,
                                       int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int status) {

            }
        });

    }


    @Override
    public void regUIEvent() {
    }

    @Override
    public void undateUI(Message msg) {
    }

    /**
     * 分享
     */
    public void shared(View view) {
        // Builds the key/value map that CustomShareBoard takes. The "contentString" text joins the
        // address, phone view and contact view with the labels in front.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Flag", "1");
        map.put("title", tv_name.getText().toString());
        map.put("contentString",
                "地址" + tv_address.getText() + ";电话" + tv_phonenumber.getText().toString()
                        + tv_connectperson.getText().toString());
        // img1 is the "img" URL from fangchan_info. It is null if the share board opens before
        // that response succeeds.
        map.put("map", img1);
        LogInfo("分享内容", map.toString());
        CustomShareBoard shareBoard = new CustomShareBoard(this, map);
        shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 拨打电话
     */
    @Override
    public void makePhonecall(View view) {
        // ACTION_CALL dials immediately without a confirmation screen, which on Android needs the
        // CALL_PHONE permission.
        if ("".equals(mobile)) {
            showToatWithShort("商家暂未填写手机号,不能发短信!");
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
            startActivity(intent);
        }
    }

    /**
     * 发送短信
     */
    @Override
    public void sendMsg(View view) {
        if ("".equals(mobile)) {

            showToatWithShort("暂无号码！");
        } else {
            // The "smsto:" URI opens a messaging app addressed to the listing's mobile number.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
            startActivity(intent);
        }
    }

    public void ayClick(View v) {
        // Closes only this screen. Listings opened from the recommendation list are separate
        // instances and stay on the back stack.
        Activity_fangchanpublicone.this.finish();
    }

    public void shuaxin(View view) {
        // Refreshing re-runs the whole setup: it re-inflates the layout, creates a new adapter
        // over a new list, and sends both requests again.
        initUI();
    }


    /**
     * Renders recommended listings from the activity's shared list. Each row is a map with title,
     * address, price, mianji, img and fid.
     */
    public class TuijianAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Map<String, Object>> data;
        ImageLoader imageLoader;

        public TuijianAdapter(Context context, ArrayList<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // The size is read live from the shared list, so rows appended by getdate show after
            // notifyDataSetChanged.
            return data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return data.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The position doubles as the id. The item click reads "fid" from the row map, not
            // from this id.
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no recycled view. Its child views are cached in
            // a ViewHolder tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ershoufangtuijianlistdata, null);
                holder = new ViewHolder();

                holder.pd_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_mianji = (TextView) convertView.findViewById(R.id.tv_space);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_quyu = (TextView) convertView.findViewById(R.id.tv_quyu);
                holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            // Loads the row thumbnail resized to 300x200 with center crop. Colored placeholders
            // show while loading and on error.
            Picasso.with(context).
                    load(data.get(position).get("img").toString())
                    .centerCrop()
                    .resize(300, 200)
                    .placeholder(R.color.imageload5)
                    .error(R.color.imageload7)
                    .into(holder.pcimg);

            // Every key is required: toString on a missing map value would throw while the row is
            // being drawn.
            holder.pd_title.setText(data.get(position).get("title").toString());
            holder.tv_quyu.setText(data.get(position).get("address").toString());
            holder.tv_price.setText(data.get(position).get("price").toString());
            holder.tv_mianji.setText(data.get(position).get("mianji").toString());

            return convertView;
        }


        private class ViewHolder {
            ImageView pcimg;
            TextView pd_title;
            TextView tv_price;
            TextView tv_quyu;
            TextView tv_mianji;
        }

    }

    public void tomap(View view) {
        // Packs the route parameters passed as the "point" extra to RouteDemo. The start is the
        // coordinate pair from loadjw, and "local_city" and "hospitalname" are fixed strings.
        HashMap<String, String> map = new HashMap<String, String>();


        map.put("local_city", "深圳市");
        map.put("start_lat", latss);
        map.put("start_lng", lngss);
        map.put("end_lat", endLat + "");
        map.put("end_lng", endLng + "");
        map.put("hospitalname", "武大科技园");


        // Both latss and lngss must be non-null, which holds only after a status "1" reply to
        // get_lat_lng.
        if (!(lngss == null || latss == null)) {
            Intent intent = new Intent(this, RouteDemo.class).putExtra("point", map);
            startActivity(intent);
        } else showToatWithShort("未获取到相关位置！");
    }


    //自己的
    private String latss, lngss;
}
