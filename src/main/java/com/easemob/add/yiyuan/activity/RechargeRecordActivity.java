/*
 * Shows the signed-in user's recharge records, page by page, from the recharge endpoint. The rows
 * are shown in a list inside a pull-to-refresh scroll view. Pulling down clears the list and
 * reloads page 1, and pulling up appends the next page. A button opens UserRechargeActivity.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.RechargeRecordAdapter;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {
    private PullToRefreshScrollView scroll_recharge_record;
    private MyListView lv_arr_jl;
    private TextView tv_title;
    private RechargeRecordAdapter recordAdapter;
    /**
     * Rows with keys money, time, code, pay_type and status. The adapter holds this same list.
     */
    private ArrayList<HashMap<String, String>> listRecord = new ArrayList<HashMap<String, String>>();
    /**
     * 1-based page number, sent as the p parameter.
     */
    private int pager = 1;

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_recharge_record);
        findid();
        recordAdapter = new RechargeRecordAdapter(listRecord, this);
        lv_arr_jl.setAdapter(recordAdapter);
        myRecord();
    }

    private void findid() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("充值记录");
        lv_arr_jl = (MyListView) findViewById(R.id.lv_arr_jl);
        scroll_recharge_record = (PullToRefreshScrollView) findViewById(R.id.scroll_recharge_record);
        // BOTH enables pulling down to reload and pulling up to load more.
        scroll_recharge_record.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void regUIEvent() {
        aq.id(R.id.bt_go_userrecharge).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(RechargeRecordActivity.this,
                        UserRechargeActivity.class);
                startActivity(intent);
            }
        });

        scroll_recharge_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                if (listRecord != null) {
                    // The rows are cleared and the adapter told at once, so old rows vanish before
                    // the reload answers.
                    listRecord.clear();
                    recordAdapter.notifyDataSetChanged();
                }
                // The page resets to 1 so the reload starts from the first page.
                pager = 1;
                myRecord();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page is advanced before the request, so new rows come from the following
                // page and are appended.
                pager++;
                myRecord();
            }
        });
    }

    /**
     * 我的充值记录
     */
    private void myRecord() {
        // The uid comes from the saved preferences, so the records are the signed-in user's.
        String url = StringTools.urlString() + "recharge?uid=" + APPContext.getInstance().getPreferences("uid") + "&p="
                + pager;
        aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                if (object == null) {
                    // The refresh is completed before the early return, so the spinner stops even
                    // when no usable JSON came back.
                    scroll_recharge_record.onRefreshComplete();
                    return;
                }
                // Rows are only appended here and never cleared, so only a pull-down starts the
                // list fresh.
                if ("1".equals(object.optString("result"))) {
                    JSONObject data_json = object.optJSONObject("data");
                    JSONArray array = data_json.optJSONArray("list");
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject json = array.optJSONObject(j);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("money", json.optString("money"));
                        map.put("time", json.optString("time"));
                        map.put("code", json.optString("code"));
                        map.put("pay_type", json.optString("pay_type"));
                        map.put("status", json.optString("status"));
                        listRecord.add(map);
                    }
                    // New rows are only pushed to the adapter when the list is non-empty; a
                    // pull-down has already notified the cleared list.
                    if (listRecord.size() > 0) {
                        recordAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToatWithShort(object.optString("msg"));
                }
                // Reached after both the success and the error branch, so every non-null response
                // ends the refresh.
                scroll_recharge_record.onRefreshComplete();
            }
        });
    }

}
