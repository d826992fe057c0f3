/*
 * Lists entries from the bianming_zhengwu endpoint for the type passed in the launching intent,
 * showing each entry's title, address and value and dialing the value when a row is tapped. The
 * shared params map carries type and page into every request, and page is rewritten just before
 * each call. The first load runs from initUI; pull-down resets page to 1 and empties data, while
 * pull-up raises page. Every response goes through ActivityCommunicateListCallback, which appends
 * rows to data and notifies the adapter, so pages accumulate until the next pull-down.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车场
 *
 */
public class Activity_Tingchechang extends MyBaseActivity {

    PullToRefreshListView mylist;
    private CommantsAd<HashMap<String, Object>> ad;
    private ArrayList<HashMap<String, Object>> data;

    /**
     * Request parameters reused by all three load paths; type is set once in initUI and page is
     * written as a string before each request.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    private TextView tv_politicaddress;
    String type;
    /**
     * 页数
     */
    int page = 1;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_bendicake);

        setTitle(getIntent().getStringExtra("title"));

        type = getIntent().getStringExtra("type");
        tv_politicaddress = (TextView) findViewById(R.id.tv_politicaddress);
        hidesearchicon();
        params.put("type", type);
        params.put("page", page + "");

        // The layout also holds a radio group and a filter control, and this list hides both.
        getRadioGroup(R.id.rg_myyinrg).setVisibility(View.GONE);
        findViewById(R.id.shuaixuan).setVisibility(View.GONE);

        data = new ArrayList<HashMap<String, Object>>();

        mylist = (com.handmark.pulltorefresh.library.PullToRefreshListView) findViewById(R.id.listview1);
        mylist.setBackgroundResource(com.lorlania.library.R.color.white);
        mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");

        mylist.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(
                Activity_Tingchechang.this, R.layout.tingchechanglistitem, data) {
            @Override
            public void convert(PublicViewholder holdehelper, HashMap<String, Object> item) {

                String address;

                // org.json gives a JSON null as JSONObject.NULL, whose text is "null", so that
                // text counts as an empty address below.
                address = item.get("address").toString();
                // 地址为空或"null"时不显示
                if (!"null".equals(address) && !address.equals("")) {
                    holdehelper
                            .text(R.id.tv_politictitle, item.get("title").toString())
                            .text(R.id.tv_politicaddress, item.get("address").toString())
                            .text(R.id.tv_politicphonenumber, item.get("value").toString());
                } else {
                    holdehelper
                            .text(R.id.tv_politictitle, item.get("title").toString())
                            .text(R.id.tv_politicaddress, "")
                            .text(R.id.tv_politicphonenumber, item.get("value").toString());

                }

            }

        });
        mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Page is reset and data emptied before the request, so the callback's append
                // leaves only page 1 instead of adding it after the old rows.
                page = 1;
                params.put("page", page + "");
                data.clear();
                ad.notifyDataSetChanged();
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "bianming_zhengwu", params, JSONArray.class,
                        new ActivityCommunicateListCallback());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Moving from page 1 to 2, for example, requests the next page, and its rows are
                // appended after the ones already shown.
                page++;
                params.put("page", page + "");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "bianming_zhengwu", params, JSONArray.class,
                        new ActivityCommunicateListCallback());

            }
        });
        ad.notifyDataSetChanged();
        getdata();
    }

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void regUIEvent() {
        // 条目的点击事件
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row positions are shifted by one from data indices, so tapping position 1 dials
                // the value of data entry 0.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.get(position - 1).get("value")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tel", tel);
                context.startActivity(intent);

            }
        });

    }

    /**
     * Shared by the initial load and both refresh directions; it never clears data, so emptying
     * the list is left to onPullDownToRefresh.
     */
    private class ActivityCommunicateListCallback extends AjaxCallback<JSONArray> {
        @Override
        public void callback(String url, JSONArray object, AjaxStatus status) {

            super.callback(url, object, status);
            dimissProgressDialog();
            // Stops the refresh indicator whether or not any entry arrives.
            mylist.onRefreshComplete();
            // A null array leaves data as it was and skips the adapter notify.
            if (object == null) {
                return;
            }

            for (int i = 0; i < object.length(); i++) {
                try {
                    // Each entry is read on its own: one missing a key throws and is skipped, and
                    // the loop goes on with the next; the server's name field is stored under
                    // title.
                    JSONObject carobj = object.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", carobj.get("id"));
                    map.put("title", carobj.get("name"));
                    map.put("value", carobj.get("value"));
                    map.put("address", carobj.get("address"));
                    data.add(map);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ad.notifyDataSetChanged();
        }
    }

    /**
     * Initial load, using the params set in initUI with page 1.
     */
    private void getdata() {

        showProgressDialog("数据正在加载，请稍等", false);
        aq.ajax(APPContext.raldanexURL + "bianming_zhengwu", params, JSONArray.class,
                new ActivityCommunicateListCallback());
    }

}
