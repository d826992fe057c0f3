/*
 * Shows the detail screen for one second-hand housing listing, identified by the "fid" intent
 * extra. getdate posts that id to the fangchan_info endpoint, and its callback fills the text
 * views, the recommendation list (through TuijianAdapter) and the photo pager (through loadimg).
 * loadjw separately asks get_lat_lng for a coordinate pair, and BaiduLocation supplies the
 * device's current position; tomap hands both pairs to RouteDemo. The share button builds its
 * payload from the text views and img1, so it reflects whatever getdate has filled in by the time
 * it is tapped.
 */
package com.raldanex.app.activity.estate;

import android.content.Context;
import android.content.Intent;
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
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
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

public class Ershoufangxxi extends MyBaseActivity {

    private SimpleAdapter simpleAdapter;
    private MyListView listView2;
    private Handler handler;
    String img;
    /**
     * Main image URL from the last successful fangchan_info response; it stays "" until that
     * response arrives, and the share payload sends it as its "map" entry.
     */
    String img1 = "";
    String titel;
    String name;
    String price;
    private RelativeLayout rl_fwxq;// 轮播图
    private LinearLayout nonetLayout;
    String address;
    String phonenumber;
    String connectperson;
    private TextView tv_name;
    private TextView tv_minajia;
    private TextView tv_hangye;
    private TextView tv_price;
    private TextView tv_fenlei;
    private TextView tv_phonenumber;
    private TextView tv_address;
    private TextView tv_describe;
    private TextView tv_space;
    private TextView tv_district;
    private TextView tv_connectperson;
    private ImageView img_honestlevel;
    private ImageView img_pd;
    private ViewPagerLoading myviewpager;
    /**
     * Photo URLs taken from "photo_list" in getdate; loadimg turns each one into a pager page.
     */
    List<String> piclist = new ArrayList<String>();
    /**
     * Pager pages built by loadimg; it appends to this list and never clears it.
     */
    private ArrayList<View> images = new ArrayList<View>();
    /**
     * Backing list for TuijianAdapter; getdate appends one map per recommended listing, so the
     * adapter must already hold this exact list object.
     */
    private ArrayList<Map<String, Object>> tuijiandata;
    private ArrayAdapter<String> arr_adapter;
    private List<Map<String, Object>> dataList;
    String servicecontent;
    String psum;
    String pinfen;
    private ImageView img_fx;
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private String titleInfo;
    String connectservice;
    String type;
    @Override
    public void undateUI(Message msg) {
    }

