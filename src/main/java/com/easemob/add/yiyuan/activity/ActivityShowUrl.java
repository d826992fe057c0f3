/*
 * Shows a web page in a WebView. initUI reads the title and the address from the launching
 * intent's name and url extras, and enables JavaScript with file access and zoom controls turned
 * off. It then loads the page and keeps later link navigation inside the same WebView.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

public class ActivityShowUrl extends BaseActivity
{
	WebView wbContent;
	private String url;

	@Override
	public void initUI()
	{
		setContentView(R.layout.activity_show_url);
		findid();
		WebSettings webSettings = wbContent.getSettings();
		webSettings.setJavaScriptEnabled(true);// 设置js可用
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(false);// 设置不能缩放
		aq.id(R.id.tv_title).text(getIntent().getStringExtra("name"));
		url = getIntent().getStringExtra("url");
		// An empty url loads nothing and sets no client. A null url skips loading but still gets
		// the client, because only the inner check rejects null.
		if (!"".equals(url))
		{
			if (url != null && !url.trim().equals(""))
			{
				if (!url.startsWith("http://") && !url.startsWith("https://"))
				{
					url = "http://" + url;
				}
				wbContent.loadUrl(url);
				dimissProgressDialog();
			}
			wbContent.setWebViewClient(new webViewClient());
		}
	}

	private void findid()
	{
		wbContent = (WebView) findViewById(R.id.wb_content);
	}

	private class webViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void undateUI(Message msg)
	{
	}

	@Override
	public void regUIEvent()
	{
	}
}
