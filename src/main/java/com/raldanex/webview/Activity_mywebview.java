/*
 * Shows a web page named by the launching intent's url extra under a heading from its title extra,
 * and turns JavaScript alert() calls from that page into navigation inside the app. initUI builds
 * the whole screen: it inflates the layout, checks the network, enables JavaScript, asks for a
 * location fix whose latitude and longitude are saved as preferences, then starts the load. An
 * alert message longer than three characters is treated as an address and opened in NewWebview. A
 * message of three characters or fewer is parsed as a numeric code and used to pick a native
 * screen. shuaxin simply runs initUI again.
 */
package com.raldanex.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.add.Activity.QiYe_ZhaoPin_Activity;
import com.easemob.applib.utils.BaiduLocation;
import com.easemob.chat.activity.Marriage_Inquiry_Activity;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.my.NewWebview;
import com.raldanex.app.activity.bianminfuwu.Activity_Tingchechang;
import com.raldanex.app.activity.circleoffriends.ComradeInArmsActivity;
import com.raldanex.app.activity.circleoffriends.NonlocalRaldanexActivity;
import com.raldanex.app.activity.circleoffriends.PartyActivity;
import com.raldanex.app.activity.circleoffriends.SchoolfellowActivity;
import com.raldanex.app.activity.estate.ActivityBuildingInfo;
import com.raldanex.app.activity.estate.Activity_fangchanpubliclistone;
import com.raldanex.app.activity.estate.Ershoufangactivity;
import com.raldanex.app.activity.estate.Fangwuchuzuactivity;
import com.raldanex.app.activity.estate.Fangwuhezuactivity;
import com.raldanex.app.activity.estate.Fangwuqiugouactivity;
import com.raldanex.app.activity.estate.Fangwuqiuzuactivity;
import com.raldanex.app.activity.friendsandmarrige.MarriageResultActivity;
import com.raldanex.app.activity.friendsandmarrige.activity_manwoman;
import com.raldanex.app.activity.hotels.Activity_hotellist;
import com.raldanex.app.activity.index.GoodsListactivity;
import com.raldanex.app.activity.index.Miaoshaactivity;
import com.raldanex.app.activity.index.Tuangouactivity;
import com.raldanex.app.activity.local.Activity_Pifacaigou;
import com.raldanex.app.activity.local.Activity_beautyjiaren;
import com.raldanex.app.activity.local.Activity_bendicarindex;
import com.raldanex.app.activity.local.Activity_bendifruite;
import com.raldanex.app.activity.local.Activity_bendimuyinzhuanqu;
import com.raldanex.app.activity.local.Activity_benditechan;
import com.raldanex.app.activity.local.Activity_cake;
import com.raldanex.app.activity.local.Activity_canyinmeishi;
import com.raldanex.app.activity.local.Activity_localEducation;
import com.raldanex.app.activity.local.Activity_localcanyinlist;
import com.raldanex.app.activity.local.Activity_localcommerciallist;
import com.raldanex.app.activity.local.Activity_localentertainment;
import com.raldanex.app.activity.local.Activity_localyiliaolist;
import com.raldanex.app.activity.local.Activity_refreshflower;
import com.raldanex.app.activity.local.Activity_vegetable;
import com.raldanex.app.activity.local.Activity_waimaiindex;
import com.raldanex.app.activity.local.Activity_waimailist;
import com.raldanex.app.activity.local.Activity_weddingcelebrate;
import com.raldanex.app.activity.local.Activity_zhuangxiujiancai;
import com.raldanex.app.activity.pets.Activity_fish;
import com.raldanex.app.activity.pets.Activity_givepets;
import com.raldanex.app.activity.pets.Activity_petsbird;
import com.raldanex.app.activity.pets.Activity_petscatlist;
import com.raldanex.app.activity.pets.Activity_petsdoglist;
import com.raldanex.app.activity.pets.Activity_petsfood;
import com.raldanex.app.activity.pets.Activity_petsshopservice;
import com.raldanex.app.activity.pets.Activity_stone;
import com.raldanex.app.activity.pinche.Activity_pinchefabu;
import com.raldanex.app.activity.pinche.Activity_pinchelist;
import com.raldanex.app.activity.pinche.Activity_pinchesearch;
import com.raldanex.app.activity.recruite.Activity_jianzhilist;
import com.raldanex.app.activity.recruite.Activity_personnalqiuzhi;
import com.raldanex.app.activity.recruite.Activity_qiyezhaopinlist;
import com.raldanex.app.activity.ticket.Activity_ticket;
import com.raldanex.app.activity.tourist.Activity_tourist;
import com.raldanex.app.activiy.jiazheng.Actiivty_computerfix;
import com.raldanex.app.activiy.jiazheng.Activity_Baojie;
import com.raldanex.app.activiy.jiazheng.Activity_Baomu;
import com.raldanex.app.activiy.jiazheng.Activity_Jiadianweixiu;
import com.raldanex.app.activiy.jiazheng.Activity_banjialist;
import com.raldanex.app.activiy.jiazheng.Activity_cellphonefic;
import com.raldanex.app.activiy.jiazheng.Activity_consultantservice;
import com.raldanex.app.activiy.jiazheng.Activity_ganxicloth;
import com.raldanex.app.activiy.jiazheng.Activity_gasadd;
import com.raldanex.app.activiy.jiazheng.Activity_housefix;
import com.raldanex.app.activiy.jiazheng.Activity_huishou;
import com.raldanex.app.activiy.jiazheng.Activity_kongtiaofix;
import com.raldanex.app.activiy.jiazheng.Activity_openkeylist;
import com.raldanex.app.activiy.jiazheng.Activity_shumafix;
import com.raldanex.app.activiy.jiazheng.Activity_tubefix;
import com.raldanex.app.activiy.jiazheng.Activity_waterelefix;

