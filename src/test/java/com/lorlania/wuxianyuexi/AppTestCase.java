/*
 * Gives the app's Robolectric tests their shared setup and helpers. Before each test it builds a
 * BackendServer from the data directory (once per JVM), resets it, and points the app at its
 * address. Helpers start screens from intents, follow the screen a screen started last, and drive
 * the main looper until the app's requests to the server stop growing. View helpers find controls
 * by shown text or by declared onClick handler, read lists without their headers and footers, and
 * read the server's tables and request log. A content provider registered as "media" serves
 * generated PNG files as the phone's gallery.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.add.yiyuan.activity.HomeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.SplashActivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.webview.Activity_mywebview;
import com.ralrira.raldanex.activity.secondmarket.ActivitySelectPhoto;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.Function;

import stub.server.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: each test starts with the seed data
 * and acts as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Static and never cleared, so the first test's setup creates it and every later test in the
	 * JVM reuses the same instance.
	 */
	protected static BackendServer server;

	@Before
	public void startBackend() throws IOException {
		if (server == null) {
			server = new BackendServer(new File("stubs/server/data")).start(0);
		}
		// Runs before every test, including the one that just built the server.
		server.reset();
		// Screens started after this send their requests to this server's base address.
		APPContext.setServer(server.base());
		// The host's part: LocalActivityManager, which shows the main screen's tabs, needs the
		// system context that Robolectric leaves unset.
		ReflectionHelpers.setField(ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread"),
				"mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
	}

	/** Starts the app as the launcher does and returns the main screen, on its home tab. */
	protected Zhuyeactivity startApp() {
		// setup() takes the splash through create, start and resume. The splash starts the main
		// screen later, so waitFor advances the looper until a started intent shows up.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// The cast fails with a ClassCastException if the splash started anything other than
		// Zhuyeactivity.
		return (Zhuyeactivity) next(splash);
	}

	/** Starts one screen with the given intent (as another screen would). */
	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen that `from` started last, created and resumed. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Activity from) {
		// The application's queue is checked first because screens started from the application
		// context are recorded there and not on the activity's shadow. Each getNextStartedActivity
		// call removes the intent it returns, so a second next() for the same start fails the
		// assertion below.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null)
			intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		try {
			// The class comes from the intent's explicit component. An implicit intent has no
			// component, and getComponent() would throw a NullPointerException.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen that `from` started last, once its replies are in. */
	protected <T extends Activity> T opened(Activity from) {
		T screen = next(from);
		settle();
		return screen;
	}

	/** The main screen that home() started. */
	protected Zhuyeactivity main;

	/** Starts the app (its main screen kept in main) and returns its home tab, filled from the backend. */
	protected Shouyeactivity home() {
		main = startApp();
		return home(main);
	}

	/** The home tab of a main screen, filled from the backend. */
	protected Shouyeactivity home(Zhuyeactivity screen) {
		// The main screen hosts its tabs through LocalActivityManager, which works only because
		// startBackend set the system context. Right after startup, the current activity is the
		// home tab.
		Shouyeactivity home = (Shouyeactivity) screen.getLocalActivityManager().getCurrentActivity();
		settle();
		return home;
	}

	/** The app's start, then the home tab's 一元夺宝 cell (third grid page): the lottery home. */
	protected HomeActivity lottery() {
		Shouyeactivity home = home();
		((ViewPager) home.findViewById(R.id.layout_viewPager)).setCurrentItem(2);
		// Settling after the page change lets that page's grid be built and filled before its cell
		// is clicked. The click passes position 2 and id 2, which is the grid's third cell.
		settle();
		((AbsListView) home.findViewById(R.id.gridView_there)).performItemClick(null, 2, 2);
		return opened(home);
	}

	/** Runs the main looper (and time) until the condition holds, while replies come in. */
	protected void waitFor(Callable<Boolean> condition) {
		// The deadline is ten seconds of wall-clock time. The condition is checked before the
		// first round, so a condition that already holds returns at once. Each round moves the
		// simulated clock 100 ms, so delayed tasks become due and run. It also sleeps 20 ms of
		// real time so replies from the server's own threads can be posted.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out waiting");
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
				Thread.sleep(20);
			}
		} catch (RuntimeException e) {
			// An AssertionError from fail() is an Error and passes through both catches. Checked
			// exceptions from the condition or from sleep are wrapped, so callers need not declare
			// them.
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the pending replies arrive and be shown. */
	protected void settle() {
		// Starting at -1 forces at least two rounds, since a request count is never negative. The
		// loop stops once two rounds in a row end with the same count. For example, counts 3, 5, 5
		// stop after the third round. After ten seconds it stops anyway without failing.
		int seen = -1;
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (int i = 0; i < 10; i++) {
				// idle() runs only tasks that are already due and leaves the clock alone, unlike
				// waitFor, so timers posted for later do not fire here. Each round is ten idles
				// with 30 ms real sleeps.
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
		// Runs whatever a reply posted during the last round's final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text directly, so TextWatchers fire but no key events or focus changes happen.
	 */
	protected void type(EditText field, String text) {
		field.setText(text);
	}

	/** Types the text into the field of that id. */
	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected void click(View view) {
		// Runs only the tasks the click posted. Replies are not awaited here; tap and tapHandler
		// call settle for that.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the TextView of that id under root. */
	protected static String text(View root, int id) {
		// Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
		// no view under root has the id.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity screen, int id) {
		// Searching from the decor view covers the whole window, including the layout's title bar.
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The first view under root, not hidden, that shows exactly this text. */
	protected static View withText(View root, String text) {
		return first(root, view -> shows(view, text) ? view : null);
	}

	private static boolean shows(View view, String text) {
		// Requires an exact, whole-text match. Buttons and EditTexts count because they are
		// TextViews.
		return view instanceof TextView && text.equals(((TextView) view).getText().toString());
	}

	/** Goes through the views under view that are not hidden, in order: the first that find answers. */
	private static View first(View view, Function<View, View> find) {
		// A view that is INVISIBLE or GONE hides its whole subtree. The search is depth-first:
		// each view is tried before its children, and children are tried in index order.
		if (view.getVisibility() != View.VISIBLE)
			return null;
		View found = find.apply(view);
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			found = first(((ViewGroup) view).getChildAt(i), find);
		return found;
	}

	/** The view under root whose android:onClick names that handler. */
	protected static View withHandler(View root, String handler) {
		// Reads View's private fields by reflection. mListenerInfo stays null until some listener
		// is set. An android:onClick attribute installs a listener whose class is named
		// DeclaredOnClickListener and which keeps the handler name in mMethodName. Unlike first(),
		// this search also visits hidden views.
		Object info = ReflectionHelpers.getField(root, "mListenerInfo");
		Object listener = info == null ? null : ReflectionHelpers.getField(info, "mOnClickListener");
		if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
				&& handler.equals(ReflectionHelpers.getField(listener, "mMethodName")))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withHandler(((ViewGroup) root).getChildAt(i), handler);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Taps the control that shows this text, and lets the replies arrive. The control is the first
	 * view, not hidden, that shows exactly this text and takes taps, or else the nearest view around
	 * it that does (a row with its label).
	 */
	protected void tap(Activity screen, String text) {
		tap(screen.getWindow().getDecorView(), text);
	}

	/** Taps the control under root (a popup's content, say) that shows this text; see tap(Activity, String). */
	protected void tap(View root, String text) {
		// If a matching text has no view that takes taps up to root, control() gives null and the
		// search moves on to the next match. For example, a plain label inside a clickable row
		// yields the row.
		View control = first(root, view -> shows(view, text) ? control(root, view) : null);
		assertNotNull("nothing to tap shows " + text, control);
		click(control);
		settle();
	}

	/** The view, or else the nearest view around it up to root, that takes taps (null if none does). */
	private static View control(View root, View view) {
		// Walks up through the parents. It stops at root, or at the top of the window, where the
		// parent is no longer a View.
		for (View v = view;; v = (View) v.getParent()) {
			if (v.isClickable() || v.hasOnClickListeners())
				return v;
			if (v == root || !(v.getParent() instanceof View))
				return null;
		}
	}

	/** Taps the view showing the text and returns the screen it opens, once its replies are in. */
	protected <T extends Activity> T enter(Activity from, String text) {
		tap(from, text);
		return opened(from);
	}

	/** Taps the view whose android:onClick names that handler, and lets the replies arrive. */
	protected void tapHandler(Activity screen, String handler) {
		View view = withHandler(screen.getWindow().getDecorView(), handler);
		assertNotNull("no view for " + handler, view);
		click(view);
		settle();
	}

	/** Plays the portal page's part: it asks for native screen n (alert("n")); returns that screen. */
	protected <T extends Activity> T alert(Activity_mywebview page, String n) {
		// Calls the WebView's chrome client directly with message n, as the page's alert would.
		// The JsResult's receiver does nothing, so confirming or cancelling the alert has no
		// effect. This throws a NullPointerException if the page set no WebChromeClient.
		WebView view = (WebView) page.findViewById(R.id.mywebview);
		shadowOf(view).getWebChromeClient().onJsAlert(view, view.getUrl(), n, new JsResult(result -> {
		}));
		return opened(page);
	}

	/** Whether the app asked the backend for act with all these parameters ("name=value"). */
	protected static boolean asked(String act, String... params) {
		// Requests are logged as "act?query". The "act?" prefix keeps act from matching a longer
		// action name. Wrapping the query in '&' makes each parameter match only a whole pair. For
		// example, "&page=1&start_city=深圳&" contains "&page=1&", but a query with page=10 would
		// not. With no params, any request for act counts.
		return server.requests().stream().anyMatch(r -> r.startsWith(act + "?")
				&& Arrays.stream(params).allMatch(p -> ("&" + r.substring(act.length() + 1) + "&").contains("&" + p + "&")));
	}

	/** The list view of a list or of a pull-to-refresh list. */
	protected static ListView list(View v) {
		// Throws a ClassCastException if the refreshable view is not a ListView.
		return v instanceof PullToRefreshAdapterViewBase ? (ListView) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView() : (ListView) v;
	}

	/** The list or grid of that id (inside its pull-to-refresh frame, if any). */
	@SuppressWarnings("unchecked")
	protected static <T extends AdapterView<?>> T list(Activity screen, int id) {
		View view = screen.findViewById(id);
		// The cast is unchecked, so a wrong T fails only where the caller uses the result.
		return (T) (view instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) view).getRefreshableView() : view);
	}

	/** The rows of a list or grid: its adapter, without a list's headers and footers. */
	protected static Adapter rows(AdapterView<?> list) {
		Adapter rows = list.getAdapter();
		// A ListView wraps its adapter in a HeaderViewListAdapter once it has headers or footers.
		// The wrapped adapter's position 0 is the first data row.
		return rows instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) rows).getWrappedAdapter() : rows;
	}

	/** How many rows a list (or pull-to-refresh list) shows, its headers and footers left out. */
	protected static int count(View v) {
		ListView list = list(v);
		// For example, an adapter count of 8 with one header and one footer gives 6. Unlike
		// listed(), this throws a NullPointerException while the list has no adapter.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** How many rows a list shows, its headers and footers left out; none while it has no adapter. */
	protected static int listed(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Row i of a list (or pull-to-refresh list), as its adapter draws it, after the list's headers. */
	protected static View row(View v, int i) {
		ListView list = list(v);
		// With a null convertView, the adapter builds a fresh view rather than returning the one
		// on screen.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	/** What row i (past a list's headers) of a list or grid shows in the view id. */
	protected static String row(AdapterView<?> list, int i, int id) {
		// Grids have no headers, so their offset is 0.
		int pos = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		return text(list.getAdapter().getView(pos, null, list), id);
	}

	/** Clicks row i (past a list's headers) of a list or grid. */
	protected static void clickRow(AdapterView<?> list, int i) {
		int pos = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		// Listeners receive a null view, so this suits only handlers that use the position or id.
		list.performItemClick(null, pos, pos);
	}

	/** Taps row i (past a list's headers) of a list or grid, its row view, and lets the replies arrive. */
	protected void tapRow(AbsListView list, int i) {
		int pos = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		// Passes a freshly drawn row view, for handlers that read from the clicked view.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		settle();
	}

	/** Clicks row i (past the headers) of the list of that id; returns the screen it opens. */
	protected <T extends Activity> T openRow(Activity screen, int listId, int i) {
		ListView list = list(screen, listId);
		list.performItemClick(null, list.getHeaderViewsCount() + i, i);
		return opened(screen);
	}

	/** The content of the popup window shown last. */
	protected static View popup() {
		// Covers popups shown from any screen. It throws a NullPointerException if none was shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The last record of a table of the backend. */
	protected static JSONObject last(String table) throws JSONException {
		// Picks by position in the table. An empty table makes getJSONObject(-1) throw a
		// JSONException.
		JSONArray rows = server.table(table);
		return rows.getJSONObject(rows.length() - 1);
	}

	/** The first record of a table of the backend whose field has this value (null if none has). */
	protected static JSONObject record(String table, String field, String value) {
		JSONArray rows = server.table(table);
		// Fields are compared in their string form, so a numeric cid of 3 matches "3".
		for (int i = 0; i < rows.length(); i++)
			if (value.equals(rows.optJSONObject(i).optString(field)))
				return rows.optJSONObject(i);
		return null;
	}

	/** How many banners of the backend belong to that class1. */
	protected static int banners(String class1) throws JSONException {
		JSONArray rows = server.table("banner");
		int n = 0;
		for (int i = 0; i < rows.length(); i++)
			n += class1.equals(rows.getJSONObject(i).getString("class1")) ? 1 : 0;
		return n;
	}

	/** What a log-in leaves in the preferences. */
	protected static void logIn(String uid, String mobile, String uname, String password) {
		// Writes only local preferences and sends no request to the server.
		APPContext app = APPContext.getInstance();
		app.savePreferences("uid", uid);
		app.savePreferences("islogin", "1");
		app.savePreferences("mobile", mobile);
		app.savePreferences("uname", uname);
		app.savePreferences("password", password);
	}

	/** The phone's gallery, as the photo picker reads it (the "media" provider). */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so its contents outlive a test. gallery() clears it before refilling.
		 */
		static final ArrayList<String> photos = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Ignores the selection and order and returns every path, one per row. The projection
			// must have exactly one column, because MatrixCursor rejects a row whose length
			// differs from its column count.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : photos)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The gallery is read-only: insert, delete and update change nothing.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Puts n photos (PNG files of different colours) in the phone's gallery. */
	protected static void gallery(int n) throws IOException {
		// Clearing first keeps photos from an earlier call or test out of the gallery.
		Gallery.photos.clear();
		for (int i = 0; i < n; i++) {
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
			Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			// Colours alternate by index, so n = 3 gives red, blue, red.
			bitmap.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			Gallery.photos.add(file.getPath());
		}
		// Registers Gallery under the authority "media", so the picker's queries to that authority
		// reach it.
		Robolectric.setupContentProvider(Gallery.class, "media");
	}

	/** On a publish form: the add cell of its photo grid opens the picker; picks the first n photos. */
	protected void pickPhotos(Activity form, int gridId, int n) {
		((AdapterView<?>) form.findViewById(gridId)).performItemClick(null, 0, 0);
		// Cell 0 must start the picker for a result. Its intent is kept so receiveResult can
		// answer that same request.
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		ActivitySelectPhoto picker = next(form);
		AdapterView<?> photos = picker.findViewById(R.id.gv_select_photo);
		// Clicks cells 0 to n-1, so n should not exceed the number of photos in the gallery.
		for (int i = 0; i < n; i++)
			photos.performItemClick(null, i, i);
		click(picker.findViewById(R.id.tv_select_photo_ok));
		// The OK button set the picker's result. Here it is handed to the form's onActivityResult
		// as RESULT_OK.
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	/** Draws the screen into a PNG file. */
	protected File savePng(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size. A zero width or height makes createBitmap throw an
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		// Relative to the working directory. If "target" does not exist, FileOutputStream throws a
		// FileNotFoundException.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
