/*
 * Builds a flower-service home screen from server JSON: a banner carousel, a four-tile image
 * header and a paged list of categories, each filled by its own aq.ajax request. initUI finds the
 * views and starts all three requests. Their callbacks fill piclist, piclisttwo and flowerdata,
 * then redraw the matching views. The shared params map carries the page number, so the
 * pull-to-refresh handlers change page and resend the same request, and
 * ActivityCommunicateListCallback appends the results. Tapping a row opens a list screen with that
 * row's title as its "type" extra.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activiy.jiazheng.Activity_banjialist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_refreshflower extends MyBaseActivity {
    /**
     * Parameters for the category list request. The "page" entry is rewritten before every send,
     * so it always holds the page being asked for.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    MyListView mylist;
    private LinearLayout nonetLayout;
    private ViewPagerLoading myviewpager;
    private PullToRefreshScrollView sc_bdfu_xh;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    /**
     * Image URLs for the four header tiles, appended by getsifanggeli. piclist holds the carousel
     * URLs appended by getimglis.
     */
    List<String> piclisttwo = new ArrayList<String>();
    List<String> piclist = new ArrayList<String>();
    /**
     * ImageViews built by loadimg and handed to the carousel.
     */
    ArrayList<View> images = new ArrayList<View>();
    /**
     * Current page of the category list, starting at 1. Pull-down sets it back to 1, and pull-up
     * raises it before the request is sent.
     */
    int page = 1;
    flowerAd ad;
    View header;
    private LinearLayout layout;
    /**
     * The adapter keeps this same list object, so adding or clearing rows here and then calling
     * notifyDataSetChanged changes what the list shows.
     */
    ArrayList<HashMap<String, String>> flowerdata;
    private RelativeLayout relative_bdfw_xh;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_refreshflower);
        //无网络提示
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // The no-network layout is only made visible here. The requests below are still sent
        // either way.
        if (!NetUtil.CheckNetworkAvailable(this)) {
            nonetLayout.setVisibility(View.VISIBLE);
        }
        setTitle("鲜花首页");
        header = LayoutInflater.from(this).inflate(R.layout.flowerheaditem, null);
        hidesearchicon();
        flowerdata = new ArrayList<HashMap<String, String>>();
        params.put("page", page + "");
        params.put("type", "鲜花");
        //轮播图
        myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
        sc_bdfu_xh = (PullToRefreshScrollView) findViewById(R.id.sc_bdfu_xh);
        // BOTH enables pulling down and pulling up, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        sc_bdfu_xh.setMode(PullToRefreshBase.Mode.BOTH);
        getimglis();
        relative_bdfw_xh = (RelativeLayout) findViewById(R.id.relative_bdfw_xh);
        lunbotu(relative_bdfw_xh);
        layout = (LinearLayout) header.findViewById(R.id.line_flower);
        // 获取当前分辨率屏宽，重新设置控件高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Makes the tile row half the window width tall, so a 1080 px wide window gives 540 px.
        linearParams.height = APPContext.getInstance().getWindowWith() / 2;
        layout.setLayoutParams(linearParams);
        img1 = (ImageView) header.findViewById(R.id.img_sifanggeone);
        img2 = (ImageView) header.findViewById(R.id.img_sifanggetwo);
        img3 = (ImageView) header.findViewById(R.id.img_sifanggethree);
        img4 = (ImageView) header.findViewById(R.id.img_sifanggefour);
        mylist = (MyListView) findViewById(R.id.list_flower);
        // The header takes adapter position 0 and is passed as not selectable, so every data row's
        // position is one higher than its flowerdata index.
        mylist.addHeaderView(header, null, false);
        getsifanggeli();
        sc_bdfu_xh.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        sc_bdfu_xh.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        sc_bdfu_xh.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
        //创建适配器
        ad = new flowerAd(this, flowerdata);
        mylist.setAdapter(ad);
        ad.notifyDataSetChanged();
        // Loads the first page using the "page" value of 1 placed in params above.
        getflowerItem();
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_refreshflower.this, Activity_flowerlist.class);
                // Subtracts one because the header sits at position 0, so tapping position 1 reads
                // flowerdata index 0.
                Log.e("tttttt", flowerdata.get(position - 1).get("title").toString());
                intent.putExtra("type", flowerdata.get(position - 1).get("title").toString());
                startActivity(intent);
            }
        });
        sc_bdfu_xh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Goes back to page 1 and empties the rows before sending. The callback only
                // appends, so without the clear the first page would show twice.
                page = 1;
                params.put("page", page + "");
                flowerdata.clear();
                ad.notifyDataSetChanged();
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "bendi_xianhua_fenlei", params, JSONObject.class, new ActivityCommunicateListCallback());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page advances before the request, and the callback appends the new rows
                // after the existing ones.
                page++;
                params.put("page", page + "");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "bendi_xianhua_fenlei", params, JSONObject.class, new ActivityCommunicateListCallback());
            }
        });
    }

    public void banjia(View view) {
        startActivityByClass(Activity_banjialist.class);
    }

    private void getimglis() {
        showProgressDialog("正在加载数据，请稍等", true);
        // A separate local map, so the banner filters never touch the shared paging params.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("class1", "本地服务");
        params.put("class2", "鲜花");
        aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
                new AjaxCallback<org.json.JSONArray>() {
                    @Override
                    public void callback(String url, org.json.JSONArray object, AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        // When the request fails or the response can't be parsed, object is null
                        // and no carousel is built.
                        if (object == null) {
                            return;
                        }
                        for (int i = 0; i < object.length(); i++) {
                            try {
                                // Each entry has its own try, so one malformed entry is skipped
                                // without dropping the others.
                                JSONObject obj = object.getJSONObject(i);
                                piclist.add(obj.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs only after every URL is collected, because loadimg sizes its array
                        // from piclist.
                        loadimg();
                    }
                });
    }

    private void getflowerItem() {
        showProgressDialog("数据正在加载，请稍等", false);
        aq.ajax(APPContext.raldanexURL + "bendi_xianhua_fenlei", params,
                JSONObject.class, new ActivityCommunicateListCallback());
    }

    /**
     * One callback serves the first load and both refresh directions. It appends each "list"
     * entry's fid, img and title to flowerdata as string maps.
     */
    private class ActivityCommunicateListCallback extends
            AjaxCallback<JSONObject> {
        @Override
        public void callback(String url, JSONObject object, AjaxStatus status) {
            super.callback(url, object, status);
            dimissProgressDialog();
            // Ends the pull indicator before the null check, so it also stops when a request
            // fails.
            sc_bdfu_xh.onRefreshComplete();
            if (object == null) {
                return;
            }
            try {
                // A missing key throws JSONException, which ends the loop. Rows added so far stay
                // in flowerdata, but notifyDataSetChanged is skipped.
                org.json.JSONArray list = object.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("fid", obj.get("fid").toString());
                    map.put("img", obj.get("img").toString());
                    map.put("title", obj.getString("title"));
                    flowerdata.add(map);
                }
                ad.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same banner endpoint as getimglis, with an extra class3 filter, to fetch the images
     * for the four header tiles.
     */
    private void getsifanggeli() {
        showProgressDialog("正在加载数据，请稍等", true);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("class1", "本地服务");
        params.put("class2", "鲜花");
        params.put("class3", "四方格");
        aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
                new AjaxCallback<org.json.JSONArray>() {
                    @Override
                    public void callback(String url, org.json.JSONArray object, AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        if (object == null) {
                            return;
                        }
                        Log.e("daaad", object.toString());
                        for (int i = 0; i < object.length(); i++) {
                            try {
                                JSONObject obj = object.getJSONObject(i);
                                piclisttwo.add(obj.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int widthPixels = metrics.widthPixels;
                        // The first four URLs go to img1 through img4, in response order.
                        SetImage(img1, piclisttwo.get(0));
                        SetImage(img2, piclisttwo.get(1));
                        SetImage(img3, piclisttwo.get(2));
                        SetImage(img4, piclisttwo.get(3));
                    }
                });
    }

    /**
     * Loads url into image with Picasso, scaled to 540x270, and shows empty_photo while loading
     * and when loading fails.
     */
    private void SetImage(ImageView image, String url) {
        Picasso.with(getApplicationContext())
                .load(url)
                .resize(540, 270)
                .placeholder(R.drawable.empty_photo)
                .error(R.drawable.empty_photo)
                .into(image);
    }

    private void loadimg() {
        String[] adv;
        // Copies the carousel URLs into an array. Each one becomes a center-cropped ImageView that
        // fills the pager.
        adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }
//轮播图代码
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < adv.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(p);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            /**
             * 加载网络图片
             */
            Picasso.with(getApplicationContext())
                    .load(adv[i])
                    .resize(540, 270)
                    .placeholder(R.drawable.empty_photo)
                    .error(R.drawable.empty_photo)
                    .into(img);
            images.add(img);
        }
        // All pager callbacks are empty, so the carousel only displays the images.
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

    /**
     * Shows one image per flowerdata row. It holds the list reference passed to it, so it reflects
     * the activity's changes once notified.
     */
    public class flowerAd extends BaseAdapter {
        private Context context;
        ImageLoader imageLoader;
        private ArrayList<HashMap<String, String>> data;

        public flowerAd(Context context,
                        ArrayList<HashMap<String, String>> datas) {
            this.context = context;
            this.data = datas;
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A view being created stores its ImageView in a ViewHolder tag. A recycled
            // convertView returns that holder, so findViewById runs once per view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.floweritem, null);
                holder.pcimg = (ImageView) convertView.findViewById(R.id.img_floweritem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 获取当前分辨率屏宽，重新设置图标到控件高度
            int with = APPContext.getInstance().getWindowWith();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.pcimg.getLayoutParams();
            // Keeps a 620:190 ratio to the window width. A 1080 px window gives 1080*190/620 = 330
            // after integer division.
            linearParams.height = with * 190 / 620;
            holder.pcimg.setLayoutParams(linearParams);
            ImageUtils.loadImageByURL(data.get(position).get("img"),
                    holder.pcimg, 600, 200, context);
            return convertView;
        }

        private class ViewHolder {
            ImageView pcimg;
        }
    }

    @Override
    public void regUIEvent() {

    }

    @Override
    public void undateUI(Message msg) {

    }

    /**
     * Resets page to 1 and runs initUI again, which resets the content view and sends all three
     * requests again.
     */
    public void shuaxin(View view) {
        page = 1;
        initUI();
    }
}
