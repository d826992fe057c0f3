/*
 * Shows one local-service item, identified by the bid intent extra, in a three-page ViewPager:
 * page 0 holds the item's details, page 1 a web-view page and page 2 its comment list, and each
 * page is built with that bid. The radio buttons and the pager stay in step both ways: a button
 * click moves the pager, and onPageSelected checks the matching button. The detail page calls back
 * through Fragment_muying.FragmentmyCallback, either to open another item in a new instance of
 * this activity or to open Dengluactiviy.
 */
package com.raldanex.app.activity.local;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easemob.add.Activity.Fragmenttpdt;
import com.lorlania.wuxianyuexi.R;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.activity.index.Dengluactiviy;

import java.util.ArrayList;

public class Fragment_muyindt extends FragmentActivity implements ViewPager.OnPageChangeListener ,Fragment_muying.FragmentmyCallback{
	private ViewPager mPager;//页卡内容
	private ArrayList<Fragment> mfragmentList = new ArrayList<Fragment>();//Fragment数
	/**
	 * Tab buttons for pages 0, 1 and 2 in that order; onPageSelected leaves exactly one of them
	 * checked for those positions.
	 */
	private RadioButton rb_detial,rb_pinglun,rb_goods;
	private int postion;
	private TextView tv_title;
	ArrayList<String> titleList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// null, as in Activity_orderfragment: the pages take their bid in their constructors, so
		// they are built anew below rather than re-created by the system after a restore.
		super.onCreate(null);
		setContentView(R.layout.new_shopdt);
	
		 // initViewPager looks these buttons up again and sets new click listeners on them, and
		 // those replace the ones set here; rb_pinglun gets its listener only there.
		 rb_goods=(RadioButton) findViewById(R.id.rb_goods);
		 rb_detial=(RadioButton) findViewById(R.id.rb_detial);
		 rb_pinglun=(RadioButton) findViewById(R.id.rb_pinglun);
		 rb_goods.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0)
				{
					mPager.setCurrentItem(0); // 当选择第一个RadioButton时，把viewpager的页面也定位到第一页
				}
			});
		 rb_detial.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0)
				{
					mPager.setCurrentItem(1); // 当选择第二个RadioButton时，把viewpager的页面也定位到第二页
				}
			});

			initViewPager();
	}
	
	public void back(View v){
		this.finish();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.viewpager);
		// The launching intent must carry a bid extra: calling toString on a missing one throws
		// NullPointerException before any page is built.
		Log.e("hhhyy", getIntent().getStringExtra("bid").toString());
	     mfragmentList.add(new Fragment_muying(R.layout.goodsinfoactivity,getIntent().getStringExtra("bid")));  
	     mfragmentList.add(new Fragmenttpdt(R.layout.activity_mywebview,getIntent().getStringExtra("bid"),"3"));  
	     mfragmentList.add(new fragmentpinglun(R.layout.pinlunlist,"本地服务",getIntent().getStringExtra("bid")));  
       adapter = new MyViewPagerAdapter(getSupportFragmentManager(), mfragmentList);
       mPager.setAdapter(adapter);
       mPager.setCurrentItem(0);
       // The listener is attached after setCurrentItem(0), so that first selection does not run
       // onPageSelected.
       mPager.setOnPageChangeListener(this);
    String[] ss = new String[]{"商品","详情"};
    rb_goods=(RadioButton) findViewById(R.id.rb_goods);
    rb_detial=(RadioButton) findViewById(R.id.rb_detial);
    rb_pinglun=(RadioButton) findViewById(R.id.rb_pinglun);
    rb_goods.setOnClickListener(new View.OnClickListener()
	{
		public void onClick(View arg0)
		{
			mPager.setCurrentItem(0); // 当选择第一个RadioButton时，把viewpager的页面也定位到第一页
		}
	});
    rb_detial.setOnClickListener(new View.OnClickListener()
	{
		public void onClick(View arg0)
		{
			mPager.setCurrentItem(1);
		}
	});
    rb_pinglun.setOnClickListener(new View.OnClickListener()
   	{
   		public void onClick(View arg0)
   		{
   			mPager.setCurrentItem(2); // 当选择第三个RadioButton时，把viewpager的页面也定位到第三页
   		}
   	});
	}
	/**
	 * Serves the fixed fragment list to the pager; getCount reports 0 for a null list.
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {
		private int mChildCount = 0;   
		ArrayList<Fragment> list;  
		public MyViewPagerAdapter(FragmentManager fManager,ArrayList<Fragment> arrayList) {   
		    super(fManager);   
		    list=arrayList;
		}   
		@Override   
		public int getCount() {   
		    return list == null ? 0 : list.size();   
		}   
		@Override   
		public Fragment getItem(int postion) {   
		    return list.get(postion);   
		}  
		@Override   
		public void notifyDataSetChanged() {   
		     // Sets up getItemPosition so that it answers POSITION_NONE for the next getCount()
		     // queries, which makes the pager rebuild each page it holds. For example, with 3
		     // pages the next 3 queries return POSITION_NONE and the fourth falls back to the
		     // default.
		     mChildCount = getCount();   
		     super.notifyDataSetChanged();
		}
		// 数据刷新后的前几次查询返回 POSITION_NONE，强制重建页面
		@Override   
		public int getItemPosition(Object object)   {   
		   if ( mChildCount > 0) {   
		      mChildCount --;   
		      return POSITION_NONE;   
		    }   
		   return super.getItemPosition(object);   
		}
		@Override 
		public boolean isViewFromObject(View arg0, Object arg1) { 
		    // A page's view is its fragment's root view, so a fragment whose view is not created
		    // yet matches no view.
		    return arg0 == ((Fragment)arg1).getView(); 
		} 
		/**
		 * Empty, with no call to super: pages that scroll off are neither removed nor detached, so
		 * all three fragments stay live in the fragment manager.
		 */
		@Override 
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) { 
		} 
		
		
	}
	  MyViewPagerAdapter adapter;
 
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		// Positions other than 0, 1 and 2 leave the buttons unchanged.
		if(arg0==0){
			rb_goods.setChecked(true);
			rb_detial.setChecked(false);
			rb_pinglun.setChecked(false);
		}else if(arg0==1){
			rb_goods.setChecked(false);
			rb_detial.setChecked(true);
			rb_pinglun.setChecked(false);
		}else if(arg0==2){
			rb_goods.setChecked(false);
			rb_detial.setChecked(false);
			rb_pinglun.setChecked(true);
		}
		 
	}


	@Override
	public void onCallBack(String bid,String img) {
		// Opens a new instance of this activity for the picked recommended item; initViewPager
		// builds the new pages from the bid extra.
		Intent intent = new Intent(Fragment_muyindt.this,Fragment_muyindt.class);
		intent.putExtra("bid", bid);
		intent.putExtra("img",img);
		startActivity(intent);
		
	}


	@Override
	public void onDoBack() {
		// Reached from Fragment_muying when buy-now is pressed while the islogin preference is not
		// "1". This activity stays on the back stack underneath.
		Intent intent = new Intent(Fragment_muyindt.this,Dengluactiviy.class);
		startActivity(intent);
		
	}

}
