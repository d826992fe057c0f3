package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.raldanex.app.activity.index.SplashActivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.ralrira.raldanex.tool.APPContext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: each test starts with the seed data
 * and acts as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static BackendServer server;

	@Before
	public void startBackend() throws IOException {
		if (server == null) {
			server = new BackendServer(new File("stubs/server/data")).start(0);
		}
		server.reset();
		APPContext.setServer(server.base());
		// The host's part: LocalActivityManager, which shows the main screen's tabs, needs the
		// system context that Robolectric leaves unset.
		ReflectionHelpers.setField(ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread"),
				"mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
	}

	/** Starts the app as the launcher does and returns the main screen, on its home tab. */
	protected Zhuyeactivity startApp() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return (Zhuyeactivity) next(splash);
	}

	/** Starts one screen with the given intent (as another screen would). */
	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen that `from` started last, created and resumed. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null)
			intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper (and time) until the condition holds, while replies come in. */
	protected void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out waiting");
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
				Thread.sleep(20);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the pending replies arrive and be shown. */
	protected void settle() {
		int seen = -1;
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (int i = 0; i < 10; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
			int now = server.requests().size();
			if (now == seen)
				break;
			seen = now;
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void type(EditText field, String text) {
		field.setText(text);
	}

	protected void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the screen into a PNG file. */
	protected File savePng(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
