/*
 * Runs a tourism screen whose container R.id.content_provider shows either a sights fragment or
 * the ftechan fragment, while the hotel and local-product radio buttons open separate activities
 * instead. onCreate binds the views, builds both fragments and calls pd. pd picks the first
 * fragment from the launching intent's "type" extra. The same fragment fields are shared with
 * shuaxin, which rebuilds them and runs pd again once the network is back.
 */
package com.raldanex.app.activity.tourist;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.Guestruead;
import com.raldanex.app.activity.hotels.Activity_hotellist;
import com.raldanex.app.activity.local.Activity_benditechan;
import com.raldanex.app.adapter.CommantsAd;

import java.util.HashMap;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Activity_tourist extends FragmentActivity {
	TextView texttitle;
	RadioButton rad_sight;
	RadioButton rad_hotel;
	RadioButton rad_guestruehouse;
	RadioButton rad_techan;
	GridView mygrideview;
	private Fragment_sights fsight;
	private Fragment_techan ftechan;
	PullToRefreshListView list_enterprise;
	private LinearLayout nonetLayout;
	private LinearLayout xuanxianglan;
	Guestruead guestHouseAdapter;
	Map<String, String> params = new HashMap<String, String>();
	int page = 1;
	CommantsAd<Map<String, Object>> commentAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fourslist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Only runs when no network is found, and it shows the no-network layout.
		if (!NetUtil.CheckNetworkAvailable(Activity_tourist.this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		rad_sight = (RadioButton) findViewById(R.id.rb_yuexisight);
		rad_hotel = (RadioButton) findViewById(R.id.rb_hoteltourism);
		rad_techan = (RadioButton) findViewById(R.id.rb_yuexitechan);
		xuanxianglan = (LinearLayout) findViewById(R.id.xuanxianglan);
		// The option bar is hidden here and nothing in this class shows it again.
		xuanxianglan.setVisibility(View.GONE);
		rad_guestruehouse = (RadioButton) findViewById(R.id.rb_guesthouse);
		texttitle = (TextView) findViewById(R.id.tv_title);
		texttitle.setText("旅游");
		fsight = new Fragment_sights();
		ftechan = new Fragment_techan();
		// Both fragments must exist before pd runs, because either branch passes one of them to
		// replace.
		pd();
		rad_sight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking also fires this listener with isChecked false and is ignored; each
				// new check builds a fresh sights fragment, so returning to it starts from scratch
				// instead of restoring the earlier instance.
				if (isChecked) {
					fsight = new Fragment_sights();
					FragmentManager mannager = getFragmentManager();
					FragmentTransaction transaction = mannager.beginTransaction();
					transaction.replace(R.id.content_provider, fsight);
					transaction.commit();
				}

			}
		});
		rad_guestruehouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unlike the sights button, this reuses the ftechan instance made in onCreate or
				// shuaxin.
				if (isChecked) {
					FragmentManager mannager = getFragmentManager();
					FragmentTransaction transaction = mannager.beginTransaction();
					transaction.replace(R.id.content_provider, ftechan);
					transaction.commit();
				}
			}
		});
		rad_techan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Intent intent = new Intent(Activity_tourist.this, Activity_benditechan.class);
					startActivity(intent);
				}
			}
		});
		rad_hotel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Like the local-product button, this leaves the fragment area untouched; a
					// checked RadioButton fires no change when tapped again, so the activity
					// reopens only after another button has been checked.
					Intent intent = new Intent(Activity_tourist.this, Activity_hotellist.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * With a network, this hides the no-network layout and recreates both fragments before pd
	 * swaps one in; without one it does nothing, so the layout stays visible.
	 */
	public void shuaxin(View view) {
		if (NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.GONE);
			fsight = new Fragment_sights();
			ftechan = new Fragment_techan();
			pd();
		}
	}

	public void pd() {
		// Only the exact string "1" selects ftechan; a missing extra (null) or any other value
		// falls through to the sights fragment.
		String type = getIntent().getStringExtra("type");
		if ("1".equals(type)) {
			FragmentManager mannager = getFragmentManager();
			FragmentTransaction transaction = mannager.beginTransaction();
			transaction.replace(R.id.content_provider, ftechan);
			transaction.commit();
		} else {
			FragmentManager mannager = getFragmentManager();
			FragmentTransaction transaction = mannager.beginTransaction();
			// Replaces what the container holds, so shuaxin or a recreated screen shows one
			// sights fragment.
			transaction.replace(R.id.content_provider, fsight);
			transaction.commit();
		}
	}

	public void back(View view) {
		finish();
	}
}