public class Activity_mywebview extends MyBaseActivity {
    /**
     * Looked up again on every initUI call, so after shuaxin it refers to the newly inflated
     * WebView and not the one that was there before.
     */
    private WebView web;
    /**
     * Container found by the id nonet. Its visibility is touched only when the network check at
     * the start of initUI reports no connection.
     */
    private LinearLayout nonetLayout;
    /**
     * Heading view. Its text comes only from the title extra of the launching intent and is set
     * again on every initUI call.
     */
    private TextView tv_title;

    private String url;
    private String id;

    /**
     * 调用页面中的 sayHello() 方法
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void testMethod(WebView view) {
        // The javascript: scheme makes loadUrl run the text as script in the page that is
        // currently loaded instead of navigating away. It depends on JavaScript being enabled,
        // which initUI does before any page loads. If the page defines no sayHello, the failure
        // stays inside the page's script context and the activity is not affected.
        String call = "javascript:sayHello()";
        // Called with the view that was passed in, not the field, so it acts on whichever WebView
        // the caller hands over.
        view.loadUrl(call);
    }


    /**
     * Takes a View so a layout can bind it as a click handler. It closes this screen and returns
     * to whatever activity started it.
     */
    @Override
    public void back(View v) {
        // finish() removes only this activity. Screens that were launched from alerts are separate
        // activities and are not affected.
        finish();
    }

    /**
     * Left empty, so any Message the base class routes here is ignored. This class posts no
     * messages itself.
     */
    @Override
    public void undateUI(Message msg) {

    }

