/*
 * Exercises the convenience-service screens through Robolectric against the backend held in
 * server. These are the service grid, the coach search and its paged results, and the office,
 * complaint and hotline lists, which share one screen chosen by a type extra. Screens are started
 * directly or reached by a tap, and settle lets their backend replies land before rows are read.
 * Rows come from the pull-to-refresh list's wrapped adapter and are flattened into |-joined texts
 * in the order of an id array, so one assertion checks a whole row. Backend tables are emptied, or
 * the server address is changed, to cover empty and failing replies.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.bianminfuwu.*;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.local.Activity_Bus;
import com.raldanex.webview.Activity_mywebview;
import com.raldanex.webview.Activity_publicwebview;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Convenience services: the service index and each service, coach times, public offices and hotlines. */
public class ConvenienceTest extends AppTestCase {

	/** The convenience index: nothing in the app opens it, so it is started as a screen would start it. */
	private Activity_bainminindex index() {
		Activity_bainminindex index = start(Activity_bainminindex.class, new Intent());
		settle();
		return index;
	}

	/** Taps the index's service with that title and returns the screen it opens, its replies in. */
	private <T extends Activity> T service(Activity_bainminindex index, String title) {
		// Finds a cell by its label rather than its position, because the grid does not keep the
		// backend's order. next takes the activity the tap started, and an unknown title fails the
		// test.
		AdapterView<?> grid = index.findViewById(R.id.grd_bianmin);
		for (int i = 0; i < grid.getCount(); i++)
			if (text(cell(grid, i), R.id.text).equals(title)) {
				grid.performItemClick(null, i, i);
				T screen = next(index);
				settle();
				return screen;
			}
		throw new AssertionError("no service " + title);
	}

	private static View cell(AdapterView<?> grid, int i) {
		// Builds cell i fresh from the adapter, so cells off screen can be read too.
		return grid.getAdapter().getView(i, null, grid);
	}

	/** From the home tab's 便民服务 cell to the portal's page. */
	private Activity_mywebview portal() {
		Shouyeactivity home = home();
		((AdapterView<?>) home.findViewById(R.id.gridView_two)).performItemClick(null, 2, 2);
		return next(home);
	}

	private static ListView list(Activity screen) {
		// The pull-to-refresh wrapper holds the real ListView, whose adapter adds header views.
		return ((PullToRefreshListView) screen.findViewById(R.id.listview1)).getRefreshableView();
	}

	private static ListAdapter rows(Activity screen) {
		// Unwraps the header adapter so that index 0 is the first data row, not the refresh
		// header.
		return ((HeaderViewListAdapter) list(screen).getAdapter()).getWrappedAdapter();
	}

	/** The texts of row i of a list, in the order of the ids. */
	private static String row(Activity screen, int i, int... ids) {
		// With ids {a,b,c} and a row showing X, empty and Z, the result is X||Z, because an empty
		// text keeps its place between the bars.
		View row = rows(screen).getView(i, null, list(screen));
		StringBuilder out = new StringBuilder();
		for (int id : ids)
			out.append(out.length() == 0 ? "" : "|").append(text(row, id));
		return out.toString();
	}

	/**
	 * Title, address and phone of an office or hotline row.
	 */
	private static final int[] OFFICE = { R.id.tv_politictitle, R.id.tv_politicaddress, R.id.tv_politicphonenumber };
	/**
	 * Departure, destination, time, price and vehicle of a coach row.
	 */
	private static final int[] COACH = { R.id.tv_settleplace, R.id.tv_distination, R.id.tv_timebegin, R.id.tv_ticketprice,
			R.id.tv_cartypeandname };

