/*
 * Shows one draw product and who has joined it. initUI binds the views and adapters, then sends
 * two requests for the product id passed as the "spid" extra: goods_info for the product and
 * All_Indiana_list for the first page of participation records. The goods_info callback fills the
 * title, the counts, the progress bar and the participation notice. It also stores the product
 * fields in hashMap for the add-to-cart dialog and hands img_list to showImage, which builds the
 * carousel pages and dots and starts a scheduled executor. ViewPagerTask and the page-change
 * listener both write currentItem, so auto-advance and swipes share one position. onDestroy stops
 * the executor and drops pending messages.
 */
package com.easemob.add.yiyuan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.ProdictDetailsAdapter;
import com.easemob.add.yiyuan.interfac.OnButtonCallback;
import com.easemob.add.yiyuan.interfac.ShopNumber;
import com.easemob.chat.utils.ImageUtils;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.raldanex.app.view.DialogAddShopCar;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 夺宝商品详情类
 */
public class ProductDetailsActivity extends BaseActivity {

    private MyListView list_apd;
    private ProdictDetailsAdapter prodictDetailsAdapter;
    /**
     * Participation rows, one map per record with keys id, uid, username, uphoto, time, ip and
     * gonumber. The adapter holds this same list, so changes show only after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> duobaoList = new ArrayList<HashMap<String, String>>();
    private TextView tv_apd_title;
    private TextView tv_apd_shenyurenshu;
    private TextView tv_apd_zongrenshu;
    /**
     * Product id from the "spid" intent extra. It is used in the goods_info query and passed on to
     * the detail, past-results and share screens.
     */
    private String spid = "";
    private ProgressBar pb_jindu;
    private String contentUrl = "";
    private TextView tv_is_part_in;
    private PullToRefreshScrollView sv_product;
    private TextView tv_title;
    /**
     * 1-based page index for All_Indiana_list. Pull-up increments it before requesting, so the
     * first pull-up asks for p=2.
     */
    private int pager = 1;
    // 计划任务线程池
    private ScheduledExecutorService scheduledExecutorService;
    // 当前的显示的图片位置
    private int currentItem;
    private LinearLayout mNumLayout;
    private TextView tv_details_good_num;
    private MyAdapter mAdapter;
    private ViewPager viewPager;
    /**
     * Carousel pages, filled by showImage and read by MyAdapter and ViewPagerTask through this
     * same list. The rotation task is scheduled only after at least one page exists, so its modulo
     * never divides by zero.
     */
    private List<View> images = new ArrayList<View>();
    // 红点小图片集合
    private List<ImageView> views_dot = new ArrayList<ImageView>();
    // 当前商品信息，传给加入购物车对话框
    private HashMap<String, String> hashMap;
    /**
     * Holds only the dot most recently created in showImage; the full set is kept in views_dot.
     */
    private ImageView view_dot;
    private ArrayList<HashMap<String, String>> picIdList;
    private DialogAddShopCar dialogAddShopCar;

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * ViewPagerTask runs on an executor thread and goes through this handler instead of touching
     * viewPager itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlers = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The message carries no data; the page comes from the shared counter. For example, a
            // currentItem of 2 shows the third image.
            viewPager.setCurrentItem(currentItem);
        }
    };


    @Override
    public void initUI() {
        setContentView(R.layout.activity_product_details);
        // findid must run first, because every later step reads the view fields it assigns.
        findid();
        settitle(tv_title, "商品详情");
        // Created before Daily_draw so that its callback has a map to fill.
        hashMap = new HashMap<String, String>();
        picIdList = new ArrayList<HashMap<String, String>>();
        spid = getIntent().getStringExtra("spid");
        // Row callbacks from the list adapter do nothing on this screen.
        prodictDetailsAdapter = new ProdictDetailsAdapter(duobaoList, this, new Userrechargecall() {

            @Override
            public void call(int position) {

            }
        });
        list_apd.setAdapter(prodictDetailsAdapter);

        // MyAdapter shares the images list, which is still empty here, so the pager starts with
        // zero pages until showImage fills it.
        mAdapter = new MyAdapter(this, images, picIdList, new OnButtonCallback() {

            @Override
            public void ps(int sb) {

            }

            @Override
            public void onClick(String id) {

            }
        });
        viewPager.setAdapter(mAdapter);
        // Both requests are sent at once, and their responses can arrive in either order. Passing
        // true to All_Indiana_list clears any rows already present.
        Daily_draw();
        All_Indiana_list(true);
        setOnclick();
        // Asks the pull-to-refresh's inner ScrollView to scroll to the top once the views are set
        // up.
        sv_product.getRefreshableView().smoothScrollTo(0, 0);
    }

    /**
     * 加载view
     */
    private void findid() {
        list_apd = (MyListView) findViewById(R.id.list_apd);
        tv_apd_title = (TextView) findViewById(R.id.tv_apd_title);
        tv_apd_shenyurenshu = (TextView) findViewById(R.id.tv_apd_shenyurenshu);
        tv_apd_zongrenshu = (TextView) findViewById(R.id.tv_apd_zongrenshu);
        // 幸运参与者number
        tv_details_good_num = (TextView) findViewById(R.id.tv_details_good_num);
        // 底部小圆点布局
        mNumLayout = (LinearLayout) findViewById(R.id.apd_mNumLayout);
        // viewPage轮播商品图片
        viewPager = (ViewPager) findViewById(R.id.apd_viewpager);
        pb_jindu = (ProgressBar) findViewById(R.id.pb_progressbar);
        // 是否已经参与幸运夺宝
        tv_is_part_in = (TextView) findViewById(R.id.tv_is_part_in);
        // 自定义ScrollView
        sv_product = (PullToRefreshScrollView) findViewById(R.id.sv_product);
        // Only pulling up triggers loading, so the pull-down callback below never fires.
        sv_product.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void regUIEvent() {
        // ScrollView监听事件
        sv_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                                            @Override
                                            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

                                            }

                                            @Override
                                            public void onPullUpToRefresh(
                                                    PullToRefreshBase refreshView) {
                                                // The page is advanced before the request, and
                                                // isClear is false, so the next page is appended
                                                // below the rows already shown.
                                                pager++;
                                                All_Indiana_list(false);
                                            }
                                        }
        );
        // 图文详情
        aq.id(R.id.rl_twxq).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The detail page opens in ActivityShowUrl, using the product id as the sid query
                // parameter.
                Intent intent = new Intent(ProductDetailsActivity.this, ActivityShowUrl.class)
                        .putExtra("name", "图文详情")
                        .putExtra("url",
                                StringTools.urlString() + "graphic_details?sid=" + spid);
                startActivity(intent);
            }
        });
        // 往期揭晓
        aq.id(R.id.rl_wqjx).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // ToAnnounceActivity receives the product id under the key "id", not "spid".
                startActivity(new Intent(ProductDetailsActivity.this, ToAnnounceActivity.class)
                        .putExtra("id", spid));
            }
        });
        // 加入购物车
        aq.id(R.id.bt_apd_add_sc).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });
        // 返回
        aq.id(R.id.iv_gospcart).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // 晒单分享
        aq.id(R.id.rl_sdfx).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ProductDetailsActivity.this, SunSharingActivity.class)
                        .putExtra("spid", spid);
                startActivity(intent);
            }
        });
        // 立即参加
        aq.id(R.id.bt_apd_add_sc).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog gets the live hashMap. If this is tapped before goods_info has
                // answered, the map has no product fields yet.
                dialogAddShopCar = new DialogAddShopCar(ProductDetailsActivity.this,hashMap, new ShopNumber() {

					@Override
					public void number() {
						
					}
				});
                dialogAddShopCar.setCanceledOnTouchOutside(false);// 点击外部不可取消
                dialogAddShopCar.show(Gravity.BOTTOM);
            }
        });
    }

    /**
     * 加载商品详情
     */
    private void Daily_draw() {
        // The query carries the signed-in user's uid, so the part_in status shown below is theirs.
        String url = StringTools.urlString() + "goods_info?uid=" + APPContext.getInstance().getPreferences("uid")
                + "&" + "sid=" + spid;
        // The dialog is dismissed first thing in the callback, so even a null response clears it.
        showProgressDialog("正在加载...", true);
        aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                dimissProgressDialog();
                // A null object means no usable JSON came back. The dialog is closed but no
                // message is shown.
                if (object == null) {
                    return;
                }
                // A result of "1" means success; for any other value the server's msg is shown as
                // a toast.
                if (object.optString("result").equals("1")) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    tv_apd_title.setText("(第" + jsonObject.optString("qishu")
                            + "期)" + jsonObject.optString("title"));
                    tv_apd_shenyurenshu.setText("剩余"
                            + jsonObject.optString("shenyurenshu"));
                    // These keys are what the add-to-cart dialog reads from the map.
                    hashMap.put("djg", jsonObject.optString("yunjiage"));
                    hashMap.put("spid", jsonObject.optString("id"));
                    hashMap.put("zrs", jsonObject.optString("zongrenshu"));
                    hashMap.put("title", jsonObject.optString("title"));
                    hashMap.put("shenyurenshu", jsonObject.optString("shenyurenshu"));
                    tv_apd_zongrenshu.setText("总需"
                            + jsonObject.optString("zongrenshu") + "人次");
                    // The total count is stored twice, under both zrs and zongrenshus.
                    hashMap.put("zongrenshus", jsonObject.optString("zongrenshu"));
                    // Integer arithmetic truncates before Math.round sees the value. For example,
                    // 37 joined out of 120 gives 3700 / 120 = 30 percent.
                    int jindu = Math.round((Integer.valueOf(jsonObject
                            .optString("canyurenshu")) * 100)
                            / (Integer.valueOf(jsonObject.optString("zongrenshu"))));
                    pb_jindu.setProgress(jindu);
                    contentUrl = jsonObject.optString("content");
                    // Only the exact text 未参与 counts as not joined; any other value, including an
                    // empty one, shows the joined message.
                    if ("未参与".equals(jsonObject.optString("part_in"))) {
                        tv_is_part_in.setText("您还没有参与本期夺宝!");
                    } else {
                        tv_is_part_in.setText("您已经参与了本期夺宝!");
                    }
                    // Takes the second image (index 1) as the cart thumbnail, falling back to the
                    // first when img_list has only one entry.
                    JSONObject imgobject = jsonObject.optJSONArray("img_list")
                            .optJSONObject(1);
                    if (imgobject == null) {
                        imgobject = jsonObject.optJSONArray("img_list").optJSONObject(0);
                    }
                    hashMap.put("img", imgobject.optString("img"));
                    // Each call adds pages and dots to whatever is already there and starts a new
                    // executor.
                    showImage(jsonObject.optJSONArray("img_list"));
                } else {
                    showToatWithShort(object.optString("msg"));
                }
            }

        });
    }

    /**
     * 夺宝列表
     */
    private void All_Indiana_list(final boolean isClear) {
        // The product id is read from the intent again here, which gives the same value as spid.
        String url = StringTools.urlString() + "All_Indiana_list?sid="
                + getIntent().getStringExtra("spid") + "&p=" + pager;
        aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                // The refresh animation is completed first, so it stops even when the response is
                // null.
                sv_product.onRefreshComplete();
                if (object == null) {
                    return;
                }
                if (object.optString("result").equals("1")) {
                    // isClear is true only on the first load from initUI.
                    if (isClear) {
                        duobaoList.clear();
                    }
                    JSONArray list = object.optJSONObject("data").optJSONArray(
                            "list");
                    for (int i = 0; i < list.length(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        JSONObject jsonObject = list.optJSONObject(i);
                        map.put("id", jsonObject.optString("id"));
                        map.put("uid", jsonObject.optString("uid"));
                        map.put("username", jsonObject.optString("username"));
                        map.put("uphoto", jsonObject.optString("uphoto"));
                        map.put("time", jsonObject.optString("time"));
                        map.put("ip", jsonObject.optString("ip"));
                        map.put("gonumber", jsonObject.optString("gonumber"));
                        duobaoList.add(map);
                    }
                    // The adapter is notified only when rows exist, so an empty first page leaves
                    // it untouched.
                    if (duobaoList.size() > 0) {
                        prodictDetailsAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToatWithShort(object.optString("msg"));
                }
            }

        });
    }

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    protected void onDestroy() {
        // The executor is null if showImage never scheduled it, for example when goods_info failed
        // or returned no images.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        // Removes any pending page switches so the handler cannot touch viewPager after
        // destruction.
        mHandlers.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds one full-size, center-cropped ImageView per img_list entry, then adds one dot per
     * page. It refreshes the pager and starts the auto-rotation only if at least one page was
     * added.
     */
    public void showImage(JSONArray array) {
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    ImageView pic = new ImageView(this);
                    pic.setLayoutParams(new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT));
                    pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each image is requested at 300 by 300 from the entry's img URL.
                    ImageUtils.loadImageByURLs(obj.optString("img"), pic, 300, 300, this);
                    images.add(pic);
                }
                if (images.size() > 0) {
                    for (int x = 0; x < images.size(); x++) {
                        view_dot = new ImageView(this);
                        view_dot.setPadding(10, 0, 0, 0);
                        view_dot.setLayoutParams(new ViewGroup.LayoutParams(25,
                                25));
                        // The first dot starts highlighted to match page 0, which the pager shows
                        // first.
                        if (x == 0) {
                            view_dot.setImageResource(R.drawable.select);
                        } else {
                            view_dot.setImageResource(R.drawable.moren);
                        }
                        views_dot.add(view_dot);
                        mNumLayout.addView(view_dot);
                    }
                    // This must follow the images.add calls above, or the pager keeps reporting
                    // its old count.
                    mAdapter.notifyDataSetChanged();
                    // A single scheduled thread ticks every 3 seconds after a 1-second delay and
                    // is shut down in onDestroy.
                    scheduledExecutorService = Executors
                            .newSingleThreadScheduledExecutor();
                    // 每隔3秒切换一张图片
                    scheduledExecutorService.scheduleAtFixedRate(
                            new ViewPagerTask(), 1, 3, TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                // Any exception ends the building early; pages and dots already added stay in
                // place.
                e.printStackTrace();
            }
        }

    }

    /**
     * 图片轮播切换任务
     */
    private class ViewPagerTask implements Runnable {
        @Override
        public void run() {
            // The index wraps at the page count. With 3 images, currentItem goes 0, 1, 2, 0.
            currentItem = (currentItem + 1) % images.size();
            mHandlers.obtainMessage().sendToTarget();// 通过Handler切换图片
        }

    }

    /**
     * 设置页面切换监听，同步小圆点状态
     */
    private void setOnclick() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Writing the swiped position back means the next auto-advance continues from the
                // page the user chose.
                currentItem = position;
                // Exactly one dot uses the select drawable, the one at the selected position;
                // every other dot is reset to moren.
                for (int i = 0; i < views_dot.size(); i++) {
                    if (i == position) {
                        views_dot.get(position).setImageResource(
                                R.drawable.select);
                    } else {
                        views_dot.get(i).setImageResource(R.drawable.moren);
                    }
                }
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
     * Serves the prebuilt image views from the shared list. Each page object is the view itself.
     */
    class MyAdapter extends PagerAdapter {
        private List<View> mListViews;
        private Context context;
        private ArrayList<HashMap<String, String>> Alist;
        private OnButtonCallback callback;

        public MyAdapter(Context context, List<View> mListViews,
                         ArrayList<HashMap<String, String>> list, OnButtonCallback callback) {
            this.context = context;
            this.Alist = list;
            this.mListViews = mListViews;
            this.callback = callback;
        }

        @Override
        public int getCount() {
            // The count follows the shared list, so it changes only after notifyDataSetChanged is
            // called.
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // This works because instantiateItem returns the view itself as the page key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // The view is reused from the list and not created here; destroyItem removes it from
            // the container before it can be added again.
            View view = mListViews.get(arg1);
            arg0.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            arg0.removeView(mListViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means nothing about the pages is saved across state restoration.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

}
