/*
 * Shows coach schedule results as a pull-to-refresh list filled page by page from the
 * "bianming_keche" endpoint, which returns a JSON array. initUI hides the filter views, binds
 * CommantsAd to the shared data list, registers the pull listener and calls getdata for page 1.
 * Every request, whether from the first load or from either pull direction, sends the shared
 * params map and is handled by ActivityCommunicateListCallback. That callback reads the page field
 * when the reply arrives, not when the request was sent, to choose between replacing and appending
 * rows. CheckresultAdapter is a fixed 20-row adapter that binds no data.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_cartimecheckresult extends MyBaseActivity {
    PullToRefreshListView mylist;
    private LinearLayout shuaixuan;
    /**
     * Sent as the query parameters of every request; only the "page" key is set, always as a
     * decimal string.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * Read by the callback at reply time, so its value when the reply arrives decides whether data
     * is cleared first.
     */
    int page = 1;//当前页码
    private CommantsAd<HashMap<String, Object>> ad;
    /**
     * Owned by the activity and rendered by ad; the callback mutates it and then notifies the
     * adapter.
     */
    private ArrayList<HashMap<String, Object>> data;

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_bendicake);//客车时刻 结果通用layout 布局
        setTitle("客车查询结果\t");
        hidesearchicon();

            // Set before getdata runs so the first request asks for page 1.
            params.put("page", page + "");
        shuaixuan = (LinearLayout) findViewById(R.id.shuaixuan);
        shuaixuan.setVisibility(View.GONE);
        //去掉shuaixuan的
        getRadioGroup(R.id.rg_myyinrg).setVisibility(View.GONE);
        data = new ArrayList<HashMap<String, Object>>();
        mylist = (PullToRefreshListView) findViewById(R.id.listview1);
        mylist.setBackgroundResource(com.lorlania.library.R.color.white);
        mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
        // convert fills one row from the map keys start, arrive, starttime, fare and title; the
        // fare gets a yuan sign in front, so a fare of 35 shows as "￥35".
        ad = new CommantsAd<HashMap<String, Object>>(this, R.layout.carresultitem, data) {

            @Override
            public void convert(PublicViewholder holdehelper, HashMap<String, Object> item) {
                holdehelper.text(R.id.tv_settleplace, item.get("start").toString())//起始地
                        .text(R.id.tv_distination, item.get("arrive").toString())//目的地
                        .text(R.id.tv_timebegin, item.get("starttime").toString())//起始时间
                        .text(R.id.tv_ticketprice, "￥"+item.get("fare").toString())//票价
                        .text(R.id.tv_cartypeandname, item.get("title").toString())
                ;
            }
        };
        mylist.setAdapter(ad);
        // OnRefreshListener2 delivers separate callbacks for pulling down and pulling up, so each
        // direction can set the page differently.
        mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging before reloading; the old rows are replaced when the reply arrives,
                // so the list is refilled from the top.
                page = 1;
                params.put("page", page + "");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "bianming_keche", params, JSONArray.class, new ActivityCommunicateListCallback());

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request so the next page is asked for, e.g. from page 1 it
                // sends "2"; because page is then not 1, the reply is appended.
                page++;
                params.put("page", page + "");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "bianming_keche", params, JSONArray.class, new ActivityCommunicateListCallback());

            }
        });
        // Draws the empty list at once, before any reply has arrived.
        ad.notifyDataSetChanged();
        getdata();
    }



    @Override
    public void regUIEvent() {
    }

    /**
     * Reports a fixed count of 20 rows, each inflated from bendicakeitem with no data bound;
     * getItem gives null and getItemId gives the position.
     */
    public class CheckresultAdapter extends BaseAdapter {

        ImageLoader imageLoader;
        private Context context;

        public CheckresultAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 20;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when the list offers no recycled row; a recycled view is returned
                // as is.
                convertView = LayoutInflater.from(context).inflate(R.layout.bendicakeitem, null);
            }
            return convertView;
        }
    }

    /**
     * Shared by the first load and both pull directions; a page 1 reply replaces the rows in data,
     * later pages are appended.
     */
    private class ActivityCommunicateListCallback extends AjaxCallback<JSONArray> {

        @Override
        public void callback(String url, JSONArray object, AjaxStatus status) {
            super.callback(url, object, status);
            // Both the dialog and the pull indicator are stopped before the null check, so they
            // also end when the request fails.
            dimissProgressDialog();
            mylist.onRefreshComplete();
            JSONArray array = object;
            // a failed request delivers no array
            if (array == null) {
                return;
            }
            // A page 1 reply, from the first load or from pulling down, replaces the old rows.
            if (page == 1) {
                data.clear();
            }
            // Each element is copied into a map with nine keys; the try sits inside the loop, so a
            // JSONException skips only that element and the rest are still added.
            for (int i = 0; i < array.length(); i++) {
                try {
                // get throws when a key is missing, so an element lacking any of the nine keys
                // never reaches data.add.
                JSONObject carobj = array.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("id",carobj.get("id"));
                        map.put("title",carobj.get("title"));
                        map.put("start",carobj.get("start"));
                        map.put("arrive",carobj.get("arrive"));
                        map.put("fare",carobj.get("fare"));
                        map.put("starttime",carobj.get("starttime"));
                        map.put("arrivetime",carobj.get("arrivetime"));
                        map.put("after",carobj.get("after"));
                        map.put("updatetime",carobj.get("updatetime"));
                        data.add(map);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs even for an empty array, so a page 1 reply with no results empties the list on
            // screen.
            ad.notifyDataSetChanged();


        }

    }
    /**
     * 加载列表
     */
    private void getdata() {
        // Uses whatever page params holds at call time; initUI calls this once, after setting page
        // 1.
        this.showProgressDialog("数据正在加载，请稍等", false);
        aq.ajax(APPContext.raldanexURL + "bianming_keche", params,
        JSONArray.class, new ActivityCommunicateListCallback());
    }
}
