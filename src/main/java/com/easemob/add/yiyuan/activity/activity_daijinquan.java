/*
 * Lists the user's coupons, filtered by a type code that four click handlers switch between.
 * getdate sends the stored mobile and password, with the current type, to coupon_list and appends
 * each returned coupon to data, which the adapter shows. Every switch clears the rows first, so
 * each request fills an empty list.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.daijinquanAdapter;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class activity_daijinquan extends MyBaseActivity {
    private MyListView tv_daijinquan;
    private daijinquanAdapter adapter;
    /**
     * Type code sent with every request. It starts at "1" and is changed only by the four handlers
     * below.
     */
    String type = "1";
    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_daijinquan);
        setTitle("代金券");
        // data is created by its field initializer before initUI runs, so the request can start
        // ahead of the list setup. The callback fills the same list the adapter is given.
        getdate();
        tv_daijinquan=(MyListView) findViewById(R.id.tv_daijinquan);
        adapter=new daijinquanAdapter(activity_daijinquan.this, data);
        tv_daijinquan.setAdapter(adapter);
    }
    private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private void getdate() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", getPreferences("mobile"));
        params.put("type", type);
        params.put("password", getPreferences("password"));
        aq.ajax(APPContext.raldanexURL + "coupon_list", params, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        // The dialog is closed first, so it goes away even when the body is null.
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        if (object == null) {
                            return;
                        }
                        Log.d("msgaa", object.toString());
                        // Only status "1" adds rows. Each row keeps endtime, price, p_title, name
                        // and pid for the adapter.
                        if (object.optString("status").equals("1")) {
                            JSONArray jArray = object.optJSONArray("list");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object2 = jArray.optJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("endtime", object2.optString("endtime"));
                                map.put("price", object2.optString("price"));
                                map.put("p_title", object2.optString("p_title"));
                                map.put("name", object2.optString("name"));
                                map.put("pid", object2.optString("pid"));
                                data.add(map);
                            }
                        }
                        // Notifies even when nothing was added, which redraws the list after a
                        // clear.
                        adapter.notifyDataSetChanged();
                    }
                });


    }



    @Override
    public void regUIEvent() {


    }

    /**
     * All four handlers follow one order: set the type ("2", "1", "3", "4"), clear and redraw the
     * list, then reload. Clearing first stops new rows from being appended to the old ones.
     */
    public void rb_aac_zuire1(View v) {
        type = "2";
        data.clear();
        adapter.notifyDataSetChanged();
        getdate();
    }

    public void rb_aac_zuixin1(View v) {
        type = "1";
        data.clear();
        adapter.notifyDataSetChanged();
        getdate();
    }

    public void rb_aac_jiage_up1(View v) {
        type = "3";
        data.clear();
        adapter.notifyDataSetChanged();
        getdate();
    }

    public void rb_aac_jiage_d1(View v) {
        type = "4";
        data.clear();
        adapter.notifyDataSetChanged();
        getdate();
    }
}
