/*
 * Activity that shows a web page in a WebView. The page address and the title text come from the
 * launching Intent's "url" and "name" extras, and JavaScript and file access are turned on before
 * loading.
 */
package com.easemob.chat.utils;

import android.annotation.SuppressLint;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityShowUrl extends BaseActivity {
	WebView wbContent;
	private String url;

	
	@Override
	public void initUI() {
		setContentView(R.layout.activity_show_url);
		showProgressDialog("正在加载...", true);
		findid();
		
		
		 WebSettings webSettings = wbContent.getSettings();
		 webSettings.setJavaScriptEnabled(true);
		 webSettings.setAllowFileAccess(true);
		 webSettings.setBuiltInZoomControls(false);
		aq.id(R.id.tv_title).text(getIntent().getStringExtra("name"));
		url=getIntent().getStringExtra("url");
		// An empty url skips everything below, so the loading dialog stays open and no client is
		// set. A null url passes this check, but the inner test then skips only the load.
		if(!"".equals(url)){
			if(url!=null&&!url.trim().equals("")){
				if(!url.startsWith("http://")&&!url.startsWith("https://"))
					url="http://"+url;
				wbContent.loadUrl(url);
				// The dialog is dismissed as soon as loadUrl is called, not when the page
				// finishes.
				dimissProgressDialog();}
			
			wbContent.setWebViewClient(new webViewClient());
		}
	}
	private void findid(){
		wbContent = (WebView)findViewById(R.id.wb_content);
	}

	@Override
	public void regUIEvent() {
	}

	@Override
	public void undateUI(Message msg) {
		// This replaces any client set in initUI, so after a message arrives the new client only
		// dismisses the dialog when a page finishes.
		wbContent.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				dimissProgressDialog();
			}
		});		
	}
	/**
	 * Loading the url in the same view and returning true keeps link navigation inside this
	 * WebView.
	 */
	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);// 还是在当前的wb中执行
			return true;
		}
	}
	
}
