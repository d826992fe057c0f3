/*
 * Hosts a business-information screen whose content area swaps between fragments chosen by three
 * radio buttons. onCreate sets the layout, shows the nonet bar when no network is found, reads the
 * hid extra and sets the header through AQuery. On first creation it also adds a
 * Fragment_shangjiayellowpage. Checking the first or third button replaces the content with a new
 * yellow-page or Fragment_yuexienterprise instance, and shuaxin retries after a network loss. All
 * swaps go through the platform FragmentManager into my_content_provider.
 */
package com.raldanex.app.activiy.shangjiahuaye;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.androidquery.AQuery;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;

/**
 * Tells lint the class relies on API level 11, which the platform fragment calls such as
 * getFragmentManager need.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Activity_shangjiashophuanye extends FragmentActivity {
	RadioButton cb_order, cb_orderconfirm, cb_ordersuccess;
	FragmentManager mannager;
	FragmentTransaction transaction;
	AQuery aq;
	/**
	 * Static, so the value is shared by every instance and lasts as long as the process.
	 */
	public static boolean can_sureinformation = false;
	public static boolean can_seesuccess = false;

	private String hid;

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shangjiainfo);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        if (!NetUtil.CheckNetworkAvailable(this)) {
            nonetLayout.setVisibility(LinearLayout.VISIBLE);
        }
        hid = getIntent().getStringExtra("hid");
		aq = new AQuery(this);
		aq.id(R.id.tv_title).text("商家信息");
		aq.id(R.id.img_search).visibility(View.GONE);
		aq.id(R.id.tv_right).visibility(View.GONE);
		cb_order = (RadioButton) findViewById(R.id.cb_shangjiayellowpage);
		cb_orderconfirm = (RadioButton) findViewById(R.id.rdb_shangjiadongtai);
		cb_ordersuccess = (RadioButton) findViewById(R.id.rdb_yuexienterprise);

		Fragment_shangjiayellowpage order = new Fragment_shangjiayellowpage();
		mannager = getFragmentManager();
		// Only on first creation: on recreation the framework restores the fragment already in the
		// container, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			transaction = mannager.beginTransaction();
			transaction.add(R.id.my_content_provider, order);
			transaction.commit();
		}

		cb_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Acts only on becoming checked, so this button being unchecked when another is
				// picked does not swap fragments.
				if (isChecked) {
					Fragment_shangjiayellowpage order = new Fragment_shangjiayellowpage();
					transaction = mannager.beginTransaction();
					transaction.replace(R.id.my_content_provider, order);
					transaction.commit();
				}
			}
		});



		cb_orderconfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});
		 cb_ordersuccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

		 @Override
		 public void onCheckedChanged(CompoundButton buttonView, boolean
		 isChecked) {
		 if (isChecked) {
			 Fragment_yuexienterprise success = new Fragment_yuexienterprise();
		 transaction = mannager.beginTransaction();
		 transaction.replace(R.id.my_content_provider, success);
		 transaction.commit();
		 }
		 }
		 });

		super.onCreate(savedInstanceState);
	}
	
	
	private LinearLayout nonetLayout;
	/**
	 * Retry handler: when the network check passes it hides the nonet bar and replaces the content
	 * with a fresh yellow-page fragment; otherwise nothing changes.
	 */
	public void shuaxin(View v) {
        if (NetUtil.CheckNetworkAvailable(this)) {// 检查网络是否连接
            nonetLayout.setVisibility(LinearLayout.GONE); // 当网络连接时不需要显示 noNet;
            Fragment_shangjiayellowpage order = new Fragment_shangjiayellowpage();
            transaction = mannager.beginTransaction();
            transaction.replace(R.id.my_content_provider, order);
            transaction.commit();
        }
    }
}
