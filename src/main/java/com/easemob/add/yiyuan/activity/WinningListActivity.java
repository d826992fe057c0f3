/*
 * Shows the user's winning records in a pull-to-refresh list fetched page by page, and opens the
 * show-order form for a chosen row. listData is shared by the adapter and every fetch: pulling
 * down clears it and resets pager to 1, pulling up increments pager, and each orderlist response
 * appends its rows. The row callback passes the row's shopid, and its id as "ddid", to
 * WYTheSunActivity.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.adapter.WinningListAdapter;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 中奖列表
 */
public class WinningListActivity extends BaseActivity {

    private PullToRefreshListView lv_awl;
    private WinningListAdapter winningListAdapter;
    private ImageView img_null_icon;
    /**
     * One-based page number sent as p; only the refresh listeners change it, each time before they
     * call orderlist.
     */
    private int pager = 1;
    private TextView tv_title;
    private ArrayList<HashMap<String, String>> listData;
    private ArrayList<HashMap<String, String>> listxh;

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_winning_list);
        findid();
        listData = new ArrayList<HashMap<String, String>>();
        // The adapter reports a row position, and the handler reads that row from listData, so the
        // index must match the list the adapter was given.
        winningListAdapter = new WinningListAdapter(listData, this,
                new Userrechargecall() {
                    @Override
                    public void call(int i) {
                        Intent intent = new Intent(WinningListActivity.this,
                                WYTheSunActivity.class).putExtra("shopid",
                                listData.get(i).get("shopid")).putExtra("ddid",
                                listData.get(i).get("id"));
                        startActivity(intent);
                    }
                });
        orderlist();
        lv_awl.setAdapter(winningListAdapter);
    }

    private void findid() {
        lv_awl = (PullToRefreshListView) findViewById(R.id.lv_awl);
        // BOTH enables pull-down refresh and pull-up loading, which map to the two callbacks
        // registered in regUIEvent.
        lv_awl.setMode(PullToRefreshBase.Mode.BOTH);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("中奖记录");
    }

    @Override
    public void regUIEvent() {
        lv_awl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Clears and notifies before requesting, so the list stays empty until page 1
                // arrives; rows from the new response are then appended to the emptied list.
                if (listData != null) {
                    listData.clear();
                    winningListAdapter.notifyDataSetChanged();
                }
                pager = 1;
                orderlist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                pager++;
                orderlist();
            }
        });
    }

    private void orderlist() {
        // uid comes from stored preferences and p from pager; the request is a plain GET with both
        // values in the query string.
        String url = StringTools.urlString() + "orderlist?uid=" + APPContext.getInstance().getPreferences("uid") + "&p=" + pager;
        aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Every branch ends with onRefreshComplete, including a null response, so the pull
                // indicator is always released.
                if (json == null) {
                    lv_awl.onRefreshComplete();
                    return;
                }
                if (json.optString("result").equals("1")) {
                    lv_awl.onRefreshComplete();
                    JSONArray jsonArray = json.optJSONObject("data").optJSONArray("list");
                    // Each item becomes a string map, with missing fields turned into empty
                    // strings by optString. Rows are appended, so page 2 follows page 1 in
                    // listData.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject j = jsonArray.optJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id", j.optString("id"));
                        map.put("shopid", j.optString("shopid"));
                        map.put("shopqishu", j.optString("shopqishu"));
                        map.put("shopname", j.optString("shopname"));
                        map.put("status", j.optString("status"));
                        map.put("huode", j.optString("huode"));
                        map.put("gonumber", j.optString("gonumber"));
                        map.put("time", j.optString("time"));
                        map.put("shaidan_starus", j.optString("shaidan_starus"));
                        map.put("img", j.optString("img"));
                        map.put("price", j.optString("price"));
                        listData.add(map);
                    }
                    if (listData.size() > 0) {
                        winningListAdapter.notifyDataSetChanged();
                    }
                    // An empty page serializes as "[]", which triggers the end-of-data toast.
                    if (jsonArray.toString().equals("[]")) {
                        showToatWithShort("没有数据了");
                    }
                } else {
                    showToatWithShort(json.optString("msg"));
                }
                lv_awl.onRefreshComplete();
            }
        });
    }

}
