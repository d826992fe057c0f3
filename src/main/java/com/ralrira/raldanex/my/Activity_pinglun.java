package com.ralrira.raldanex.my;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.view.Myadapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_pinglun extends MyBaseActivity {
	private EditText et_pinglun;
	private TextView tv_queren;
	private TextView tv_fenshu;
	private RatingBar room_ratingbar;
	Myadapter md;
	HashMap<String, Object> map;
	private ArrayList<HashMap<String, Object>> data;
	@Override
	public void undateUI(Message msg) {
		
	}
	
	private void getdate(){
		showProgressDialog("正在载入...", true);
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("id", getIntent().getStringExtra("gid"));
		params.put("type", getIntent().getStringExtra("type"));
		// The score is the label text, not the float rating: a rating of 3.5 is sent as "3.5分". If
		// the bar was never touched, the layout's initial text is sent.
		params.put("fen",  tv_fenshu.getText().toString());
		params.put("body", et_pinglun.getText().toString());
		params.put("username", APPContext.getInstance().getPreferences("mobile"));
		params.put("password", APPContext.getInstance().getPreferences("password"));
		// the password is left out of the log
		Map<String,Object> logParams=new HashMap<String, Object>(params);
		logParams.remove("password");
		Log.e("AQA", logParams.toString());
		showProgressDialog("正在提交数据，请稍等", true);
	   aq.ajax(APPContext.raldanexURL+"pinfen", params, JSONObject.class, new AjaxCallback<JSONObject>(){
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			if (object == null) {
				dimissProgressDialog();
				return;
			}
			try {
				// Reading "message" only feeds the log; if the key is missing, the exception is
				// printed and handling continues.
				Log.e("MSG", "message="+object.getString("message").toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			
			}
			// Closed before the status check so the dialog goes away on both outcomes. If "status"
			// is missing, getString throws, the catch below prints it, and the screen stays open
			// with no toast.
			dimissProgressDialog();
			 try {
				 if(object.getString("status").equals("1")){
					showToatWithShort("发表成功");
					// The adapter is notified only when md has been set; otherwise closing the
					// screen is the only effect.
					finish();
					if(md != null){
						md.notifyDataSetChanged();
					}
				 }else{
					 showToatWithLong(object.getString("message").toString());
				 }
				 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	 });
	
   }
	
	/**
	 * Takes a View so it can serve as a click handler; the view itself is ignored and the current
	 * field values are submitted.
	 */
	public void fabiao(View v){
		getdate();
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.pinglun_activity);
		et_pinglun = (EditText) findViewById(R.id.ed_pinglun);
		tv_queren = (TextView) findViewById(R.id.tv_queren);
		tv_fenshu = (TextView) findViewById(R.id.tv_fenshu);
		room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);
	}

	@Override
	public void regUIEvent() {
		room_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Runs on every change, from the user or from code; a rating of 4.0 shows "4.0分".
				tv_fenshu.setText(rating+"分");
			}
		});
	}

}
