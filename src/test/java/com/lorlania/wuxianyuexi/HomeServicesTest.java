/*
 * Drives the home-service screens end to end. The home tab's grid cell at position 4 opens a web
 * portal page, and alert numbers on that page open each category list. Private helpers reach into
 * the pull-to-refresh lists, the picture pagers and the started intents. The tests compare rows,
 * picture counts and the dial and route intents with records in the shared server tables. Some
 * tests change those tables, by removing recycling rows or publishing a listing, and then reopen
 * the portal, so each read comes after the write it checks.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easemob.chat.activity.Release_Activity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.local.Activity_localpubliccardttwo;
import com.raldanex.app.activiy.jiazheng.*;
import com.raldanex.webview.Activity_mywebview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zennenex.service.map.RouteDemo;

/** Home services: category lists from the 家政 page, a provider's detail, publishing a listing. */
public class HomeServicesTest extends AppTestCase {

	/** The page of the home tab's 家政 cell. */
	private Activity_mywebview portalPage() {
		Shouyeactivity home = home();
		((AbsListView) home.findViewById(R.id.gridView1)).performItemClick(null, 4, 4);
		return next(home);
	}

	private <T extends Activity> T portal(String n) {
		// Each call builds a new home screen and portal page, so tests that need several
		// categories keep one portalPage and call alert on it directly.
		return alert(portalPage(), n);
	}

	private static String started(Activity from) {
		// getNextStartedActivity takes intents off the shadow's queue, so repeated calls read
		// later starts in order; if nothing was started it returns null and this line throws
		// NullPointerException.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static ListView rows(Activity list) {
		// The pull-to-refresh widget wraps a real ListView, and item clicks and adapters belong to
		// that inner view, not to the wrapper.
		return ((PullToRefreshListView) list.findViewById(R.id.listView1)).getRefreshableView();
	}

	/** The titles of a list's rows (its pull-to-refresh header and footer left out). */
	private static List<String> titles(Activity list) {
		ListView view = rows(list);
		// The refresh header and footer make the inner adapter a HeaderViewListAdapter; unwrapping
		// it leaves only data rows, so index 0 is the first provider.
		ListAdapter rows = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<String>();
		// Each row view is inflated fresh with no recycled view, which is enough to read its title
		// without attaching it to the list.
		for (int i = 0; i < rows.getCount(); i++)
			out.add(text(rows.getView(i, null, view), R.id.tv_title));
		return out;
	}

	/** Opens row i (after the list's header). */
	private <T extends Activity> T openRow(Activity list, int i) {
		// The ListView positions count the header, so openRow(list, 0) clicks position 1 and
		// openRow(list, 1) clicks position 2.
		rows(list).performItemClick(null, i + 1, i + 1);
		return opened(list);
	}

	private static int pictures(Activity screen) {
		ViewGroup pager = screen.findViewById(R.id.myviewpager);
		// The pager is the first child of the myviewpager container, and its adapter count is the
		// number of pictures, for example 2 for a provider with two photos.
		return ((ViewPager) pager.getChildAt(0)).getAdapter().getCount();
	}

