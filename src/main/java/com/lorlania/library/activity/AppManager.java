/*
 * Keeps one lazily created instance holding a stack of open activities, so that finishAllActivity
 * can close them all at once. addActivity first drops entries already finishing, then pushes the
 * new one.
 */
package com.lorlania.library.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * The open screens, so that they can be closed together.
 */
public class AppManager {

	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Walking from the top down means removing index i does not shift the entries still to be
		// checked.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (activityStack.get(i).isFinishing()) {
				activityStack.remove(i);
			}
		}
		activityStack.add(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		// Cleared after the loop, because removing inside the for-each would throw
		// ConcurrentModificationException.
		activityStack.clear();
	}
}