    /**
     * Builds the complete screen state each time it runs. The order matters: the layout must be
     * set before any findViewById call, JavaScript must be enabled before the page can run
     * sayHello or call alert(), and the progress dialog is shown before loading starts so that
     * onPageFinished has something to dismiss.
     */
    @Override
    public void initUI() {
        // Must come first. Without a content view every findViewById below returns null and the
        // calls that follow would throw. When shuaxin calls this again, the layout is inflated
        // fresh and replaces the old views.
        setContentView(R.layout.activity_mywebview);
        // The message tells the user the page is loading. The dialog stays up until onPageFinished
        // calls dimissProgressDialog, so a page that never finishes leaves it on screen.
        showProgressDialog("正在加载，请稍后...", true);
        // Looked up before the network check so that the check can change this view's visibility
        // straight away.
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        // Checked once per initUI call and never again while the page is shown. Loading goes ahead
        // below whatever the result, so the WebView still tries the address when there is no
        // connection.
        if (!NetUtil.CheckNetworkAvailable(this)) {
            nonetLayout.setVisibility(1);
        }
        // Looked up after setContentView so that it binds the WebView from the current inflation.
        // Every later step in this method configures this instance.
        web = (WebView) findViewById(R.id.mywebview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Uses the framework's no-argument getIntent(), meaning the intent that opened this
        // screen. If it carries no title extra, setText receives null and the heading shows empty
        // text.
        tv_title.setText(getIntent().getStringExtra("title"));
        // 取消滚动条
        web.setHorizontalScrollBarEnabled(false);
        // Together with the line above, this hides both scroll bars. Scrolling itself still works;
        // only the indicators are hidden.
        web.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = web.getSettings();
        // Required for the whole bridge. Without JavaScript the page cannot call alert(), so
        // onJsAlert never fires, and the javascript: call in testMethod would not run.
        webSettings.setJavaScriptEnabled(true);
        // The location request is started from here but the load below does not wait for it. The
        // page begins loading whether or not a fix ever arrives, and the result is only written to
        // preferences.
        BaiduLocation.location(Activity_mywebview.this, new BaiduLocation.OnLocation() {
            // No work is done when the request starts. Nothing on screen depends on the location,
            // so there is no progress state to show.
            @Override
            public void onStart() {

            }

            // Receives the fix as a BDLocation together with the LocationClient. The client is not
            // stopped or kept here, and nothing in this class reads the saved values back.
            @Override
            public void onResult(BDLocation location, LocationClient mLocClient) {
                // The double from getLatitude is autoboxed to Double. Concatenating it with an
                // empty string below gives its decimal text; a latitude of 30.52 is saved as
                // "30.52".
                Double lat = location.getLatitude();
                Double lng = location.getLongitude();
                // Writes both coordinates at error level under the tag TTYY, separated by ":====".
                // For the example above with a longitude of 117.05 the log line is
                // "30.52:====117.05".
                Log.e("TTYY", lat + ":====" + lng);
                // Both values are stored as strings under the keys lat and lng, so any reader has
                // to parse them back to numbers. Each new fix overwrites the previous pair.
                savePreferences("lat", lat + "");
                savePreferences("lng", lng + "");


            }

        });
        // Lets page script open new windows without a user gesture. It is set before the load
        // below so that it already applies to the first page.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Logs the target address at error level under the tag WWW, reading the same url extra
        // that the next line loads.
        Log.e("WWW", getIntent().getStringExtra("url"));
        // The address comes only from the url extra. Loading starts here, before either client is
        // set, but WebView delivers its callbacks on the UI thread after initUI returns, so the
        // clients set below are in place in time to see onPageFinished.
        web.loadUrl(getIntent().getStringExtra("url"));
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                testMethod(web);
            }

        });
        // This client's onPageFinished closes the dialog opened at the top of initUI. It runs once
        // for each page that finishes, including later navigations, so dimissProgressDialog may be
        // called when no dialog is showing.
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the only place that dismisses the loading dialog. A page whose load
                // never completes leaves the dialog up until shuaxin or back is used.
                dimissProgressDialog();
            }

        });

        // 页面通过 alert 传来链接或页面编号，据此跳转
        web.setWebChromeClient(new WebChromeClient() {
            // Every alert() from any page loaded in this WebView comes here instead of opening a
            // dialog. The message text is the whole protocol: its length chooses between the
            // address branch and the code branch, and the code alone decides which screen opens.
            @SuppressLint("ShowToast")
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Logs every alert message at error level under the tag BBBB before it is routed,
                // so both addresses and codes appear in the log.
                Log.e("BBBB", message);
                if (message.length() > 3) {
                    // Passes the message unchanged as the url extra of a NewWebview intent built
                    // by the base helper. No title extra is added here, unlike the fixed
                    // destinations further down.
                    startActivity(getIntent(NewWebview.class).putExtra("url", message));
                } else {

                    // Holds the parsed code. Every value that fails to parse ends up as 0.
                    int messageint;
                    try {
                        // Integer.valueOf accepts an optional sign and leading zeros but not
                        // spaces or decimals. "07" gives 7, "+5" gives 5 and "-1" gives -1, while
                        // "" (length 0), " 9", "1.5" and "ab" all throw.
                        messageint = Integer.valueOf(message);
                    } catch (NumberFormatException e) {
                        // The fallback 0 matches no case, so an empty or unparseable short message
                        // opens nothing. The alert is still confirmed below.
                        messageint = 0;
                    }
                    // There is no default branch. Codes outside 1 to 244, such as 0 or a negative
                    // number, start nothing. Several codes open the same screen with the same
                    // extras, so the code alone does not always tell which screen was chosen.
                    switch (messageint) {

                        // Code 1 opens the same screen with no extras as the large blocks of codes
                        // from 133 onward, so all of them behave the same way.
                        case 1:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;

                        // Codes 2 to 24 build an explicit Intent with this activity as the context
                        // instead of using the base helper. The destination class is named
                        // directly, and none of these cases add extras.
                        case 2:// 鲜花
                            Intent flower = new Intent(Activity_mywebview.this,
                                    Activity_refreshflower.class);
                            startActivity(flower);
                            break;

                        // Same style as code 2: an explicit Intent with no extras, started
                        // straight away.
                        case 3:// 蛋糕捷报
                            Intent cake = new Intent(Activity_mywebview.this,
                                    Activity_cake.class);
                            startActivity(cake);
                            break;

                        case 4:// 水果
                            Intent fruite = new Intent(Activity_mywebview.this,
                                    Activity_bendifruite.class);
                            startActivity(fruite);
                            break;

                        // The comment and the class name are the only hints of what this screen
                        // offers; the case passes nothing to it.
                        case 5:// 代驾
                            Intent driving = new Intent(Activity_mywebview.this,
                                    Activity_bendicarindex.class);
                            startActivity(driving);
                            break;

                        case 6:// 婚庆策划
                            Intent wedding = new Intent(Activity_mywebview.this,
                                    Activity_weddingcelebrate.class);
                            startActivity(wedding);
                            break;

                        case 7:// 娱乐
                            Intent entertainment = new Intent(
                                    Activity_mywebview.this,
                                    Activity_localentertainment.class);
                            startActivity(entertainment);
                            break;

                        // Code 8 opens its screen without extras, like the other explicit-intent
                        // cases in this range.
                        case 8:// 美丽贾人
                            Intent beuty = new Intent(Activity_mywebview.this,
                                    Activity_beautyjiaren.class);
                            startActivity(beuty);
                            break;

                        // Codes 9 to 14 open the same classes as codes 53 to 58, first with
                        // explicit intents and later through the helper, so each of these screens
                        // is reachable by two codes.
                        case 9:// 小区简介
                            Intent commiercial = new Intent(
                                    Activity_mywebview.this,
                                    ActivityBuildingInfo.class);
                            startActivity(commiercial);
                            break;

                        // Shares its destination with code 54. Neither case passes extras.
                        case 10:// 二手房
                            Intent old = new Intent(Activity_mywebview.this,
                                    Ershoufangactivity.class);
                            startActivity(old);
                            break;

                        // Shares its destination with code 55.
                        case 11:// 房屋合作
                            Intent brandcoop = new Intent(
                                    Activity_mywebview.this,
                                    Fangwuhezuactivity.class);
                            startActivity(brandcoop);
                            break;

                        // Shares its destination with code 56.
                        case 12:// 出租房源
                            Intent rentout = new Intent(
                                    Activity_mywebview.this,
                                    Fangwuchuzuactivity.class);
                            startActivity(rentout);
                            break;

                        // Shares its destination with code 57.
                        case 13:// 求租房源
                            Intent rentin = new Intent(Activity_mywebview.this,
                                    Fangwuqiuzuactivity.class);
                            startActivity(rentin);
                            break;

                        // Shares its destination with code 58.
                        case 14:// 求购房源
                            Intent rebuyin = new Intent(
                                    Activity_mywebview.this,
                                    Fangwuqiugouactivity.class);
                            startActivity(rebuyin);
                            break;

                        // Codes 15 and 16 open the same list class with no title extra. Codes 59
                        // to 63 open the same class but add a title, which is the only thing the
                        // shown code uses to tell those cases apart.
                        case 15:// 商铺转租
                            Intent layoutrent = new Intent(
                                    Activity_mywebview.this,
                                    Activity_fangchanpubliclistone.class);
                            startActivity(layoutrent);
                            break;

                        // Apart from the variable name, this case is the same as code 15.
                        case 16:// 商铺出售
                            Intent layoutsell = new Intent(
                                    Activity_mywebview.this,
                                    Activity_fangchanpubliclistone.class);
                            startActivity(layoutsell);
                            break;

                        // Codes 17 to 24 open household service screens with explicit intents.
                        // Code 17 shares its class with code 211, and code 19 shares its class
                        // with codes 209 and 210.
                        case 17:// 家政保洁
                            Intent clean = new Intent(Activity_mywebview.this,
                                    Activity_banjialist.class);
                            startActivity(clean);
                            break;

                        case 18:// 家政保姆
                            Intent mammy = new Intent(Activity_mywebview.this,
                                    Activity_Baomu.class);
                            startActivity(mammy);
                            break;

                        // Same class as codes 209 and 210, all three without extras.
                        case 19:// 家政保姐
                            Intent sister = new Intent(Activity_mywebview.this,
                                    Activity_Baojie.class);
                            startActivity(sister);
                            break;

                        // Code 20 opens its repair screen without extras. Codes 76 to 83 open
                        // other repair and service screens through the helper.
                        case 20:// 家政电器维修
                            Intent fapplic = new Intent(
                                    Activity_mywebview.this,
                                    Activity_Jiadianweixiu.class);
                            startActivity(fapplic);
                            break;

                        // Opens its list without extras. No other code reaches this class.
                        case 21:// 家政开锁
                            Intent open = new Intent(Activity_mywebview.this,
                                    Activity_openkeylist.class);
                            startActivity(open);
                            break;

                        case 22:// 家政回收
                            Intent recy = new Intent(Activity_mywebview.this,
                                    Activity_huishou.class);
                            startActivity(recy);
                            break;

                        // The class name is used as spelled. Like the other cases in this range,
                        // no extras are passed.
                        case 23:// 计算机维修
                            Intent computer = new Intent(
                                    Activity_mywebview.this,
                                    Actiivty_computerfix.class);
                            startActivity(computer);
                            break;

                        // Last of the explicit-intent cases. From code 25 on, every case builds
                        // its intent with the getIntent(Class) helper.
                        case 24:// 管道疏通
                            Intent plumbing = new Intent(
                                    Activity_mywebview.this,
                                    Activity_tubefix.class);
                            startActivity(plumbing);
                            break;

                        // Codes 25 to 32 each open a different local category screen with no
                        // extras. Code 30 shares its class with code 90, and code 29 with code
                        // 157, which adds extras.
                        case 25:// 美食
                            startActivity(getIntent(Activity_canyinmeishi.class));
                            break;

                        case 26:// 教育
                            startActivity(getIntent(Activity_localEducation.class));
                            break;

                        case 27:// 装修
                            startActivity(getIntent(Activity_zhuangxiujiancai.class));
                            break;

                        // Opens its screen through the helper with no extras, like its neighbours
                        // in this range.
                        case 28:// 蔬菜
                            startActivity(getIntent(Activity_vegetable.class));
                            break;

                        case 29:// 母婴专区
                            startActivity(getIntent(Activity_bendimuyinzhuanqu.class));
                            break;

                        case 30:// 特产购物
                            startActivity(getIntent(Activity_benditechan.class));
                            break;

                        // Opens the medical list with no extras.
                        case 31:// 医疗
                            startActivity(getIntent(Activity_localyiliaolist.class));
                            break;

                        case 32:// 特色批发
                            startActivity(getIntent(Activity_Pifacaigou.class));
                            break;

                        // Codes 33 to 50 all open Activity_publicwebview with a url and a title
                        // extra. The title gives the heading, and several codes share one address:
                        // 33, 34, 35, 47 and 48 use the same host, and 36 and 46 use the same
                        // page.
                        case 33:// 水费
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://dian.logopay.com")
                                    .putExtra("title", "水费"));
                            break;

                        // Only the title extra differs from code 33. The address is the same.
                        case 34:// 电费
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://dian.logopay.com")
                                    .putExtra("title", "电费"));
                            break;

                        case 35:// 燃气费
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://dian.logopay.com")
                                    .putExtra("title", "燃气费"));
                            break;

                        // Same address and class as code 46. Only the title extra differs.
                        case 36:// 电话费

                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://life.baifubao.com/sj")
                                    .putExtra("title", "电话费"));
                            break;

                        // Here the url extra points to an external site, and the title labels the
                        // heading of that web screen.
                        case 37:// 飞机票
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://flights.ctrip.com")
                                    .putExtra("title", "飞机票"));
                            break;

                        // The address carries its own query string. It is passed as one literal
                        // and not built from parts.
                        case 38:// 火车票
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://touch.train.qunar.com/?from=touchinde")
                                    .putExtra("title", "火车票"));
                            break;

                        // Fixed address with no parameters taken from this page or from the saved
                        // location.
                        case 39:// 客车票
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://www.qichezhan.cn/shikebiao-2193/")
                                    .putExtra("title", "客车票"));
                            break;

                        // A literal address, like every other case in this range.
                        case 40:// 列车时刻
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://www.59178.com/qiche/checi/1772.htm")
                                    .putExtra("title", "列车时刻"));
                            break;

                        // Codes 41, 42, 43 and 49 share one map search address and differ only in
                        // the keyword and title. The keyword is written straight into the URL
                        // text, and the city parameter is fixed instead of being taken from the
                        // saved lat and lng.
                        case 41:// 加油站
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://map.baidu.com/mobile/webapp/search/search/qt=con&wd=加油站&c=1108/")
                                    .putExtra("title", "加油站"));
                            break;

                        // The title extra passed here is the text shown as the heading of the web
                        // screen.
                        case 42:// 停车场
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://map.baidu.com/mobile/webapp/search/search/qt=con&wd=停车场&c=1108/")
                                    .putExtra("title", "停车站"));
                            break;

                        // Same map search pattern as code 41, with a different keyword.
                        case 43:// 便利店
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://map.baidu.com/mobile/webapp/search/search/qt=con&wd=便利店&c=1108/")
                                    .putExtra("title", "便利店"));
                            break;

                        // The city is written into the address itself and not taken from the
                        // location saved in initUI.
                        case 44:// 电影院
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://touch.qunar.com/h5/movie?cityCode=anqing&cityName=安庆")
                                    .putExtra("title", "电影院"));
                            break;

                        // A fixed address and a title, passed with no other extras.
                        case 45:// 快递查询
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://www.kuaidi100.com/")
                                    .putExtra("title", "快递查询"));
                            break;

                        // Same address as code 36 with a different title.
                        case 46:// 手机充值
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://life.baifubao.com/sj")
                                    .putExtra("title", "手机充值"));
                            break;

                        // Shares its host with codes 33, 34, 35 and 48.
                        case 47:// 宽带充值
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://dian.logopay.com/")
                                    .putExtra("title", "宽带充值"));
                            break;

                        // Identical to code 47 except for the title extra.
                        case 48:// 有线缴费
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url", "http://dian.logopay.com/")
                                    .putExtra("title", "有线缴费"));
                            break;

                        // Same map search pattern as codes 41 to 43.
                        case 49:// 医院诊所
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://map.baidu.com/mobile/webapp/search/search/qt=con&wd=医院&c=1108/")
                                    .putExtra("title", "医院诊所"));
                            break;

                        // A fixed page address and a title, like the other web destinations.
                        case 50:// 服务热线
                            startActivity(getIntent(Activity_publicwebview.class)
                                    .putExtra("url",
                                            "http://www.ahyx.cc/2014/bmfw_1031/37411.html")
                                    .putExtra("title", "服务热线"));
                            break;

                        // Codes 51 and 52 open Activity_Tingchechang with a title extra and a type
                        // extra passed as a string: "0" here and "2" for code 52.
                        case 51:// 政务公开
                            startActivity(getIntent(Activity_Tingchechang.class)
                                    .putExtra("title", "政务公开").putExtra("type", "0"));
                            break;

                        // Differs from code 51 only in its title and in the type string "2".
                        case 52:// 监督投诉
                            startActivity(getIntent(Activity_Tingchechang.class)
                                    .putExtra("title", "监督投诉").putExtra("type", "2"));
                            break;

                        // Codes 53 to 58 are the helper-built versions of codes 9 to 14 and open
                        // the same classes, also without extras.
                        case 53:// 小区简介
                            startActivity(getIntent(ActivityBuildingInfo.class));
                            break;

                        case 54:// 二手房
                            startActivity(getIntent(Ershoufangactivity.class));
                            break;

                        case 55:// 房屋合作
                            startActivity(getIntent(Fangwuhezuactivity.class));
                            break;

                        // Same class as code 12.
                        case 56:// 出租房源
                            startActivity(getIntent(Fangwuchuzuactivity.class));
                            break;

                        case 57:// 求租房源
                            startActivity(getIntent(Fangwuqiuzuactivity.class));
                            break;

                        case 58:// 求购房源
                            startActivity(getIntent(Fangwuqiugouactivity.class));
                            break;

                        // Codes 59 to 63 open one list class with a different title extra each
                        // time. Codes 15 and 16 open that class with no title at all.
                        case 59:// 商铺转租
                            startActivity(getIntent(Activity_fangchanpubliclistone.class)
                                    .putExtra("title", "店面转租"));
                            break;

                        case 60:// 商铺出售
                            startActivity(getIntent(Activity_fangchanpubliclistone.class)
                                    .putExtra("title", "店面出售"));
                            break;

                        case 61:// 厂房仓库
                            startActivity(getIntent(Activity_fangchanpubliclistone.class)
                                    .putExtra("title", "厂房仓库"));
                            break;

                        // The title extra is the only value that separates this case from codes 59
                        // to 63.
                        case 62:// 写字楼办公
                            startActivity(getIntent(Activity_fangchanpubliclistone.class)
                                    .putExtra("title", "写字楼办公"));
                            break;

                        case 63:// 中介房产
                            startActivity(getIntent(Activity_fangchanpubliclistone.class)
                                    .putExtra("title", "中介房产"));
                            break;

                        // Codes 64 to 71 open one pet screen each, all without extras.
                        case 64:// 宠物狗
                            startActivity(getIntent(Activity_petsdoglist.class));
                            break;

                        case 65:// 宠物猫
                            startActivity(getIntent(Activity_petscatlist.class));
                            break;

                        case 66:// 宠物鸟
                            startActivity(getIntent(Activity_petsbird.class));
                            break;

                        case 67:// 宠物鱼
                            startActivity(getIntent(Activity_fish.class));
                            break;

                        // Opens its screen with no extras, like the other pet codes.
                        case 68:// 宠物石
                            startActivity(getIntent(Activity_stone.class));
                            break;

                        case 69:// 宠物用品
                            startActivity(getIntent(Activity_petsfood.class));
                            break;

                        case 70:// 宠物服务
                            startActivity(getIntent(Activity_petsshopservice.class));
                            break;

                        // Last of the pet range. Like the rest, it starts its screen with no
                        // extras.
                        case 71:// 宠物求助
                            startActivity(getIntent(Activity_givepets.class));
                            break;

                        // Codes 72 and 73 open the same class and pass type as a one-character
                        // string: "女" here and "男" for code 73.
                        case 72://女生

                            startActivity(getIntent(activity_manwoman.class).putExtra("type", "女"));
                            break;
                        case 73://  男生

                            startActivity(getIntent(activity_manwoman.class).putExtra("type", "男"));
                            break;
                        // The key flage is spelled exactly as the receiving screen reads it and
                        // carries the string "1".
                        case 74://  婚姻介绍

                            startActivity(getIntent(MarriageResultActivity.class).putExtra("flage", "1"));
                            break;
                        // Opens its screen with no extras. The class comes from another package
                        // than the neighbouring cases.
                        case 75://  婚姻中介


                            startActivity(getIntent(Marriage_Inquiry_Activity.class));
                            break;
                        // Codes 76 to 83 open service and repair screens through the helper with
                        // no extras. Code 77 shares its class with code 212.
                        case 76:// 家政水电维修
                            Intent house = getIntent(Activity_waterelefix.class);
                            startActivity(house);
                            break;

                        case 77:// 家政房屋维修
                            Intent water = getIntent(Activity_housefix.class);
                            startActivity(water);
                            break;

                        // Even though the comment says appliance repair, the code opens
                        // Activity_kongtiaofix. The code is what decides the destination, not the
                        // comment.
                        case 78:// 家政家用电器维修
                            Intent weixiu = getIntent(Activity_kongtiaofix.class);
                            startActivity(weixiu);
                            break;

                        case 79://家政手机维修
                            Intent phone = getIntent(Activity_cellphonefic.class);
                            startActivity(phone);
                            break;

                        case 80:// 家政数码维修
                            Intent shuma = getIntent(Activity_shumafix.class);
                            startActivity(shuma);
                            break;

                        // Opens its screen without extras. No other code reaches this class.
                        case 81:// 家政资询
                            Intent support = getIntent(Activity_consultantservice.class);
                            startActivity(support);
                            break;

                        case 82:// 天燃气添加
                            Intent gas = getIntent(Activity_gasadd.class);
                            startActivity(gas);
                            break;

                        case 83:// 家政干洗
                            Intent dry = getIntent(Activity_ganxicloth.class);
                            startActivity(dry);
                            break;

                        // Codes 84, 85, 86, 87 and 89 all open the hotel list with no extras, so
                        // the different hotel categories lead to the same screen in the same
                        // state.
                        case 84:// 星级酒店
                            Intent five = getIntent(Activity_hotellist.class);
                            startActivity(five);
                            break;

                        case 85:// 舒适快捷
                            Intent pian = getIntent(Activity_hotellist.class);
                            startActivity(pian);
                            break;

                        case 86:// 经济三级
                            Intent mini = getIntent(Activity_hotellist.class);
                            startActivity(mini);
                            break;

                        case 87:// 民宿农家乐
                            Intent rural = getIntent(Activity_hotellist.class);
                            startActivity(rural);
                            break;

                        // Codes 88 and 91 open Activity_tourist. Only code 91 adds a type extra
                        // ("1"), which is the only difference the shown code makes between them.
                        case 88:// 景点门票
                            Intent ticket = getIntent(Activity_tourist.class);
                            startActivity(ticket);
                            break;

                        case 89:// 酒店榜
                            Intent rank = getIntent(Activity_hotellist.class);
                            startActivity(rank);
                            break;

                        // Same class as code 30, with no extras.
                        case 90:// 土特产
                            Intent native1 = getIntent(Activity_benditechan.class);
                            startActivity(native1);
                            break;

                        // The type extra is the string "1" and not an integer, so the receiving
                        // screen has to read it as a string.
                        case 91:// 自由行
                            Intent freedom = getIntent(Activity_tourist.class).putExtra("type", "1");
                            startActivity(freedom);
                            break;


                        // Codes 92 to 99 open Tuangouactivity with type strings "1" to "8" in
                        // order, so the type is the code minus 91. For example code 95 sends "4".
                        // Codes 213 to 216 open the same class with no type.
                        case 92:// 公交优惠
                            Intent bus = getIntent(Tuangouactivity.class).putExtra("type",
                                    "1");
                            startActivity(bus);
                            break;

                        case 93:// 景区优惠
                            Intent scenic = getIntent(Tuangouactivity.class).putExtra("type",
                                    "2");
                            startActivity(scenic);
                            break;

                        case 94:// 酒店优惠
                            Intent hotel = getIntent(Tuangouactivity.class).putExtra("type",
                                    "3");
                            startActivity(hotel);
                            break;

                        // Following the code minus 91 rule, 95 sends type "4".
                        case 95:// 团购优惠
                            Intent group = getIntent(Tuangouactivity.class).putExtra("type",
                                    "4");
                            startActivity(group);
                            break;

                        case 96:// 超市优惠
                            Intent super1 = getIntent(Tuangouactivity.class).putExtra("type",
                                    "5");
                            startActivity(super1);
                            break;

                        case 97:// 美食优惠
                            Intent food = getIntent(Tuangouactivity.class).putExtra("type",
                                    "6");
                            startActivity(food);
                            break;

                        case 98:// 娱乐优惠
                            Intent entertain = getIntent(Tuangouactivity.class).putExtra("type",
                                    "7");
                            startActivity(entertain);
                            break;

                        // End of the sequence: code 99 sends type "8".
                        case 99:// 驴妈妈
                            Intent donkey = getIntent(Tuangouactivity.class).putExtra("type",
                                    "8");
                            startActivity(donkey);
                            break;

                        // Sends two extras, fenlei and the key flage with the value "1".
                        case 100:
                            startActivity(getIntent(Activity_qiyezhaopinlist.class).putExtra("fenlei", "个人求职").putExtra("flage","1"));//求职
                            break;
                        // Codes 101 and 104 open one class and differ only in the fenlei string.
                        // Code 226 repeats code 101 exactly.
                        case 101:
                            startActivity(getIntent(Activity_personnalqiuzhi.class).putExtra("fenlei", "兼职招聘"));// 兼职
                            break;
                        // Codes 217 to 225 and 227 repeat this case exactly, same class and same
                        // fenlei value.
                        case 102:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));// 企业招聘
                            break;
                        // This case alone uses the key feilei as spelled, and it also sends a type
                        // extra with the same value.
                        case 103:

                            startActivity(getIntent(Activity_jianzhilist.class).putExtra("feilei", "临时工").putExtra("type","临时工"));//临时工

                            break;

                        case 104:
                            startActivity(getIntent(Activity_personnalqiuzhi.class).putExtra("fenlei", "应聘"));// 应聘
                            break;
                        // Codes 105 to 128 all open Activity_localcommerciallist and differ only
                        // in the commercialtype string, which the receiving list uses to choose
                        // its category.
                        case 105:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "投资担保"));//投资担保
                            break;


                        case 106:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "租赁"));//租赁
                            break;

                        case 107:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "公司注册"));//公司注册
                            break;

                        case 108:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "货运物流"));//货运物流
                            break;

                        case 109:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "代办签证"));//代办签证
                            break;

                        case 110:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "网络布线"));//网络布线
                            break;

                        case 111:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "快递"));//快递
                            break;

                        case 112:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "印刷包装"));//印刷包装
                            break;

                        case 113:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "咨询中介"));//咨询中介
                            break;

                        // Another commercialtype value for the same list class used by codes 105
                        // to 128.
                        case 114:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "网站建设"));//网站建设
                            break;

                        case 115:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "制卡"));//制卡
                            break;

                        case 116:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "广告传媒"));//广告传媒
                            break;

                        case 117:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "设计策划"));//设计策划
                            break;

                        case 118:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "保险"));//保险
                            break;

                        case 119:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "喷绘招牌"));//喷绘招牌
                            break;

                        case 120:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "法律"));//法律
                            break;

                        case 121:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "财务会计"));//财务会计
                            break;

                        // Same list class. Only the commercialtype string changes.
                        case 122:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "办公维修"));//办公维修
                            break;

                        case 123:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "建筑维修"));//建筑维修
                            break;

                        case 124:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "展会服务"));//展会服务
                            break;

                        case 125:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "起名/风水"));//起名/风水
                            break;

                        case 126:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "商标专利"));//商标专利
                            break;

                        case 127:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "翻译速记"));//翻译速记
                            break;

                        // Last of the commercial range. Code 129 moves on to carpooling screens.
                        case 128:
                            startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "运货专线"));//运货专线
                            break;

                        // Codes 129 to 132 cover carpooling. Codes 131 and 132 open the same list
                        // class, and only 131 adds a flag extra.
                        case 129://拼车发布
                            startActivity(getIntent(Activity_pinchefabu.class));
                            break;

                        case 130://拼车搜索
                            startActivity(getIntent(Activity_pinchesearch.class));
                            break;

                        // The flag extra is the only difference between this case and code 132.
                        case 131://附近拼车
                            startActivity(getIntent(Activity_pinchelist.class).putExtra("flag", "附近拼车"));
                            break;

                        case 132://热门住址
                            startActivity(getIntent(Activity_pinchelist.class));
                            break;

                        // Codes 133 to 156 all open the same screen with no extras, just like code
                        // 1, so the page can send any of them and get an identical result.
                        case 133:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 134:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 135:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 136:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 137:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 138:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 139:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 140:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 141:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 142:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 143:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 144:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 145:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 146:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 147:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 148:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        // Same destination and lack of extras as code 1 and the rest of this
                        // block.
                        case 149:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 150:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 151:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 152:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 153:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 154:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 155:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 156:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        // Opens the same class as code 29, but this time adds a title and a type
                        // string of "1".
                        case 157://月嫂
                            startActivity(getIntent(Activity_bendimuyinzhuanqu.class).putExtra("title","母婴专区").putExtra("type","1"));
                            break;
                        // Codes 158 to 166 open GoodsListactivity with a title and a category id
                        // passed as the string cid. Code 244 sends the same title and cid as code
                        // 160.
                        case 158://个护化妆
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "个护化妆").putExtra("cid", "26"));
                            break;
                        case 159://营养保健
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "营养保健").putExtra("cid", "49"));
                            break;
                        case 160://电子产品
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "电子产品").putExtra("cid", "173"));
                            break;
                        case 161://进口零食
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "进口零食").putExtra("cid", "52"));
                            break;
                        case 162://清洁用品
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "清洁用品").putExtra("cid", "60"));
                            break;
                        case 163://水具酒具
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "水具酒具").putExtra("cid", "75"));
                            break;
                        case 164://医药保健
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "医药保健").putExtra("cid", "77"));
                            break;
                        // Another GoodsListactivity category. The cid is a string, not a number.
                        case 165://成人用品
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "成人用品").putExtra("cid", "102"));
                            break;
                        case 166://婴幼奶粉
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "婴幼奶粉").putExtra("cid", "131"));
                            break;
                        // Codes 167 to 186 open the same screen as code 1 with no extras.
                        case 167:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 168:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 169:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 170:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 171:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 172:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 173:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 174:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 175:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 176:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 177:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 178:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 179:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 180:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 181:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 182:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 183:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 184:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 185:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 186:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        // Opens the restaurant list with the fenlei string as its only extra.
                        case 187://休闲餐厅
                            startActivity(getIntent(Activity_localcanyinlist.class).putExtra("fenlei", "休闲餐厅"));
                            break;
                        // Opens the ticket screen with no extras. No other code reaches this
                        // class.
                        case 188:
                            startActivity(getIntent(Activity_ticket.class));
                            break;
                        // Sends two strings: type is "其他" and title_type is "商家".
                        case 189:
                            startActivity(getIntent(Activity_waimailist.class).putExtra("type", "其他").putExtra("title_type", "商家"));
                            break;
                        // Codes 190 to 208 open the same screen as code 1 with no extras.
                        case 190:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 191:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 192:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 193:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 194:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 195:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 196:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 197:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 198:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 199:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 200:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 201:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 202:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 203:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 204:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 205:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 206:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 207:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 208:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        // Codes 209 and 210 open the same class as code 19 with no extras, so
                        // three codes lead to one screen.
                        case 209:
                            startActivity(getIntent(Activity_Baojie.class));
                            break;
                        case 210://家政老人护理
                            startActivity(getIntent(Activity_Baojie.class));
                            break;
                        // Same class as code 17 with no extras, even though the comment names
                        // another service.
                        case 211://家政水电暖
                            startActivity(getIntent(Activity_banjialist.class));
                            break;
                        // Same class as code 77.
                        case 212://家政房屋门窗
                            startActivity(getIntent(Activity_housefix.class));
                            break;
                        // Codes 213 to 216 open Tuangouactivity with no type extra, unlike codes
                        // 92 to 99, which always send one.
                        case 213:
                            startActivity(getIntent(Tuangouactivity.class));
                            break;
                        case 214:
                            startActivity(getIntent(Tuangouactivity.class));
                            break;
                        case 215:
                            startActivity(getIntent(Tuangouactivity.class));
                            break;
                        case 216:
                            startActivity(getIntent(Tuangouactivity.class));
                            break;
                        // Codes 217 to 225 and 227 repeat code 102 exactly: same class and fenlei
                        // value "企业招聘".
                        case 217:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 218:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 219:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 220:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 221:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 222:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 223:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 224:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        case 225:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        // A copy of code 101: same class and same fenlei value.
                        case 226://兼职招聘
                            startActivity(getIntent(Activity_personnalqiuzhi.class).putExtra("fenlei", "兼职招聘"));
                            break;
                        case 227:
                            startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
                            break;
                        // Codes 228 to 231 join the set of codes that open the same screen as code
                        // 1.
                        case 228:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 229:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 230:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 231:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        // Opens the flash-sale screen with no extras. No other code reaches this
                        // class.
                        case 232://秒杀
                            startActivity(getIntent(Miaoshaactivity.class));
                            break;
                        // Codes 233 to 235 also open the same screen as code 1.
                        case 233:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 234:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 235:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        // Codes 236 to 239 each open their own friend-circle screen with no
                        // extras. No other code reaches these classes.
                        case 236:// 校友
                            startActivity(getIntent(SchoolfellowActivity.class));
                            break;
                        case 237:// 同乡
                            startActivity(getIntent(NonlocalRaldanexActivity.class));
                            break;
                        case 238:// 战友
                            startActivity(getIntent(ComradeInArmsActivity.class));
                            break;
                        case 239:// 党委团体
                            startActivity(getIntent(PartyActivity.class));
                            break;
                        // Codes 240 to 243 open the same screen as code 1 with no extras.
                        case 240:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 241:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 242:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        case 243:
                            startActivity(getIntent(Activity_waimaiindex.class));
                            break;
                        // The highest code handled. It sends the same title and cid as code 160,
                        // and it still fits in three characters, so it stays in the code branch.
                        case 244://电子产品
                            startActivity(getIntent(GoodsListactivity.class).putExtra("title", "电子产品").putExtra("cid", "173"));
                            break;

                    }

                }
                // Runs on both branches and also when no case matched. It settles the page's
                // alert() call so its script can continue; leaving it unconfirmed would keep the
                // alert pending. startActivity does not block, so confirmation happens as soon as
                // the launch is requested.
                result.confirm();
                // Returning true tells the WebView that this client handled the alert, so no
                // system alert dialog appears over the page.
                return true;
            }
        });

    }

    /**
     * Takes a View so it can be bound as a click handler. It reruns all of initUI: the layout is
     * inflated again, a new progress dialog is shown, the network is checked again, a new location
     * request is made and the url extra is loaded into a fresh WebView.
     */
    public void shuaxin(View v) {
        // Because initUI calls setContentView again, the old WebView and its page are replaced.
        // The fields then refer to the new views.
        initUI();
    }

    /**
     * Left empty. All listeners on this screen are set inside initUI, so they are set again
     * whenever shuaxin runs.
     */
    @Override
    public void regUIEvent() {

    }
}
