/*
 * Drives the housing screens reached from the home tab's 房产 portal page (home grid cell 3), plus a
 * few screens that are started directly. It covers the listings of each kind with their sort
 * controls, and detail pages with photos, calls, messages and routes. It also covers the
 * new-buildings grid and the second-hand publish form. portal starts the app, or reuses a given
 * main screen, opens the page and raises alert(n), then returns the screen that opens. shows,
 * sorts and shown bundle the usual list and text checks. Started intents are read through
 * Robolectric's shadows, where each read consumes one. A route is checked by the start_lat value
 * in the intent's point map. NATIVE graphics mode applies to every test in the class.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.estate.ActivityBuildingInfo;
import com.raldanex.app.activity.estate.Activity_Fangchanpublictwo;
import com.raldanex.app.activity.estate.Activity_fangchanpubliclistone;
import com.raldanex.app.activity.estate.Activity_fangchanpublicone;
import com.raldanex.app.activity.estate.Activity_fangchanpublicthreedt;
import com.raldanex.app.activity.estate.Activity_registerzhongjie;
import com.raldanex.app.activity.estate.Dianmianchushouxxiactivity;
import com.raldanex.app.activity.estate.Dianpuzhuanrangactivity;
import com.raldanex.app.activity.estate.Dianpuzhuanrangxxiactivity;
import com.raldanex.app.activity.estate.Ershoufangactivity;
import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.estate.FabuXxinactivity;
import com.raldanex.app.activity.estate.Fangchangactivity;
import com.raldanex.app.activity.estate.Fangwuchuzuactivity;
import com.raldanex.app.activity.estate.Fangwuhezuactivity;
import com.raldanex.app.activity.estate.Fangwuqiugouactivity;
import com.raldanex.app.activity.estate.Fangwuqiuzuactivity;
import com.raldanex.app.activity.estate.Loupenxxin1activity;
import com.raldanex.app.activity.estate.Shangpufabuactivity;
import com.raldanex.app.activity.estate.Shangpuxxiactivity;
import com.raldanex.app.activity.index.Chuzuxxiactivity;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Hezhuxxiactivity;
import com.raldanex.app.activity.index.Hezufangfabuactivity;
import com.raldanex.app.activity.index.Qiugouxxiactivity;
import com.raldanex.app.activity.index.Qiuzuxxiactivity;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.webview.Activity_mywebview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zennenex.service.map.RouteDemo;

/**
 * Housing, from the home tab's 房产 portal page: second-hand houses, rentals and shared rentals,
 * wanted-to-rent and wanted-to-buy, shops, new buildings, agents; lists, sorting, details, publishing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HousingTest extends AppTestCase {

	/** The screen the home tab's 房产 portal page opens with alert(n), once its replies are in. */
	private <T extends Activity> T portal(String n) {
		// startApp builds a new main screen on each call; a test that needs two portals from one
		// app passes its main to the two-argument form.
		return portal(startApp(), n);
	}

	private <T extends Activity> T portal(Zhuyeactivity main, String n) {
		Shouyeactivity home = home(main);
		((AdapterView<?>) home.findViewById(R.id.gridView1)).performItemClick(null, 3, 3);
		// The cast makes a tile that opens the wrong screen fail here, before alert is raised.
		return alert((Activity_mywebview) next(home), n);
	}

	/** The rows of a listing screen (its pull-to-refresh list). */
	private static ListView list(Activity screen) {
		// The refreshable view is the ListView inside the pull-to-refresh widget.
		return ((PullToRefreshListView) screen.findViewById(R.id.listView1)).getRefreshableView();
	}

	/** What the screen shows in these views. */
	private static List<String> shown(Activity screen, int... ids) {
		List<String> texts = new ArrayList<String>();
		// The texts keep the order of ids, so one assert can compare them with Arrays.asList.
		for (int id : ids)
			texts.add(text(screen, id));
		return texts;
	}

	/** Where the route screen that `from` started begins (the listing's place). */
	private static Object routeStart(Activity from) {
		Intent route = started(from);
		assertEquals(RouteDemo.class.getName(), route.getComponent().getClassName());
		// The point extra is a serializable map, and start_lat is the string it carried, e.g.
		// 22.553200 with six decimals.
		return ((Map<?, ?>) route.getSerializableExtra("point")).get("start_lat");
	}

	/** A listing screen's title, what it asked for (its kind, page 1) and its rows. */
	private ListView shows(Activity screen, String title, String act, String kind, int rows) {
		assertEquals(title, text(screen, R.id.tv_title));
		// The first page must be asked with the kind as fenlei.
		assertTrue(asked(act, "fenlei=" + kind, "page=1"));
		assertEquals(rows, count(list(screen)));
		return list(screen);
	}

	/** Taps each sort control in turn and checks the listing that then comes first. */
	private void sorts(Activity screen, String... controlThenFirst) {
		// Arguments come in pairs, a control's label and then the title expected first; an odd
		// count throws ArrayIndexOutOfBoundsException at the last label.
		for (int i = 0; i < controlThenFirst.length; i += 2) {
			tap(screen, controlThenFirst[i]);
			// The label is the failure message; row 0 is read again after each tap.
			assertEquals(controlThenFirst[i], controlThenFirst[i + 1], row(list(screen), 0, R.id.tv_housename));
		}
	}

	/** Logs in through the app (a seeded member) and returns the main screen the log-in opens. */
	private Zhuyeactivity loggedIn() {
		Zhuyeactivity main = startApp();
		// The log-in control is on the 更多 tab, whose screen is the local activity manager's
		// current one once the tab is clicked and settled.
		click(main.findViewById(R.id.tab_gengduo));
		settle();
		Activity more = main.getLocalActivityManager().getCurrentActivity();
		tap(more, "登录/注册");
		Dengluactiviy login = next(more);
		type(login, R.id.et_bg, "13800138000");
		type(login, R.id.et_bgg, "123456");
		tap(login, "登录");
		// The main screen the log-in opens is returned, with the member whose uid 1 the publish
		// test later expects.
		return next(login);
	}

	private static Intent started(Activity from) {
		// Returns null when nothing was started; each call consumes one intent.
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void browsesSecondHandHousesByEachOrderAndOpensOne() {
		Ershoufangactivity houses = portal("54");
		ListView rows = shows(houses, "二手房", "fangchan_list", "二手房屋", 8);
		assertTrue(asked("fangchan_list", "order=1"));
		assertEquals("阳光花园三室", row(rows, 0, R.id.tv_housename));
		assertEquals("福田区莲花路阳光花园3栋", row(rows, 0, R.id.tv_address));
		// prices with their unit (万) sort by the number
		sorts(houses, "最热", "市中心公寓", "价格升序", "学府一室", "价格降序", "湖畔别墅", "最新", "阳光花园三室");
		// The sorts change the order but keep all 8 rows.
		assertEquals(8, count(rows));

		// After 最新 the first row is again 阳光花园三室, which opens.
		clickRow(rows, 0);
		Ershoufangxxi house = opened(houses);
		assertEquals("阳光花园三室", text(house, R.id.tv_housename));
		assertEquals("268万", text(house, R.id.tv_space));
		assertEquals(2, pages(house));
		// three more second-hand houses are recommended
		assertEquals(3, ((AdapterView<?>) house.findViewById(R.id.listView1)).getCount());
	}

	/** The pages of a detail's photo carousel. */
	private static int pages(Activity detail) {
		// The carousel's first child is its ViewPager; the count is that adapter's pages.
		ViewGroup carousel = detail.findViewById(R.id.viewp_advertisement);
		return ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount();
	}

	@Test
	public void browsesSharedRentalsByEachOrder() {
		Fangwuhezuactivity shares = portal("55");
		ListView rows = shows(shares, "合租房", "chuzu_list", "合租", 3);
		assertEquals("科技园合租主卧", row(rows, 0, R.id.tv_housename));
		assertEquals("主卧", row(rows, 0, R.id.tv_roomtype));
		assertEquals("20㎡", row(rows, 0, R.id.tv_house_mianji));
		sorts(shares, "最热", "罗湖次卧合租", "价格升序", "龙岗单间合租", "价格降序", "科技园合租主卧");
	}

	@Test
	public void opensARentalWithItsDetailsAndRoute() {
		Fangwuchuzuactivity rentals = portal("56");
		// Its shared layout's sort bar names handlers it lacks: hidden.
		assertNull(withText(rentals.getWindow().getDecorView(), "最热"));
		// Row 0 is the rental with cid 701, as the chuzu_info request shows.
		clickRow(shows(rentals, "房屋出租", "chuzu_list", "整租", 3), 0);
		Activity_Fangchanpublictwo rental = opened(rentals);
		assertTrue(asked("chuzu_info", "cid=701"));
		assertEquals(Arrays.asList("详情", "福田两室一厅整租", "75㎡", "8层", "已有88人浏览", "电  话  13800138021"),
				shown(rental, R.id.tv_title, R.id.tv_housename, R.id.tv_space, R.id.tv_floor, R.id.tv_pinluncount,
						R.id.tv_phonenumber));
		assertEquals(2, pages(rental));
		AdapterView<?> others = rental.findViewById(R.id.listView1);
		assertEquals(3, others.getCount());

		tap(rental, "打电话");
		// Each started() consumes the intent it checks, so the call, the route and the recommended
		// opens are read in the order they were tapped.
		assertEquals("tel:13800138021", started(rental).getDataString());
		tap(rental, "查看路线");
		assertEquals("22.553200", routeStart(rental));
		// a recommended rental opens its own detail
		others.performItemClick(null, 1, 1);
		// Position 1 of the recommended list opens the rental with cid 702.
		assertEquals("702", started(rental).getStringExtra("cid"));
	}

	@Test
	public void opensWantedToRentAndWantedToBuy() {
		// One main screen serves both portals, so the second list opens in the same app instead of
		// a fresh start.
		Zhuyeactivity main = startApp();
		Fangwuqiuzuactivity toRent = portal(main, "57");
		ListView rows = shows(toRent, "房屋求租", "fangchan_list", "房屋求租", 2);
		assertEquals("求租南山两室", row(rows, 0, R.id.tv_housename));
		clickRow(rows, 0);
		Activity_fangchanpublicone wanted = opened(toRent);
		assertEquals(Arrays.asList("求租详情", "孙先生", "13800138010", "发布时间  2016-05-11"), shown(wanted,
				R.id.tv_title, R.id.tv_district_phonenumber, R.id.tv_describe_add_address, R.id.tv_pinluncount));
		assertEquals(2, ((AdapterView<?>) wanted.findViewById(R.id.listView1)).getCount());
		tap(wanted, "发短信");
		// 发短信 starts an smsto: intent with the poster's number.
		assertEquals("smsto:13800138010", started(wanted).getDataString());

		Fangwuqiugouactivity toBuy = portal(main, "58");
		// Only 价格升序 is checked, and it decides which row then opens.
		sorts(toBuy, "价格升序", "求购地铁口小户型");
		clickRow(list(toBuy), 0);
		assertEquals("求购详情", text(opened(toBuy), R.id.tv_title));
	}

	@Test
	public void opensAShopToLetWithItsTradeAndRoute() {
		Activity_fangchanpubliclistone shops = portal("59");
		ListView rows = shows(shops, "店面转租", "fangchan_list", "店面转租", 2);
		assertEquals("福田区", row(rows, 0, R.id.tv_address));
		assertEquals("60㎡", row(rows, 0, R.id.tv_house_mianji));
		clickRow(rows, 0);
		Activity_fangchanpublicthreedt shop = opened(shops);
		assertEquals(Arrays.asList("店面转租", "临街餐饮旺铺转租"), shown(shop, R.id.tv_title, R.id.tv_housename));
		// the shared detail layout's rows are relabelled for a shop: area, trade, address
		assertEquals(Arrays.asList("面       积 :", "60", "类       型 :", "餐饮", "地       址 :", "福田区华强北路22号"),
				shown(shop, R.id.textView9, R.id.tv_address, R.id.textView11, R.id.tv_space, R.id.textView13_phone,
						R.id.tv_describe_add_address));
		assertEquals(2, ((AdapterView<?>) shop.findViewById(R.id.listView1)).getCount());
		click(shop.findViewById(R.id.img_location_map));
		// The map icon starts the route too, starting from the shop's latitude.
		assertEquals("22.548100", routeStart(shop));
	}

	@Test
	public void showsNewBuildingsAndOneBuilding() {
		ActivityBuildingInfo buildings = portal("53");
		AdapterView<?> grid = buildings.findViewById(R.id.building_info_gridview);
		// The grid has no header, so cell 0 is position 0.
		assertEquals(3, grid.getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("悦西华府", ((TextView) cell.findViewById(R.id.building_info_adapter_text)).getText().toString());
		grid.performItemClick(cell, 0, 0);
		Loupenxxin1activity building = opened(buildings);
		// The cell opens its building by lid, here 401.
		assertTrue(asked("loupan_info", "lid=401"));
		assertEquals(Arrays.asList("悦西华府", "28000元/㎡", "悦西置业有限公司", "35%"), shown(building,
				R.id.tv_loupanname, R.id.tv_price, R.id.tv_kaifashang, R.id.tv_greendegree));
		click(building.findViewById(R.id.img_call_phone_number));
		assertEquals("tel:13800138030", started(building).getDataString());
		tap(building, "查看路线");
		assertEquals("22.540500", routeStart(building));
	}

	@Test
	public void aBuildingThatIsNotFoundShowsNothingAndHasNoRoute() {
		ActivityBuildingInfo buildings = portal("53");
		// 楼盘信息首页 opens the building screen without a building
		tap(buildings, "楼盘信息首页");
		Loupenxxin1activity building = opened(buildings);
		// With no building the fields stay empty, and the route tap shows a toast instead of
		// starting RouteDemo.
		assertEquals("", text(building, R.id.tv_kaifashang));
		tap(building, "查看路线");
		assertEquals("未获取到相关位置！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsAgentsHousesAndPublishesFromThere() {
		// Activity_registerzhongjie is reached by nothing in the app: it is started as the app would.
		Activity_registerzhongjie agents = start(Activity_registerzhongjie.class, new Intent());
		settle();
		// The agents' list loads by itself, asking for the 中介房产 kind.
		ListView rows = shows(agents, "中介房产", "fangchan_list", "中介房产", 2);
		assertEquals("110㎡", row(rows, 0, R.id.tv_space));
		clickRow(rows, 1);
		assertEquals("链家在售两房", text(opened(agents), R.id.tv_housename));
		click(agents.findViewById(R.id.tv_right));
		// tv_right starts the publish form.
		assertEquals(FabuXxinactivity.class.getName(), started(agents).getComponent().getClassName());
	}

	/** The second-hand list's 发布 form, filled in, with the gallery's photos picked (n of them). */
	private FabuXxinactivity form(Ershoufangactivity houses, int photos) {
		click(houses.findViewById(R.id.tv_right));
		FabuXxinactivity form = next(houses);
		// fields and values are parallel arrays, so the i-th value goes into the i-th field; both
		// must keep the same length.
		int[] fields = { R.id.et_biaoti, R.id.et_mianji, R.id.et_jiage, R.id.et_chaoxiang, R.id.et_miaoshu,
				R.id.et_zhuangxiu, R.id.et_lianxiren, R.id.et_dianhua, R.id.et_dizhi, R.id.et_quyu };
		String[] values = { "金色家园两室", "86", "199万", "南北", "两室两厅，拎包入住", "精装修", "林先生", "13800138040",
				"南山区南光路金色家园6栋", "南山区" };
		for (int i = 0; i < fields.length; i++)
			type((EditText) form.findViewById(fields[i]), values[i]);
		// With 0 photos the picker is never opened, which leaves a form that must be refused for
		// lacking one.
		if (photos > 0)
			pickPhotos(form, R.id.myGrid, photos);
		return form;
	}

	@Test
	public void publishesAHouseWithPhotosThatThenShowsInItsList() throws Exception {
		gallery(2);
		// Publishing needs a member, so the portal opens from the logged-in main screen.
		Ershoufangactivity houses = portal(loggedIn(), "54");
		FabuXxinactivity form = form(houses, 2);
		assertEquals("发布信息", text(form, R.id.tv_title));
		tap(form, "发布");
		// The form finishes once the post is answered; waitFor polls for that before the toast and
		// the table are read.
		waitFor(form::isFinishing);
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		JSONArray all = server.table("fangchan");
		JSONObject post = all.getJSONObject(all.length() - 1);
		assertEquals("金色家园两室", post.getString("title"));
		assertEquals("二手房屋", post.getString("fenlei"));
		assertEquals("1", post.getString("uid"));
		assertEquals("2", post.getString("picsum"));
		// img holds the uploaded files' addresses under the server's files/ path.
		assertTrue(post.getString("img").startsWith(server.base() + "files/"));

		// the newest first: the post heads its list, and its detail shows both photos
		tap(houses, "最新");
		// The reload gives 9 rows: the 8 seeded plus the new post.
		assertEquals(9, count(list(houses)));
		assertEquals("金色家园两室", row(list(houses), 0, R.id.tv_housename));
		clickRow(list(houses), 0);
		Ershoufangxxi house = opened(houses);
		assertEquals("林先生", text(house, R.id.tv_hisname));
		assertEquals(2, pages(house));
	}

	@Test
	public void aPostIsRefusedWithoutAPhotoOrAFieldOrALogIn() throws Exception {
		gallery(2);
		// No one is logged in; the photo and field checks come before the log-in check.
		Ershoufangactivity houses = portal("54");
		FabuXxinactivity form = form(houses, 0);
		tap(form, "发布");
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		// A second form is opened from the list, this time with one photo, and replaces the
		// reference to the first.
		form = form(houses, 1);
		type((EditText) form.findViewById(R.id.et_chaoxiang), "");
		tap(form, "发布");
		assertEquals("请输入朝向！", ShadowToast.getTextOfLatestToast());
		// A refused field starts no screen.
		assertNull(started(form));
		// all filled in, but no one is logged in: the log-in screen opens instead
		type((EditText) form.findViewById(R.id.et_chaoxiang), "南北");
		tap(form, "发布");
		assertEquals(Dengluactiviy.class.getName(), started(form).getComponent().getClassName());
		// None of the three attempts sent add_fangchan.
		assertFalse(asked("add_fangchan"));
	}

	@Test
	public void aKindWithNoListingsShowsAnEmptyList() throws Exception {
		JSONArray rentals = server.table("chuzu");
		// Removing from the end keeps the indices still to be visited valid while later entries
		// shift down.
		for (int i = rentals.length() - 1; i >= 0; i--)
			if (rentals.getJSONObject(i).getString("fenlei").equals("合租"))
				rentals.remove(i);
		Fangwuhezuactivity shares = portal("55");
		assertEquals(0, count(list(shares)));
		// Sorting an empty kind still leaves zero rows.
		tap(shares, "最热");
		assertEquals(0, count(list(shares)));
	}

	@Test
	public void theHousingHubOpensEachKind() throws Exception {
		// Fangchangactivity is reached by nothing in the app: it is started as the app would.
		Fangchangactivity hub = start(Fangchangactivity.class, new Intent());
		settle();
		assertTrue(asked("banner_list", "class1=房产"));
		ViewGroup banner = hub.findViewById(R.id.myviewpager);
		// The banner's page count must equal what banners("房产") gives for that class.
		assertEquals(banners("房产"), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
		AdapterView<?> grid = hub.findViewById(R.id.gridView1);
		Class<?>[] opens = { ActivityBuildingInfo.class, Ershoufangactivity.class, Fangwuhezuactivity.class,
				Fangwuchuzuactivity.class, Fangwuqiuzuactivity.class, Fangwuqiugouactivity.class };
		String[] kinds = { "店面转租", "店面出售", "厂房仓库", "写字楼办公", "中介房产" };
		// The grid has one cell per screen class plus one per kind: the first six cells start
		// their own classes, and the rest start the shared list with the kind as its title extra.
		assertEquals(opens.length + kinds.length, grid.getCount());
		for (int i = 0; i < grid.getCount(); i++) {
			grid.performItemClick(null, i, i);
			Intent opened = started(hub);
			if (i < opens.length) {
				assertEquals(opens[i].getName(), opened.getComponent().getClassName());
			} else {
				assertEquals(Activity_fangchanpubliclistone.class.getName(), opened.getComponent().getClassName());
				// i - opens.length maps each later cell to its kind: cell 6 → 店面转租, cell 7 → 店面出售.
				assertEquals(kinds[i - opens.length], opened.getStringExtra("title"));
			}
		}
	}

	@Test
	public void theScreensNothingOpensStartAndClose() {
		// Their own lists of shop transfers, and the placeholder screens, with their back controls.
		Dianpuzhuanrangactivity transfers = start(Dianpuzhuanrangactivity.class, new Intent());
		settle();
		// The transfers screen loads its own list of 2 rows with no portal in between.
		assertEquals(2, count(list(transfers)));
		Class<?>[] screens = { Shangpufabuactivity.class, Hezufangfabuactivity.class, Chuzuxxiactivity.class,
				Hezhuxxiactivity.class, Qiugouxxiactivity.class, Qiuzuxxiactivity.class, Shangpuxxiactivity.class,
				Dianmianchushouxxiactivity.class, Dianpuzhuanrangxxiactivity.class };
		for (Class<?> type : screens) {
			// asSubclass lets start take each class as an Activity type; tapping 返回 must finish
			// the screen.
			Activity screen = start(type.asSubclass(Activity.class), new Intent());
			tap(screen, "返回");
			assertTrue(type.getSimpleName(), screen.isFinishing());
		}
	}
}
