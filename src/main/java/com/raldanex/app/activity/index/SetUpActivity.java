/*
 * Runs a settings screen that shows the cache size, clears the cache, logs out through a confirm
 * dialog, and opens password change, feedback and an about page. findid sets up the views and
 * builds the dialog once from initUI. regUIEvent only makes the logout button show that dialog, so
 * it depends on initUI having run first. The other actions are public methods taking one View, the
 * signature android:onClick handlers use.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.applib.utils.DataCleanManager;
import com.easemob.chat.utils.ActivityShowUrl;
import com.easemob.inface.callback;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.activity.more.Activity_suggestion;
import com.raldanex.app.activity.more.Changepasswordactivity;
import com.raldanex.app.view.Finish_Dialog;

public class SetUpActivity extends BaseActivity{
	private TextView tv_title ,tv_set_cache;
	private Button canselogin;
	private Finish_Dialog finish_Dialog;

	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_set_up);
		findid();
	}

	private void findid() {
		tv_title =(TextView) findViewById(R.id.tv_title);
		tv_set_cache = (TextView) findViewById(R.id.tv_set_cache);
		canselogin = (Button) findViewById(R.id.canselogin);
		try {
			// The size text comes from DataCleanManager; if it throws, the label keeps the text
			// from the layout.
			tv_set_cache.setText(DataCleanManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_title.setText("设置");
		// Finish_Dialog invokes this callback; after wiping preferences it opens Dengluactiviy and
		// finishes this screen.
		finish_Dialog = new Finish_Dialog(this, new callback() {
			
			@Override
			public void callback() {
				// Logout wipes the whole "gds_raldanex" preferences file, not just the login keys.
				getSharedPreferences("gds_raldanex", MODE_PRIVATE).edit().clear().commit();
				showToatWithShort("退出成功");
				Intent intent = new Intent(SetUpActivity.this, Dengluactiviy.class);
				startActivity(intent);
				finish();
			}
		});
		// The title bar is removed before regUIEvent's click handler ever shows the dialog.
		finish_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void regUIEvent() {
		canselogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish_Dialog.show();
			}
		});
		
	}

	public void XiuGaiMiMa(View v){
		startActivityByClass(Changepasswordactivity.class);
	}
	
	public void yijianfankui(View v){
		startActivityByClass(Activity_suggestion.class);
	}
	private Handler handler = new Handler();
	public void qchc(View v){

		// The cache is cleared first; the 2000 ms delay only keeps the progress dialog up before
		// the size label is read again.
		DataCleanManager.clearAllCache(this);
		showProgressDialog("正在清除", true);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				dimissProgressDialog();
				try {
					tv_set_cache.setText(DataCleanManager.getTotalCacheSize(SetUpActivity.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
				showToatWithShort("清除成功");
			}
		},2000);
	}
	
	public void gywm(View v){
		
		//跳转Url网页  
		Intent intent = new Intent(this,ActivityShowUrl.class);
		// ActivityShowUrl receives the page name and URL as extras.
		intent.putExtra("name", "关于我们");
		intent.putExtra("url", "http://app.example/index.php?mod=index&v=guanyu");
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		if(handler != null){
			handler = null;
		}
		super.onDestroy();
	}

}
