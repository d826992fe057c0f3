/*
 * Builds the fruit home screen of the local-service section: a banner carousel, a list header with
 * three tile images, and a paged category list that reloads on pull-down and loads the next page
 * on pull-up. initUI inflates the layout, wires the views and starts three independent requests,
 * to banner_list twice and to bendi_xianhua_fenlei once; each callback dismisses the progress
 * dialog and fills its own views. The category list shares the flowerdata list with the flowerAd
 * adapter, so callbacks append to flowerdata and then call notifyDataSetChanged. The params map
 * and page counter are shared by the first load and both refresh directions.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activiy.jiazheng.Activity_banjialist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地服务--花果主类
 */
public class Activity_bendifruite extends MyBaseActivity {
    private RelativeLayout relative_bdfw_xh;
    private LinearLayout nonetLayout;
    private ImageView img1, img2, img3, img4;
    /**
     * Inflated separately in initUI and attached to the list as its header; holds img1 to img3.
     */
    View header;
    /**
     * Rows of the category list, one map per JSON entry with keys fid, img and title; the adapter
     * holds this same list instance.
     */
    List<Map<String,String>> flowerdata;
    private ViewPagerLoading myviewpager;//自动轮播图
    MyListView mylist;
    flowerAd ad;
    private PullToRefreshScrollView sc_bdfu_xh;//刷新控件
/**
 * Public with a single View parameter, the shape Android uses for click handlers named in layout
 * XML; it opens Activity_banjialist.
 */
public void banjia(View v){
    startActivityByClass(Activity_banjialist.class);
}
    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        // Set first because every findViewById below reads from this layout; running initUI again
        // through shuaxin replaces the whole view tree.
        setContentView(R.layout.activity_refreshflower);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // Only the panel's visibility depends on the check; the requests below run either way.
        if (!NetUtil.CheckNetworkAvailable(Activity_bendifruite.this)) {
            nonetLayout.setVisibility(1);
        }
        setTitle("水果首页");
        // Inflated with a null parent, so the header belongs to no view until addHeaderView below.
        header = LayoutInflater.from(this).inflate(R.layout.fruitheaditem, null);
        hidesearchicon();
        // A fresh list each time initUI runs; the adapter created below wraps this new instance,
        // so rows from before a shuaxin refresh are dropped.
        flowerdata = new ArrayList<>();
        // Uses the current page value, which starts at 1 and is changed only by the refresh
        // handlers below.
        params.put("page", page+ "");
        params.put("type","水果");
        myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);//自动轮播图
        sc_bdfu_xh = (PullToRefreshScrollView) findViewById(R.id.sc_bdfu_xh);
        relative_bdfw_xh = (RelativeLayout) findViewById(R.id.relative_bdfw_xh);
        lunbotu(relative_bdfw_xh);//轮播图
        // Banner request; its callback builds the carousel pages through loadimg.
        getimglis();
        // img1 to img3 are looked up before getsifanggeli starts, since its callback loads the
        // tile images into them.
        img1 = (ImageView) header.findViewById(R.id.img_fruit1);
        img2 = (ImageView) header.findViewById(R.id.img_fruit2);
        img3 = (ImageView) header.findViewById(R.id.img_fruit3);
        mylist = (MyListView) findViewById(R.id.list_flower);
        // Header added with no data object and isSelectable false, so tapping it does not select a
        // category.
        mylist.addHeaderView(header,null,false);
        getsifanggeli();
        // 下拉刷新,上拉加载
        sc_bdfu_xh.setMode(PullToRefreshBase.Mode.BOTH);
        sc_bdfu_xh.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        sc_bdfu_xh.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        sc_bdfu_xh.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
        // Adapter and flowerdata share one list, so later appends appear after
        // notifyDataSetChanged.
        ad = new flowerAd(this,flowerdata);
        mylist.setAdapter(ad);
        ad.notifyDataSetChanged();
        // First page request with params as set above (page and type 水果).
        getflowerItem();
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_bendifruite.this,Activity_fruitlist.class);
                // Reads the row's map through the parent instead of indexing flowerdata, then
                // passes its title as the type extra to Activity_fruitlist.
                intent.putExtra("type",((Map)parent.getItemAtPosition(position)).get("title").toString());
                startActivity(intent);
            }
        });
        sc_bdfu_xh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase refreshView) {

                        // Back to the first page with an emptied list before the request, so the
                        // response replaces the rows instead of extending them.
                        page = 1;
                        params.put("page", page + "");
                        flowerdata.clear();
                        ad.notifyDataSetChanged();
                        showProgressDialog("数据正在加载，请稍等", false);
                        aq.ajax(APPContext.raldanexURL + "bendi_xianhua_fenlei", params,
                                JSONObject.class,
                                new ActivityCommunicateListCallback());

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase refreshView) {

                        // Advances the page while keeping the current rows; the callback appends
                        // the response to them. After the first load (page 1), one pull-up
                        // requests page 2 and a second requests page 3.
                        page++;
                        params.put("page",page + "");
                        showProgressDialog("数据正在加载，请稍等", false);
                        aq
                                .ajax(APPContext.raldanexURL + "bendi_xianhua_fenlei",
                                        params,
                                        JSONObject.class,
                                        new ActivityCommunicateListCallback());

                    }
                });
    }
    /**
     * Request parameters for the category list; as a field initializer it exists before initUI
     * runs, and the refresh handlers overwrite its page key in place.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    private void getflowerItem() {
        showProgressDialog("数据正在加载，请稍等", false);
        aq
                .ajax(APPContext.raldanexURL + "bendi_xianhua_fenlei",
                        params,
                        JSONObject.class,
                        new ActivityCommunicateListCallback());
    }
    /**
     * Current page of the category list; starts at 1.
     */
    int page = 1;
    /**
     * Shared by the first load and both refresh directions; it appends each entry of the
     * response's list array to flowerdata.
     */
    private class ActivityCommunicateListCallback extends

            AjaxCallback<JSONObject> {

        @Override
        public void callback(String url, JSONObject object, AjaxStatus status) {

            super.callback(url, object, status);

            // Dialog and refresh indicator are cleared before the null check, so they stop even
            // when the request returned nothing.
            dimissProgressDialog();
            sc_bdfu_xh.onRefreshComplete();
            if (object == null) {
                return;
            }
            try {

                // A missing list key throws here and nothing is appended.
                JSONArray list = object.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {

                    JSONObject obj = list.getJSONObject(i);
                    Map<String,String> map = new HashMap<String,String>();
                    // An entry missing fid, img or title throws and ends the loop; entries added
                    // before it stay in flowerdata, but notifyDataSetChanged below is skipped.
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
    @Override
    public void regUIEvent() {

    }
    List<String> piclisttwo = new ArrayList<String>();
    /**
     * 四方格的三张图片
     */
    private void getsifanggeli(){
        showProgressDialog("正在加载数据，请稍等", true);
        // A local map that shadows the params field, so the class filters never reach the category
        // request.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("class1", "本地服务");
        params.put("class2", "水果");
        // class3 narrows the banners to the tile set, on top of the class1 and class2 filters that
        // getimglis also sends.
        params.put("class3", "四方格");
        aq.ajax(APPContext.raldanexURL
                + "banner_list", params, org.json.JSONArray.class,
                new AjaxCallback<org.json.JSONArray>() {
                    @Override
                    public void callback(String url, org.json.JSONArray object,
                                         AjaxStatus status) {
                        dimissProgressDialog();

                        super.callback(url, object, status);
                        // A null object from a failed request returns early here; entries
                        // without "img" are skipped and only logged.
                        if (object == null) {
                            return;
                        }
                        for (int i = 0; i < object.length(); i++) {
                            JSONObject obj = null;
                            try {
                                obj = object.getJSONObject(i);
                                piclisttwo.add(obj.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int ScreenWidth = dm.widthPixels;

                        // Indices 0, 1 and 2 of piclisttwo go to the three header tiles in that
                        // order.
                        Picasso.with(context).load(piclisttwo.get(0)).into(img1);
                        Picasso.with(context).load(piclisttwo.get(1)).into(img2);
                        Picasso.with(context).load(piclisttwo.get(2)).into(img3);

                    }
                });

    }
    /**
     * 首页自动轮播
     */
    List<String> piclist = new ArrayList<String>();
    /**
     * images and piclist are rebuilt on each banner load, so a refresh through shuaxin passes
     * only the new pages to setViews.
     */
    ArrayList<View> images = new ArrayList<View>();
    /**
     * Fetches banners for class1 本地服务 and class2 水果, collects each entry's img URL into piclist
     * and hands them to loadimg.
     */
    private void getimglis() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("class1", "本地服务");
        params.put("class2", "水果");
        aq.ajax(APPContext.raldanexURL
                + "banner_list", params, org.json.JSONArray.class,
                new AjaxCallback<org.json.JSONArray>() {
                    @Override
                    public void callback(String url, org.json.JSONArray object,
                                         AjaxStatus status) {
                        dimissProgressDialog();

                        super.callback(url, object, status);
                        if (object == null) {
                            return;
                        }
                        // Cleared only after a non-null response, so a failed request leaves the
                        // earlier URLs in place.
                        piclist.clear();
                        for (int i = 0; i < object.length(); i++) {
                            JSONObject obj = null;
                            try {
                                obj = object.getJSONObject(i);
                                piclist.add(obj.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        loadimg();

                    }

                });

    }

    /**
     * 轮播图片的加载
     */

    private void loadimg() {
        images = new ArrayList<View>();
        // Copies piclist into an array of the same length; a response with no entries gives zero
        // carousel pages.
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }

        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < adv.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);


            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page is decoded at 540×270 (2:1) and cropped to fill its view; empty_photo
            // shows while loading and after a failure.
            Picasso.with(getApplicationContext()).load(adv[i].toString())
                    .resize(540, 270).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
                    .into(imageView);

            images.add(imageView);
        }

        // All three callback methods are empty; the carousel needs only the views.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {

            }

        });
    }
    /**
     * 刷新界面
     *
     * @param view
     */
    public void shuaxin(View view) {

        // Repeats the whole setup: new content view, new flowerdata and adapter, and all three
        // requests again.
        initUI();

    }
   public class flowerAd extends BaseAdapter{
       private List<Map<String,String>> data;
       ImageLoader imageLoader;
       private Context context;
       public flowerAd(Context context, List<Map<String,String>> datas) {

           this.context= context;
           data=datas;
           // Obtains the shared ImageLoader and initializes it with the default configuration for
           // the given context.
           imageLoader = ImageLoader.getInstance();
           imageLoader.init(ImageLoaderConfiguration.createDefault(context));
       }
       @Override
       public int getCount() {
           // A null list reports zero rows instead of failing.
           return data == null ? 0 : data.size();
       }

       @Override
       public Object getItem(int position) {
           return data.get(position);
       }

       @Override
       public long getItemId(int position) {
           // The row position doubles as its id.
           return position;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder holder = null;
           // Inflates floweritem only when no recycled view is offered and keeps the image view in
           // a holder set as its tag; recycled rows read the holder back.
           if (convertView==null){
               holder = new ViewHolder();
               convertView = LayoutInflater.from(context).inflate(R.layout.floweritem,null);
               holder.pcimg = (ImageView) convertView.findViewById(R.id.img_floweritem);
               convertView.setTag(holder);
           }else {
               holder = (ViewHolder) convertView.getTag();
           }
           int WindowsWith = APPContext.getInstance().getWindowWith();
           LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.pcimg.getLayoutParams();
           int width = WindowsWith;
           // Height keeps a 620:190 ratio to the window width with integer division: a width of
           // 1080 gives 1080*190/620 = 330 pixels. Only the height is written back; the width
           // stays as the layout set it.
           int height = width*190/620;

           params.height = height;
           holder.pcimg.setLayoutParams(params);
           // Loads the row's img URL on every bind, so a recycled view gets the image of its new
           // position.
           Picasso.with(context).load(data.get(position).get("img")).into(holder.pcimg);
           return convertView;
       }
       private class ViewHolder{
           ImageView pcimg;
       }
   }

}
