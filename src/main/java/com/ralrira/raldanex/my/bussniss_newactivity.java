package com.ralrira.raldanex.my;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.applib.utils.CallPhoneDilog;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class bussniss_newactivity extends MyBaseActivity {
/**
 * Null until the "kf_phone" response is handled, so kefu pressed earlier passes null to the
 * dialog.
 */
private String phone;
	@Override
	public void undateUI(Message msg) {
		
	}
	private ArrayList<String> list = new ArrayList<String>();
	private ArrayList<View>	   views = new ArrayList<View>();
	private ViewPagerLoading   bussness_viewpage;
	@Override
	public void initUI() {
		setContentView(R.layout.bussness_newactivity);
		bussness_viewpage = (ViewPagerLoading)findViewById(R.id.bussness_viewpage);
		// Replaces the empty initial list; lunbo and the log line below call methods on it, so the
		// extra must be present.
		list = (ArrayList<String>) getIntent().getSerializableExtra("list");
		lunbo();
		getphone();
		LogInfo("list", list.toString());
	}
	public void kefu(View v){
		CallPhoneDilog dila = new CallPhoneDilog(this, phone);
			dila.show();
	}

	private void lunbo() {
		ImageView iv = null;
		for (int i = 0; i < list.size(); i++) {
			iv = new ImageView(context);
			ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			// Picasso fills the view asynchronously, so pages can appear empty until their image
			// loads.
			Picasso.with(context).load(list.get(i)).into(iv);
			iv.setLayoutParams(p);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Views are added in URL order, so pager page i shows list.get(i).
			views.add(iv);
		}
		bussness_viewpage.setViews(views, new ViewPagerLoading.Callback() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int status) {
			}
		});
	}
	@Override
	public void regUIEvent() {
		
	}
	
	private void getphone() {
		aq.ajax(APPContext.raldanexURL + "kf_phone",JSONObject.class, new AjaxCallback<JSONObject>(){
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			if (object == null) {
				return;
			}
			Log.e("AAAsss", object.toString());
			if(object.optString("status").equals("1")){
				JSONObject obj = null;
				JSONArray array =object.optJSONArray("list");
				// Each entry overwrites phone, so with two entries the second one's number wins;
				// an empty array leaves phone unchanged.
				for(int i = 0; i < array.length(); i++){
					obj = array.optJSONObject(i);
					// optString yields an empty string when an entry has no "phone" key.
					phone = obj.optString("phone");
				}
			}
		}
			
			});
	}

}