	@Test
	public void theIndexShowsItsBannersAndOpensEachService() throws Exception {
		Activity_bainminindex index = index();
		assertEquals("便民服务", text(index, R.id.tv_title));
		assertTrue(asked("banner_list", "class1=便民服务"));
		ViewGroup banner = index.findViewById(R.id.vp_jiazheng);
		// The ViewPager is the banner container's first child, and the banner request returns
		// three pages.
		assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

		// The services come last first; the one without an icon shows the placeholder.
		AdapterView<?> grid = index.findViewById(R.id.grd_bianmin);
		assertEquals(12, grid.getCount());
		assertEquals("服务热线", text(cell(grid, 0), R.id.text));
		assertEquals("天气预报", text(cell(grid, 11), R.id.text));
		assertNotNull(cell(grid, 4).findViewById(R.id.image).getBackground());

		// Each tap's intent is taken off the queue with getNextStartedActivity, so the next tap
		// reads its own intent. 政务公开, 监督投诉 and 服务热线 open the shared list with types 0, 2 and 3,
		// 客车票 opens the coach search, and every other service opens the public web view.
		for (int i = 0; i < grid.getCount(); i++) {
			String title = text(cell(grid, i), R.id.text);
			grid.performItemClick(null, i, i);
			Intent opened = shadowOf(index).getNextStartedActivity();
			String type = title.equals("政务公开") ? "0" : title.equals("监督投诉") ? "2" : title.equals("服务热线") ? "3" : null;
			if (title.equals("客车票")) {
				assertEquals(Activity_Bus.class.getName(), opened.getComponent().getClassName());
			} else if (type != null) {
				assertEquals(Activity_Tingchechang.class.getName(), opened.getComponent().getClassName());
				assertEquals(type, opened.getStringExtra("type"));
				assertEquals(title, opened.getStringExtra("title"));
			} else {
				// Services of outside providers open a page of the backend, never an outside address.
				assertEquals(title, Activity_publicwebview.class.getName(), opened.getComponent().getClassName());
				assertEquals(title, opened.getStringExtra("title"));
				// The url must start with the backend's own base.
				assertTrue(opened.getStringExtra("url").startsWith(server.base()));
			}
		}

		// The weather page shows the forecast the backend holds.
		Activity_publicwebview weather = service(index, "天气预报");
		assertEquals("天气预报", text(weather, R.id.tv_title));
		// Fetches the web view's last loaded url from the backend, and the page body must contain
		// the forecast line.
		String url = shadowOf((WebView) weather.findViewById(R.id.mywebview)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("岳西县 今天 晴 12~22℃"));
		}
	}

	@Test
	public void looksUpCoachTimesFromTheIndex() {
		Activity_Bus bus = service(index(), "客车票");
		assertEquals("客运查询", text(bus, R.id.tv_title));
		tap(bus, "查询班次");
		// The search opens the results screen, which asks for page 1, and that page carries ten
		// coaches.
		Activity_cartimecheckresult results = next(bus);
		settle();
		assertTrue(asked("bianming_keche", "page=1"));
		assertEquals(10, rows(results).getCount());
		assertEquals("岳西|合肥|06:30|￥65|岳西—合肥 大型高一", row(results, 0, COACH));
		assertEquals("岳西|武汉|11:00|￥120|岳西—武汉 大型高一", row(results, 8, COACH));
	}

	@Test
	public void looksUpPublicOfficesAndComplaintLinesFromThePortal() {
		Activity_mywebview page = portal();
		// The portal's alert with 51 opens the office list, and the request it makes carries type
		// 0.
		Activity_Tingchechang offices = alert(page, "51");
		assertEquals("政务公开", text(offices, R.id.tv_title));
		assertTrue(asked("bianming_zhengwu", "type=0", "page=1"));
		assertEquals(5, rows(offices).getCount());
		assertEquals("岳西县人民政府办公室|岳西县天堂镇城中路1号|0556-2172001", row(offices, 0, OFFICE));

		// A tapped office is dialled.
		ListView list = list(offices);
		// Header views come first, so position headerCount + 1 is the second office. ACTION_DIAL
		// only fills in the dialer and does not place the call.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0556-2172110", dial.getDataString());

		Activity_Tingchechang complaints = alert(page, "52");
		assertEquals("监督投诉", text(complaints, R.id.tv_title));
		assertTrue(asked("bianming_zhengwu", "type=2", "page=1"));
		assertEquals("县纪委监察局举报电话|岳西县天堂镇城中路1号|0556-2176000", row(complaints, 0, OFFICE));
		// An office with no address shows an empty middle field, as in ||12315.
		assertEquals("消费者投诉举报||12315", row(complaints, 1, OFFICE));
	}

	@Test
	public void hotlinesWithoutAnAddressShowNoneAndPullingDownReloads() {
		Activity_Tingchechang hotlines = service(index(), "服务热线");
		assertEquals("服务热线", text(hotlines, R.id.tv_title));
		assertEquals(4, rows(hotlines).getCount());
		// The shared list layout's sort bar is not for this list.
		assertNull(withText(hotlines.getWindow().getDecorView(), "最新"));
		// An empty address and one the backend leaves null both show nothing.
		assertEquals("市民服务热线||12345", row(hotlines, 0, OFFICE));
		assertEquals("供电服务热线||95598", row(hotlines, 1, OFFICE));
		assertEquals("自来水报修|岳西县天堂镇建设路58号|0556-2172000", row(hotlines, 2, OFFICE));

		// Reloading replaces the rows rather than appending them, so the count stays at 4.
		pull(hotlines, false);
		assertEquals(4, rows(hotlines).getCount());
		assertEquals("市民服务热线||12345", row(hotlines, 0, OFFICE));
	}

	/** Pulls the screen's list down (reload) or up (next page), as the list's own listener is told. */
	private void pull(Activity screen, boolean up) {
		PullToRefreshListView view = screen.findViewById(R.id.listview1);
		// The listener is read from the view's private field by reflection, so the tests call it
		// directly instead of playing a pull gesture.
		PullToRefreshBase.OnRefreshListener2<ListView> pull = ReflectionHelpers.getField(view, "mOnRefreshListener2");
		if (up)
			pull.onPullUpToRefresh(view);
		else
			pull.onPullDownToRefresh(view);
		settle();
	}

	@Test
	public void coachTimesComePageByPage() {
		// Started as the coach search starts it.
		Activity_cartimecheckresult results = start(Activity_cartimecheckresult.class, new Intent());
		settle();
		assertEquals(10, rows(results).getCount());
		// Pulling up asks for page 2, which adds two rows to the first ten, giving 12 with the
		// last at index 11.
		pull(results, true);
		assertTrue(asked("bianming_keche", "page=2"));
		assertEquals(12, rows(results).getCount());
		assertEquals("岳西|深圳|18:30|￥380|岳西—深圳 卧铺", row(results, 11, COACH));
		// Pulling down starts again from the first page.
		pull(results, false);
		// Pulling down replaces all 12 rows with page 1's ten.
		assertEquals(10, rows(results).getCount());
		assertEquals("岳西|合肥|06:30|￥65|岳西—合肥 大型高一", row(results, 0, COACH));
	}

	@Test
	public void noServicesNoCoachesOrAFailedReplyLeaveTheScreensEmpty() {
		// With the bianming table emptied the grid has no cells.
		clear("bianming");
		assertEquals(0, ((AdapterView<?>) index().findViewById(R.id.grd_bianmin)).getCount());

		clear("keche");
		Activity_cartimecheckresult none = start(Activity_cartimecheckresult.class, new Intent());
		settle();
		assertEquals(0, rows(none).getCount());

		// No backend answers: the list stays empty and the progress dialog goes away.
		APPContext.setServer("http://127.0.0.1:1/");
		Activity_cartimecheckresult failed = start(Activity_cartimecheckresult.class, new Intent());
		// The failure comes from a background request, so the test polls rather than settles.
		waitFor(() -> !((ProgressDialog) ReflectionHelpers.getField(failed, "pd")).isShowing());
		assertEquals(0, rows(failed).getCount());
	}

	private static void clear(String table) {
		// Removes rows from the front until the table is empty, so later requests get an empty
		// list.
		JSONArray rows = server.table(table);
		while (rows.length() > 0)
			rows.remove(0);
	}

	@Test
	public void theScreensNothingOpensStartAndClose() {
		// Each pair is a screen class and the title it must show.
		Object[][] screens = { { Activity_Quicksearch.class, "快递查询" }, { Activity_addhuafei.class, "话费充值" },
				{ Activity_airplantiketdt.class, "飞机票" }, { Activity_breakrulecheck.class, "违章查询" },
				{ Activity_bustransportdt.class, "线路详情" }, { Activity_wtandelc.class, "水费" },
				{ Activity_dadilist.class, "打的" }, { Activity_tiketandcart.class, "票务" },
				{ Activity_weatherlist.class, "天气预报" }, { Activity_carsearch.class, "客运查询" } };
		for (Object[] s : screens) {
			Activity screen = start(((Class<?>) s[0]).asSubclass(Activity.class), new Intent());
			assertEquals(s[1], text(screen, R.id.tv_title));
			// The taxi, ticket and weather lists show their twenty sample rows.
			if (screen.findViewById(R.id.listview1) != null)
				assertEquals(20, rows(screen).getCount());
			// Each screen's 返回 closes it, and the failure message names the screen's title.
			tap(screen, "返回");
			assertTrue(s[1].toString(), screen.isFinishing());
		}

		// The coach search opens the results.
		Activity_carsearch search = start(Activity_carsearch.class, new Intent());
		// The searchnow handler starts the results screen.
		tapHandler(search, "searchnow");
		assertEquals(Activity_cartimecheckresult.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());

		// The pet detail placeholder: three pictures, and its own back control.
		Activity_petsdt pet = start(Activity_petsdt.class, new Intent());
		assertEquals("宠物详情", text(pet, R.id.tv_title));
		ViewGroup pager = pet.findViewById(R.id.vp_jiazheng);
		assertEquals(3, ((ViewPager) pager.getChildAt(0)).getAdapter().getCount());
		// The pet screen closes through its ayClick handler rather than a 返回 tap.
		tapHandler(pet, "ayClick");
		assertTrue(pet.isFinishing());
	}
}
