/*
 * initUI sets the layout and title, reads the picture addresses from the intent into list, and
 * then sets an inner PagerAdapter. That adapter makes one centre-cropped ImageView per page and
 * fills it through Picasso. The adapter, the page listener and showIndex all read the same list
 * field, so it must be filled before the adapter is set. initUI shows index 0 itself because the
 * pager reports no selection for the page it starts on.
 */
package com.raldanex.app.activity.commercialact;

import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 商家活动: the merchants' activity pictures that the home screen got from banner_list (class1
 * 商家活动) and passed as the Serializable ArrayList "list", one picture a page, swiped sideways.
 */
public class CoverFlowActivity extends MyBaseActivity {
	private ViewPager vp_coverflow;
	private TextView tv_coverflow_index;
	private ArrayList<String> list;

	@Override
	public void undateUI(Message msg) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void initUI() {
		setContentView(R.layout.activity_cover_flow);
		getTextView(R.id.tv_title).setText("商家活动");
		vp_coverflow = getViewPager(R.id.vp_coverflow);
		tv_coverflow_index = getTextView(R.id.tv_coverflow_index);
		// The intent must carry a "list" extra, because the adapter and showIndex both call
		// methods on this field.
		list = (ArrayList<String>) getIntent().getExtras().getSerializable("list");
		vp_coverflow.setAdapter(new CoverAdapter());
		showIndex(0);
	}

	@Override
	public void regUIEvent() {
		vp_coverflow.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
	}

	/** Shows "2/5" on the second of five pictures, nothing when there are none. */
	private void showIndex(int position) {
		tv_coverflow_index.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
	}

	private class CoverAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the ImageView itself, so identity is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are built anew whenever they come within the pager's offscreen range and
			// removed again in destroyItem, so only the pages near the current one hold an
			// ImageView.
			ImageView img = new ImageView(CoverFlowActivity.this);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Picasso.with(CoverFlowActivity.this).load(list.get(position))
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			// MATCH_PARENT in both directions makes each picture fill its whole page.
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
