/*
 * Lets the user pick one coupon for a payment and returns it to the caller. getdate sends the
 * stored credentials plus the caller's "pid" and "min_price" extras to use_coupon and fills data
 * with the returned coupons. Tapping a row finishes with result code 2 and that coupon's id and
 * price.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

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

public class activity_zhifudaijinquan extends MyBaseActivity {
    private MyListView tv_daijinquan;
    private daijinquanAdapter adapter;
    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.myzhifu_daijinquan);
        setTitle("代金券");
        // data is created by its field initializer, so the request can start before the adapter is
        // built around the same list.
        getdate();
        tv_daijinquan=(MyListView) findViewById(R.id.tv_zhifudaijinquan);
        adapter=new daijinquanAdapter(activity_zhifudaijinquan.this, data);
        tv_daijinquan.setAdapter(adapter);
        tv_daijinquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view,
                                    int position, long id) {
                // Result code 2 differs from RESULT_OK (-1), so the caller must test for 2. The
                // launching intent is reused as the result and carries cid, taken from the row's
                // pid, and price.
                setResult(2, getIntent().putExtra("cid", data.get(position)
                        .get("pid")).putExtra("price", data.get(position).get("price")));
                finish();

            }
        });
    }
    private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private void getdate() {
        Log.e("msgaa", "1111111");
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", getPreferences("mobile"));
        // These come from the caller's extras and are null if the caller did not set them.
        params.put("pid", getIntent().getStringExtra("pid"));
        params.put("min_price", getIntent().getStringExtra("min_price"));
        params.put("password", getPreferences("password"));
        aq.ajax(APPContext.raldanexURL + "use_coupon", params, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        // Dismissed before the null check, so the dialog closes when the request
                        // fails too.
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        if (object == null) {
                            return;
                        }
                        Log.d("msgaa", object.toString());
                        if (object.optString("status").equals("1")) {
                            JSONArray jArray = object.optJSONArray("list");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object2 = jArray.optJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("endtime", object2.optString("endtime"));
                                map.put("price", object2.optString("price"));
                                map.put("p_title", object2.optString("p_title"));
                                // The server's "id" is stored under "pid", the key the click
                                // handler returns as cid.
                                map.put("pid", object2.optString("id"));
                                data.add(map);
                            }
                        }
                        // Notifies even when status is not "1". In that case no rows were added
                        // and the list stays as it was.
                        adapter.notifyDataSetChanged();
                    }
                });


    }



    @Override
    public void regUIEvent() {


    }
}
