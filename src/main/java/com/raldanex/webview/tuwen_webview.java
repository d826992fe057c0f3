/*
 * Shows the image-and-text detail page for one goods id in a WebView. initUI reads the "gid" and
 * "type" intent extras, builds the img_txt page URL from them and loads it with JavaScript
 * enabled, and the progress dialog is dismissed when the page finishes loading. JavaScript alerts
 * from the page are caught, parsed as numeric codes and confirmed without showing a native dialog.
 * getimg separately sends an ajax request to the same img_txt endpoint with type fixed to "1".
 */
package com.raldanex.webview;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class tuwen_webview extends BaseActivity {
       private WebView web;
       private TextView tv_title;

       private LinearLayout nonetLayout;

       private RelativeLayout new_title_layout;
       private String url;
       private String gid;
       private String id;
       private String type="";


       /**
        * Calls the page's global sayHello() function by loading a javascript: URL, so it has an
        * effect only once a page that defines sayHello is loaded in webv.
        */
       private void testMethod(WebView webv)
   {
     String call = "javascript:sayHello()";
     webv.loadUrl(call);
     }
       @Override
       public void back(View view) {
          // Ends the activity, which returns the user to the previous screen on the back stack.
          finish();
       }

       @Override
       public void undateUI(Message msg) {
       }

       @Override
       public void initUI() {
          setContentView(R.layout.activity_mywebview);
          tv_title = (TextView) findViewById(R.id.tv_title);
          // The dialog stays up until dimissProgressDialog runs, either from onPageFinished or
          // from the ajax callback.
          showProgressDialog ( "正在加载，请稍后...", true );
          nonetLayout = (LinearLayout) findViewById(R.id.nonet);
          // Connectivity is checked only once, here. The page load below still goes ahead when the
          // device is offline.
          if(!NetUtil.CheckNetworkAvailable(tuwen_webview.this)){
             nonetLayout.setVisibility(1);
          }
          web = (WebView) findViewById(R.id.mywebview);
          web.setHorizontalScrollBarEnabled(false);//水平不显示
          web.setVerticalScrollBarEnabled(false); //垂直不显示
          android.webkit.WebSettings webSettings = web.getSettings();
          // JavaScript must be on for the page's alert() calls to reach onJsAlert and for the
          // javascript: URL in testMethod to run.
          webSettings.setJavaScriptEnabled(true);

          tv_title.setText("图文详情");
          webSettings.setJavaScriptCanOpenWindowsAutomatically(true);    //支持通过JS打开新窗口
          getimg();
          // A missing extra comes back as null, and string concatenation then writes the text
          // "null" into the URL.
          gid = getIntent().getStringExtra("gid");
          type = getIntent().getStringExtra("type");

          // For example, gid "12" and type "3" give raldanexURL + "img_txt&gid=12&type=3".
          url= APPContext.raldanexURL+"img_txt"+"&gid="+gid+"&type="+type;
          Log.e("adddddd", url.toString());
          web.loadUrl(url);

          web.setWebViewClient(new WebViewClient(){
             @Override
             public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                testMethod(web);//方法的调用，其实就是相当于相当于在onPageFinished这里调用。
             }
          });


          web.setWebViewClient(new WebViewClient(){
             @Override
             public void onPageFinished( WebView view, String url ) {
                super.onPageFinished ( view, url );
                // Clears the loading dialog from initUI once the page has rendered.
                dimissProgressDialog();
             }
          } );

                   web.setWebChromeClient(new WebChromeClient() {
                                  @Override
                                  @SuppressLint("ShowToast")
                                  public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
                                         Log.e("BBBB", message);
                                         int i;
                                         try {
                                            // Alert text is read as an int code. Any non-numeric
                                            // text, such as "hello", becomes 0, which matches no
                                            // case.
                                            i = Integer.valueOf(message).intValue();
                                         } catch (NumberFormatException e) {
                                            i = 0;
                                         }
                                         // Codes 2 and 3 are matched but take no action, and every
                                         // other value falls through as well.
                                         switch (i) {
                                            case 2:
                                               break;
                                            case 3:
                                               break;

                                         }
                                         // confirm() releases the page's blocked alert() call.
                                         // Returning true tells the WebView the alert is handled,
                                         // so no native dialog appears.
                                         result.confirm();
                                         return true;
                                  }
                            });


       }

       @Override
       public void regUIEvent() {

       }



       /**
        * 商品图片
        */
       private void getimg() {

          Map<String, Object> params = new HashMap<String, Object>();

          // Only gid comes from the field. type is always sent as "1", whatever the "type" extra
          // holds.
          params.put("gid", gid);
          params.put("type", "1");
          Log.e("tttt", params.toString());
          showProgressDialog ( "正在提交数据，请稍等", true );
          aq.ajax(APPContext.raldanexURL+"img_txt", params, JSONObject.class, new AjaxCallback<JSONObject>(){
             @Override
             public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status)
             {
                super.callback(url, json, status);
                // The dialog is dismissed before the null check, so a failed request that yields
                // null json still clears it.
                dimissProgressDialog();
                  if (json == null) {
                      return;
                  }
                  Log.e("ddaaa", json.toString());
                   json.optString("url");


             }
          });

       }




    }
