/*
 * A menu screen for car services. Most click handlers open the same list activity and differ only
 * in the "title" extra they pass. Two handlers open other screens: a web page and a second-hand
 * list. initUI sets the layout, shows the no-network layout when the device is offline, and loads
 * a banner and an image pager for this section. shuaxin runs initUI again as a retry.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.Activityshoujilist;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.raldanex.webview.Activity_publicwebview;

import java.util.HashMap;
import java.util.Map;

public class Activity_bendicarindex extends MyBaseActivity {
    private ViewPagerLoading myviewpager;
    private RelativeLayout rl_qcfu;
    private LinearLayout nonetLayout;
    TextView texttitle;
    public void undateUI(Message msg) {

    }

    /**
     * Like the handlers below it, this one builds a fresh Intent to Activity_localpubliccartwo,
     * and only the title string changes between them.
     */
    public void carbeauty(View view) {
        Intent mIntent = new Intent(this, Activity_localpubliccartwo.class);
        mIntent.putExtra("title", "汽车美容");
        startActivity(mIntent);
    }

    public void rencarservice(View view) {
        Intent mIntent = new Intent(this, Activity_localpubliccartwo.class);
        mIntent.putExtra("title", "租车");
        startActivity(mIntent);
    }

    public void caryewu(View view) {
        Intent mIntent = new Intent(this, Activity_localpubliccartwo.class);
        mIntent.putExtra("title", "汽车业务");
        startActivity(mIntent);
    }

    public void carhelp(View view) {
        Intent mIntent = new Intent(this, Activity_localpubliccartwo.class);
        mIntent.putExtra("title", "汽车救援");
        startActivity(mIntent);
    }

    public void carfix(View view) {
        Intent mIntent = new Intent(this, Activity_localpubliccartwo.class);
        mIntent.putExtra("title", "汽车修理");
        startActivity(mIntent);
    }

    /**
     * Unlike the others, this opens the shared web view screen with a fixed url extra plus a
     * title.
     */
    public void weizhangchaxun(View view) {
        Intent mintent = new Intent(this, Activity_publicwebview.class);
        mintent.putExtra("url", "http://www.7940.com/anqing");
        mintent.putExtra("title", "违章查询");
        startActivity(mintent);
    }

    public void cardaijia(View view) {
        Intent mIntent = new Intent(this, Activity_localpubliccartwo.class);
        mIntent.putExtra("title", "代驾");
        startActivity(mIntent);
    }

    public void drivingschool(View view) {
        Intent mIntent = new Intent(this, Activity_localpubliccartwo.class);
        mIntent.putExtra("title", "驾校");
        startActivity(mIntent);
    }

    /**
     * Passes a "fenlei" category extra instead of "title", because it targets the second-hand
     * listing activity.
     */
    public void secondcarlist(View view) {
        startActivity(new Intent(this, Activityshoujilist.class).putExtra(
                "fenlei", "汽车"));
    }

    public void foursshop(View view) {
        // The same pattern, but it goes to the dedicated 4S shop activity instead of the shared
        // list.
        Intent mIntent=new Intent(this, Activity_fourSshop.class).putExtra("title", "4s店");
       startActivity(mIntent);
    }

    public void initUI() {
        setContentView(R.layout.activity_locacarindex);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // Network state is checked only here. Nothing in this class hides the layout again when
        // the connection returns, except a later initUI.
        if (!NetUtil.CheckNetworkAvailable(this)) {
            nonetLayout.setVisibility(1);
        }
        setTitle("汽车服务");
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        rl_qcfu = (RelativeLayout) findViewById(R.id.rl_qcfu);
        lunbotu(rl_qcfu);
        // The class1/class2 pair names the category whose images getimglis loads into the pager.
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("class1", "本地服务");
        params1.put("class2", "汽车服务");
        getimglis(params1, myviewpager);
    }

    public void shuaxin(View view) {
        // Reruns the whole setup, including setContentView, so every view reference is looked up
        // again in the freshly inflated layout.
        initUI();
    }

    public void regUIEvent() {

    }

}
