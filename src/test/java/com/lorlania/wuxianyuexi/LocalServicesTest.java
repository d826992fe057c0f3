/*
 * Robolectric tests that walk the local-services screens the way a user would. Most tests start
 * from the home tab's web portal and reach a list, using helpers inherited from AppTestCase such
 * as home, alert, enter, tap, opened, asked and settle. A test checks which backend request the
 * list made through asked(...), reads each row by building it from the list's adapter, then opens
 * a detail screen and checks the call and route intents it starts. The fake server's tables, the
 * latest toast and the queue of started intents are shared state. Every started() call consumes
 * one queued intent, so the order of taps and checks matters.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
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

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldanex.app.activity.bianminfuwu.Activity_cartimecheckresult;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.local.*;
import com.raldanex.webview.Activity_mywebview;
import com.raldanex.webview.Activity_publicwebview;
import com.ralrira.raldanex.activity.secondmarket.Activityshoujilist;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zennenex.service.map.RouteDemo;

/**
 * Local services: car services and 4S shops, education, business, entertainment, beauty, weddings,
 * decoration and health, from the portal's pages to a listing's detail; publishing a training or
 * decoration listing; the car index's other entries.
 */
public class LocalServicesTest extends AppTestCase {

	/** The home tab's 本地服务 page. */
	private Activity_mywebview portal() {
		// The portal is reached by tapping position 0 of the home grid. next(home) is then
		// expected to hand back the web view that the tap started.
		Shouyeactivity home = home();
		((AdapterView<?>) home.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
		return next(home);
	}

	private <T extends Activity> T portal(String n) {
		// The string n goes to alert on the portal page. T is inferred from the caller's variable,
		// so an n that opens a different screen fails with a ClassCastException at that assignment
		// rather than inside this method.
		return alert(portal(), n);
	}

	/** The rows of a list or grid (a pull-to-refresh one's inner view). */
	private static AdapterView<?> rows(Activity screen, int id) {
		// A pull-to-refresh wrapper is not itself an AdapterView, so its inner refreshable view is
		// unwrapped. Any other view is cast directly, and an id that names neither kind throws
		// ClassCastException.
		View v = screen.findViewById(id);
		return v instanceof PullToRefreshAdapterViewBase ? (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView()
				: (AdapterView<?>) v;
	}

	/** How many rows a list or grid shows, its header and footer left out. */
	private static int count(Activity screen, int listId) {
		AdapterView<?> rows = rows(screen, listId);
		// ListView.getCount includes header and footer views. With one header, two rows and no
		// footer, getCount is 3 and this returns 2. Grids have no header or footer, so nothing is
		// subtracted.
		return rows.getCount() - (rows instanceof ListView ? ((ListView) rows).getHeaderViewsCount()
				+ ((ListView) rows).getFooterViewsCount() : 0);
	}

	/** What each row shows in the view textId. */
	private static List<String> shown(Activity screen, int listId, int textId) {
		AdapterView<?> rows = rows(screen, listId);
		// The first data row sits after the headers, so reading starts at the header count and not
		// at 0.
		int from = rows instanceof ListView ? ((ListView) rows).getHeaderViewsCount() : 0;
		List<String> out = new ArrayList<String>();
		// The bound is the header count plus the data rows. With one header and two rows, i runs
		// over 1 and 2.
		for (int i = from; i < from + count(screen, listId); i++)
			out.add(text(rows.getAdapter().getView(i, null, (ViewGroup) rows), textId));
		return out;
	}

	/** Opens row i of a list or grid (i counts its header, if it has one). */
	private <T extends Activity> T open(Activity screen, int listId, int i) {
		// Both the position and the id are i and no row view is passed. opened(screen) is then
		// expected to return the screen the listener started.
		rows(screen, listId).performItemClick(null, i, i);
		return opened(screen);
	}

	/** Taps the cell of the decoration index's grid that names this kind; returns its list. */
	private Activity_localzhuangxiulist kind(Activity index, int gridId, String kind) {
		// The match is on getItemAtPosition, so this works only where the grid's items are the
		// kind strings themselves. If no item equals kind, nothing is clicked.
		AdapterView<?> grid = index.findViewById(gridId);
		for (int i = 0; i < grid.getCount(); i++)
			if (kind.equals(grid.getItemAtPosition(i)))
				grid.performItemClick(null, i, i);
		return opened(index);
	}

	/** Pulls a list down to load it again. */
	private void pullDown(Activity screen, int listId) {
		PullToRefreshBase<?> list = (PullToRefreshBase<?>) screen.findViewById(listId);
		// The refresh listener is read from the library's private field by reflection, under its
		// field name. Calling onPullDownToRefresh runs the screen's reload without a gesture.
		PullToRefreshBase.OnRefreshListener2 pull = ReflectionHelpers.getField(list, "mOnRefreshListener2");
		pull.onPullDownToRefresh(list);
		// settle() lets the reload's response land before the caller reads the rows again.
		settle();
	}

	private static String started(Activity from) {
		// getNextStartedActivity removes the intent it returns, so two calls in a row report two
		// different starts. It returns null when nothing was started.
		Intent i = shadowOf(from).getNextStartedActivity();
		// Explicit intents report their class name. Dial and SMS intents have no component, so
		// their data URI is returned instead, for example "tel:" followed by the number.
		return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName();
	}

	/** 拨打电话 calls the listing and 查看路线 opens the route. */
	private void assertCallAndRoute(Activity detail, String tel) {
		tap(detail, "拨打电话");
		// The call is checked first and consumes its intent, so the next started() sees only the
		// route screen.
		assertEquals("tel:" + tel, started(detail));
		tap(detail, "查看路线");
		assertEquals(RouteDemo.class.getName(), started(detail));
	}

	private static int pictures(Activity screen, int pagerId) {
		ViewGroup pager = screen.findViewById(pagerId);
		// The id names a container whose first child is the ViewPager. The adapter's page count is
		// the number of pictures, for example 2 for a listing with two photos.
		return ((ViewPager) pager.getChildAt(0)).getAdapter().getCount();
	}

	private static void fill(Activity form, int[] ids, String... values) {
		// Ids and values pair up by index, so values must be at least as long as ids or the loop
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ids.length; i++)
			((EditText) form.findViewById(ids[i])).setText(values[i]);
	}

	@Test
	public void carServicesOfAKindAndTheirDetail() {
		// The call also makes the portal request the banner list, which is checked next.
		Activity_bendicarindex cars = portal("5");
		assertTrue(asked("banner_list", "class1=本地服务", "class2=汽车服务"));
		Activity_localpubliccartwo beauty = enter(cars, "汽车美容");
		assertEquals("汽车美容", text(beauty, R.id.tv_title));
		assertTrue(asked("bendi_qiche", "class3=汽车美容", "order=1"));
		assertEquals(Arrays.asList("车之美洗车店", "洁美汽车美容"), shown(beauty, R.id.listView1, R.id.tv_title));
		// After the sort tap the same two shops come back in reverse order, so the tap reorders or
		// reloads the list.
		tap(beauty, "价格降序");
		assertEquals(Arrays.asList("洁美汽车美容", "车之美洗车店"), shown(beauty, R.id.listView1, R.id.tv_title));

		// Position 0 gives the first shop shown after sorting, so this list has no header row.
		Activity_localpubliccardttwo shop = open(beauty, R.id.listView1, 0);
		assertEquals("洁美汽车美容", text(shop, R.id.tv_name));
		assertEquals("35元", text(shop, R.id.tv_price));
		assertEquals("电  话  13800138201", text(shop, R.id.tv_phonenumber));
		assertEquals(2, pictures(shop, R.id.myviewpager));
		assertEquals(3, count(shop, R.id.listView1));
		assertCallAndRoute(shop, "13800138201");
	}

	@Test
	public void fourSShopsAndTheirDetail() {
		Activity_bendicarindex cars = portal("5");
		Activity_fourSshop shops = enter(cars, "4S店");
		assertTrue(asked("enterprise_list", "act=4s店", "order_rank=asc", "page=1"));
		assertEquals(Arrays.asList("悦西大众4S店", "丰田悦西4S店"), shown(shops, R.id.car_fours_shop, R.id.tv_title));
		// Position 1 is the second shop shown, so this list also has no header.
		Activity_fourSshopdt shop = open(shops, R.id.car_fours_shop, 1);
		assertEquals("丰田悦西4S店", text(shop, R.id.tv_biaoti));
		assertEquals("电话：13800138010", text(shop, R.id.tv_phonenumber));
		assertEquals("联系人：郑伟", text(shop, R.id.tv_connectperson));
		// The detail asks for its coordinates with get_lat_lng before 查看路线 can open the route
		// screen.
		assertTrue(asked("get_lat_lng", "pid=110", "type=1"));
		assertCallAndRoute(shop, "13800138010");
	}

	@Test
	public void educationByKindAndADetail() {
		Activity_localEducation schools = portal("26");
		assertTrue(asked("bendi_jiaoxue", "type1=培训"));
		assertEquals(Arrays.asList("悦西艺术培训中心", "新起点英语培训"), shown(schools, R.id.list_education, R.id.tv_title));
		tap(schools, "家教服务");
		assertTrue(asked("bendi_jiaoxue", "type1=找家教", "page=1"));
		assertEquals(Arrays.asList("刘老师数学家教"), shown(schools, R.id.list_education, R.id.tv_title));

		// After filtering to 家教服务 only one row is shown, yet it opens at position 1, so
		// list_education carries one header view.
		Activity_educationdt tutor = open(schools, R.id.list_education, 1);
		assertEquals("刘老师数学家教", text(tutor, R.id.tv_title1));
		assertEquals("找家教", text(tutor, R.id.tv_type));
		assertEquals("电  话  13800138213", text(tutor, R.id.tv_phonenumber));
		assertEquals(2, count(tutor, R.id.my_listview));
		assertCallAndRoute(tutor, "13800138213");
	}

	@Test
	public void businessServicesOfAKindSortedWithADetail() {
		Activity_localcommerciallist express = portal("111");
		assertEquals("快递", text(express, R.id.tv_title));
		assertTrue(asked("bendi_shangwu", "type1=快递", "order=1"));
		assertEquals(Arrays.asList("韵达快递", "顺丰快递天堂网点"), shown(express, R.id.listView1, R.id.tv_pdname));
		tap(express, "价格降序");
		assertEquals(Arrays.asList("顺丰快递天堂网点", "韵达快递"), shown(express, R.id.listView1, R.id.tv_pdname));

		// After 价格降序 the first shown row opens at position 1, so this list has one header.
		Activity_commercialdt shop = open(express, R.id.listView1, 1);
		assertEquals("快递", text(shop, R.id.tv_title));
		assertEquals("顺丰快递天堂网点", text(shop, R.id.tv_name));
		assertEquals("电  话  13800138221", text(shop, R.id.tv_phonenumber));
		assertEquals(2, count(shop, R.id.listView1));
		assertCallAndRoute(shop, "13800138221");
	}

	@Test
	public void entertainmentByKindAndADetail() {
		Activity_localentertainment fun = portal("7");
		assertTrue(asked("bendi_yule", "fenlei1=ktv"));
		assertEquals(Arrays.asList("金嗓子KTV", "麦霸量贩KTV"), shown(fun, R.id.grid_entertainment, R.id.tv_title));
		tap(fun, "茶房");
		assertTrue(asked("bendi_yule", "type1=茶房"));
		assertEquals(Arrays.asList("云水茶房"), shown(fun, R.id.grid_entertainment, R.id.tv_title));

		// The grid has no header, so position 0 is the only tea-house row.
		Activity_localentertainmentdt tea = open(fun, R.id.grid_entertainment, 0);
		assertEquals("云水茶房", text(tea, R.id.tv_name));
		assertEquals("电  话  13800138233", text(tea, R.id.tv_phonenumber));
		assertEquals(3, count(tea, R.id.myGrid));
		assertCallAndRoute(tea, "13800138233");
		tap(tea, "发送短信");
		// The SMS intent has no component, so started() returns its smsto: URI.
		assertEquals("smsto:13800138233", started(tea));
	}

	@Test
	public void beautyAndHealthOpenTheShopDetail() {
		Activity_mywebview web = portal();
		// The same portal page is reused for a second alert later in this test, so both lists come
		// from one web view.
		Activity_beautyjiaren beauty = alert(web, "8");
		assertEquals(Arrays.asList("丽人美容院"), shown(beauty, R.id.list_beauty, R.id.tv_title));
		tap(beauty, "美发");
		assertTrue(asked("bendi_meiti", "type1=美发", "page=1"));
		Activity_waimaidt salon = open(beauty, R.id.list_beauty, 1);
		assertEquals("名剪美发", text(salon, R.id.tv_name));

		Activity_localyiliaolist health = alert(web, "31");
		assertTrue(asked("banner_list", "class1=本地服务", "class2=医疗健康"));
		assertEquals(Arrays.asList("天堂镇中心卫生院", "仁和大药房"), shown(health, R.id.listView1, R.id.tv_title));
		// Position 1 is the second shown row, so this list has no header.
		Activity_waimaidt pharmacy = open(health, R.id.listView1, 1);
		assertEquals("仁和大药房", text(pharmacy, R.id.tv_name));
		assertEquals("13800138252", text(pharmacy, R.id.tv_phonenumber));
	}

	@Test
	public void weddingsSortedAndADetail() {
		Activity_weddingcelebrate weddings = portal("6");
		assertEquals(Arrays.asList("浪漫满屋婚庆", "金色年华婚礼策划", "百年好合婚庆"), shown(weddings, R.id.listView1, R.id.tv_title));
		tap(weddings, "最热");
		assertTrue(asked("hunqing_list", "order=2"));
		assertEquals(Arrays.asList("金色年华婚礼策划", "百年好合婚庆", "浪漫满屋婚庆"), shown(weddings, R.id.listView1, R.id.tv_title));

		// After 最热 the wedding shown second opens at position 2, which means this list has one
		// header. Opening it requests hunqing_info with hid=1.
		Activity_localweddingdt wedding = open(weddings, R.id.listView1, 2);
		assertTrue(asked("hunqing_info", "hid=1"));
		assertEquals("百年好合婚庆", text(wedding, R.id.tv_name));
		assertEquals("13800138301", text(wedding, R.id.tv_tel));
		assertEquals("12人评论", text(wedding, R.id.tv_pinlunsum));
		assertEquals(2, pictures(wedding, R.id.vp_jiazheng));
		assertEquals(2, count(wedding, R.id.listView1));
		assertCallAndRoute(wedding, "13800138301");
	}

	@Test
	public void decorationKindsAndADetail() {
		Activity_zhuangxiujiancai decoration = portal("27");
		// kind() taps the 门窗 cell of the building-materials grid. The list it opens shows the kind
		// as its title.
		Activity_localzhuangxiulist windows = kind(decoration, R.id.gd_jiancai, "门窗");
		assertEquals("门窗", text(windows, R.id.tv_title));
		assertTrue(asked("bendi_zhuangxiu", "type=装修建材", "type1=门窗"));
		assertEquals(Arrays.asList("美佳门窗", "安居门窗厂"), shown(windows, R.id.listView1, R.id.tv_pdname));
		tap(windows, "价格升序");
		assertEquals(Arrays.asList("安居门窗厂", "美佳门窗"), shown(windows, R.id.listView1, R.id.tv_pdname));

		// After 价格升序 the second shown row opens at position 2, which again points to one header.
		Activity_localzhuangxiudt shop = open(windows, R.id.listView1, 2);
		assertEquals("美佳门窗", text(shop, R.id.tv_name));
		assertEquals("13800138261", text(shop, R.id.tv_phonenumber));
		assertCallAndRoute(shop, "13800138261");
		// The decoration index is still alive, so its other grid can be used to open a second
		// list.
		Activity_localzhuangxiulist electricians = kind(decoration, R.id.gd_decodeeg, "电工");
		assertEquals(Arrays.asList("张师傅水电安装"), shown(electricians, R.id.listView1, R.id.tv_pdname));
	}

	@Test
	public void publishesATutoringListingWithPhotosThatShowsInItsList() throws Exception {
		// The user is logged in before anything is posted, so the post carries uid 1.
		logIn("1", "13800138000", "13800138000", "123456");
		// gallery(2) runs before the form opens. pickPhotos later picks 2 images, and two photos
		// reach photo_list.
		gallery(2);
		Activity_localEducation schools = portal("26");
		tap(schools, "家教服务");
		tap(schools, "发布");
		Activity_peixunfabu form = opened(schools);
		fill(form, new int[] { R.id.et_ershou_fa_title, R.id.et_ershou_fa_price, R.id.et_ershou_fa_phone_people,
				R.id.et_ershou_phone, R.id.et_ershou_fa_address, R.id.et_danwei, R.id.et_ershou_fa_body },
				"高中物理家教", "120", "周老师", "13900139000", "岳西县天堂镇学府路3号", "小时", "重点中学教师，周末上门辅导");
		// The type chosen on the form is what the post stores as type1.
		tap(form, "找家教");
		pickPhotos(form, R.id.myGrid, 2);
		tap(form, "发布");
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// last("bendi") returns the newest posted listing as a JSONObject, and its fields are
		// checked one by one.
		JSONObject post = last("bendi");
		assertEquals("找家教", post.getString("type1"));
		assertEquals("1", post.getString("uid"));
		assertEquals(2, post.getJSONArray("photo_list").length());

		// The list is reloaded with a pull-down so the new listing shows after the existing row.
		pullDown(schools, R.id.list_education);
		assertEquals(Arrays.asList("刘老师数学家教", "高中物理家教"), shown(schools, R.id.list_education, R.id.tv_title));
		// Position 2 is the second data row, because this list has one header.
		Activity_educationdt detail = open(schools, R.id.list_education, 2);
		assertEquals("高中物理家教", text(detail, R.id.tv_title1));
		assertEquals("电  话  13900139000", text(detail, R.id.tv_phonenumber));
		assertEquals(2, pictures(detail, R.id.vp_jiazheng));
		// A new listing has no place yet.
		tap(detail, "查看路线");
		assertEquals("未获取到相关位置！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void publishesADecorationListingThatShowsInItsList() throws Exception {
		logIn("1", "13800138000", "13800138000", "123456");
		gallery(1);
		Activity_localzhuangxiulist windows = kind(portal("27"), R.id.gd_jiancai, "门窗");
		tap(windows, "发布");
		Activity_zhuangxiufabu form = opened(windows);
		fill(form, new int[] { R.id.et_title, R.id.et_price, R.id.et_phone_people, R.id.et_phone, R.id.et_dizhi, R.id.et_body },
				"断桥铝门窗安装", "420", "黄师傅", "13900139000", "岳西县天堂镇建材市场C区1号", "隔音保温，包安装");
		pickPhotos(form, R.id.myGrid, 1);
		tap(form, "发布");
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		JSONObject post = last("bendi");
		assertEquals("装修建材", post.getString("type"));
		assertEquals("门窗", post.getString("type1"));
		// The uploaded photo is stored under the fake server's files path, so the listing's img
		// URL starts with that base.
		assertTrue(post.getString("img").startsWith(server.base() + "files/"));

		pullDown(windows, R.id.listView1);
		assertEquals(Arrays.asList("美佳门窗", "安居门窗厂", "断桥铝门窗安装"), shown(windows, R.id.listView1, R.id.tv_pdname));
	}

	@Test
	public void aPostMissingAFieldOrAUserIsRefused() {
		// The row count is taken first, so each refusal below can be shown to store nothing.
		int before = server.table("bendi").length();
		// The form is started directly with the type and type1 extras instead of through a list.
		Activity_zhuangxiufabu form = start(Activity_zhuangxiufabu.class,
				new Intent().putExtra("type", "装修建材").putExtra("type1", "门窗"));
		tap(form, "发布");
		// The checks run in a fixed order. An empty name is reported first, and each later fill
		// moves on to the next message.
		assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
		fill(form, new int[] { R.id.et_phone_people, R.id.et_phone }, "黄师傅", "1390013");
		tap(form, "发布");
		// A 7-digit number fails the phone-format check.
		assertEquals("输入的号码格式不对！", ShadowToast.getTextOfLatestToast());
		fill(form, new int[] { R.id.et_phone }, "13900139000");
		tap(form, "发布");
		assertEquals("输入的地址不能为空！", ShadowToast.getTextOfLatestToast());
		// Nobody logged in: the log-in screen opens.
		fill(form, new int[] { R.id.et_dizhi }, "岳西县天堂镇建材市场C区1号");
		tap(form, "发布");
		// With every field valid but no one logged in, the form starts the log-in screen.
		assertEquals(Dengluactiviy.class.getName(), started(form));
		// A listing without a title: the backend refuses it.
		logIn("1", "13800138000", "13800138000", "123456");
		tap(form, "发布");
		// The title is still empty, so the backend answers with a failure and the table keeps its
		// earlier count.
		assertEquals("发布失败，请重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.table("bendi").length());

		Activity_peixunfabu training = start(Activity_peixunfabu.class, new Intent().putExtra("fenlei", "培训"));
		fill(training, new int[] { R.id.et_ershou_fa_title, R.id.et_ershou_fa_phone_people }, "少儿书法班", "吴老师");
		tap(training, "发布");
		// The title and name are given but the price is empty, so the training form stops at its
		// price check.
		assertEquals("请输入价格！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.table("bendi").length());
	}

	@Test
	public void carIndexOpensSecondHandCarsTheViolationLookupAndEachService() {
		Activity_bendicarindex cars = portal("5");
		Activityshoujilist used = enter(cars, "二手车");
		assertTrue(asked("ershou_list", "fenlei=汽车"));
		assertTrue(count(used, R.id.categoryList) > 0);
		tap(cars, "违章查询");
		// This intent is read directly because its title extra is checked, not just its class.
		Intent lookup = shadowOf(cars).getNextStartedActivity();
		assertEquals(Activity_publicwebview.class.getName(), lookup.getComponent().getClassName());
		assertEquals("违章查询", lookup.getStringExtra("title"));
		for (String kind : new String[] { "租车", "汽车业务", "汽车救援", "汽车修理", "代驾" }) {
			// Each tap starts exactly one intent, and each pass of the loop consumes it.
			tap(cars, kind);
			assertEquals(kind, shadowOf(cars).getNextStartedActivity().getStringExtra("title"));
		}
		// 驾校 opens the same car-list screen type that the car-beauty test used.
		Activity_localpubliccartwo schools = enter(cars, "驾校");
		assertEquals(Arrays.asList("天堂驾校"), shown(schools, R.id.listView1, R.id.tv_title));
	}

	@Test
	public void theBusLookupOpensItsResults() {
		// The convenience index opens it with a plain intent.
		Activity_Bus bus = start(Activity_Bus.class, new Intent());
		assertEquals("客运查询", text(bus, R.id.tv_title));
		tap(bus, "查询班次");
		assertEquals(Activity_cartimecheckresult.class.getName(), started(bus));
	}

	@Test
	public void emptyKindsAndAWeddingNotFound() {
		Activity_mywebview web = portal();
		Activity_localcommerciallist ads = alert(web, "116");
		assertTrue(asked("bendi_shangwu", "type1=广告传媒"));
		// An empty kind yields zero rows and not an error.
		assertEquals(0, count(ads, R.id.listView1));
		Activity_localentertainment fun = alert(web, "7");
		tap(fun, "会所");
		assertEquals(0, count(fun, R.id.grid_entertainment));
		// No wedding has hid 9, so the detail stays blank.
		Activity_localweddingdt wedding = start(Activity_localweddingdt.class, new Intent().putExtra("hid", "9"));
		settle();
		assertEquals("", text(wedding, R.id.tv_name));
		tap(wedding, "查看路线");
		// With no coordinates loaded, the route tap shows a toast and starts nothing.
		assertEquals("未获取到相关位置！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void screensNothingOpensStillWork() {
		// The local index (which nothing opens) opens the business index, whose kinds open their list.
		Activity_LocalIndex index = start(Activity_LocalIndex.class, new Intent());
		Activity_localcommercial business = enter(index, "商务服务");
		for (String kind : new String[] { "商标专利", "网络布线", "起名/风水" }) {
			tap(business, kind);
			assertEquals(kind, shadowOf(business).getNextStartedActivity().getStringExtra("commercialtype"));
		}
		// The second-car list shows its twenty rows, each opening the car detail.
		Activity_localsecondcarlist list = start(Activity_localsecondcarlist.class, new Intent());
		// The second-car list shows twenty rows without any backend request being checked.
		assertEquals(20, count(list, R.id.listView1));
		// Position 1 opens a row of this list, and the car detail shows its fixed title.
		Activity_secondcardt car = open(list, R.id.listView1, 1);
		assertEquals("汽车详情", text(car, R.id.tv_title));
		tap(car, "返回");
		assertTrue(car.isFinishing());
		assertEquals("违章查询", text(start(Activity_weizhangcx.class, new Intent()), R.id.tv_title));
	}
}
