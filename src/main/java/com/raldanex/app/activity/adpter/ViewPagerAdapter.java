/*
 * Pages a list of ready-made views in a ViewPager. Each page adds the caller's view to the pager
 * and returns that same view as the page key, so isViewFromObject is a plain identity test.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 图片浏览: 每页是调用者已经做好的一个 View
 */
public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

	/**
	 * The context is not kept.
	 */
	public ViewPagerAdapter(Context context, ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
