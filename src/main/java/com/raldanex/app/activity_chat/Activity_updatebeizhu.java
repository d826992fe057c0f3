/*
 * Edits the remark name of one friend. initUI reads fid from the launching intent and wires the
 * title bar's "保存" text to send the text of et_beizhu, with that fid and the stored username and
 * password, to beizhu_friend. On status "1" it shows the server's msg and posts what 1 to
 * Activity_huanxinchatindex.handler so the chat screen rebuilds its list, then finishes. A null
 * response or any other status shows a failure toast and keeps the screen open.
 */
package com.raldanex.app.activity_chat;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_updatebeizhu extends MyBaseActivity {
    String name;
    String fid;

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_updatebeizhu);
        setTitle("修改备注");
        showRightText("保存");
        name = getIntent().getStringExtra("name");
        fid = getIntent().getStringExtra("fid");
        setRighttxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field when the save text is tapped, so whatever was typed last is what
                // gets sent.
                updateFriendsname(getEditTextString(getEditText(R.id.et_beizhu)),fid);
            }
        });
    }

    @Override
    public void regUIEvent() {

    }
    /**
     * Both credentials are read from gds_raldanex on each call and default to empty strings.
     */
    private void updateFriendsname(String name,String fid){
        Map<String,String> params = new HashMap<String,String>();
        params.put("username", getSharedPreferences("gds_raldanex",
                Context.MODE_PRIVATE).getString("uname", ""));
        params.put("password", getSharedPreferences("gds_raldanex",
                Context.MODE_PRIVATE).getString("password", ""));
        params.put("f_uid",fid);
        params.put("name",name);
        showProgressDialog("正在删除好友，请稍等",false);
        aq.ajax(APPContext.raldanexURL + "beizhu_friend", params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json,
                                 AjaxStatus status) {
                super.callback(url, json, status);
                // The dialog is dismissed first, so every outcome, including a null response,
                // closes it.
                dimissProgressDialog();
                if (json == null) {
                    showToatWithLong("修改失败");
                    return;
                }
                try {
                    if(json.getString("status").equals("1")){
                        showToatWithLong(json.getString("msg"));
                        Message msg = new Message();
                        msg.what = 1;
                        // Relies on Activity_huanxinchatindex having been created; until then its
                        // static handler is null.
                        Activity_huanxinchatindex.handler.sendMessage(msg);
                        Activity_updatebeizhu.this.finish();
                    }else {
                        showToatWithLong("修改失败");
                    }

                } catch (JSONException e) {
                    // A response that lacks status, or has status "1" but no msg, ends here. The
                    // screen stays open and no message is shown.
                    e.printStackTrace();
                }
            }

        });
    }
}