	/** 拨打电话 calls the number. */
	private void assertDials(Activity detail, String mobile) {
		tap(detail, "拨打电话");
		// Only the data URI of the started intent is checked, for example tel:13800138205.
		assertEquals("tel:" + mobile, shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void browsesMoversAndOpensAProvider() {
		Activity_banjialist movers = portal("17");
		assertEquals("搬家", text(movers, R.id.tv_title));
		// Alert 17 is the movers category, and its list must have queried jiazheng_list filtered
		// by that category.
		assertTrue(asked("jiazheng_list", "fenlei=搬家"));
		// Newest first.
		assertEquals(Arrays.asList("大众搬家", "蚂蚁搬家", "安心搬家"), titles(movers));

		// Row 1 is the second newest mover, whose record has jid 205, so the detail request must
		// carry that id.
		Activity_banjiadt detail = openRow(movers, 1);
		assertTrue(asked("jiazheng_info", "jid=205"));
		assertEquals("蚂蚁搬家服务部", text(detail, R.id.tv_name));
		assertEquals("联系人：李师傅", text(detail, R.id.tv_connectperson));
		assertEquals("电话：13800138205", text(detail, R.id.tv_phonenumber));
		assertEquals("20人评论", text(detail, R.id.tv_pinlunsum));
		assertEquals(2, pictures(detail));
		assertDials(detail, "13800138205");
		// Its place came from get_lat_lng: the route opens.
		tap(detail, "查看路线");
		assertEquals(RouteDemo.class.getName(), started(detail));

		// The recommended shops; one opens that shop's page.
		ListView recommended = detail.findViewById(R.id.listView1);
		// This list has no pull-to-refresh wrapper, so its own adapter holds exactly the three
		// shops, with no header offset.
		assertEquals(3, recommended.getAdapter().getCount());
		View first = recommended.getAdapter().getView(0, null, recommended);
		assertEquals("张师傅上门做饭", text(first, R.id.tv_title));
		assertEquals("13800138014", text(first, R.id.tv_phonenumber));
		// Position 0 is the first shop here; unlike openRow, no header is skipped.
		recommended.performItemClick(first, 0, 0);
		Intent shop = shadowOf(detail).getNextStartedActivity();
		assertEquals(Activity_localpubliccardttwo.class.getName(), shop.getComponent().getClassName());
		// The shop screen receives the recommended record's id as the string extra bid.
		assertEquals("14", shop.getStringExtra("bid"));
	}

	@Test
	public void browsesNanniesAndOpensOne() {
		Activity_Baomu nannies = portal("18");
		assertEquals("保姆/月嫂", text(nannies, R.id.tv_title));
		assertTrue(asked("jiazheng_baomu_list", "fenlei=保姆"));
		assertEquals(Arrays.asList("金牌月嫂", "贴心保姆"), titles(nannies));
		click(nannies.findViewById(R.id.tv_right));
		assertEquals("保姆", shadowOf(nannies).getNextStartedActivity().getStringExtra("fenlei"));

		Activity_baojiedt nanny = openRow(nannies, 0);
		assertEquals("保姆详情", text(nanny, R.id.tv_title));
		assertEquals("金牌月嫂", text(nanny, R.id.tv_positiontitle));
		assertEquals("6800-9800/月", text(nanny, R.id.tv_supportsalery));
		assertEquals("吴阿姨", text(nanny, R.id.tv_connectperson));
		assertEquals("13800138207", text(nanny, R.id.tv_phonenumber));
		assertEquals(2, pictures(nanny));
		assertDials(nanny, "13800138207");
	}

	@Test
	public void theHomeTabTilesOpenTheirProviders() {
		Shouyeactivity home = home();
		click(home.findViewById(R.id.jzone));
		Activity_banjiadt first = opened(home);
		// The jzone tile opens the detail for provider 201 and passes the id as the jid extra.
		assertEquals("201", first.getIntent().getStringExtra("jid"));
		assertEquals("安心搬家公司", text(first, R.id.tv_name));
		// Each tile's click is read straight after it, so opened(home) returns the screen that
		// this click started.
		click(home.findViewById(R.id.jzfor));
		assertEquals("老周家电维修部", text(opened(home), R.id.tv_name));
	}

	@Test
	public void everyCategoryOfThePageListsItsProviders() {
		Activity_mywebview page = portalPage();
		// Each entry holds the alert number, the category name expected as the title and as the
		// fenlei query, and the one provider title seeded for that category.
		String[][] categories = { { "19", "保洁", "洁净保洁" }, { "20", "家电维修", "家电维修" }, { "21", "开锁换锁", "安全开锁" },
				{ "22", "回收", "绿色回收站" }, { "23", "电脑维修", "极速电脑维修" }, { "24", "管道疏通", "通达管道疏通" },
				{ "76", "水电维修", "便民水电维修" }, { "77", "房屋维修", "安居房屋维修" }, { "78", "空调维修", "冰爽空调维修" },
				{ "79", "手机维修", "快修手机维修" }, { "80", "数码维修", "数码维修中心" }, { "81", "咨询服务", "家政咨询" },
				{ "82", "煤气充装", "平安煤气充装" }, { "83", "干洗衣服", "洁丽干洗" } };
		for (String[] c : categories) {
			Activity list = alert(page, c[0]);
			// The alert number is the assertion message, so a failure names the category.
			assertEquals(c[0], c[1], text(list, R.id.tv_title));
			assertTrue(c[0], asked("jiazheng_list", "fenlei=" + c[1]));
			assertEquals(c[0], Arrays.asList(c[2]), titles(list));
			click(list.findViewById(R.id.tv_right));
			// The list's tv_right button passes its category on as the fenlei extra.
			assertEquals(c[0], c[1], shadowOf(list).getNextStartedActivity().getStringExtra("fenlei"));
			Activity_banjiadt detail = openRow(list, 0);
			// The detail shows the provider's company field, looked up in the seeded jiazheng
			// table by the row's title.
			assertEquals(c[0], record("jiazheng", "title", c[2]).optString("company"), text(detail, R.id.tv_name));
		}
	}

	@Test
	public void sortsMoversAndShowsAnEmptyCategory() {
		Activity_mywebview page = portalPage();
		Activity_banjialist movers = alert(page, "17");
		// All three sort taps reorder the same three movers: ascending price puts 蚂蚁 first,
		// descending price reverses that order, and 最热 gives a third order.
		tap(movers, "价格升序");
		assertEquals(Arrays.asList("蚂蚁搬家", "安心搬家", "大众搬家"), titles(movers));
		tap(movers, "价格降序");
		assertEquals(Arrays.asList("大众搬家", "安心搬家", "蚂蚁搬家"), titles(movers));
		tap(movers, "最热");
		assertEquals(Arrays.asList("安心搬家", "蚂蚁搬家", "大众搬家"), titles(movers));

		// No recycling offered: its list stays empty.
		JSONArray all = server.table("jiazheng");
		// Removal runs from the end backwards, so deleting index i doesn't shift rows that haven't
		// been checked yet.
		for (int i = all.length() - 1; i >= 0; i--)
			if ("回收".equals(all.optJSONObject(i).optString("fenlei")))
				all.remove(i);
		// Alert 22 is opened after the removal, so it queries the trimmed table and gets zero
		// rows.
		assertEquals(0, titles(alert(page, "22")).size());

		// A provider that is gone: its page stays blank and has no place to route to.
		Activity_banjiadt gone = start(Activity_banjiadt.class, new Intent().putExtra("jid", "299"));
		// Lets the detail's load finish before the blank name is read.
		settle();
		assertEquals("", text(gone, R.id.tv_name));
		tap(gone, "查看路线");
		assertEquals("未获取到相关位置！", ShadowToast.getTextOfLatestToast());
	}

	/** The movers' publish form, every field filled in. */
	private Release_Activity openForm() {
		Activity_banjialist movers = portal("17");
		click(movers.findViewById(R.id.tv_right));
		// The movers list's tv_right opens the form, so the published category is 搬家.
		Release_Activity form = next(movers);
		type((EditText) form.findViewById(R.id.et_biaoti), "两居室搬家");
		type((EditText) form.findViewById(R.id.et_leixing), "居民搬家");
		type((EditText) form.findViewById(R.id.et_lianxiren), "孙先生");
		type((EditText) form.findViewById(R.id.et_xiangqing), "两居室家具家电，有电梯，需拆装床和衣柜。");
		type((EditText) form.findViewById(R.id.et_quyu), "天堂镇");
		type((EditText) form.findViewById(R.id.et_dizhi), "岳西县天堂镇城东小区3栋");
		return form;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void publishesAListingWithPhotos() throws Exception {
		// Runs before the form opens and provides the same count of photos that are picked below.
		gallery(2);
		Release_Activity form = openForm();
		assertEquals("发布", text(form, R.id.tv_title));

		// The add cell opens the picker; two photos are picked.
		AdapterView<?> grid = form.findViewById(R.id.myGrid);
		pickPhotos(form, R.id.myGrid, 2);
		// The two photos plus the add cell make three grid items.
		assertEquals(3, grid.getAdapter().getCount());

		tap(form, "发布");
		// Publishing completes asynchronously, so the test waits for the form to finish before it
		// reads the toast and the table.
		waitFor(() -> form.isFinishing());
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		JSONArray all = server.table("jiazheng");
		// The new post is appended, so it is the last record of jiazheng.
		JSONObject post = all.getJSONObject(all.length() - 1);
		assertEquals("搬家", post.getString("fenlei"));
		assertEquals("两居室搬家", post.getString("title"));
		assertEquals("孙先生", post.getString("name"));
		assertEquals("2", post.getString("picsum"));

		// It shows first in the movers' list, with its photos.
		Activity_banjialist movers = portal("17");
		// The list is newest first, so the post just published tops it.
		assertEquals("两居室搬家", titles(movers).get(0));
		Activity_banjiadt detail = openRow(movers, 0);
		assertEquals("两居室搬家", text(detail, R.id.tv_name));
		assertEquals("岳西县天堂镇城东小区3栋", text(detail, R.id.tv_address));
		assertEquals(2, pictures(detail));
	}

	@Test
	public void refusesAnIncompleteListing() {
		Release_Activity form = openForm();
		// A single space counts as empty, so publishing stops at the area check.
		type((EditText) form.findViewById(R.id.et_quyu), " ");
		tap(form, "发布");
		assertEquals("请输入区域！", ShadowToast.getTextOfLatestToast());
		type((EditText) form.findViewById(R.id.et_quyu), "天堂镇");
		tap(form, "发布");
		// With the area filled in, the next check is photos, and this test picks none.
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt sends a jiazheng_add request.
		assertFalse(asked("jiazheng_add"));
	}

	@Test
	public void thePublishFormSendsItsContactPhone() throws Exception {
		// Nothing in the app opens this form: started as a screen would start it.
		gallery(1);
		// The category goes in the extra named feilei.
		Activity_jiazhengfabu form = start(Activity_jiazhengfabu.class, new Intent().putExtra("feilei", "保洁"));
		type(form, R.id.et_ershou_fa_title, "家庭保洁");
		type(form, R.id.et_ershou_fa_futitle, "日常保洁");
		type(form, R.id.et_ershou_fa_price, "30");
		type(form, R.id.et_ershou_fa_phone_people, "王阿姨");
		type(form, R.id.et_ershou_phone, "13800138003");
		type(form, R.id.et_ershou_fa_address, "天堂镇");
		pickPhotos(form, R.id.myGrid, 1);
		tap(form, "发布");
		// Waits on the success toast because the upload finishes asynchronously.
		waitFor(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
		// This form writes to the ershou table, and its phone field is stored as mobile.
		assertEquals("王阿姨", last("ershou").getString("name"));
		assertEquals("13800138003", last("ershou").getString("mobile"));
	}

	@Test
	public void theHubOpensEachCategory() {
		Activity_JiazhengIndex hub = start(Activity_JiazhengIndex.class, new Intent());
		settle();
		assertEquals("家政中心", text(hub, R.id.tv_title));
		assertTrue(asked("banner_list", "class1=家政"));
		// The list of requests is the failure message, so a wrong picture count shows what the hub
		// asked for.
		assertEquals(server.requests().toString(), 3, pictures(hub));
		String[] labels = { "搬家", "保姆/月嫂", "保洁", "家电维修", "开锁换锁", "回收", "电脑维修", "管道疏通", "水电维修", "房屋维修",
				"空调维修", "手机维修", "数码维修", "咨询服务", "煤气充装", "干洗衣服" };
		// labels and screens are parallel arrays: tapping labels[i] must start screens[i], so both
		// must keep the same order and length.
		Class<?>[] screens = { Activity_banjialist.class, Activity_Baomu.class, Activity_Baojie.class,
				Activity_Jiadianweixiu.class, Activity_openkeylist.class, Activity_huishou.class, Actiivty_computerfix.class,
				Activity_tubefix.class, Activity_waterelefix.class, Activity_housefix.class, Activity_kongtiaofix.class,
				Activity_cellphonefic.class, Activity_shumafix.class, Activity_consultantservice.class, Activity_gasadd.class,
				Activity_ganxicloth.class };
		for (int i = 0; i < labels.length; i++) {
			tap(hub, labels[i]);
			// started consumes each intent, so every pass checks only the screen started by its
			// own tap.
			assertEquals(labels[i], screens[i].getName(), started(hub));
		}
	}
}
