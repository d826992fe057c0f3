package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easemob.add.Activity.Fragmenttpdt;
import com.easemob.add.adapter.Fragmentshopdt;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.activity.local.fragmentpinglun;

import java.util.ArrayList;

/**
 * 商城商品详情: three pages (商品, 详情, 评论) for the goods given by the "gid" extra, in a pager kept
 * in step with three radio buttons, as Fragment_muyindt does for local goods. It also takes the
 * product page's callbacks: a recommended item opens another such screen, buying while logged out
 * opens the login screen.
 */
public class fragment_shopdt extends FragmentActivity implements ViewPager.OnPageChangeListener,
		Fragmentshopdt.FragmentCallback {
	private ViewPager mPager;
	private ArrayList<Fragment> mfragmentList = new ArrayList<Fragment>();
	private RadioButton rb_goods, rb_detial, rb_pinglun;
	private Fragmentshopdt shopdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// null, as in Fragment_muyindt: the pages are built anew below, not re-created by the system.
		super.onCreate(null);
		setContentView(R.layout.new_shopdt);
		String gid = getIntent().getStringExtra("gid");
		// Page order fixes the indexes used below: 0 product, 1 picture-and-text detail (type "1"
		// is the shop's goods), 2 comments.
		shopdt = new Fragmentshopdt(R.layout.goodsinfoactivity, gid);
		mfragmentList.add(shopdt);
		mfragmentList.add(new Fragmenttpdt(R.layout.activity_mywebview, gid, "1"));
		mfragmentList.add(new fragmentpinglun(R.layout.pinlunlist, "商城", gid));
		mPager = (ViewPager) findViewById(R.id.viewpager);
		mPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
		mPager.setOnPageChangeListener(this);
		rb_goods = (RadioButton) findViewById(R.id.rb_goods);
		rb_detial = (RadioButton) findViewById(R.id.rb_detial);
		rb_pinglun = (RadioButton) findViewById(R.id.rb_pinglun);
		rb_goods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mPager.setCurrentItem(0);
			}
		});
		rb_detial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mPager.setCurrentItem(1);
			}
		});
		rb_pinglun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mPager.setCurrentItem(2);
			}
		});
		mPager.setCurrentItem(0);
		onPageSelected(0);
	}

	public void back(View v) {
		this.finish();
	}

	// The product page's layout names these handlers; a layout's onClick reaches the activity, so
	// they are passed on to the product page that defines them.
	public void go_pj(View v) {
		shopdt.go_pj(v);
	}

	public void myClick(View v) {
		shopdt.myClick(v);
	}

	public void ayClick(View v) {
		shopdt.ayClick(v);
	}

	// The layout's count buttons step the count that buying sends as "sum"; the product page has
	// no handlers of its own for them.
	public void minu(View v) {
		step(-1);
	}

	public void plus(View v) {
		step(1);
	}

	private void step(int by) {
		TextView count = (TextView) findViewById(R.id.tv_countsum);
		int sum = Integer.parseInt(count.getText().toString()) + by;
		if (sum > 0) {
			count.setText(sum + "");
		}
	}

	private class PagesAdapter extends FragmentPagerAdapter {
		PagesAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mfragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return mfragmentList.get(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		rb_goods.setChecked(position == 0);
		rb_detial.setChecked(position == 1);
		rb_pinglun.setChecked(position == 2);
	}

	@Override
	public void onCallBack(String id, String img) {
		Intent intent = new Intent(fragment_shopdt.this, fragment_shopdt.class);
		intent.putExtra("gid", id);
		intent.putExtra("img", img);
		startActivity(intent);
	}

	@Override
	public void ondouback() {
		startActivity(new Intent(fragment_shopdt.this, Dengluactiviy.class));
	}
}
