/*
 * Tests, under Robolectric, the portal web page reached from the home tab's first grid cell and
 * the screens around it. Each test drives screens by taps and checks three things: which activity
 * each started intent names, which URL each WebView was last told to load, and what the test
 * server was asked. The portal is driven by feeding alert messages straight to its
 * WebChromeClient, and asks() collects whatever screen each message starts. PAGES is a compact
 * table that the first test parses into page numbers and expected class names. Several tests edit
 * server tables before opening a screen, so the edit must come before the screen fetches its data.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.easemob.chat.utils.ActivityShowUrl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldanex.app.activity.commercialact.CoverFlowActivity;
import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.webview.Activity_mywebview;
import com.raldanex.webview.Activity_publicwebview;
import com.raldanex.webview.tuwen_webview;
import com.ralrira.raldanex.my.NewWebview;
import com.ralrira.raldanex.my.activity_businfor;
import com.ralrira.raldanex.my.activity_myshouye;
import com.ralrira.raldanex.my.bussniss_newactivity;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the home tab: the portal's pages and the screen each page number opens, the other web
 * screens, my home page, the business pages and the merchant activities.
 */
public class PortalTest extends AppTestCase {

	/** Each page number the portal handles and the screen it opens ("from-to screen"). */
	private static final String PAGES = "1 Activity_waimaiindex, 2 Activity_refreshflower, 3 Activity_cake, "
			+ "4 Activity_bendifruite, 5 Activity_bendicarindex, 6 Activity_weddingcelebrate, 7 Activity_localentertainment, "
			+ "8 Activity_beautyjiaren, 9 ActivityBuildingInfo, 10 Ershoufangactivity, 11 Fangwuhezuactivity, "
			+ "12 Fangwuchuzuactivity, 13 Fangwuqiuzuactivity, 14 Fangwuqiugouactivity, 15-16 Activity_fangchanpubliclistone, "
			+ "17 Activity_banjialist, 18 Activity_Baomu, 19 Activity_Baojie, 20 Activity_Jiadianweixiu, 21 Activity_openkeylist, "
			+ "22 Activity_huishou, 23 Actiivty_computerfix, 24 Activity_tubefix, 25 Activity_canyinmeishi, "
			+ "26 Activity_localEducation, 27 Activity_zhuangxiujiancai, 28 Activity_vegetable, 29 Activity_bendimuyinzhuanqu, "
			+ "30 Activity_benditechan, 31 Activity_localyiliaolist, 32 Activity_Pifacaigou, 33-50 Activity_publicwebview, "
			+ "51-52 Activity_Tingchechang, 53 ActivityBuildingInfo, 54 Ershoufangactivity, 55 Fangwuhezuactivity, "
			+ "56 Fangwuchuzuactivity, 57 Fangwuqiuzuactivity, 58 Fangwuqiugouactivity, 59-63 Activity_fangchanpubliclistone, "
			+ "64 Activity_petsdoglist, 65 Activity_petscatlist, 66 Activity_petsbird, 67 Activity_fish, 68 Activity_stone, "
			+ "69 Activity_petsfood, 70 Activity_petsshopservice, 71 Activity_givepets, 72-73 activity_manwoman, "
			+ "74 MarriageResultActivity, 75 Marriage_Inquiry_Activity, 76 Activity_waterelefix, 77 Activity_housefix, "
			+ "78 Activity_kongtiaofix, 79 Activity_cellphonefic, 80 Activity_shumafix, 81 Activity_consultantservice, "
			+ "82 Activity_gasadd, 83 Activity_ganxicloth, 84-87 Activity_hotellist, 88 Activity_tourist, 89 Activity_hotellist, "
			+ "90 Activity_benditechan, 91 Activity_tourist, 92-99 Tuangouactivity, 100 Activity_qiyezhaopinlist, "
			+ "101 Activity_personnalqiuzhi, 102 QiYe_ZhaoPin_Activity, 103 Activity_jianzhilist, 104 Activity_personnalqiuzhi, "
			+ "105-128 Activity_localcommerciallist, 129 Activity_pinchefabu, 130 Activity_pinchesearch, "
			+ "131-132 Activity_pinchelist, 133-156 Activity_waimaiindex, 157 Activity_bendimuyinzhuanqu, "
			+ "158-166 GoodsListactivity, 167-186 Activity_waimaiindex, 187 Activity_localcanyinlist, 188 Activity_ticket, "
			+ "189 Activity_waimailist, 190-208 Activity_waimaiindex, 209-210 Activity_Baojie, 211 Activity_banjialist, "
			+ "212 Activity_housefix, 213-216 Tuangouactivity, 217-225 QiYe_ZhaoPin_Activity, 226 Activity_personnalqiuzhi, "
			+ "227 QiYe_ZhaoPin_Activity, 228-231 Activity_waimaiindex, 232 Miaoshaactivity, 233-235 Activity_waimaiindex, "
			+ "236 SchoolfellowActivity, 237 NonlocalRaldanexActivity, 238 ComradeInArmsActivity, 239 PartyActivity, "
			+ "240-243 Activity_waimaiindex, 244 GoodsListactivity";

