package com.ralrira.raldanex.my;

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
import android.widget.TextView;

import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;

public class NewWebview extends MyBaseActivity {
	private WebView web;
	private TextView tv_title;
	private String url;
	private String id;
	private LinearLayout nonetLayout;
	
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void testMethod(WebView mWebView) {
		 String url = null;
		 url = "javascript:sayHello()";
	    mWebView.loadUrl(url);
	}
	@Override
	public void back(View v) {
		finish();
	}
	

	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_mywebview);
		    showProgressDialog("正在加载，请稍后...", true);
		nonetLayout= (LinearLayout) findViewById(R.id.nonet);
		// When no network is available, the no-network layout's visibility is changed, but the
		// page load below still proceeds.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		web = (WebView) findViewById(R.id.mywebview);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getIntent().getStringExtra("title"));
	
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
		WebSettings s=web.getSettings();
		s.setJavaScriptEnabled(true);
		s.setJavaScriptCanOpenWindowsAutomatically(true);
		Log.e("WWW", getIntent().getStringExtra("url"));
	   web.loadUrl(getIntent().getStringExtra("url"));

	    
	    web.setWebViewClient(new WebViewClient() { 
            public void onPageFinished(WebView view, String url) {      
                super.onPageFinished(view, url);  
                testMethod(web);
            }
        });  
	    
	    // A WebView holds a single WebViewClient, so this one, set last, is the one that receives
	    // onPageFinished and closes the dialog.
	    web.setWebViewClient(new WebViewClient() {
	        @Override
	        public void onPageFinished(WebView view, String url) {
	          super.onPageFinished(view, url);
	          dimissProgressDialog();
	        }
	    });
	    
		WebChromeClient wvcc = new WebChromeClient() {

			@SuppressLint("ShowToast")
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				Log.e("BBBB", message);
				// The alert text is read as an integer; anything else leaves resCode at 0
				// and the alert is still confirmed.
				int resCode = 0;
				try {
					// For example, the alert text "3" gives 3, while "ok" throws and leaves 0.
					resCode = Integer.valueOf(message);
				} catch (NumberFormatException e) {
					Log.e("BBBB", "alert text is not an integer", e);
				}
				switch (resCode) {

				}
				
				// Confirming and returning true tells the WebView the alert was handled, so no
				// native dialog appears and the page's alert() call returns.
				result.confirm();
				return true;
			}
			
		};
	    web.setWebChromeClient(wvcc);
	}

	@Override
	public void regUIEvent() {

	}
	
	/**
	 * Re-runs the whole setup: a new content view, fresh view lookups, a new progress dialog and a
	 * new load of the same URL.
	 */
	public void shuaxin(View v) {
		initUI();
	}

}
