/*
 * Walks the travel and hotel screens from the home tab, checking the requests they send to the
 * test backend, what they show from its tables and what they start next. portal taps a tile of the
 * second home grid and calls alert(n) on the portal page it opens. started and route read the next
 * activity a screen launched, and rows reaches the ListView inside a pull-to-refresh list. Some
 * tests remove rows from the server's tables before opening a screen, to reach the empty and
 * missing-place cases.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.hotels.Activity_hotelinfodt;
import com.raldanex.app.activity.hotels.Activity_hotellist;
import com.raldanex.app.activity.hotels.Activity_orderfragment;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.local.Activity_benditechan;
import com.raldanex.app.activity.tourist.Activity_tourist;
import com.raldanex.app.activity.tourist.Activity_touristdt;
import com.raldanex.app.activity.tourist.Activity_travalhouse;
import com.raldanex.webview.Activity_mywebview;
import com.raldanex.webview.tuwen_webview;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import kankan.wheel.widget.WheelView;
import zennenex.service.map.RouteDemo;

/**
 * Travel and hotels, from the home tab: the 旅游 portal page's sights (景点门票) and travel agencies
 * (自由行), the 酒店 portal page's hotel list, the home page's hotel tiles, a hotel's rooms and the
 * booking steps.
 */
public class TravelTest extends AppTestCase {

	/** The screen that alert(n) of the home tab's second grid's portal page at pos opens (1 酒店, 7 旅游). */
	private <T extends Activity> T portal(int pos, String n) {
		Shouyeactivity home = home();
		((AdapterView<?>) home.findViewById(R.id.gridView_two)).performItemClick(null, pos, pos);
		return alert((Activity_mywebview) next(home), n);
	}

