/*
 * Drives the mother-and-baby screen of the local-service section. initUI shows a no-network panel
 * when the check fails and starts the banner carousel through the inherited getimglis, passing
 * class1 and class2 filters and the carousel view. Each category click handler opens
 * Activity_muyinlist with a type1 label, a count string and that many sub-category labels under
 * strrb1 onward; in every handler count equals the number of strrb extras sent. yinerswim only
 * shows a toast, foursshop opens Activity_fourSshop, and shuaxin rebuilds the screen by running
 * initUI again.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 *本地服务--》母婴专区
 */
public class Activity_bendimuyinzhuanqu extends MyBaseActivity {
    private RelativeLayout rl_myzq;
    private ViewPagerLoading myviewpager;//自动轮播图
    private LinearLayout nonetLayout;
    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        // Set first so the lookups below resolve against this layout; running initUI again
        // replaces the view tree.
        setContentView(R.layout.activity_localmyyinzhuanquindex);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // Only the panel's visibility depends on this check; the banner request below runs either
        // way.
        if (!NetUtil.CheckNetworkAvailable(Activity_bendimuyinzhuanqu.this)) {
            nonetLayout.setVisibility(1);
        }
        setTitle("母婴专区");
        // Carousel view, handed to getimglis below together with the filters.
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);//自动轮播图
        rl_myzq = (RelativeLayout) findViewById(R.id.rl_myzq);
        lunbotu(rl_myzq);//轮播图
        Map<String ,String>
                params1 = new HashMap<String ,String>();
        // Banner filters: class1 selects the section and class2 this area; both travel in one map.
        params1.put("class1", "本地服务");
        params1.put("class2", "母婴专区");
        getimglis(params1,myviewpager);
    }

    @Override
    public void regUIEvent() {

    }
/**
 * Opens the list for 奶粉; count is the string 5, matching the five labels strrb1 to strrb5. Like
 * every handler here, it takes a single View so it can serve as a click handler.
 */
public  void milk(View v){
    String type1 = "奶粉";
    String count = "5";
    String strrb1 = "1段";
    String strrb2 = "2段";
    String strrb3 = "3段";
    String strrb4 = "成人";
    String strrb5 = "功能性";
    Intent intent = new Intent(this,Activity_muyinlist.class);
    intent.putExtra("type1",type1);
    intent.putExtra("strrb1",strrb1);
    intent.putExtra("strrb2",strrb2);
    intent.putExtra("count",count);
    intent.putExtra("strrb3",strrb3);
    intent.putExtra("strrb4",strrb4);
    intent.putExtra("strrb5",strrb5);

    startActivity(intent);

}
    /**
     * Same shape as milk for 用品: count 5 with five labels.
     */
    public void usething(View v){
        String type1 = "用品";
        String count = "5";
        String strrb1 = "奶瓶";
        String strrb2 = "餐具";
        String strrb3 = "水杯";
        String strrb4 = "辅助用品";
        String strrb5 = "母婴家电";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("count",count);
        intent.putExtra("strrb3",strrb3);
        intent.putExtra("strrb4",strrb4);
        intent.putExtra("strrb5",strrb5);
        startActivity(intent);
    }
    /**
     * Opens 童车童床 with count 5 and five labels, strrb1 to strrb5.
     */
    public void childbed(View v){
        String type1 = "童车童床";
        String count = "5";
        String strrb1 = "推车";
        String strrb2 = "学步车";
        String strrb3 = "餐椅";
        String strrb4 = "童车";
        String strrb5 = "童车";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("count",count);
        intent.putExtra("strrb3",strrb3);
        intent.putExtra("strrb4",strrb4);
        intent.putExtra("strrb5",strrb5);
        startActivity(intent);
    }
    /**
     * Four-label variant: count 4 with strrb1 to strrb4 and no strrb5 extra.
     */
    public void xihu(View v){
        String type1 = "洗护";
        String count = "4";
        String strrb1 = "护肤";
        String strrb2 = "防效虫";
        String strrb3 = "衣物清洁";
        String strrb4 = "洗发沐浴";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("count",count);
        intent.putExtra("strrb3",strrb3);
        intent.putExtra("strrb4",strrb4);
        startActivity(intent);
    }
    /**
     * Count 4 with four labels; the order of putExtra calls differs, which has no effect since
     * extras are keyed by name.
     */
    public void zhipin(View v){
        String type1 = "纸品";
        String count = "4";
        String strrb1 = "尿片";
        String strrb2 = "尿裤";
        String strrb3 = "纸巾";
        String strrb4 = "拉拉裤";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("count",count);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("strrb3",strrb3);
        intent.putExtra("strrb4",strrb4);
        startActivity(intent);
    }
    /**
     * Opens 妈妈专区 with count 4 and labels strrb1 to strrb4.
     */
    public void mamazhuanqu(View v){
        String type1 = "妈妈专区";
        String count = "4";
        String strrb1 = "用品";
        String strrb2 = "护肤";
        String strrb3 = "营养品";
        String strrb4 = "孕妇装";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("count",count);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("strrb3",strrb3);
        intent.putExtra("strrb4",strrb4);
        startActivity(intent);
    }
    /**
     * Three-label variant: count 3 with strrb1 to strrb3 only.
     */
    public void childuse(View v){
        String type1 = "童装童鞋";
        String count = "3";
        String strrb1 = "婴幼儿内衣";
        String strrb2 = "婴幼儿外出服";
        String strrb3 = "鞋";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("count",count);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("strrb3",strrb3);
        startActivity(intent);
    }
    /**
     * Opens 玩具 with count 3 and three labels, the last of which repeats the type name.
     */
    public void toy(View v){
        String type1 = "玩具";
        String count = "3";
        String strrb1 = "早教";
        String strrb2 = "益智";
        String strrb3 = "玩具";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("count",count);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("strrb3",strrb3);
        startActivity(intent);
    }
    /**
     * Opens 辅食 with count 4 and four labels, strrb1 to strrb4.
     */
    public void fushi(View v){
        String type1 = "辅食";
        String count = "4";
        String strrb1 = "米粉\t";
        String strrb2 = "清火";
        String strrb3 = "辅食";
        String strrb4 = "其它";
        Intent intent = new Intent(this,Activity_muyinlist.class);
        intent.putExtra("type1",type1);
        intent.putExtra("strrb1",strrb1);
        intent.putExtra("count",count);
        intent.putExtra("strrb2",strrb2);
        intent.putExtra("strrb3",strrb3);
        intent.putExtra("strrb4",strrb4);
        startActivity(intent);
    }
    public void yinerswim(View v){
        // No list opens for this category; only a long toast is shown.
        showToatWithLong("还没有数据");
    }
    /**
     * Opens Activity_fourSshop with no extras.
     */
    public void foursshop(View v){
        startActivityByClass(Activity_fourSshop.class);
    }

    /**
     * 刷新界面
     *
     * @param view
     */
    public void shuaxin(View view) {

        // Rebuilds the view tree, repeats the network check and restarts the banner request.
        initUI();

    }
}
