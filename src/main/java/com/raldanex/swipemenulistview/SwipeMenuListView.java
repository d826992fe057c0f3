/*
 * Wraps the screen's adapter so that each row view sits in a MenuRow beside its hidden buttons,
 * and reads touches to tell a sideways swipe from a scroll or a click. Once a swipe starts, the
 * list takes the rest of the gesture away from scrolling and row clicks. Only one row is open at a
 * time: mOpenPosition holds its adapter position, setOpenPosition applies it to the rows on
 * screen, and MenuAdapter.getView applies it to rows as they are bound.
 */
package com.raldanex.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows have a menu (made by the SwipeMenuCreator) beside them. Swiping a row to
 * the left shows its menu buttons, swiping it back (or touching another row) hides them; a tap on
 * a button calls the OnMenuItemClickListener with the row's position, its menu and the button's
 * index, and hides the menu again.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	/**
	 * -1 means no row is open.
	 */
	private int mOpenPosition = -1;
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/**
	 * The adapter position under the down point, or INVALID_POSITION when the touch began outside
	 * every row.
	 */
	private int mTouchPosition;
	/**
	 * Set from the move that starts a swipe until that gesture's up or cancel; while it is set,
	 * onTouchEvent consumes every event.
	 */
	private boolean mSwiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Null passes through unwrapped and clears the list.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the gesture away from the touched row, so the row never sees it
			// as a click.
			if (startSwipe(ev)) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// Checked only until a swipe starts, so the first sideways move fixes the swipe's
			// direction.
			if (!mSwiping && startSwipe(ev)) {
				// the list stops treating this touch as a scroll or a click
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Consuming the up keeps the list from reading the swipe as a click.
			if (mSwiping) {
				mSwiping = false;
				return true;
			}
			break;
		}
		if (mSwiping) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void onDown(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mSwiping = false;
		mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
		// Touching another row, or no row, closes the open menu; touching the open row leaves it
		// open.
		if (mOpenPosition != -1 && mOpenPosition != mTouchPosition) {
			setOpenPosition(-1);
		}
	}

	/**
	 * A sideways move past the touch slop is a swipe: to the left it opens the touched row's
	 * menu, to the right it closes it.
	 */
	private boolean startSwipe(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// With a slop of 16, dx -20 and dy 5 opens the row, while dx 20 and dy 25 stays a scroll
		// because the move is more vertical than sideways.
		if (mTouchPosition == INVALID_POSITION || Math.abs(dx) <= mTouchSlop
				|| Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		mSwiping = true;
		setOpenPosition(dx < 0 ? mTouchPosition : -1);
		return true;
	}

	private void setOpenPosition(int position) {
		mOpenPosition = position;
		// Only attached rows are updated here; rows bound later read mOpenPosition in getView.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof MenuRow) {
				((MenuRow) child).setOpen(((MenuRow) child).position == mOpenPosition);
			}
		}
	}

	/**
	 * A row: the adapter's view with the menu buttons to its right, hidden until opened.
	 */
	class MenuRow extends LinearLayout {
		View content;
		SwipeMenu menu;
		/**
		 * Set on every bind, so a recycled row reports the position it shows now.
		 */
		int position;
		private LinearLayout menuView;

		MenuRow(View content, SwipeMenu menu) {
			super(SwipeMenuListView.this.getContext());
			setOrientation(HORIZONTAL);
			this.menu = menu;
			menuView = new LinearLayout(getContext());
			menuView.setOrientation(HORIZONTAL);
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				menuView.addView(createItemView(items.get(i), i));
			}
			setContent(content);
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
			setOpen(false);
		}

		void setContent(View view) {
			if (content != null) {
				removeView(content);
			}
			content = view;
			// Index 0 keeps the content to the left of the menu; width 0 with weight 1 lets the
			// content shrink to make room when the menu shows.
			addView(content, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}

		void setOpen(boolean open) {
			// GONE rather than INVISIBLE, so a closed row's content takes the full width.
			menuView.setVisibility(open ? VISIBLE : GONE);
		}

		private View createItemView(SwipeMenuItem item, final int index) {
			TextView tv = new TextView(getContext());
			tv.setText(item.getTitle());
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			tv.setTextColor(item.getTitleColor());
			if (item.getBackground() != 0) {
				tv.setBackgroundResource(item.getBackground());
			}
			tv.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu closes before the listener runs; position is read at click time,
					// while index was fixed when the button was built.
					setOpenPosition(-1);
					if (mOnMenuItemClickListener != null) {
						mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
					}
				}
			});
			return tv;
		}
	}

	/**
	 * Hands everything on to the screen's adapter and puts each of its views in a MenuRow.
	 */
	class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = (MenuRow) convertView;
			// The old content goes to the wrapped adapter as its convertView so that adapter can
			// reuse its own view; if it returns a different view, that view replaces the old one.
			View content = mAdapter.getView(position, row == null ? null : row.content, parent);
			if (row == null) {
				// The menu is built only for a new row and is kept when the row later shows other
				// positions.
				SwipeMenu menu = new SwipeMenu();
				if (mMenuCreator != null) {
					mMenuCreator.create(menu);
				}
				row = new MenuRow(content, menu);
			} else if (row.content != content) {
				row.setContent(content);
			}
			row.position = position;
			row.setOpen(position == mOpenPosition);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Forwarding the observers lets the wrapped adapter's notifyDataSetChanged refresh
			// this list.
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}
}