	private static String started(Activity from) {
		// Robolectric hands out each started intent once, so a second call reads the next start
		// rather than the same one again.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static ListView rows(Activity screen, int id) {
		// The pull-to-refresh wrapper holds the real ListView whose rows and count the tests read.
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	private static Map<?, ?> route(Activity from) {
		Intent route = shadowOf(from).getNextStartedActivity();
		// Checks that the route screen was the one started before reading its point extra;
		// start_lat in that map is the place's latitude as a string.
		assertEquals(RouteDemo.class.getName(), route.getComponent().getClassName());
		return (Map<?, ?>) route.getSerializableExtra("point");
	}

	@Test
	public void browsesSightsAndOpensOne() {
		Activity_tourist tourism = portal(7, "88");
		assertEquals("旅游", text(tourism, R.id.tv_title));
		assertTrue(asked("bendi_jiudian", "page=1"));
		AdapterView<?> grid = (AdapterView<?>) tourism.findViewById(R.id.Gd_foursshop);
		assertEquals(4, grid.getCount());
		assertEquals("妙道山国家森林公园", row(grid, 1, R.id.tv_title));

		clickRow(grid, 0);
		Activity_touristdt sight = opened(tourism);
		// Tapping the first sight asks bendi_info for bid 501.
		assertTrue(asked("bendi_info", "bid=501"));
		assertEquals("景点详情", text(sight, R.id.tv_title));
		assertEquals("120", text(sight, R.id.tv_price));
		assertEquals("07:30-17:30", text(sight, R.id.tv_opentime));
		assertEquals("岳西县天堂寨镇", text(sight, R.id.tv_address));
		assertTrue(text(sight, R.id.tv_sightintrouduction).startsWith("大别山主峰之一"));

		// The route starts at the sight's place (get_lat_lng, type 4).
		tap(sight, "查看路线");
		assertEquals("31.1380", route(sight).get("start_lat"));

		// A recommended sight opens its own page.
		ListView tuijian = (ListView) sight.findViewById(R.id.listView1);
		assertEquals(2, tuijian.getCount());
		assertEquals("60元", row(tuijian, 1, R.id.tv_space));
		clickRow(tuijian, 1);
		Activity_touristdt other = opened(sight);
		assertTrue(asked("bendi_info", "bid=503"));
		assertEquals("岳西县店前镇", text(other, R.id.tv_address));
	}

	@Test
	public void freeTravelListsTheTravelAgenciesAndOpensOne() {
		Activity_tourist tourism = portal(7, "91");
		// The 91 entry lists enterprises of act 旅行社 instead of sights.
		assertTrue(asked("enterprise_list", "act=旅行社", "page=1"));
		ListView agencies = rows(tourism, R.id.listView1);
		assertEquals(2, count(agencies));
		assertEquals("青山户外旅行社", row(agencies, 1, R.id.tv_title));

		clickRow(agencies, 0);
		Activity_travalhouse agency = opened(tourism);
		assertTrue(asked("enterprise_info", "eid=107"));
		assertEquals("悦西国际旅行社", text(agency, R.id.tv_name));
		assertEquals("孙涛", text(agency, R.id.connectperson));
		assertEquals("13800138007", text(agency, R.id.tv_phonenumber1));
		tap(agency, "拨打电话");
		// 拨打电话 starts ACTION_CALL with a tel: URI holding the agency's number.
		Intent call = shadowOf(agency).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138007", call.getDataString());
	}

	@Test
	public void theTourismTabsShowSightsAgenciesHotelsAndSpecialties() {
		Activity_tourist tourism = portal(7, "88");
		// 旅行社 and 景点 switch the list in place, while 酒店 and 特产 start other screens, which started
		// reads.
		tap(tourism, "旅行社");
		assertTrue(asked("enterprise_list", "act=旅行社"));
		assertEquals(2, count(rows(tourism, R.id.listView1)));
		tap(tourism, "景点");
		assertEquals(4, ((AdapterView<?>) tourism.findViewById(R.id.Gd_foursshop)).getCount());
		tap(tourism, "酒店");
		assertEquals(Activity_hotellist.class.getName(), started(tourism));
		tap(tourism, "特产");
		assertEquals(Activity_benditechan.class.getName(), started(tourism));
	}

	@Test
	public void listsTheHotelsSortsThemAndOpensOne() {
		Activity_hotellist hotels = portal(1, "84");
		assertEquals("酒店预订", text(hotels, R.id.tv_title));
		// The list first asks with order=1; 价格↓ sends order=4, 最热 sends order=2 and 价格↑ sends
		// order=3, as the pulling test shows.
		assertTrue(asked("hotel_list", "page=1", "order=1"));
		ListView list = rows(hotels, R.id.listview1);
		assertEquals(4, count(list));
		assertEquals("山居客栈", row(list, 0, R.id.tv_title));
		assertEquals("价 格 : 128元起", row(list, 0, R.id.tv_price));

		tap(hotels, "价格↓");
		assertTrue(asked("hotel_list", "order=4"));
		assertEquals(4, count(list));
		// Under order 4 悦西大酒店 leads, while under order 1 山居客栈 led with its 128元起.
		assertEquals("悦西大酒店", row(list, 0, R.id.tv_title));
		tap(hotels, "最热");
		assertEquals("商务快捷酒店", row(list, 0, R.id.tv_title));

		// After 最热, row 1 is hotel 1, so hid=1 is asked.
		clickRow(list, 1);
		Activity_hotelinfodt hotel = opened(hotels);
		assertTrue(asked("hotel_info", "hid=1"));
		assertEquals("悦西大酒店", text(hotel, R.id.tv_title1));
	}

	@Test
	public void aHomeTileShowsTheHotelItsRoomsAndRecommendations() {
		Shouyeactivity home = home();
		click(home.findViewById(R.id.jdone));
		Activity_hotelinfodt hotel = opened(home);
		assertEquals("酒店详情", text(hotel, R.id.tv_title));
		assertEquals("悦西大酒店", text(hotel, R.id.tv_title1));
		assertEquals("岳西县天堂镇建设路88号", text(hotel, R.id.tv_address));
		assertEquals("5.0分", text(hotel, R.id.tv_honestlevel));
		assertEquals("12人评论", text(hotel, R.id.tv_pinlunsum));
		assertEquals("电话：13800138101", text(hotel, R.id.tv_phonenumber));
		ListView rooms = (ListView) hotel.findViewById(R.id.list_room);
		assertEquals(3, rooms.getCount());
		assertEquals("豪华大床房", row(rooms, 1, R.id.tv_type));
		assertEquals("488元", row(rooms, 1, R.id.tv_price));

		tap(hotel, "电话预订");
		assertEquals("tel:13800138101", shadowOf(hotel).getNextStartedActivity().getDataString());
		// The route starts at the hotel's place (get_lat_lng, type 2).
		click(hotel.findViewById(R.id.img_dingwei));
		assertEquals("30.8450", route(hotel).get("start_lat"));
		tap(hotel, "图文详情");
		Intent page = shadowOf(hotel).getNextStartedActivity();
		assertEquals(tuwen_webview.class.getName(), page.getComponent().getClassName());
		// 图文详情 passes the hotel's id to the web page as gid.
		assertEquals("1", page.getStringExtra("gid"));

		ListView tuijian = (ListView) hotel.findViewById(R.id.listView1);
		assertEquals(2, tuijian.getCount());
		clickRow(tuijian, 0);
		Activity_hotelinfodt other = opened(hotel);
		assertEquals("江景宾馆", text(other, R.id.tv_title1));
	}

	@Test
	public void booksARoomWithDatesAndAGuest() {
		Activity_hotelinfodt hotel = start(Activity_hotelinfodt.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_hotelinfodt.class).putExtra("hid", "2"));
		settle();
		ListView rooms = (ListView) hotel.findViewById(R.id.list_room);
		// The second room of hotel 2 is 江景大床房; its tv_yding view opens the booking screen for that
		// room.
		View room = rooms.getAdapter().getView(1, null, rooms);
		click(room.findViewById(R.id.tv_yding));
		Activity_orderfragment order = opened(hotel);
		assertEquals("酒店预订", text(order, R.id.tv_title));
		assertEquals("江景大床房", text(order, R.id.et_fangxing));

		pickDate(order, "入住时间", 2027, 5, 20);
		pickDate(order, "离开时间", 2027, 5, 22);
		// Dates are shown without zero padding, as 2027-5-20.
		assertEquals("2027-5-20", text(order, R.id.tv_ruzhutime));
		assertEquals("2027-5-22", text(order, R.id.tv_leavetime));
		type((EditText) order.findViewById(R.id.tv_hotelconnector), "张小明");
		type((EditText) order.findViewById(R.id.tv_phonenumber), "13800138000");
		tap(order, "下一步");

		// The confirm step shows what was filled in, with the room's price and the hotel.
		assertEquals("江景宾馆", text(order, R.id.tv_jiudian));
		assertEquals("江景大床房", text(order, R.id.tv_leixing));
		// 258元 is the price of the room picked from hotel 2's list.
		assertEquals("258元", text(order, R.id.tv_conprice));
		assertEquals("2027-5-20", text(order, R.id.tv_ruzhutime));
		assertEquals("2027-5-22", text(order, R.id.tv_leavetime));
		assertEquals("张小明", text(order, R.id.tv_connector));
		assertEquals("13800138000", text(order, R.id.tv_phonenumber));
		// On the confirm step the title reads 酒店预定, not 酒店预订 as on the fill-in step.
		assertEquals("酒店预定", text(order, R.id.tv_title));
		tap(order, "确认预订");
		// After 确认预订 the success text turns white.
		assertEquals(Color.WHITE, ((TextView) order.findViewById(R.id.tv_ordersuccess)).getCurrentTextColor());
		tap(order, "完成");
		assertTrue(order.isFinishing());
	}

