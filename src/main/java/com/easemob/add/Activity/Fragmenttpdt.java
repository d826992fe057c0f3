/*
 * Hosts a WebView page chosen by the gid and type passed to the constructor. initUI shows a
 * progress dialog and shows the no-network view when the check fails. It then hides the title bar,
 * enables JavaScript, starts a separate ajax request through getimg and loads the page address.
 * The ajax callback and the installed WebViewClient both call dimissProgressDialog when they
 * finish. A WebChromeClient confirms every JavaScript alert the page raises.
 */
package com.easemob.add.Activity;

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
import com.lorlania.library.fragment.BaseFragmentActivity;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Fragmenttpdt extends BaseFragmentActivity {
	private WebView web;
	private LinearLayout nonetLayout;
	private String gid;
	private String id;
	private String url;
	private RelativeLayout new_title_layout;
	private TextView tv_title;
	private String type="";

	/**
	 * contentviewid goes to the base class. gid and type are kept for the page address built in
	 * initUI, while getimg sends gid with its own fixed type.
	 */
	public Fragmenttpdt(int contentviewid,String gid,String type) {
		super(contentviewid);
		this.gid = gid;
		this.type=type;
	}

	/**
	 * Runs the page's sayHello function by loading a javascript: URL into the given WebView.
	 */
	private void testMethod(WebView mywebView) {
		String call ="javascript:sayHello()";

		mywebView.loadUrl(call);

	}

	public void back(View view) {
		getActivity().finish();

	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		showProgressDialog("正在加载，请稍后...", true);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (NetUtil.CheckNetworkAvailable(getActivity()))
			;
		else {
			nonetLayout.setVisibility(1);
		}
		web = (WebView) findViewById(R.id.mywebview);
		new_title_layout = (RelativeLayout) findViewById(R.id.new_title_layout);
		new_title_layout.setVisibility(View.GONE);
		web.setHorizontalScrollBarEnabled(false);// 水平不显示
		web.setVerticalScrollBarEnabled(false); // 垂直不显示

		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// getimg sends its request before the page starts loading, so the request and the page
		// load are in flight at the same time.
		getimg();

		// The query string starts with "&", so raldanexURL has to end in a way that lets
		// "img_txt&gid=..." form a valid address.
		url = APPContext.raldanexURL+ "img_txt" + "&gid="
				+ gid +"&type="  +type;
		Log.e("adddddd", url.toString());

		// With gid 7 and type 2, the address loaded is raldanexURL followed by
		// img_txt&gid=7&type=2.
		web.loadUrl(url);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				testMethod(web);

			}
		});
		// Closes the progress dialog that initUI opened once the page has finished loading.
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dimissProgressDialog();

			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			@SuppressLint("ShowToast")
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {

				Log.e("BBBB", message);
				// Integer.valueOf throws NumberFormatException if the alert message is not a whole
				// number; such a message falls through to the default branch.
				int type;
				try {
					type = Integer.valueOf(message);
				} catch (NumberFormatException e) {
					type = -1;
				}
				// Every value reaches the default branch, including -1 from a non-numeric message,
				// so each alert is confirmed and the page script continues.
				switch (type) {
				default:
					result.confirm();

				}
				// Returning true tells the WebView the alert was handled, so it shows no dialog of
				// its own.
				return true;
			}
		});

	}

	@Override
	public void regUIEvent() {

	}

	
	/**
	 * Posts gid with a fixed type of 1 to the img_txt endpoint and expects a JSON object back. Its
	 * progress dialog is dismissed in the callback whether or not a reply arrived.
	 */
	private void getimg(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gid", gid);
		params.put("type", "1");
		Log.e("tttt",params.toString());
		showProgressDialog("正在提交数据，请稍等", true);
		aq.ajax(APPContext.raldanexURL+"img_txt",params,JSONObject.class,new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
				dimissProgressDialog();
				// object is null when the request fails, so nothing more is done then.
				if (object == null) {
					return;
				}
				Log.e("ddaaa", object.toString());
				object.optString("url");
			}
		});
	}
}
