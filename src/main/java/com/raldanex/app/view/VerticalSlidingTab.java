/*
 * Vertical scrolling tab strip. Each adapter item becomes a clickable row in a vertical container,
 * and an image cursor behind the rows slides to mark the selected one. setAdapter fills the rows,
 * then after the next layout pass sizes the cursor to the first row's height and jumps it to the
 * start position. Later selections, by tap or by dh, animate the cursor and notify the listener.
 * Before that first layout, offset is 0 and the cursor cannot move.
 */
package com.raldanex.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.lorlania.wuxianyuexi.R;

public class VerticalSlidingTab extends ScrollView {

	private int totalHeight;
	private FrameLayout flLayout;
	private ImageView cursor;
	private ViewGroup mContainer = null;
	private OnListItemClickListener mListItemClickListener = null;
	/**
	 * Index of the marked row. A selection equal to it does nothing.
	 */
	private int currentPostion = 0;		
	Animation animation = null;
	/**
	 * Height of one row, used as the step between cursor positions: with rows 80 high, moving from
	 * row 1 to row 3 slides the cursor from 80 to 240.
	 */
	int offset = 0;

	@SuppressLint("NewApi")
	public VerticalSlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 外部FrameLayout
		flLayout = new FrameLayout(context);
		flLayout
				.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 底部滑动背景
		cursor = new ImageView(context);
		cursor.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 内部Container
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(containerParams);
		mContainer = container;		
		
		flLayout.addView(cursor);
		flLayout.addView(container);
		this.addView(flLayout);

		this.setVerticalScrollBarEnabled(false);
		
		//取消过度滚动效果
		this.setOverScrollMode(OVER_SCROLL_NEVER);
		
	}

	public void registerListItemClickListener(
			OnListItemClickListener listItemClickListener) {
		this.mListItemClickListener = listItemClickListener;
	}

	/**
	 * Selects a row from code with the same animation and callback as a tap, but hands the cursor,
	 * not a row view, to the listener.
	 */
	public void dh(int mPosition) {
		// 当点击列表不同时
		if (mListItemClickListener != null && currentPostion != mPosition) {
			animation = new TranslateAnimation(0, 0, currentPostion * offset,
					mPosition * offset);
			animation.setFillAfter(true);
			animation.setDuration(250);
			cursor.startAnimation(animation);
			currentPostion = mPosition;
			mListItemClickListener.onClick(cursor, mPosition);
		}
	}

	/**
	 * 当前有子项，并且adapter不为空的情况下添加
	 * 
	 * @param adapter
	 * @param position
	 */
	public void setAdapter(ListAdapter adapter, int position) {

		// The constructor already added the FrameLayout as this view's child, so only a null
		// adapter stops this after construction.
		if (getChildCount() == 0 || adapter == null) {
			return;
		}
		this.mContainer.removeAllViews();
		// 遍历adapter 添加子view
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so each row is a new view; a null view is skipped, but
			// later rows keep their adapter index.
			View view = adapter.getView(i, null, mContainer);
			if (view != null) {
				view.setOnClickListener(new CustomOnClickListener(i));
				mContainer.addView(view);
			}
		}
		
		//设置cursor高度
		if (adapter.getCount() > 0) {
			cursor.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@SuppressWarnings("deprecation")
						@Override
						public void onGlobalLayout() {
							// Removing itself makes the sizing run only on the first layout after
							// setAdapter.
							cursor.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
							// 获取一个Item的高度
							cursor.getLayoutParams().height = mContainer.getChildAt(
									0).getHeight();
							totalHeight =VerticalSlidingTab.this.mContainer.getHeight();
							// Every position is a multiple of this, so rows are assumed to share
							// the first row's height.
							offset = cursor.getLayoutParams().height;
							// 添加选择动画效果
							animation = new TranslateAnimation(0, 0,
									currentPostion * offset, position * offset);
							animation.setFillAfter(true);
							// Zero duration places the cursor at once, and fill-after keeps it
							// there, since the animation, not the layout, positions it.
							animation.setDuration(0);
							cursor.startAnimation(animation);
							currentPostion = position;
							cursor.setBackgroundResource(R.drawable.bg_item_categroy);
						}

					});
		}
	}

	/**
	 * Keeps its row's adapter index so a tap can animate to it and report it.
	 */
	public class CustomOnClickListener implements OnClickListener {
		private int mPosition;

		public CustomOnClickListener(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			if (mListItemClickListener != null
					&& currentPostion != mPosition) {
				// 添加选择动画
				animation = new TranslateAnimation(0, 0, currentPostion
						* offset, mPosition * offset);
				animation.setFillAfter(true);
				animation.setDuration(250);
				cursor.startAnimation(animation);
				currentPostion = mPosition;
				mListItemClickListener.onClick(v, mPosition);
			}
		}

	}

	/**
	 * Receives the tapped row, or the cursor when dh triggers it, along with the selected index.
	 */
	public interface OnListItemClickListener {
		public void onClick(View v, int position);
	}

}
