/*
 * FrameLayout that builds, in code, a ViewPager filling it and a row of dots overlaid at bottom
 * centre. setViews creates one dot per page with the first marked selected. It then installs an
 * adapter that serves the given views as pages, and a listener that repaints the dots and forwards
 * every page event to the callback. Calling setViews again replaces the pages and rebuilds the
 * dots.
 */
package com.lorlania.library.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlania.wuxianyuexi.R;

import java.util.List;

/**
 * A pager of pictures with a row of dots that marks the page shown.
 */
public class ViewPagerLoading extends FrameLayout {

	public interface Callback {
		void onPageSelected(int position);

		void onPageScrolled(int position, float offset, int offsetPixels);

		void onPageScrollStateChanged(int state);
	}

	private final ViewPager pager;
	private final LinearLayout dots;

	public ViewPagerLoading(Context context) {
		// Delegates so both constructors build the same two children.
		this(context, null);
	}

	public ViewPagerLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setViews(final List<View> views, final Callback callback) {
		// Old dots are removed first so repeated calls do not add to the row.
		dots.removeAllViews();
		// 8 dp in pixels, e.g. density 2.0 gives 16 px dots with 8 px margins on each side.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < views.size(); i++) {
			ImageView dot = new ImageView(getContext());
			// Page 0 is shown first, so its dot starts selected.
			dot.setImageResource(i == 0 ? R.drawable.dot_selected : R.drawable.dot_normal);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(size, size);
			p.setMargins(size / 2, size / 2, size / 2, size / 2);
			dots.addView(dot, p);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its view, so matching is by identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The same view instance is added each time, so destroyItem must remove it before
				// it can be added again.
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Replaces any earlier listener. callback must be non-null because every event calls it.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// All dots are repainted, since their count equals views.size() from this call.
				for (int i = 0; i < dots.getChildCount(); i++) {
					((ImageView) dots.getChildAt(i)).setImageResource(
							i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
				}
				callback.onPageSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				callback.onPageScrolled(position, offset, offsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				callback.onPageScrollStateChanged(state);
			}
		});
	}
}
