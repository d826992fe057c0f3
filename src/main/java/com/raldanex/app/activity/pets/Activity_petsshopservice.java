/*
 * Lists pet-shop businesses from enterprise_list with paging and a sort order. A single params map
 * (act, page, order) is reused for every request, so each call sends the current page and order.
 * ActivityCommunicateListCallback appends each returned row to data and refreshes the adapter.
 * Pull-down resets to page 1 and clears the rows, pull-up fetches the next page and appends, and
 * the sort handlers set order, reset the page, clear the rows and refetch. Tapping a row opens
 * Activity_petsshopdt with that row's eid.
 */
package com.raldanex.app.activity.pets;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_petsshopservice extends MyBaseActivity {
    PullToRefreshListView mylist;
    ArrayList<HashMap<String, Object>> data;
    private CommantsAd commansad;
    /**
     * Pages are 1-based; every change must also be written into params as a string, because
     * requests read only params.
     */
    int page = 1;
    HashMap<String, String> params = new HashMap<String, String>();
    private String order="1";
    private LinearLayout nonetLayout;
    @Override
    public void undateUI(Message msg) {
    }

    /**
     * Shared by every request; it only appends rows, so callers that want a fresh list clear data
     * before sending.
     */
    private class ActivityCommunicateListCallback extends
            AjaxCallback<JSONObject> {
        @Override
        public void callback(String url, JSONObject object, AjaxStatus status) {
            super.callback(url, object, status);
            dimissProgressDialog();
            // Ends the pull spinner before the null check, so it also stops when the request
            // fails.
            mylist.onRefreshComplete();
            if (object == null) {
                return;
            }
            try {
                if (object.getString("status").equals("1")) {
                    JSONArray list = object.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("title", obj.get("title"));
                        map.put("eid", obj.get("eid"));
                        // The score is always "1" here, so every row shows "1分" and starcomments1
                        // whatever the server returns.
                        map.put("score", "1");
                        map.put("name", obj.get("name"));
                        map.put("name", obj.get("name"));
                        map.put("address", obj.get("address"));
                        // The row's "img" key holds the logo URL, which convert loads into img_pd.
                        map.put("img", obj.get("logo"));
                        data.add(map);
                    }
                    commansad.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void initUI() {
        setContentView(R.layout.activity_petspubliclist);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // Only shows the no-network layout; the setup and the first request below still run.
        if (!NetUtil.CheckNetworkAvailable(Activity_petsshopservice.this)) {
            nonetLayout.setVisibility(View.VISIBLE);
        }
        mylist = (PullToRefreshListView) findViewById(R.id.listView1);
        setTitle("宠物店服务");
        mylist.setMode(PullToRefreshBase.Mode.BOTH);
        data = new ArrayList<HashMap<String, Object>>();
        params.put("act", "宠物");
        params.put("page", String.valueOf(page));
        mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
        // The adapter wraps the data list itself, so clearing or appending to data followed by
        // notifyDataSetChanged is what updates the rows. A JSON null from obj.get is
        // JSONObject.NULL, and its toString shows "null" in the row.
        mylist.setAdapter(commansad = new CommantsAd<HashMap<String, Object>>(this, R.layout.petsshopitem, data) {

            @Override
            public void convert(PublicViewholder holdehelper,
                                HashMap<String, Object> item) {
                holdehelper.text(R.id.tv_petsshopname, item.get("title").toString())
                        .text(R.id.tv_score, item.get("score").toString() + "分")
                        .text(R.id.tv_address, item.get("address").toString())
                        .loadImageView(R.id.img_pd,item.get("img").toString());
                // Maps "0" to starcomments0 and "1" to "4" to their drawables; anything else uses
                // starcomments5.
                if (item.get("score").toString().equals("0")) {
                    holdehelper
                            .getView(R.id.img_honestlevel)
                            .setBackgroundResource(R.drawable.starcomments0);
                } else if (item.get("score").toString().equals("1")) {
                    holdehelper
                            .getView(R.id.img_honestlevel)
                            .setBackgroundResource(R.drawable.starcomments1);
                } else if (item.get("score").toString().equals("2")) {
                    holdehelper
                            .getView(R.id.img_honestlevel)
                            .setBackgroundResource(R.drawable.starcomments2);
                } else if (item.get("score").toString().equals("3")) {
                    holdehelper
                            .getView(R.id.img_honestlevel)
                            .setBackgroundResource(R.drawable.starcommnents3);
                } else if (item.get("score").toString().equals("4")) {
                    holdehelper
                            .getView(R.id.img_honestlevel)
                            .setBackgroundResource(R.drawable.starcomments4);
                } else {
                    holdehelper
                            .getView(R.id.img_honestlevel)
                            .setBackgroundResource(R.drawable.starcomments5);
                }
            }
        });
        commansad.notifyDataSetChanged();
        // The first load uses order "1" and page 1, both set above.
        getdate(order);
        mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                params.put("page", page + "");
                data.clear();
                commansad.notifyDataSetChanged();
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "enterprise_list", params,
                        JSONObject.class,
                        new ActivityCommunicateListCallback());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Does not clear data, so page 2's rows follow page 1's in the list.
                page++;
                params.put("page", page + "");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "enterprise_list",
                        params, JSONObject.class,
                        new ActivityCommunicateListCallback());
            }
        });
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent it = new Intent(Activity_petsshopservice.this, Activity_petsshopdt.class);
                // The row map's eid is sent as a string; the detail screen sends it to
                // chongwu_shangjia_info.
                it.putExtra("eid", ((Map) arg0.getItemAtPosition(arg2)).get("eid").toString());
                startActivity(it);
            }
        });
    }

    private void getdate(String Order) {
        // Refreshes first so rows cleared by a sort handler disappear before the response arrives;
        // order is written into params because later pull requests reuse it.
        commansad.notifyDataSetChanged();
        showProgressDialog("数据正在加载，请稍等", false);
        params.put("order",Order);
        LogInfo("QQQQ",params.toString());
        aq.ajax(APPContext.raldanexURL + "enterprise_list", params,
                JSONObject.class, new ActivityCommunicateListCallback());
    }
    public void shuaxin(View view) {
        // Reruns the whole setup: it inflates the layout again, builds a new data list and
        // adapter, and fetches with the current page value.
        initUI();
    }
    /**
     * Sort buttons set order ("1" newest, "2" hottest, "3"/"4" by price), clear the rows and
     * refetch from page 1.
     */
    public void zuire(View view) {
        order="2";
        page = 1;
        params.put("page", page + "");
        data.clear();
        getdate(order);
    }

    public void zuixin(View view) {
        order="1";
        page = 1;
        params.put("page", page + "");
        data.clear();
        getdate(order);
    }
    public void priceup(View view) {
        order="3";
        page = 1;
        params.put("page", page + "");
        data.clear();
        getdate(order);
    }
    public void pricedown(View view) {
        order="4";
        page = 1;
        params.put("page", page + "");
        data.clear();
        getdate(order);
    }
    @Override
    public void regUIEvent() {
    }
}
