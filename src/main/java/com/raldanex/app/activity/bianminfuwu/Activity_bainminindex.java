/*
 * Builds the convenience service hub: a banner pager filled from banner_list and a grid of service
 * entries from bianming_list. Both requests start from initUI and fill shared lists in their
 * callbacks. getimglist appends URLs to piclist and then calls loadimg to build the pager pages,
 * while getBianminItem appends to data, the same list BianminAd reads, and notifies it. Grid taps
 * route by title: the coach ticket entry opens Activity_Bus, three titles open
 * Activity_Tingchechang with a type code, and every other entry opens a web view with its url.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.local.Activity_Bus;
import com.raldanex.webview.Activity_publicwebview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 便民服务
 *
 */
public class Activity_bainminindex extends MyBaseActivity {

    ViewPagerLoading myviewpager;
    ArrayList<View> images;
    /**
     * Banner image URLs, filled only by the banner_list callback and read by loadimg.
     */
    List<String> piclist = new ArrayList<String>();
    private RelativeLayout rl_bianming;
    private BianminAd ad;
    /**
     * Grid entries, shared with BianminAd, which keeps a reference to this same list rather than
     * its own copy.
     */
    private List<Map<String, Object>> data;
    MyGridView grd_bianmin;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_bianminindex);
        setTitle("便民服务");
        hidesearchicon();
        images = new ArrayList<View>();
        data = new ArrayList<Map<String, Object>>();
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        // Starts the banner request; the pager is populated later, from its callback.
        getimglist();
        grd_bianmin = (MyGridView) findViewById(R.id.grd_bianmin);
        rl_bianming = (RelativeLayout) findViewById(R.id.rl_bianming);
        lunbotu(rl_bianming);

        ad = new BianminAd(this, data);
        grd_bianmin.setAdapter(ad);
        // The request is asynchronous, so this notify runs while data is still empty; the callback
        // notifies again once entries arrive.
        getBianminItem();
        ad.notifyDataSetChanged();

        grd_bianmin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
                // Routing compares display titles, so these literals must match the titles the
                // server sends.
                if (map.get("title").toString().equals("客车票")) {
                    Intent intent = new Intent(Activity_bainminindex.this, Activity_Bus.class);
                    startActivity(intent);
                } else if (map.get("title").toString().equals("政务公开") || map.get("title").toString().equals("监督投诉") || map.get("title").toString().equals("服务热线")) {
                    Intent intent = new Intent(Activity_bainminindex.this, Activity_Tingchechang.class);
                    String type;

                    // Maps 政务公开 to type 0, 监督投诉 to 2 and 服务热线 to 3; the else branch can only be
                    // 服务热线, since the outer test let in just these three.
                    if (map.get("title").toString().equals("政务公开")) {
                        type = "0";
                    } else if (map.get("title").toString().equals("监督投诉")) {
                        type = "2";
                    } else {
                        type = "3";
                    }
                    intent.putExtra("type", type);
                    intent.putExtra("title", map.get("title").toString());
                    startActivity(intent);

                } else {

                    // Any other title opens the shared web view with the entry's url and title.
                    Intent intent = new Intent(Activity_bainminindex.this, Activity_publicwebview.class);
                    intent.putExtra("url", map.get("url").toString());
                    intent.putExtra("title", map.get("title").toString());
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Only a response whose status is "1" is used; a null object or any other status adds nothing.
     */
    private void getBianminItem() {

        aq.ajax(APPContext.raldanexURL + "bianming_list", JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        super.callback(url, object, status);
                        try {
                            if (object != null && object.getString("status").equals("1")) {
                                JSONArray list = object.getJSONArray("list");
                                // 倒序加入列表
                                for (int i = list.length() - 1; i > -1; i--) {
                                    // Reading from the last index down puts the server's last
                                    // entry first; a list of three adds indices 2, 1 and 0 in that
                                    // order.
                                    JSONObject bianmiobj = list.getJSONObject(i);
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    // getString throws when a key is missing, and since the try
                                    // wraps the whole loop, that ends it and keeps the entries
                                    // added so far.
                                    map.put("bid", bianmiobj.getString("bid"));
                                    map.put("title", bianmiobj.getString("title"));
                                    map.put("url", bianmiobj.getString("url"));
                                    // The server's ico field is stored under icon, which getView
                                    // reads.
                                    map.put("icon", bianmiobj.getString("ico"));
                                    data.add(map);
                                }

                                ad.notifyDataSetChanged();
                            } else {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Grid adapter over the activity's data list; each cell shows an entry's title and icon.
     */
    public class BianminAd extends BaseAdapter {
        private Context context;
        private List<Map<String, Object>> data;
        ImageLoader imageLoader;

        public BianminAd(Context context, List<Map<String, Object>> data) {
            super();
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when data is empty; the grid's click handler gets its map from
            // here.
            return (data.size() > 0) ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh holder is filled for new views and replaced by the one stored as the tag on
            // recycled views.
            ViewHolder holder = new ViewHolder();

            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.litem, null);
                holder.pd_title = (TextView) convertView
                        .findViewById(R.id.text);
                holder.pcimg = (ImageView) convertView
                        .findViewById(R.id.image);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            // An empty icon URL shows the empty_photo drawable as background; otherwise
            // BitmapUtils loads the URL into the image view.
            if (data.get(position).get("icon").toString().equals("")) {
                holder.pcimg.setBackgroundResource(R.drawable.empty_photo);
            } else {
                BitmapUtils bit = new BitmapUtils(context);
                bit.display(holder.pcimg, data.get(position).get("icon").toString());


            }
            holder.pd_title.setText(data.get(position).get("title")
                    .toString());
            return convertView;
        }

        private class ViewHolder {
            TextView pd_title;
            ImageView pcimg;

        }

    }

    /**
     * Requests banner entries filtered by class1; the progress dialog opened here is closed at the
     * start of the callback, before any parsing.
     */
    private void getimglist() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("class1", "便民服务");
        aq.ajax(APPContext.raldanexURL + "banner_list", params,
                JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray object, AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        // The null check in the loop condition makes a null response skip parsing,
                        // so loadimg still runs with whatever piclist holds.
                        for (int i = 0; object != null && i < object.length(); i++) {
                            try {
                                JSONObject obj = object.getJSONObject(i);
                                piclist.add(obj.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        loadimg();
                    }
                });
    }

    private void loadimg() {
        // Copies piclist into an array and builds one center-cropped ImageView per URL, in piclist
        // order, each filling its parent.
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }

        ImageView img;
        ViewGroup.LayoutParams layoutParams = null;
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        for (int i = 0; i < adv.length; i++) {
            img = new ImageView(this);
            img.setLayoutParams(layoutParams);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Picasso decodes each banner at 200 by 200 and shows empty_photo while loading and on
            // error; CENTER_CROP then fills the view.
            Picasso.with(getApplicationContext()).load(adv[i])
                    .resize(200, 200)
                    .placeholder(R.drawable.empty_photo)
                    .error(R.drawable.empty_photo)
                    .into(img);

            images.add(img);
        }
        // Hands the finished page list to the pager; the pager callbacks are left empty.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {

            @Override
            public void onPageSelected(int paramInt) {

            }

            @Override
            public void onPageScrolled(int paramInt1, float paramFloat,
                                       int paramInt2) {

            }

            @Override
            public void onPageScrollStateChanged(int paramInt) {

            }
        });
    }

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void regUIEvent() {

    }

}
