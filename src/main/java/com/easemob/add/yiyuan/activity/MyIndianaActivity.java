/*
 * Profile screen. On start it requests the user's extension id and profile data back to back, then
 * fills in the name, avatar, balances and a grade label; pull-down reloads the profile. A grid
 * routes each position to another screen or dialog, and two of the dialogs use the user_id, name
 * and imgpath values the requests stored. Those fields start as empty strings, so opening a dialog
 * before its response arrives passes empty values.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.adapter.MyIndianaAdapter;
import com.easemob.chat.utils.ImageUtils;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.more.Personalinformationactivity;
import com.raldanex.app.view.MyCodeDialog;
import com.raldanex.app.view.MyIDDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户信息界面
 *
 */
public class MyIndianaActivity extends BaseActivity {
    // 声明布局控件
    private ImageView img_md_set, img_wd_gg;
    private CircleImageView img_my_user_icon;
    private TextView tv_my_indiana_jf, tv_my_indiana_gwk, tv_my_indiana_yj,
            tv_my_user_name, tv_indiana;
    private MyGridView gv_my_indiana;
    /**
     * Created and attached in findid, before any data loads; nothing in the requests here feeds
     * it.
     */
    private MyIndianaAdapter indianaAdapter;
    private PullToRefreshScrollView sv_my_indiana;
    private TextView tv_indiana_dbb_number;
    private String licaiUrl;
    //广告地址
    private String GgUrl;
    /**
     * Set by wode_extension_id from "data" and passed to MyIDDialog at grid position 6.
     */
    private String user_id = "";
    /**
     * Set by myInfo from "img"; together with name, passed to MyCodeDialog at grid position 7.
     */
    private String imgpath = "";
    private String name = "";

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_my_indiana);
        findid();
        // Both requests start without waiting for each other. wode_extension_id shows the progress
        // dialog, and either callback may dismiss it, whichever returns first.
        wode_extension_id();
        // "2" marks the first load; only "1", the pull-down path, completes the refresh indicator.
        myInfo("2");
        // With only pull-down enabled, gestures trigger onPullDownToRefresh and not the empty
        // pull-up callback.
        sv_my_indiana.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }
    // 绑定控件
    private void findid() {
        gv_my_indiana = (MyGridView) findViewById(R.id.gv_my_indiana);
        // The adapter is built from the context alone; the order of its cells fixes the position
        // numbers handled in onItemClick.
        indianaAdapter = new MyIndianaAdapter(MyIndianaActivity.this);
        gv_my_indiana.setAdapter(indianaAdapter);
        img_md_set = (ImageView) findViewById(R.id.img_md_set);
        img_wd_gg = (ImageView) findViewById(R.id.img_wd_gg);
        // 用户头像
        img_my_user_icon = (CircleImageView) findViewById(R.id.img_my_user_icon);
        tv_my_indiana_jf = (TextView) findViewById(R.id.tv_my_indiana_jf);
        tv_my_indiana_gwk = (TextView) findViewById(R.id.tv_my_indiana_gwk);
        tv_my_indiana_yj = (TextView) findViewById(R.id.tv_my_indiana_yj);
        tv_my_user_name = (TextView) findViewById(R.id.tv_my_user_name);
        tv_indiana = (TextView) findViewById(R.id.tv_indiana);
        tv_indiana_dbb_number = (TextView) findViewById(R.id.tv_indiana_dbb_number);
        sv_my_indiana = (PullToRefreshScrollView) findViewById(R.id.sv_my_indiana);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the slide animations every time the screen pauses, including when it opens
        // another activity.
        overridePendingTransition(R.anim.slide_left2,
                R.anim.slide_left);
    }

    @Override
    public void regUIEvent() {
        // 设置界面实现界面跳转
        img_md_set.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyIndianaActivity.this,
                        SetHelpActivity.class));
            }
        });
        // 最新公告实现界面跳转
        img_wd_gg.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyIndianaActivity.this, ActivityShowUrl.class).putExtra("name", "最新公告").putExtra("url", "http://shop.example/index.php/app/index/changjian");
                startActivity(intent);
            }
        });
        // 用户头像实现界面跳转
        img_my_user_icon.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A stored "islogin" equal to "1" opens the profile screen; any other value sends
                // the user to the login activity.
                if (APPContext.getInstance().getPreferences("islogin").equals("1")) {
                    Intent intent = new Intent(MyIndianaActivity.this, Personalinformationactivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyIndianaActivity.this, Dengluactiviy.class);
                    startActivity(intent);
                }
            }
        });
        //刷新
        sv_my_indiana.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Passing "1" makes myInfo end the refresh indicator, which happens before the
                // request is sent, not when the response arrives.
                myInfo("1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        gv_my_indiana.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 8 each map to one target and any other position does nothing;
                // only position 0 adds the slide animation here.
                if (position == 0) {
                    Intent intent = new Intent(MyIndianaActivity.this,
                            RechargeRecordActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left2,
                            R.anim.slide_left);
                } else if (position == 1) {
                    Intent intent = new Intent(MyIndianaActivity.this,
                            IndianaRecordsHActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(MyIndianaActivity.this,
                            WinningListActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(MyIndianaActivity.this,
                            UserSingInActivity.class);
                    startActivity(intent);
                } else if (position == 4) {
                    Intent intent = new Intent(MyIndianaActivity.this,
                            FileYQMActivity.class);
                    startActivity(intent);
                } else if (position == 5) {
                    Intent intent = new Intent(MyIndianaActivity.this,
                            MyPointsActivity.class);
                    startActivity(intent);
                } else if (position == 6) {
                    // user_id stays empty until wode_extension_id has succeeded.
                    MyIDDialog myIDDialog = new MyIDDialog(MyIndianaActivity.this, user_id);
                    myIDDialog.show();
                } else if (position == 7) {
                    MyCodeDialog myCodeDialog = new MyCodeDialog(MyIndianaActivity.this, name, imgpath);
                    myCodeDialog.show();
                } else if (position == 8) {
                    Intent intent = new Intent(MyIndianaActivity.this,
                            InviteFriendsActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    //充值
    public void go_recharge_click(View view) {
        // Takes the clicked View, the signature a layout onClick handler needs.
        Intent intent = new Intent(this, UserRechargeActivity.class);
        startActivity(intent);
    }

    //扩展id
    private void wode_extension_id() {
        Map<String, String> keyword = new HashMap<String, String>();
        keyword.put("uid", APPContext.getInstance().getPreferences("uid"));
        // AQuery sends this as a POST because a params map is passed.
        String url = StringTools.urlString() + "wode_extension_id";
        showProgressDialog("正在加载……", true);

        aq.ajax(url, keyword,
                JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json,
                                         AjaxStatus status) {
                        dimissProgressDialog();
                        try {
                            if (null != json) {
                                // getString throws if "result" is absent; the catch swallows it,
                                // so user_id keeps its value and no toast is shown.
                                if (json.getString("result").trim()
                                        .equals("1")) {

                                    user_id = json.optString("data");
                                } else {
                                    showToatWithShort("加载失败,请重试。");

                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    //个人资料
    private void myInfo(String fl) {
        // Only the pull-down path ends the indicator; the first load passes "2" and skips this.
        if (fl.equals("1")) {
            sv_my_indiana.onRefreshComplete();
        }
        String url = StringTools.urlString() + "wode";
        Map<String, String> params = new HashMap<>();
        params.put("uid", APPContext.getInstance().getPreferences("uid"));
        aq.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                dimissProgressDialog();
                // A null response (failed request) is ignored.
                if (object == null) {
                    return;
                }
                JSONObject data = object.optJSONObject("data");
                // Success needs both result "1" and a "data" object; otherwise the server's "msg"
                // is toasted.
                if ("1".equals(object.optString("result")) && data != null) {
                    //昵称
                    tv_my_user_name.setText("昵称: " + data.optString("username"));
                    //用户名
                    name=data.optString("username");
                    //头像
                    imgpath=data.optString("img");
                    // Loads the avatar from the returned URL at 300 by 300 pixels.
                    ImageUtils.loadImageByURLs(data.optString("img"), img_my_user_icon, 300, 300, MyIndianaActivity.this.context);
                    tv_indiana_dbb_number.setText(data.optString("money"));
                    tv_my_indiana_jf.setText(data.optString("score"));
                    tv_my_indiana_gwk.setText(data.optString("ka"));
                    //收益佣金
                    tv_my_indiana_yj.setText(data.optString("commission"));

                    // Grades "1" to "6" each select one label; any other value leaves tv_indiana's
                    // previous text in place.
                    String grade = data.optString("grade");
                    if(grade.equals("1")){
                        settext("幼儿园");
                    }else if(grade.equals("2")){
                        settext("小学生");
                    }else if(grade.equals("3")){
                        settext("初中生");
                    }else if(grade.equals("4")){
                        settext("高中生");
                    }else if(grade.equals("5")){
                        settext("大学生");
                    }else if(grade.equals("6")){
                        settext("研究生");
                    }

                } else {
                    showToatWithShort(object.optString("msg"));

                }

            }
        });
    }
    private void settext(String dj){
        tv_indiana.setText(dj);
    }
}
