/*
 * Shows a paged, pull-to-refresh list of whole-unit rentals ("fenlei" set to "整租") fetched from
 * chuzu_list. initUI sets up a shared params map and an empty data list bound to a
 * HouserentAdapter, then getdate requests the first page. Every request is answered by
 * ActivityCommunicateListCallback, which appends the parsed rows to data and refreshes the
 * adapter. Pulling down resets page to 1 and clears data, pulling up increments page, and both
 * write the new page into params before requesting again. Tapping a row opens its detail screen by
 * "cid".
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;
import com.raldanex.app.activity.adpter.HouserentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房屋出租列表界面
 */
public class Fangwuchuzuactivity extends MyBaseActivity implements View.OnClickListener {
    private PullToRefreshListView mylist;
    private LinearLayout nonetLayout;
    private TextView tv_quanb, tv_huxing, tv_sxi, tv_jiage;
    private View view3, view1, view2;
    HouserentAdapter ad;
    private String order = "1";

    /**
     * Rows shown by the list. Callbacks append to it, pull-down clears it, and row taps read "cid"
     * from it by position.
     */
    private ArrayList<HashMap<String, Object>> data;

    /**
     * Replaces data with a new list of 20 rows that all carry the same fixed title. initUI does
     * not call it and builds data empty instead.
     */
    public ArrayList<HashMap<String, Object>> getData() {
        this.data = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < 20; i++) {
            String title = "示例运输服务社";
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", title);
            this.data.add(map);
        }
        return this.data;
    }

    /**
     * Tab handler. Each branch marks exactly one of the four tabs as selected, sets the visibility
     * of view1, view2 and view3 for that tab, and rebinds the list to a new BanjiaitemAdapter over
     * the current data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quanb:
                tv_huxing.setSelected(false);
                tv_quanb.setSelected(true);
                tv_jiage.setSelected(false);
                tv_sxi.setSelected(false);
                view3.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                BanjiaitemAdapter ad = new BanjiaitemAdapter(
                        getApplicationContext(), data);
                mylist.setAdapter(ad);
                break;
            case R.id.tv_huxing:
                tv_sxi.setSelected(false);
                tv_quanb.setSelected(false);
                tv_jiage.setSelected(false);
                tv_huxing.setSelected(true);
                view3.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
                        getApplicationContext(), data);
                mylist.setAdapter(ad2);
                break;
            case R.id.tv_jiage:
                tv_jiage.setSelected(true);
                tv_quanb.setSelected(false);
                tv_sxi.setSelected(false);
                tv_huxing.setSelected(false);
                view3.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
                        getApplicationContext(), data);
                mylist.setAdapter(ad3);
                break;
            case R.id.tv_sxi:
                tv_sxi.setSelected(true);
                tv_quanb.setSelected(false);
                tv_jiage.setSelected(false);
                tv_huxing.setSelected(false);
                view3.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                BanjiaitemAdapter ad4 = new BanjiaitemAdapter(
                        getApplicationContext(), data);
                mylist.setAdapter(ad4);
                break;
        }

    }

    @Override
    public void undateUI(Message msg) {
    }

    /**
     * Request parameters shared by every request. The page entry is rewritten before each call, so
     * each request sends the current page value.
     */
    Map<String, String> params;
    int page = 1;

    /**
     * Loads whatever page params currently holds; the dialog is dismissed in the callback.
     */
    private void getdate() {
        showProgressDialog("数据正在加载，请稍等", false);
        aq.ajax(APPContext.raldanexURL + "chuzu_list", params,
                JSONObject.class, new ActivityCommunicateListCallback());
    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_banjialist);
        findViewById(R.id.shuaixuan).setVisibility(View.GONE);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // Without a network the no-network layout is shown, but the request below is still made.
        if (!NetUtil.CheckNetworkAvailable(this)) {
            nonetLayout.setVisibility(View.VISIBLE);
        }
        setTitle("房屋出租");
        // params is rebuilt on each initUI call with the current value of page, which is not reset
        // to 1 here.
        params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("fenlei", "整租");
        hidesearchicon();
        showRightText("发布");
        setRighttxtClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivityByClass(FabuXxinactivity.class);
            }
        });

        data = new ArrayList<HashMap<String, Object>>();
        ad = new HouserentAdapter(this, data);
        mylist = (PullToRefreshListView) findViewById(R.id.listView1);
        // BOTH enables pulling down to refresh and pulling up for the next page.
        mylist.setMode(PullToRefreshBase.Mode.BOTH);
        mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
        mylist.setAdapter(ad);
        ad.notifyDataSetChanged();
        getdate();

        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Fangwuchuzuactivity.this, Activity_Fangchanpublictwo.class);
                // position counts the list's refresh header row, so one is subtracted to index
                // data; tapping the first row reads data.get(0).
                intent.putExtra("cid", data.get(position - 1).get("cid").toString());
                intent.putExtra("title", "详情");
                startActivity(intent);
            }
        });
        mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to page 1 and empties data before the request, so the response replaces
                // the list instead of appending to the old rows.
                page = 1;
                params.put("page", page + "");
                data.clear();
                ad.notifyDataSetChanged();
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "chuzu_list",
                        params, JSONObject.class, new ActivityCommunicateListCallback());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. For example, after the first load page goes from 1 to 2
                // and the response rows are appended below the existing ones. page is raised
                // before the response arrives.
                page++;
                params.put("page", page + "");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "chuzu_list",
                        params, JSONObject.class, new ActivityCommunicateListCallback());
            }
        });

    }

    @Override
    public void regUIEvent() {
    }

    /**
     * Reload handler that calls initUI again, which re-inflates the layout, starts an empty data
     * list and requests the page currently held in page.
     */
    public void shuaxin(View v) {
        initUI();
    }

    /**
     * 出租列表的回调
     */
    private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
        public ActivityCommunicateListCallback() {
        }

        /**
         * Handles every chuzu_list response. It dismisses the dialog and ends the refresh
         * animation first, so both stop even when the body is null or has another status. Only
         * status "1" adds rows: each item of "list" becomes a map with title, price, mianji, img,
         * cid, and "roomtype" taken from the JSON "tingshi" field.
         */
        @Override
        public void callback(String url, JSONObject object, AjaxStatus status) {
            super.callback(url, object, status);
            dimissProgressDialog();
            mylist.onRefreshComplete();
            try {
                if (object != null && object.getString("status").equals("1")) {
                    JSONArray list = object.getJSONArray("list");
                    // A missing field throws JSONException, which ends the loop; rows added before
                    // that item stay in data.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("title", obj.get("title"));
                        map.put("price", obj.get("price"));
                        map.put("mianji", obj.get("mianji"));
                        map.put("img", obj.get("img"));
                        map.put("roomtype", obj.get("tingshi"));
                        map.put("cid", obj.get("cid"));
                        data.add(map);
                    }
                    // Notifies the adapter so appended rows appear. On an empty list nothing is
                    // added, but the call still runs.
                    ad.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
