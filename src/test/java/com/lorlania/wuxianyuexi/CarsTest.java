/*
 * Tests car rental and carpooling by driving the app from the home tab, or by starting a screen
 * directly when no screen opens it. Texts are checked against the server's seed tables and its
 * logged requests. Map tests read marker positions from the BaiduMap overlays and tap a marker to
 * reach its info-window button. Carpool tests open the portal page and replay its JavaScript alert
 * to reach the native screens. Publishing tests fill forms, pick generated gallery photos, and
 * look up the new record in the server's tables. NATIVE graphics mode lets bitmaps really be drawn
 * and encoded.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Gengduoactivity;
import com.raldanex.app.activity.index.QiangDanXQActivity;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.UserXDActivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.app.activity.pinche.Activity_pinchedt;
import com.raldanex.app.activity.pinche.Activity_pinchefabu;
import com.raldanex.app.activity.pinche.Activity_pincheindex;
import com.raldanex.app.activity.pinche.Activity_pinchelist;
import com.raldanex.app.activity.pinche.Activity_pinchesearch;
import com.raldanex.app.activity.rentcar.Activity_release;
import com.raldanex.app.activity.rentcar.Activity_rentcardt;
import com.raldanex.app.activity.rentcar.Activity_rentcarilist;
import com.raldanex.webview.Activity_mywebview;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/** Car rental (the taxi map, a car's detail, publishing a car) and carpooling (lists, search, a ride, publishing). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarsTest extends AppTestCase {

	/** The home tab's 出租车 entry (first grid, position 7): the taxi map. */
	private Activity_rentcarilist taxis() {
		Shouyeactivity home = home();
		((AdapterView<?>) home.findViewById(R.id.gridView1)).performItemClick(null, 7, 7);
		// Settling after next() lets the first reply place the markers.
		Activity_rentcarilist map = next(home);
		settle();
		return map;
	}

	private static BaiduMap map(Activity screen) {
		return ((MapView) screen.findViewById(R.id.rentcar_bmapview)).getMap();
	}

	/** The places of the map's markers, as "lat,lng". */
	private static List<String> markers(Activity screen) {
		// Assumes every overlay is a Marker and throws a ClassCastException otherwise. distinct()
		// collapses markers that share a spot, so this counts places, not overlays.
		return map(screen).getOverlays().stream().map(o -> ((Marker) o).getPosition())
				.map(p -> p.latitude + "," + p.longitude).distinct().collect(Collectors.toList());
	}

	private static String place(JSONObject r) {
		// Parsing to double and back formats the place the same way markers() does. For example,
		// "22.5430960" becomes "22.543096".
		return Double.parseDouble(r.optString("lat")) + "," + Double.parseDouble(r.optString("lng"));
	}

	/** Taps the marker at the record's place; returns the button of the window it opens. */
	private static Button tapMarker(Activity screen, JSONObject r) {
		BaiduMap map = map(screen);
		for (Overlay o : map.getOverlays())
			if (place(r).equals(((Marker) o).getPosition().latitude + "," + ((Marker) o).getPosition().longitude)) {
				map.performMarkerClick((Marker) o);
				// Throws a ClassCastException if the info window's view is not a Button.
				return (Button) map.getInfoWindow().getView();
			}
		throw new AssertionError("no marker at " + place(r));
	}

	@Test
	public void browsesTheTaxisOnTheMapAndCallsADriver() throws Exception {
		Activity_rentcarilist taxis = taxis();
		assertEquals("出租车", text(taxis, R.id.tv_title));
		// The map's first request asks for open entries of kind 1, page 1.
		assertTrue(asked("rob_order", "ok=0", "type=1", "page=1"));
		// Every car for hire has its marker (the map centres on my place).
		assertEquals(4, markers(taxis).size());
		assertTrue(markers(taxis).contains(place(record("chuzuche", "cid", "3"))));
		// Asked again every six seconds: the markers of the latest reply replace the old ones.
		SystemClock.sleep(12000);
		settle();
		// Counts raw overlays, not distinct places, so four here shows the old markers were
		// replaced rather than added to.
		assertEquals(4, map(taxis).getOverlays().size());
		assertEquals(22.543096, map(taxis).getMapStatus().target.latitude, 1e-6);

		Button window = tapMarker(taxis, record("chuzuche", "cid", "1"));
		assertEquals("司机：王师傅   电话：13800138011", window.getText().toString());
		click(window);
		QiangDanXQActivity driver = next(taxis);
		assertEquals("呼叫司机", text(driver, R.id.tv_title));
		assertEquals("王师傅", text(driver, R.id.tv_qd_username));
		assertEquals("13800138011", text(driver, R.id.tv_qd_phonenumber));

		// 打车 asks for a ride from my place.
		tap(taxis, "打车");
		// Read straight from the queue without building UserXDActivity, because only the intent's
		// extras are checked.
		Intent ride = shadowOf(taxis).getNextStartedActivity();
		assertEquals(UserXDActivity.class.getName(), ride.getComponent().getClassName());
		assertEquals(22.543096, ride.getDoubleExtra("lat", 0), 1e-6);
		// A kind of vehicle names the map.
		tap(taxis, "货车");
		assertEquals("货车", text(taxis, R.id.tv_title));
	}

	@Test
	public void grabsAnOrderFromTheMoreTab() throws Exception {
		logIn("1", "13800138000", "张小明", "123456");
		// The row shows for a merchant: a 商家登录 stores type 2.
		APPContext.getInstance().savePreferences("type", "2");
		Zhuyeactivity main = startApp();
		click(main.findViewById(R.id.tab_gengduo));
		settle();
		Gengduoactivity more = (Gengduoactivity) main.getLocalActivityManager().getCurrentActivity();
		tap(more, "抢单");
		Activity_rentcarilist orders = next(more);
		settle();
		assertEquals("抢单", text(orders, R.id.tv_title));
		// The request carries the logged-in uid and the merchant type stored above.
		assertTrue(asked("rob_order", "ok=0", "type=2", "uid=1"));
		// Only orders nobody has taken.
		JSONObject open = record("dache_order", "id", "101");
		assertTrue(markers(orders).contains(place(open)));
		assertFalse(markers(orders).contains(place(record("dache_order", "id", "102"))));

		Button window = tapMarker(orders, open);
		assertEquals("用户：李华   电话：13900139000", window.getText().toString());
		click(window);
		QiangDanXQActivity grab = next(orders);
		assertEquals("福田汽车站", text(grab, R.id.tv_qd_qd));
		assertEquals("深圳北站", text(grab, R.id.tv_qd_zhongdian));
		click(grab.findViewById(R.id.bt_qiangdan));
		settle();
		assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
		// The record fetched before the grab is checked for the taken flag and for the driver's
		// uid.
		assertEquals("1", open.getString("ok"));
		assertEquals("1", open.getString("driver"));
	}

	/** A car's detail, as the app would start it with the car's cid (nothing in the app opens it). */
	private Activity_rentcardt car(String cid) {
		// Started with only the cid extra. settle waits for the detail reply.
		Activity_rentcardt detail = start(Activity_rentcardt.class, new Intent().putExtra("cid", cid));
		settle();
		return detail;
	}

	@Test
	public void opensACarsDetail() {
		Activity_rentcardt detail = car("1");
		assertEquals("详情", text(detail, R.id.tv_title));
		assertEquals("福田区出租车 随叫随到", text(detail, R.id.tv_name));
		assertEquals("车牌号  粤B·T1234", text(detail, R.id.tv_carnumber));
		assertEquals("10", text(detail, R.id.tv_loadprice));
		assertEquals("2.6", text(detail, R.id.tv_kilermeterprice));
		assertEquals("联系人  王师傅", text(detail, R.id.tv_connectperson));
		assertEquals("电话  13800138011", text(detail, R.id.tv_phonenumber));
		assertEquals("车内整洁，可开发票，机场、火车站接送。", text(detail, R.id.tv_describe));
		assertEquals(2, photos(detail));
	}

	private static int photos(Activity detail) {
		// The photo pager is the first child of this container. Its adapter count is the number of
		// photos.
		ViewGroup pager = detail.findViewById(R.id.vp_jiazheng);
		return ((ViewPager) pager.getChildAt(0)).getAdapter().getCount();
	}

	/** The publish form, as the taxi map would open it (nothing in the app does), filled in. */
	private Activity_release carForm() {
		// The form takes its vehicle type and place from these extras. The type shows in the
		// models field.
		Intent intent = new Intent().putExtra("type", "出租车").putExtra("lat", 22.543096).putExtra("lng", 114.057865);
		Activity_release form = start(Activity_release.class, intent);
		type((EditText) form.findViewById(R.id.edt_release_title), "会展中心出租车");
		type((EditText) form.findViewById(R.id.edt_release_start_price), "10");
		type((EditText) form.findViewById(R.id.edt_release_mileage_price), "2.6");
		type((EditText) form.findViewById(R.id.edt_release_car_number), "粤B·T9999");
		type((EditText) form.findViewById(R.id.edt_release_contact_person), "李华");
		type((EditText) form.findViewById(R.id.edt_release_phone_number), "13900139000");
		type((EditText) form.findViewById(R.id.edt_release_details), "会展中心附近等客。");
		type((EditText) form.findViewById(R.id.edt_release_area), "福田区");
		return form;
	}

	@Test
	public void publishesACarThatShowsOnTheMap() throws Exception {
		gallery(2);
		logIn("2", "13900139000", "李华", "654321");
		Activity_release form = carForm();
		assertEquals("出租车", text(form, R.id.edt_release_models));
		// The gallery must be filled before the picker opens, because the picker queries it then.
		pickPhotos(form, R.id.myGrid, 2);
		tap(form, "发布");
		// The form finishes itself after a successful publish, so the test waits for that instead
		// of just settling.
		waitFor(() -> form.isFinishing());
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		JSONObject car = record("chuzuche", "title", "会展中心出租车");
		assertEquals("2", car.getString("uid"));
		assertEquals("出租车", car.getString("type"));
		assertEquals("粤B·T9999", car.getString("sn"));
		// picsum matches the two photos picked.
		assertEquals("2", car.getString("picsum"));

		Activity_rentcarilist taxis = taxis();
		// The new car's marker appears on a freshly opened map, and its window shows the
		// publisher's name and phone.
		assertEquals("司机：李华   电话：13900139000", tapMarker(taxis, car).getText().toString());
		Activity_rentcardt detail = car(car.getString("cid"));
		assertEquals("车牌号  粤B·T9999", text(detail, R.id.tv_carnumber));
		assertEquals(2, photos(detail));
	}

	@Test
	public void refusesAnIncompleteOrAnonymousCar() throws Exception {
		Activity_release form = carForm();
		type((EditText) form.findViewById(R.id.edt_release_title), "");
		tap(form, "发布");
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		type((EditText) form.findViewById(R.id.edt_release_title), "会展中心出租车");
		// The area is checked last, after the details.
		type((EditText) form.findViewById(R.id.edt_release_area), " ");
		tap(form, "发布");
		assertEquals("请输入区域！", ShadowToast.getTextOfLatestToast());
		type((EditText) form.findViewById(R.id.edt_release_area), "福田区");
		tap(form, "发布");
		// With every field filled but no photo chosen, the photo check fails.
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

		// With a photo but no user: the log-in screen opens instead.
		gallery(1);
		pickPhotos(form, R.id.myGrid, 1);
		tap(form, "发布");
		// No user is logged in for this test, so publishing opens the log-in screen.
		assertEquals(Dengluactiviy.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// No add request reached the server for any of the refused attempts.
		assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("add_chuzuche")));
	}

	@Test
	public void anUnknownCarShowsNothingAndNoCarsNoMarkers() throws Exception {
		Activity_rentcardt detail = car("999");
		assertEquals("", text(detail, R.id.tv_name));
		assertEquals("", text(detail, R.id.tv_connectperson));
		// The rows are removed before taxis() runs, so the map's first request already finds no
		// cars. The next test's setup brings back the seed rows.
		JSONArray cars = server.table("chuzuche");
		while (cars.length() > 0)
			cars.remove(0);
		assertEquals(0, markers(taxis()).size());
	}

	/** From the home tab's 拼车 entry (second grid, position 0) to the carpool page of the portal. */
	private Activity_mywebview carpools() {
		Shouyeactivity home = home();
		// The grid is read from the field named gridViewtwo. Position 0 is its 拼车 entry.
		AdapterView<?> grid = ReflectionHelpers.getField(home, "gridViewtwo");
		grid.performItemClick(null, 0, 0);
		return next(home);
	}

	private static ListView rows(Activity list) {
		return ((PullToRefreshListView) list.findViewById(R.id.listView1)).getRefreshableView();
	}

	/** The rides shown (the pull-to-refresh list adds a header and a footer). */
	private static int rideCount(Activity list) {
		// Subtracts a fixed 2 for the pull-to-refresh list's one header and one footer.
		return rows(list).getAdapter().getCount() - 2;
	}

	/** The text of view id on ride i (the list's header is position 0). */
	private static String ride(Activity list, int i, int id) {
		ListView lv = rows(list);
		// Adds 1 to step past the header at position 0.
		return text(lv.getAdapter().getView(i + 1, null, lv), id);
	}

	@Test
	public void browsesTheRidesAndOpensOne() {
		Activity_pinchelist list = alert(carpools(), "132");
		assertEquals("拼车", text(list, R.id.tv_title));
		assertTrue(asked("pinche_list", "page=1"));
		assertEquals(6, rideCount(list));
		assertEquals("深圳", ride(list, 0, R.id.tv_startfrom));
		assertEquals("岳西", ride(list, 0, R.id.tv_destination));
		assertEquals("出发时间：2016-02-03 07:00", ride(list, 0, R.id.tv_setouttime));
		assertEquals("2016-01-20 10:12:00", ride(list, 0, R.id.tv_pinche_add_time));
		// A ride without a departure time ("false") shows the bare label.
		assertEquals("出发时间：", ride(list, 1, R.id.tv_setouttime));

		// Position 1 is the first ride, after the header.
		rows(list).performItemClick(null, 1, 1);
		Activity_pinchedt detail = next(list);
		settle();
		assertEquals("拼车详情", text(detail, R.id.tv_title));
		assertEquals("春节深圳回岳西 车主找乘客", text(detail, R.id.tv_name));
		assertEquals("发布时间  2016-01-20 10:12:00", text(detail, R.id.tv_fabutime));
		assertEquals("浏览量  36", text(detail, R.id.tv_visitcount));
		assertEquals("武汉", text(detail, R.id.tv_through));
		assertEquals("3", text(detail, R.id.tv_seatscount));
		assertEquals("联系人  储先生", text(detail, R.id.tv_connectperson));
		assertEquals("电  话  13800138021", text(detail, R.id.tv_phonenumber));
	}

	@Test
	public void nearbyRidesStartNearMe() {
		Activity_pinchelist list = alert(carpools(), "131");
		// The nearby request carries the place the portal page keeps as mine.
		assertTrue(asked("nearby_pinche", "lat=22.543096", "lng=114.057865"));
		// Three rides start within 50 km of my place, all in Shenzhen.
		assertEquals(3, rideCount(list));
		for (int i = 0; i < 3; i++)
			assertEquals("深圳", ride(list, i, R.id.tv_startfrom));
	}

	@Test
	public void searchesARoute() {
		Activity_pinchelist all = alert(carpools(), "132");
		tap(all, "查找");
		// The search screen stays open, and each 搜索 starts a new list from it.
		Activity_pinchesearch search = next(all);
		assertEquals("查找", text(search, R.id.tv_title));
		// The form starts with 深圳 to 岳西.
		tap(search, "搜索");
		Activity_pinchelist found = next(search);
		settle();
		assertTrue(asked("pinche_list", "start_city=深圳", "end_city=岳西"));
		assertEquals(2, rideCount(found));

		// Only the start city changes, so the route becomes 合肥 to 岳西.
		type((EditText) search.findViewById(R.id.et_startplace), "合肥");
		tap(search, "搜索");
		found = next(search);
		settle();
		assertEquals(1, rideCount(found));
		assertEquals("合肥", ride(found, 0, R.id.tv_startfrom));

		// No ride on the route: an empty list.
		type((EditText) search.findViewById(R.id.et_endplace), "上海");
		tap(search, "搜索");
		found = next(search);
		settle();
		assertEquals(0, rideCount(found));
	}

	/** Fills in every field of the ride form. */
	private static void fill(Activity_pinchefabu form) {
		// Pairs each view's resource name with its value. The names are resolved at runtime, so a
		// renamed id fails with a NullPointerException in setText rather than at compile time.
		String[][] fields = { { "et_title", "周末深圳回岳西" }, { "et_cartype", "轿车" }, { "et_startcity", "深圳" },
				{ "zhong_city", "武汉" }, { "et_endcity", "岳西" }, { "et_starttime", "2016-02-06 08:00" },
				{ "et_seatscount", "2" }, { "et_city", "福田区" }, { "et_name", "张小明" }, { "et_mobile", "13800138000" } };
		for (String[] f : fields)
			((EditText) form.findViewById(form.getResources().getIdentifier(f[0], "id", form.getPackageName()))).setText(f[1]);
	}

	@Test
	public void publishesARideThatShowsInTheList() throws Exception {
		Activity_pinchelist list = alert(carpools(), "132");
		tap(list, "发布");
		Activity_pinchefabu form = next(list);
		assertEquals("填写信息", text(form, R.id.tv_title));
		fill(form);
		tap(form, "确认发布");
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JSONObject posted = record("pinche", "title", "周末深圳回岳西");
		// The seat count typed into et_seatscount is stored as zuiwei_sum. A new ride starts with
		// a view count of 0.
		assertEquals("2", posted.getString("zuiwei_sum"));
		assertEquals("0", posted.getString("view"));
		// The place is mine (kept by the portal page).
		assertEquals("22.543096", posted.getString("lat"));

		PullToRefreshListView pull = list.findViewById(R.id.listView1);
		// Calls the list's pull-to-refresh listener directly, read by reflection, in place of the
		// pull gesture.
		PullToRefreshBase.OnRefreshListener2<ListView> refresh = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
		refresh.onPullDownToRefresh(pull);
		settle();
		// The new ride is the seventh and last row, at index 6.
		assertEquals(7, rideCount(list));
		assertEquals("出发时间：2016-02-06 08:00", ride(list, 6, R.id.tv_setouttime));
	}

	@Test
	public void refusesAnIncompleteRide() {
		Activity_pinchefabu form = alert(carpools(), "129");
		// Submitting the empty form triggers the title check first.
		tap(form, "确认发布");
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		fill(form);
		// Everything else is filled, so only the seat count is missing.
		type((EditText) form.findViewById(R.id.et_seatscount), "");
		tap(form, "确认发布");
		assertEquals("请输入座位数！", ShadowToast.getTextOfLatestToast());
		// Nothing was sent for the incomplete forms.
		assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("pinche_add")));
	}

	@Test
	public void anUnknownRideShowsNothingAndTheIndexOpens() {
		// pid 99 is not among the seed rides.
		Activity_pinchedt detail = start(Activity_pinchedt.class, new Intent().putExtra("pid", "99"));
		settle();
		assertEquals("", text(detail, R.id.tv_name));
		// Nothing in the app opens the carpool index: started directly, it shows its 发布 and no search icon.
		Activity_pincheindex index = start(Activity_pincheindex.class, new Intent());
		assertEquals("发布", text(index, R.id.tv_right));
		assertEquals(View.GONE, index.findViewById(R.id.img_search).getVisibility());
		// withText returns null when no visible view shows 搜索, and click would then throw a
		// NullPointerException.
		click(withText(index.getWindow().getDecorView(), "搜索"));
	}
}
