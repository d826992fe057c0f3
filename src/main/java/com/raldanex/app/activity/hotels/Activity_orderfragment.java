/*
 * Hosts a three-step hotel booking in the content_provider container: order form, confirmation,
 * then success, with three labels that highlight the current step. price, room type and title come
 * from the launching intent. The form fragment's Hotelyuding callback builds
 * Activity_confirmhotelorder from the form values plus these extras, and that fragment's
 * CallBackPosition callback swaps in Activity_ordersuccess. The fragments are platform fragments,
 * so getFragmentManager is used rather than the support manager.
 */
package com.raldanex.app.activity.hotels;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.utils.CallBackPosition;
import com.raldanex.utils.Hotelyuding;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Activity_orderfragment extends FragmentActivity {
	private TextView tv_hotleorder;
	private TextView tv_informconfirm;
	private TextView tv_ordersuccess;
	
	public static boolean can_sureinformation=false;
	public static boolean can_seesuccess=false;
	private String price;
	private String fangxing;
	private String title;
	public void back(View view){
		this.finish();
	}
	private AQuery aq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null means no saved fragment state is restored, so the form fragment added below
		// is always a new one.
		super.onCreate(null);
		setContentView(R.layout.activity_orderfragment);
		//接收传递的数据
		getData();
		aq=new AQuery(this);
		aq.id(R.id.tv_title).text("酒店预订");
		aq.id(R.id.img_search).visibility(View.GONE);
		tv_hotleorder=(TextView) findViewById(R.id.tv_hotleorder);
		tv_informconfirm=(TextView) findViewById(R.id.tv_informconfirm);
		tv_ordersuccess=(TextView) findViewById(R.id.tv_ordersuccess);
		//接口回调，把界面Activity中获取的数据传递到确认订单的页面中
		Activity_hotelorder order=new Activity_hotelorder(new Hotelyuding() {
				@Override
				public void yudingInfo(String phoneNumber, String name, String startTime, String endTime) {
					// Resets all three step labels, then highlights the second.
					initBackground();
					tv_informconfirm.setTextColor(Color.WHITE);
					tv_informconfirm.setBackgroundResource(R.drawable.lcheckredsolidconner);
					// Constructor order is callback, price, phone, title, name, room type,
					// check-in, leave time; the posi value passed back is not used.
					Activity_confirmhotelorder confirm=new Activity_confirmhotelorder(new CallBackPosition() {
						@Override
						public void callback(int posi) {
							initBackground();
							tv_ordersuccess.setTextColor(Color.WHITE);
							tv_ordersuccess.setBackgroundResource(R.drawable.lcheckredsolidconner);
							Activity_ordersuccess success=new Activity_ordersuccess();
							FragmentManager mannager=getFragmentManager();
							FragmentTransaction transaction=mannager.beginTransaction();
							transaction.replace(R.id.content_provider, success);
							transaction.commit();
						}
					}, price, phoneNumber, title, name, fangxing, startTime, endTime);
					FragmentManager mannager=getFragmentManager();
					FragmentTransaction transaction=mannager.beginTransaction();
					transaction.replace(R.id.content_provider, confirm);
					transaction.commit();
				}
			}, fangxing); 
		FragmentManager mannager=getFragmentManager();
		FragmentTransaction transaction=mannager.beginTransaction();
		// The first step is added; later steps replace whatever fragment fills the container.
		transaction.add(R.id.content_provider, order);
		transaction.commit();
	}
	private void getData() {
         price = getIntent().getStringExtra("price");
         fangxing = getIntent().getStringExtra("fangxing");
         title = getIntent().getStringExtra("title");
        
		
	}
	/**
	 * Puts all three step labels back to the gray background and black text before one is
	 * highlighted.
	 */
	private void initBackground(){
		tv_hotleorder.setBackgroundResource(R.drawable.grayconner);
     	tv_informconfirm.setBackgroundResource(R.drawable.grayconner);
     	tv_ordersuccess.setBackgroundResource(R.drawable.grayconner);
     	tv_hotleorder.setTextColor(Color.BLACK);
     	tv_informconfirm.setTextColor(Color.BLACK);
     	tv_ordersuccess.setTextColor(Color.BLACK);
	}
}
