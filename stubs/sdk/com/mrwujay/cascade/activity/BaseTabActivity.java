package com.mrwujay.cascade.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cascade library's tab screen: a screen of tab buttons, each tied to an
 * activity. initView() sets the layout and registers each button with addTabButtonById(); the
 * buttons' clicks go to onClick(), which shows a tab with setTabByView(): the tab's activity runs
 * inside this screen, its content in the layout's android:id/tabcontent.
 */
public abstract class BaseTabActivity extends ActivityGroup implements View.OnClickListener {

	/** A tab: its button and the activity it shows. */
	public static class Tab {
		private final View tabButton;
		private final Class<?> activityClass;

		Tab(View tabButton, Class<?> activityClass) {
			this.tabButton = tabButton;
			this.activityClass = activityClass;
		}

		public View getTabButton() {
			return tabButton;
		}
	}

	private final List<Tab> tabs = new ArrayList<Tab>();
	private Tab current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/** Sets the layout and registers the tabs. */
	public abstract void initView();

	/** The tab last shown, or null before the first one. */
	public Tab getCurrent() {
		return current;
	}

	/** Makes the view of that id a tab button showing the activity of that class. */
	public void addTabButtonById(int id, Class<?> activityClass) {
		View button = findViewById(id);
		button.setOnClickListener(this);
		tabs.add(new Tab(button, activityClass));
	}

	/** Shows the tab of that button; a view that is no tab button changes nothing. */
	public void setTabByView(View view) {
		for (Tab tab : tabs) {
			if (tab.tabButton == view) {
				View content = getLocalActivityManager().startActivity(tab.activityClass.getName(),
						new Intent(this, tab.activityClass)).getDecorView();
				ViewGroup container = (ViewGroup) findViewById(android.R.id.tabcontent);
				container.removeAllViews();
				container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				current = tab;
				return;
			}
		}
	}
}