	/** Taps item `position` of the grid held in the screen's field, and returns the screen it opens. */
	private <T extends Activity> T fromGrid(Activity screen, String grid, int position) {
		((AdapterView<?>) ReflectionHelpers.getField(screen, grid)).performItemClick(null, position, position);
		// The caller's expected type fixes T, so a screen of the wrong class fails with a
		// ClassCastException where the result is assigned. The grid is read by field name through
		// reflection, and a null view is passed to the click.
		return opened(screen);
	}

	/** The page plays alert(message); returns the screen asked for (null if none). */
	private static Intent asks(Activity_mywebview page, String message) {
		// The WebView is looked up by id, so the page must already have its layout inflated.
		WebView view = (WebView) page.findViewById(R.id.mywebview);
		// Calls the chrome client the page registered on its WebView, the same path a page's own
		// alert() would take. A JsResult with an empty listener is enough because the test never
		// confirms or cancels it.
		shadowOf(view).getWebChromeClient().onJsAlert(view, view.getUrl(), message, new JsResult(result -> {
		}));
		// Taking the next started activity consumes it, so each call sees only intents started
		// since the previous one. Both the application's queue and the page's are checked because
		// the intent may sit in either; the application's is checked first.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent != null ? intent : shadowOf(page).getNextStartedActivity();
	}

	private static String loaded(Activity screen, int webView) {
		// The shadow records the last URL passed to the WebView for loading, whether or not
		// anything rendered.
		return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
	}

	/** The pictures of a pager (a ViewPager, or the one inside a ViewPagerLoading). */
	private static int pages(View pager) {
		// A ViewPagerLoading is expected to hold its ViewPager as child 0; any other non-ViewPager
		// view here fails with a ClassCastException.
		ViewPager p = (ViewPager) (pager instanceof ViewPager ? pager : ((ViewGroup) pager).getChildAt(0));
		// The count comes from the adapter, so it is the number of pictures even if none were laid
		// out.
		return p.getAdapter().getCount();
	}

	private static void assertOpens(Activity from, Class<?> screen, String key, String value) {
		// Uses the same two-queue lookup as asks(), but if nothing was started the next line fails
		// with a NullPointerException rather than an assertion message.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null)
			intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// A null key checks only the screen class and skips the extra.
		if (key != null)
			assertEquals(value, intent.getStringExtra(key));
	}