    @Override
    public void initUI() {
        setContentView(R.layout.ershoufangxxi);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // The offline banner is only shown here, and the requests below still run without a
        // network.
        if (!NetUtil.CheckNetworkAvailable(this))
            nonetLayout.setVisibility(LinearLayout.VISIBLE);
        setTitle("详情");
        // loadjw reads "fid" straight from the intent, so it can run before the fid field is
        // assigned on the next lines.
        loadjw();
        hidesearchicon();
        fid = getIntent().getStringExtra("fid");
        tv_connectperson = (TextView) findViewById(R.id.tv_hisname);
        tv_minajia = (TextView) findViewById(R.id.tv_minajia);
        tv_hangye = (TextView) findViewById(R.id.tv_hangye);
        tv_space = (TextView) findViewById(R.id.tv_space);
        tv_district = (TextView) findViewById(R.id.tv_district1);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        rl_fwxq = (RelativeLayout) findViewById(R.id.rl_fwxq);
        lunbotu(rl_fwxq);
        tv_price = (TextView) findViewById(R.id.tv_price);
        img_fx = (ImageView) findViewById(R.id.img_fx);
        img_fx.setVisibility(View.VISIBLE);
        tv_fenlei = (TextView) findViewById(R.id.tv_fenlei);
        tv_name = (TextView) findViewById(R.id.tv_housename);
        img_pd = (ImageView) findViewById(R.id.img_pd);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phonenumber = (TextView) findViewById(R.id.tv_district2);
        listView2 = (MyListView) findViewById(R.id.listView1);
        // The adapter and its list must exist before getdate runs, because the response callback
        // adds rows to tuijiandata and calls notifyDataSetChanged on tuijianad.
        tuijiandata = new ArrayList<Map<String, Object>>();
        tuijianad = new TuijianAdapter(Ershoufangxxi.this, tuijiandata);
        listView2.setAdapter(tuijianad);
        // Opens the picture-and-text page for this listing, passing its fid as "gid" with type
        // "6".
        aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent(tuwen_webview.class).putExtra("gid",
                        fid).putExtra("type", "6"));
            }
        });
        tuijianad.notifyDataSetChanged();
        // Each row is a map filled in getdate, so its "fid" opens another instance of this same
        // screen for the recommended listing.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(Ershoufangxxi.this,
                        Ershoufangxxi.class);
                intent.putExtra("fid", ((Map<String, Object>) parent
                        .getItemAtPosition(position)).get("fid").toString());
                startActivity(intent);
            }
        });

        // Must be assigned before getdate, since loadimg, called from the response callback, hands
        // its pages to this pager.
        myviewpager = (ViewPagerLoading) findViewById(R.id.viewp_advertisement);
        getdate();
        // Stores the device position, which tomap later sends as the route end point; until this
        // callback fires, latitude and longitude are null.
        BaiduLocation.location(this, new BaiduLocation.OnLocation() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(BDLocation location, LocationClient locationClient) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
    }

    /**
     * Builds one centre-cropped ImageView per URL in piclist, each loaded by Picasso at 540x270
     * with the empty-photo drawable as placeholder and error image, then gives the whole list to
     * the pager. With an empty piclist the pager receives whatever pages are already in images.
     */
    private void loadimg() {
        // Copies the URLs into an array first, and the second loop creates the views from that
        // array.
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        for (int i = 0; i < adv.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(layoutParams);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270)
                    .placeholder(R.drawable.empty_photo)
                    .error(R.drawable.empty_photo).into(img);
            images.add(img);
        }
        // The page callbacks are empty, so selecting or scrolling pages triggers nothing here.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int position) {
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
    public void regUIEvent() {
        // Share text is read from the views getdate filled in, so sharing before the response
        // arrives sends their layout defaults and an empty image.
        img_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Flag", "1");
                map.put("title", tv_name.getText().toString());
                // Joins address, phone and contact person into a single line, for example
                // "地址X;电话Y联系人Z".
                map.put("contentString", "地址" + tv_address.getText() + ";电话"
                        + tv_phonenumber.getText().toString() + "联系人"
                        + tv_connectperson.getText().toString());
                map.put("map", img1);
                LogInfo("分享内容", map.toString());
                CustomShareBoard shareBoard = new CustomShareBoard(
                        Ershoufangxxi.this, map);
                shareBoard.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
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

    public void ayClick(View View) {
        this.finish();
    }

    /**
     * Requests the listing details for fid and fills the screen in the callback. Views are only
     * updated when the reply is non-null and its "status" is "1"; otherwise the progress dialog
     * closes and the screen keeps its empty layout.
     */
    private void getdate() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("fid", fid);
        aq.ajax(APPContext.raldanexURL + "fangchan_info", params,
                JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        // The dialog is dismissed before any checks, so it closes even when the
                        // reply is null or unparsable.
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        if (object == null) {
                            return;
                        }
                        try {
                            LogInfo("ddaa", object.toString());
                            // getString throws JSONException when a key is missing, so a reply
                            // without any one of these fields stops at that line: everything set
                            // before it stays on screen and everything after it, the lists
                            // included, is skipped.
                            if (object.getString("status").equals("1")) {
                                tv_minajia.setVisibility(View.GONE);
                                tv_name.setText(object.getString("title"));

                                img1 = object.getString("img");

                                // Area goes into tv_hangye with a ㎡ suffix, price into tv_space
                                // and the publish time into tv_price; the view names do not match
                                // what they show.
                                tv_hangye.setText(object.getString("mianji")
                                        + "㎡");
                                tv_space.setText(object.getString("price"));
                                tv_fenlei.setVisibility(View.GONE);
                                tv_price.setText("发布时间  "
                                        + object.getString("addtime"));
                                tv_address.setText(object.getString("address"));
                                tv_district.setText(object.getString("quyu"));
                                tv_describe.setText(object.getString("body"));
                                tv_phonenumber.setText(object
                                        .getString("mobile"));
                                tel = object.getString("mobile");
                                tv_connectperson
                                        .setText(object.getString("name"));

                                JSONArray tuijianlist = object
                                        .getJSONArray("tuijian_list");
                                // lat and lon come from this reply and are kept apart from
                                // latss/lngss, which loadjw fetches and which tomap uses.
                                titleInfo = object.getString("title");
                                lon = object.getString("lng");
                                lat = object.getString("lat");
                                if (tuijianlist.length() > 0) {
                                    for (int i = 0; i < tuijianlist.length(); i++) {
                                        JSONObject tuijianobj = tuijianlist
                                                .getJSONObject(i);

                                        Map<String, Object> map = new HashMap<String, Object>();
                                        // The "address" key of each recommendation holds its
                                        // "quyu" value, and the adapter shows it in the district
                                        // view.
                                        map.put("title", tuijianobj.get("title"));
                                        map.put("address",
                                                tuijianobj.get("quyu"));
                                        map.put("img", tuijianobj.get("img"));
                                        map.put("mianji",
                                                tuijianobj.get("mianji"));
                                        map.put("fid", tuijianobj.get("fid"));
                                        map.put("price",
                                                tuijianobj.get("price"));
                                        tuijiandata.add(map);
                                    }
                                    tuijianad.notifyDataSetChanged();
                                }
                                // Photo paths are appended to piclist, so loadimg builds its pages
                                // only after every entry has been read.
                                JSONArray photolist = object
                                        .getJSONArray("photo_list");
                                for (int i = 0; i < photolist.length(); i++) {
                                    JSONObject photoobj = photolist
                                            .getJSONObject(i);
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
     * Refresh handler: it re-inflates the layout and rewires every view and listener by rerunning
     * initUI and regUIEvent, which sends both network requests again.
     */
    public void shuaxin(View v) {

        initUI();
        regUIEvent();
    }


    TuijianAdapter tuijianad;
    String fid = "";

    /**
     * Binds the recommendation maps built in getdate to rows of the ershoufangtuijianlistdata
     * layout. It reads the list it was given directly, so changes to tuijiandata show after
     * notifyDataSetChanged.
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
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id; rows carry no separate numeric key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A fresh holder is built on every call, but for a recycled row it is replaced by the
            // one stored in the view's tag, so findViewById runs only on inflation.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ershoufangtuijianlistdata, null);
                holder.pd_title = ((TextView) convertView
                        .findViewById(R.id.tv_title));
                holder.tv_mianji = (TextView) convertView
                        .findViewById(R.id.tv_space);
                holder.tv_price = (TextView) convertView
                        .findViewById(R.id.tv_price);
                holder.tv_quyu = (TextView) convertView
                        .findViewById(R.id.tv_quyu);
                holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Picasso loads each row image centre-cropped at 300x200 with colour placeholders;
            // toString on a missing key would throw, so every map needs img, title, address, price
            // and mianji.
            Picasso.with(context).load(data.get(position).get("img").toString())
                    .centerCrop().resize(300, 200)
                    .placeholder(R.color.imageload5)
                    .error(R.color.imageload7).into(holder.pcimg);
            holder.pd_title.setText(data.get(position).get("title").toString());
            holder.tv_quyu
                    .setText(data.get(position).get("address").toString());
            holder.tv_price
                    .setText(data.get(position).get("price").toString());
            holder.tv_mianji.setText(data.get(position).get("mianji")
                    .toString());
            return convertView;
        }

        private class ViewHolder {
            ImageView pcimg;
            TextView pd_title;
            TextView tv_quyu;
            TextView tv_price;
            TextView tv_mianji;
        }
    }

    /**
     * Fetches a coordinate pair for this listing from get_lat_lng, sending the fid as "pid" with
     * type "4", and keeps it in latss/lngss for tomap.
     */
    public void loadjw() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pid", getIntent().getStringExtra("fid"));
        params.put("type", "4");
        Log.e("ddhhhhddd", params.get("pid").toString());
        aq.ajax(APPContext.raldanexURL + "get_lat_lng", params,
                JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        // optString returns "" for a missing status, so only an explicit "1" is
                        // accepted; on any other reply latss and lngss stay null.
                        if (object != null && ("1").equals(object.optString("status"))) {
                            JSONObject obj = object.optJSONObject("list");
                            // optString returns "" when a key is absent, so the coordinates may be
                            // empty strings rather than null.
                            latss = obj.optString("lat");
                            lngss = obj.optString("lng");
                        }

                    }
                });

    }

    private String lat, lon;
    /**
     * Device position from BaiduLocation; boxed, so both stay null until the location callback
     * runs.
     */
    private Double latitude;
    private Double longitude;

    private String latss;
    private String lngss;

    /**
     * Starts RouteDemo with start_* set to the coordinates from get_lat_lng and end_* set to the
     * device position. The city and place name are fixed strings.
     */
    public void tomap(View view) {
        HashMap<String, String> mapdata = new HashMap<String, String>();
        mapdata.put("local_city", "深圳市");
        mapdata.put("start_lat", latss);
        mapdata.put("start_lng", lngss);
        // Concatenating with "" turns the Double into text, so a position not yet received is sent
        // as "null".
        mapdata.put("end_lat", "" + latitude);
        mapdata.put("end_lng", "" + longitude);
        mapdata.put("hospitalname", "武大科技园");
        // Only the server-supplied coordinates are checked; a missing device position does not
        // block the route screen.
        if (lngss == null || latss == null) {
            showToatWithShort("未获取到相关位置！");
        } else {
            Intent intent = new Intent(Ershoufangxxi.this, RouteDemo.class).putExtra("point", mapdata);
            startActivity(intent);
        }
    }

}