	/** Opens the date wheels from the row showing label, turns them to the date and taps 完成. */
	private void pickDate(Activity order, String label, int year, int month, int day) {
		tap(order, label);
		// The wheels sit in the latest popup window. The year wheel counts from 1991, so 2027 is
		// item 36; month and day count from 1, so May 20 is items 4 and 19.
		View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) wheels.findViewById(R.id.year)).setCurrentItem(year - 1991);
		((WheelView) wheels.findViewById(R.id.month)).setCurrentItem(month - 1);
		((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(day - 1);
		// 完成 is looked for in the popup's view, not in the activity.
		tap(wheels, "完成");
	}

	@Test
	public void aBookingNeedsTheGuestAndAPhoneAndCancelledWheelsPickNoDate() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_orderfragment.class)
				.putExtra("hid", "1").putExtra("price", "388").putExtra("fangxing", "标准间").putExtra("title", "悦西大酒店");
		Activity_orderfragment order = start(Activity_orderfragment.class, intent);
		settle();
		tap(order, "入住时间");
		// 取消 closes the wheels and leaves the check-in text empty.
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "取消");
		assertEquals("", text(order, R.id.tv_ruzhutime));

		type((EditText) order.findViewById(R.id.tv_phonenumber), "13800138000");
		tap(order, "下一步");
		// A phone without a guest name is refused with a toast.
		assertEquals("请把信息填写完整", ShadowToast.getTextOfLatestToast());
		type((EditText) order.findViewById(R.id.tv_hotelconnector), "张小明");
		type((EditText) order.findViewById(R.id.tv_phonenumber), "");
		tap(order, "下一步");
		// With the guest filled in but the phone cleared, the screen stays on the fill-in step:
		// the confirm step's tv_sure_info is absent.
		assertNull(order.findViewById(R.id.tv_sure_info));
	}

	@Test
	public void pullingTheHotelListKeepsItsSortAndAnEmptyPageAddsNothing() {
		Activity_hotellist hotels = portal(1, "89");
		tap(hotels, "价格↑");
		PullToRefreshListView pull = (PullToRefreshListView) hotels.findViewById(R.id.listview1);
		// The refresh listener is read from the private field because no pull gesture can be made
		// here; calling it directly acts as a pull.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
		listener.onPullUpToRefresh(pull);
		settle();
		// Pull-up asks for the next page with the current sort kept: page=2 and order=3 after 价格↑.
		assertTrue(asked("hotel_list", "page=2", "order=3"));
		ListView list = pull.getRefreshableView();
		// The second page adds no rows, so the count stays 4.
		assertEquals(4, count(list));
		listener.onPullDownToRefresh(pull);
		settle();
		// Pull-down asks for page 1 again, still with order 3, and 山居客栈 leads under rising price.
		assertEquals("hotel_list?page=1&order=3", server.requests().get(server.requests().size() - 1));
		assertEquals(4, count(list));
		assertEquals("山居客栈", row(list, 0, R.id.tv_title));
		// A new sort after paging starts again from the first page.
		listener.onPullUpToRefresh(pull);
		settle();
		tap(hotels, "最热");
		// Changing the sort after a pull-up starts again at page 1, with order=2 for 最热.
		assertEquals("hotel_list?page=1&order=2", server.requests().get(server.requests().size() - 1));
		assertEquals(4, count(list));
	}

	@Test
	public void noSightsSayWhyAndASightWithoutAPlaceGetsNoRoute() throws Exception {
		JSONArray places = server.table("lat_lng");
		// Removing from the end keeps the indexes still to be visited in place; going forward
		// would skip the row after each removal.
		for (int i = places.length() - 1; i >= 0; i--)
			if (places.getJSONObject(i).getString("pid").equals("502"))
				places.remove(i);
		Activity_touristdt sight = start(Activity_touristdt.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_touristdt.class).putExtra("bid", "502"));
		settle();
		// With no lat_lng row for pid 502 the route is refused with a toast, and no route screen
		// starts.
		tap(sight, "查看路线");
		assertEquals("未获取到相关位置！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(sight).getNextStartedActivity());

		JSONArray all = server.table("bendi");
		// Every 景点 row of bendi is removed, so the tourism portal finds no sights.
		for (int i = all.length() - 1; i >= 0; i--)
			if (all.getJSONObject(i).getString("class2").equals("景点"))
				all.remove(i);
		Activity_tourist tourism = portal(7, "88");
		assertEquals("暂无景点", ShadowToast.getTextOfLatestToast());
		// With no sights the grid is left without an adapter rather than given an empty one.
		assertNull(((AdapterView<?>) tourism.findViewById(R.id.Gd_foursshop)).getAdapter());
	}
}