	@Test
	public void portalShowsItsPageAndEachPageNumberOpensItsScreen() {
		// Cell 0 of the home grid is the portal. Its title reads "local services".
		Activity_mywebview page = fromGrid(home(), "gridView1", 0);
		assertEquals("本地服务", text(page, R.id.tv_title));
		assertEquals("http://portal.example/index.php?mod=index&v=web_data&type=2", loaded(page, R.id.mywebview));
		// Each entry is "number name" or "first-last name". For example, "15-16
		// Activity_fangchanpubliclistone" splits into range {"15","16"}, so pages 15 and 16 are
		// checked. "1 Activity_waimaiindex" gives range {"1"}, whose first and last element are
		// both 1.
		for (String entry : PAGES.split(", ")) {
			String[] range = entry.split(" ")[0].split("-");
			for (int n = Integer.parseInt(range[0]); n <= Integer.parseInt(range[range.length - 1]); n++) {
				Intent intent = asks(page, String.valueOf(n));
				// getShortClassName can be relative and start with a dot, so everything up to the
				// last dot is stripped before comparing with the bare name in PAGES. The message
				// names the failing page number.
				assertEquals("page " + n, entry.split(" ")[1], intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			}
		}
		// numbers it doesn't handle, and words, open nothing
		for (String message : new String[] { "0", "245", "abc" })
			assertNull(message, asks(page, message));
	}

	/**
	 * Both checks reuse one portal page, since asks-style alerts can be replayed on the same
	 * WebView.
	 */
	@Test
	public void portalOpensLinksAndPublicPagesInWebScreens() {
		Activity_mywebview page = fromGrid(home(), "gridView1", 0);
		// a message longer than a page number is a link: it opens in NewWebview
		NewWebview link = alert(page, "http://portal.example/web/huodong.html");
		assertEquals("http://portal.example/web/huodong.html", loaded(link, R.id.mywebview));
		// 33 is the first number of the 33-50 range that opens Activity_publicwebview. This test
		// adds its title and URL to what the first test checks.
		Activity_publicwebview water = alert(page, "33");
		assertEquals("水费", text(water, R.id.tv_title));
		assertEquals("http://dian.logopay.com", loaded(water, R.id.mywebview));
	}

	@Test
	public void detailOpensItsPictureAndTextPage() throws Exception {
		// The fcone tile opens the first house, and its tuwendt button opens the picture-and-text
		// page.
		Shouyeactivity home = home();
		click(home.findViewById(R.id.fcone));
		Ershoufangxxi house = opened(home);
		click(house.findViewById(R.id.tuwendt));
		tuwen_webview page = opened(house);
		// The expected id is read from the first row of the fangchan table, so the test follows
		// the server's data rather than a fixed id.
		String fid = server.table("fangchan").getJSONObject(0).getString("fid");
		assertEquals("图文详情", text(page, R.id.tv_title));
		// The page URL is APPContext.raldanexURL followed by the house id as gid and type=6.
		assertEquals(APPContext.raldanexURL + "img_txt&gid=" + fid + "&type=6", loaded(page, R.id.mywebview));
		// Separately, the detail asked the server for img_txt with type=1.
		assertTrue(asked("img_txt", "type=1"));
	}

	@Test
	public void agreementAndAboutUsOpenInTheUrlScreens() {
		// Starts the whole app, because the "more" tab lives inside the main screen's tabs.
		Zhuyeactivity main = startApp();
		click(main.findViewById(R.id.tab_gengduo));
		// Settling lets the LocalActivityManager start the tab's activity before it is read back
		// as the current one.
		settle();
		Activity more = main.getLocalActivityManager().getCurrentActivity();
		// Goes through login/register, then register, to reach the agreement link.
		Activity register = enter(enter(more, "登录/注册"), "注册");
		// Written fully qualified because a different class with the same simple name,
		// ActivityShowUrl, is imported for the about page.
		com.easemob.add.yiyuan.activity.ActivityShowUrl agreement = enter(register, "《用户注册协议》");
		assertEquals("注册协议", text(agreement, R.id.tv_title));
		assertEquals("http://app.example/index.php?mod=index&v=xieyi", loaded(agreement, R.id.wb_content));

		// The settings icon opens a screen that holds the "about us" entry.
		click(more.findViewById(R.id.img_shezhi));
		ActivityShowUrl about = enter(opened(more), "关于我们");
		assertEquals("关于我们", text(about, R.id.tv_title));
		assertEquals("http://app.example/index.php?mod=index&v=guanyu", loaded(about, R.id.wb_content));
	}

	@Test
	public void myHomePageShowsBannersAndSectionsAndReportsWhereIAm() throws Exception {
		// Logs in first because the position report carries the user id (uid=1).
		logIn("1", "13800138000", "张小明", "123456");
		Zhuyeactivity main = startApp();
		// Cell 3 of the third home grid opens my home page.
		activity_myshouye my = fromGrid(home(main), "gridViewthere", 3);
		// The banner pager holds as many pictures as banners("首页") counts for that section.
		assertEquals(banners("首页"), pages(my.findViewById(R.id.myviewpager)));
		for (int carousel : new int[] { R.id.su_viewloading, R.id.su_viewloadingone, R.id.su_viewloadingtwo })
			assertEquals(2, pages(my.findViewById(carousel)));
		// The reported position is the location_lng and location_lat string resources.
		assertTrue(asked("get_position", "uid=1", "lng=" + my.getString(R.string.location_lng),
				"lat=" + my.getString(R.string.location_lat)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.zhuye_more_dot).getVisibility()); // goods_tx: an order to pay

		// each picture opens what its entry names: a detail by its id, or a list
		click(my.findViewById(R.id.myimg));
		assertOpens(my, com.raldanex.app.activity.local.Activity_waimaidt.class, "bid", "5");
		click(my.findViewById(R.id.goodimg3));
		assertOpens(my, com.raldanex.app.activity.index.fragment_shopdt.class, "gid", "3");
		click(my.findViewById(R.id.goodimg4));
		assertOpens(my, com.raldanex.app.activity.local.Activity_fruitedt.class, "bid", "3");
		click(my.findViewById(R.id.goodimg15));
		assertOpens(my, com.ralrira.raldanex.activity.secondmarket.ActivitySecondIndex.class, null, null);
		View carousel = my.findViewById(R.id.su_viewloading);
		// The carousel's first child is its inner pager, and that pager's first child is the first
		// picture. Tapping it opens a house detail by fid.
		click(((ViewGroup) ((ViewGroup) carousel).getChildAt(0)).getChildAt(0));
		assertOpens(my, Ershoufangxxi.class, "fid", "2");
	}

	@Test
	public void businessInfoListsMerchantsPageByPageAndOpensOne() {
		// My home page is reached the same way as above, then cell 6 of its second grid opens the
		// merchant info page.
		activity_myshouye my = fromGrid(home(), "gridViewthere", 3);
		activity_businfor info = fromGrid(my, "gridViewtwo", 6);
		assertEquals("商家信息", text(info, R.id.tv_title));
		AdapterView<?> grid = (AdapterView<?>) info.findViewById(R.id.mybusinfo);
		// The first load shows one page of 10 merchants.
		assertEquals(10, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("悦西老字号酱菜", text(first, R.id.tv_title));
		assertEquals("悦西市中山路12号", text(first, R.id.tv_address));

		// The listener is read by reflection so the test can call it directly instead of
		// performing a pull gesture.
		PullToRefreshBase.OnRefreshListener2<?> pull = ReflectionHelpers.getField(info.findViewById(R.id.scroll_busniss),
				"mOnRefreshListener2");
		pull.onPullUpToRefresh(null);
		settle();
		// A pull-up appends the next page: 12 means two more merchants were added to the 10.
		assertEquals(12, grid.getAdapter().getCount());
		pull.onPullDownToRefresh(null);
		settle();
		// A pull-down reloads from the first page and replaces the rows, so the count goes back to
		// 10 rather than growing.
		assertEquals(10, grid.getAdapter().getCount());

		// The first row opens the matching detail screen with its eid.
		grid.performItemClick(first, 0, 0);
		assertOpens(info, com.raldanex.app.activity.tourist.Activity_travalhouse.class, "eid", "101");
	}

	@Test
	public void businessInfoWithNoMerchantsShowsAnEmptyGrid() throws Exception {
		// Every merchant is removed before the page is opened, so the first load returns nothing.
		JSONArray merchants = server.table("enterprise");
		while (merchants.length() > 0)
			merchants.remove(0);
		activity_myshouye my = fromGrid(home(), "gridViewthere", 3);
		activity_businfor info = fromGrid(my, "gridViewtwo", 6);
		assertEquals(0, ((AdapterView<?>) info.findViewById(R.id.mybusinfo)).getAdapter().getCount());
	}

	@Test
	public void merchantActivitiesPageCallsCustomerService() throws Exception {
		activity_myshouye my = fromGrid(home(), "gridViewthere", 3);
		// Opens the merchant activities page from my home page.
		click(my.findViewById(R.id.myimgtwo)); // 商家活动
		bussniss_newactivity page = opened(my);
		assertEquals(banners("商家活动"), pages(page.findViewById(R.id.bussness_viewpage)));
		tap(page, "联系客服");
		// The customer-service tap shows a dialog. The phone number is read from the dialog's
		// decor view because it is not part of the activity's layout.
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("0556-8123456", text(call.getWindow().getDecorView(), R.id.tv_dcp_kf_phonenumber));
		// Confirming starts a dial intent, not a call, and the intent carries the same number as a
		// tel: URI.
		click(call.findViewById(R.id.tv_call));
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0556-8123456", dial.getDataString());
	}

	@Test
	public void merchantActivitiesShowInACoverFlow() throws Exception {
		// Cell 1 of the third home grid opens the cover flow.
		CoverFlowActivity flow = fromGrid(home(), "gridViewthere", 1);
		ViewPager pager = (ViewPager) flow.findViewById(R.id.vp_coverflow);
		assertEquals(banners("商家活动"), pages(pager));
		// The index reads position/count with a 1-based position, so with three banners the first
		// page shows "1/3".
		assertEquals("1/3", text(flow, R.id.tv_coverflow_index));
		pager.setCurrentItem(1);
		// Moving to item 1 (the second page) updates the index to "2/3" at once, with no settling
		// needed.
		assertEquals("2/3", text(flow, R.id.tv_coverflow_index));
	}

	@Test
	public void noMerchantActivitiesShowAnEmptyCoverFlow() throws Exception {
		JSONArray banners = server.table("banner");
		// Iterating from the end means a removal never shifts rows that are still to be visited.
		for (int i = banners.length() - 1; i >= 0; i--)
			if (banners.getJSONObject(i).getString("class1").equals("商家活动"))
				banners.remove(i);
		CoverFlowActivity flow = fromGrid(home(), "gridViewthere", 1);
		assertEquals(0, pages(flow.findViewById(R.id.vp_coverflow)));
		// With no banners the index text is empty rather than "0/0".
		assertEquals("", text(flow, R.id.tv_coverflow_index));
	}
}
