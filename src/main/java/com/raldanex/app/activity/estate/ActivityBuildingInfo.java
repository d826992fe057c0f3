/*
 * Shows a grid of property listings fetched from the server's "loupan_list" endpoint and opens the
 * detail screen when an entry is tapped. initUI creates the row list, starts loadData, and binds a
 * BuildingInfoAdapter to that same list. The request's callback later appends one map per listing
 * and notifies the adapter. buildingArrayList is shared by the adapter, the callback and the click
 * listener, so a grid position maps directly to a list index. The network check only toggles a "no
 * network" panel; loadData has already been started. shuaxin repeats the setup with a fresh list
 * and adapter when the network is back.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.adapter.BuildingInfoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  楼盘信息列表
 *
 */
public class ActivityBuildingInfo extends MyBaseActivity {
    private GridView buildingInfoGridView;
    /**
     * One map per listing, keyed "image", "buildingId", "title", "price", "build", "subTitle" and
     * "location". It is filled asynchronously by loadData's callback.
     */
    private ArrayList<HashMap<String, String>> buildingArrayList;
    private BuildingInfoAdapter buildingInfoAdapter;

    /**
     * nonetLayout is the no-network panel and layout_cm the normal content. Only one of them is
     * made visible at a time.
     */
    private LinearLayout nonetLayout,layout_cm;

    /**
     * 点击进入楼盘信息首页
     */
    public void myClick(View v) {
        // Opens the detail screen without the "lid" and "name" extras that the grid click
        // supplies.
        Intent intent = new Intent(this, Loupenxxin1activity.class);
        startActivity(intent);
    }

    /**
     * 返回
     */
    public void ayClick(View v) {
        finish();
    }

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.loupenxxin);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        layout_cm=getLinearLayout(R.id.layout_cm);

        // The list must exist before loadData runs, because the callback appends to whatever
        // buildingArrayList refers to when the response arrives.
        buildingArrayList = new ArrayList<HashMap<String, String>>();
        loadData();
        buildingInfoGridView = (GridView) findViewById(R.id.building_info_gridview);
        // The adapter wraps the same list instance, so the notifyDataSetChanged call in the
        // callback shows the appended rows.
        buildingInfoAdapter = new BuildingInfoAdapter(this, buildingArrayList);
        buildingInfoGridView.setAdapter(buildingInfoAdapter);
        if (!NetUtil.CheckNetworkAvailable(this)) {
            // 无网络
            nonetLayout.setVisibility(View.VISIBLE);
            layout_cm.setVisibility(View.GONE);
        }
    }

    @Override
    public void regUIEvent() {
        buildingInfoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(ActivityBuildingInfo.this, Loupenxxin1activity.class);
                // The position indexes buildingArrayList directly, which holds because the adapter
                // was built over this list.
                intent.putExtra("lid", buildingArrayList.get(position).get("buildingId"));
                intent.putExtra("name", buildingArrayList.get(position).get("title").toString());
                startActivityByIntent(intent);
            }
        });
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        showProgressDialog("正在加载数据", true);
        Map<String, Object> params = new HashMap<String, Object>();
        // Only page "0" is requested, so the grid holds a single page of results.
        params.put("page", "0");
        aq.ajax(APPContext.raldanexURL + "loupan_list", params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                try {
                    // Any code other than 200, such as a timeout, shows a toast and leaves the
                    // list empty.
                    if (status.getCode() != 200) {
                        showToatWithShort("服务器无响应");
                        dimissProgressDialog();
                        return;
                    }

                    // "1" means success; any other status shows the server's "msg" as a toast.
                    if (json.optString("status").equals("1")) {
                        JSONArray infoJsonArray = json.optJSONArray("list");
                        for (int i = 0; i < infoJsonArray.length(); i++) {
                            HashMap<String, String> buildingInfoHashMap = new HashMap<String, String>();
                            JSONObject infoJsonObject = infoJsonArray.getJSONObject(i);
                            // getString throws if a key is absent. The exception is caught below,
                            // so rows added before the bad entry stay in the list without a
                            // notify.
                            buildingInfoHashMap.put("image", infoJsonObject.getString("img"));
                            buildingInfoHashMap.put("buildingId", infoJsonObject.getString("lid"));
                            buildingInfoHashMap.put("title", infoJsonObject.getString("title"));
                            buildingInfoHashMap.put("price", infoJsonObject.getString("price"));
                            buildingInfoHashMap.put("build", infoJsonObject.getString("build"));
                            buildingInfoHashMap.put("subTitle", infoJsonObject.getString("fu_title"));
                            buildingInfoHashMap.put("location", infoJsonObject.getString("quyu"));
                            buildingArrayList.add(buildingInfoHashMap);
                        }

                        buildingInfoAdapter.notifyDataSetChanged();
                        dimissProgressDialog();
                    } else {
                        showToatWithShort(json.optString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dimissProgressDialog();
                }
                dimissProgressDialog();
            }
        });
    }

    /**
     * 刷新
     */
    public void shuaxin(View view) {
        if (!NetUtil.CheckNetworkAvailable(this)) {
            // 无网络
            nonetLayout.setVisibility(View.VISIBLE);
            layout_cm.setVisibility(View.GONE);
        }else {
            nonetLayout.setVisibility(View.GONE);
            layout_cm.setVisibility(View.VISIBLE);

            // A fresh list and adapter are built, so rows from the earlier load are dropped
            // instead of duplicated.
            buildingArrayList = new ArrayList<HashMap<String, String>>();
            loadData();
            buildingInfoGridView = (GridView) findViewById(R.id.building_info_gridview);
            buildingInfoAdapter = new BuildingInfoAdapter(this, buildingArrayList);
            buildingInfoGridView.setAdapter(buildingInfoAdapter);
        }
    }

}
