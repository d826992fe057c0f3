/*
 * Binds each map in a list to a row that shows a title, a thumbnail and an embedded web page.
 * getView reuses the row's holder when the list view hands back a recycled row. It then sets the
 * WebView's settings and clients again on every bind and loads the entry's "url", so a row's page
 * reloads each time the row is bound. Title and URL pass through StringUtils.ToDBC first, and the
 * thumbnail is fetched through ImageUtils at 100 by 100.
 */
package com.easemob.add.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *@Effect: 夺宝-首页适配器
 */
public class IndianaHomeAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Backing rows; each map is read by the keys "title", "url" and "thumb", and a null list
	 * counts as zero rows.
	 */
	private ArrayList<HashMap<String,String>> indianaHomeList;
	
	public IndianaHomeAdapter(Context context,
			ArrayList<HashMap<String, String>> indianaHomeList) {
		this.context=context;
		this.indianaHomeList=indianaHomeList;
	}
	
	@Override
	public int getCount() {
		// A null list yields 0, so the list view draws no rows instead of calling get on null.
		return indianaHomeList==null?0:indianaHomeList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built only when a new row is inflated; otherwise it comes from the tag
		// stored at the end of that branch.
		ViewHolder viewHolder=null;
		LayoutInflater inflater=LayoutInflater.from(context);
		if (convertView==null) {
			viewHolder=new ViewHolder();
			// Inflated with no parent, so the item root is not given layout parameters from the
			// list at this point.
			convertView=inflater.inflate(R.layout.item_indiana_home, null);
			viewHolder.web_djs=(WebView) convertView.findViewById(R.id.web_djs);
			viewHolder.tv_iih_content=(TextView) convertView.findViewById(R.id.tv_iih_content);
			viewHolder.img_iih_tt=(ImageView) convertView.findViewById(R.id.img_iih_tt);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//标题转为半角字符
		viewHolder.tv_iih_content.setText(StringUtils.ToDBC(indianaHomeList.get(position).get("title")));
		// 允许使用js
		viewHolder.web_djs.getSettings().setJavaScriptEnabled(true);
		// 允许js自动打开窗口
		viewHolder.web_djs.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置WebView的属性，是否使画面具有缩放功能
		viewHolder.web_djs.getSettings().setSupportZoom(false);
		// 设置WebView的属性，是否显示缩放按钮，支持缩放
		viewHolder.web_djs.getSettings().setBuiltInZoomControls(false);
		//滚动条覆盖在内容外侧
		viewHolder.web_djs.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		//获取焦点
		viewHolder.web_djs.requestFocus();
		//透明背景
		viewHolder.web_djs.setBackgroundColor(0);
		//使用软件渲染
		viewHolder.web_djs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// 链接在当前WebView内打开
		viewHolder.web_djs.setWebViewClient(new MyWebViewClient());
		// A new chrome client is attached on every bind; its alert override ends in the default
		// handling.
		viewHolder.web_djs.setWebChromeClient(new WebChromeClient() {  
			@Override  
			public boolean onJsAlert(WebView view, String url,  
			        String message, JsResult result) {  
			    if (message!=null) {
			    	message.trim().equals("");
				}
				return super.onJsAlert(view, url, message, result);  
			}  
		});  
		// 加载倒计时页面
		viewHolder.web_djs.loadUrl(StringUtils.ToDBC(indianaHomeList.get(position).get("url"))); 
		//加载图片
		ImageUtils.loadImageByURLs(indianaHomeList.get(position).get("thumb"), viewHolder.img_iih_tt, 100, 100, context);
		
		// The same view object comes back whether it was inflated or recycled; only its contents
		// change.
		return convertView;
	}

	
	/**
	 * Loading each requested URL in the same view and returning true keeps link navigation inside
	 * the row's WebView instead of handing it to another app.
	 */
	class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	/**
	 * Caches the three child views looked up once per inflated row, so rebinding does no
	 * findViewById calls.
	 */
	class ViewHolder{
		ImageView img_iih_tt;
		/**标题**/
		TextView tv_iih_content;
		/**H5倒计时**/
		WebView web_djs;
	}
}
