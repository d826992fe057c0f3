/*
 * Fetches the user's invitation code from the "yaoqing" endpoint and draws it as a QR image, and a
 * button opens a share board at the bottom of the window. initUI binds the image view before
 * starting the request because the callback writes into it through ScCode.
 */
package com.easemob.add.yiyuan.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.applib.utils.EncodingHandler;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.google.zxing.WriterException;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *
 * 邀请码
 *
 */
public class InviteFriendsTabO extends BaseActivity {

    private ImageView img_ifo_my_code;
    private CustomShareBoard sharePopu;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_invite_friendstabo);
        findid();
        yaoqing();
        sharePopu = new CustomShareBoard(this);
    }

    /**
     * Encodes the given text as a 1000-pixel QR bitmap; if encoding throws, bitmap stays null and
     * the image view is cleared.
     */
    private void ScCode(String id) {
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.createQRCode(id, 1000);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        img_ifo_my_code.setImageBitmap(bitmap);
    }

    private void findid() {
        img_ifo_my_code = (ImageView) findViewById(R.id.img_ifo_my_code);
    }

    @Override
    public void regUIEvent() {
        // The share board built here uses a map of fixed strings ("Flag" set to "1", the rest
        // "0.0") and does not depend on the fetched code.
        aq.id(R.id.bt_aif_ljyq).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Flag", "1");
                map.put("title", "商品分享--" + "0.0");
                map.put("contentString", "0.0");
                map.put("map", "0.0");
                CustomShareBoard sharePopu = new CustomShareBoard(
                        InviteFriendsTabO.this, map);
                // Anchoring on the decor view with Gravity.BOTTOM and zero offsets pins the board
                // to the bottom edge of the window.
                sharePopu.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, // X偏移量
                        0// Y偏移量
                );
            }
        });
    }

    private void yaoqing() {
        String url = StringTools.urlString() + "yaoqing?"
                + "uid=" + APPContext.getInstance().getPreferences("uid");
        // The callback dismisses this dialog before anything else, so it closes whatever the
        // outcome.
        showProgressDialog("正在加载……", true);
        aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                dimissProgressDialog();
                try {
                    if (json != null) {
                        // getString throws when "result" is missing, and the catch below swallows
                        // that and any other parsing error, so no toast appears. A null response
                        // also shows nothing.
                        if (json.getString("result").trim().equals("1")) {
                            JSONObject jsonObject = json.optJSONObject("data");
                            ScCode(jsonObject.optString("yaoqingma"));

                        } else {
                            showToatWithShort("加载失败,请重试。");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void undateUI(Message msg) {

    }
}
