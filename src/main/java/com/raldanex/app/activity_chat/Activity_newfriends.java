/*
 * Lists pending friend requests and lets the user accept or ignore each one. initUI binds a
 * pull-to-refresh list to data through a CommantsAd adapter, then calls load(). load() posts the
 * stored username and password to new_friend and appends each returned entry as a map of fid,
 * f_name, f_nick, f_signature and f_avatar. Each row's accept and ignore buttons post that row's
 * fid to audit_friend with status 1 or 0 and show the server's answer as a toast. Auditing a
 * request leaves its row in the list.
 */
package com.raldanex.app.activity_chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_newfriends extends MyBaseActivity {
    private PullToRefreshListView listView;
    private LinearLayout shaixuan;
    private CommantsAd simpleAdapter;
    /**
     * Backing list owned by the adapter as well. load() appends to it in place, so the adapter has
     * to be notified after each batch.
     */
    private ArrayList<HashMap<String,Object>> data;

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_localpifalist);
        listView = (PullToRefreshListView)findViewById(R.id.listView1);
        shaixuan = (LinearLayout)findViewById(R.id.shuaixuan);
        shaixuan.setVisibility(View.GONE);
        setTitle("新朋友");
        data = new ArrayList<HashMap<String,Object>>();
        // Mode BOTH allows pulling from either end. The three labels below replace the library's
        // default header texts.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
        listView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

        // convert fills one row from one map and calls toString on every key it reads, so each key
        // must be present. load() uses optString, which stores an empty string rather than null
        // for absent fields.
        listView.setAdapter(simpleAdapter = new CommantsAd<HashMap<String, Object>>(Activity_newfriends.this, R.layout.friendsitemfornew, data) {
            @Override
            public void convert(PublicViewholder holdehelper, final HashMap<String,Object> item) {
                holdehelper.text(R.id.tv_uname,item.get("f_name").toString())
                        .text(R.id.tv_nickname,item.get("f_nick").toString())
                        .text(R.id.tv_signature,item.get("f_signature").toString())
                        .loadImageView(R.id.img_pd,item.get("f_avatar").toString());
                Button btn = (Button)holdehelper.getView(R.id.btn_accept);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accepting sends status 1 for the fid of the row this listener was bound
                        // to. The item is final so the anonymous listener can capture it.
                        Map<String,String> params = new HashMap<String, String>();
                        params.put("fid",item.get("fid").toString());
                        params.put("status","1");
                        aq.progress(setMessageForProgessDialog("正在获取数据!")).ajax(APPContext.raldanexURL + "audit_friend", params, JSONObject.class, new AjaxCallback<JSONObject>() {
                            @Override
                            public void callback(String url, JSONObject json, AjaxStatus status) {
                                // A null json means there was no usable response, so the callback
                                // returns without any toast.
                                if(json == null){
                                    return;
                                }
                                try {
                                    // A status of "1" means success. Any other value shows the
                                    // server's message field instead.
                                    if(json.getString("status").equals("1")){
                                        showToatWithLong("添加成功");
                                    }else {
                                        showToatWithLong(json.getString("message").toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                Button btnunaccept = (Button)holdehelper.getView(R.id.btn_unaccept);
                btnunaccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String,String> params = new HashMap<String, String>();
                        params.put("fid",item.get("fid").toString());
                        // Same request as accept but with status 0, which the success toast
                        // reports as ignoring this friend.
                        params.put("status","0");
                        aq.progress(setMessageForProgessDialog("正在获取数据!")).ajax(APPContext.raldanexURL + "audit_friend", params, JSONObject.class, new AjaxCallback<JSONObject>() {
                            @Override
                            public void callback(String url, JSONObject json, AjaxStatus status) {
                                if(json == null){
                                    return;
                                }
                                try {
                                    if(json.getString("status").equals("1")){
                                        showToatWithLong("忽略此好友成功");
                                    }else {
                                        showToatWithLong(json.getString("message").toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        });
        listView.setOnItemClickListener(new OnItemListSelectedListeners());

        load();
    }

    @Override
    public void regUIEvent() {

    }
    /**
     * Credentials come from two places: uname through the base class's getPreferences, and
     * password from the gds_raldanex preferences, defaulting to an empty string when none is
     * stored.
     */
    private void load(){
        Map<String,String> params = new HashMap<String,String>();
        params.put("username",getPreferences("uname"));
        // 获取密码
        SharedPreferences sp = getSharedPreferences("gds_raldanex",
                Context.MODE_PRIVATE);
        String str_password = sp.getString("password", "");
        params.put("password",str_password);
        Log.e("uid",String.valueOf(params.get("username")));
        aq.progress(setMessageForProgessDialog("正在获取数据!")).ajax(APPContext.raldanexURL + "new_friend",params,JSONObject.class,new AjaxCallback<JSONObject>(){
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status)
            {
                if(json == null){
                    return;
                }
                try
                {	Log.e("TTTT",json.toString());
                    // Only status "1" fills the list. Any other status leaves it unchanged and
                    // tells the user nothing.
                    if(json.getString("status").equals("1")){
                        JSONArray lists = json.getJSONArray("list");
                        // Entries are appended to the rows already in data, so calling load()
                        // again would show the same requests twice.
                        for(int i = 0;i<lists.length();i++){
                            HashMap<String,Object> data1 = new HashMap<String,Object>();
                            JSONObject list_data = lists.getJSONObject(i);
                            data1.put("fid",list_data.optString("fid"));
                            data1.put("f_name",list_data.optString("f_name"));
                            data1.put("f_nick",list_data.optString("f_nick"));
                            data1.put("f_signature",list_data.optString("f_signature"));
                            data1.put("f_avatar",list_data.optString("f_avatar"));
                            data.add(data1);
                        }
                        // For an empty result the adapter is not notified, so the list simply
                        // stays empty.
                        if(data.size()>0){
                            simpleAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Takes a View so it can serve as a click handler; it only finishes the screen.
     */
    public void ayClick(View View){
        finish();
    }
    class OnItemListSelectedListeners implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    }
}
