/*
 * Covers the merchant yellow pages. It opens them from the home grid and checks the merchants
 * grid, the enterprise list with its paging, a merchant's detail and its call action, an unknown
 * merchant id, an empty category and the no-network retry. Most screens are reached by clicking
 * through. The rest are started directly with an Intent. ReflectionHelpers reads the grid field
 * and the pull listener that the screens keep private.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.tourist.Activity_travalhouse;
import com.raldanex.app.activiy.shangjiahuaye.Activity_shangjiafuwudt;
import com.raldanex.app.activiy.shangjiahuaye.Activity_shangjiashophuanye;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Merchant yellow pages: the merchants' grid, the enterprises' list and a merchant's detail. */
public class MerchantsTest extends AppTestCase {

	/** From the home tab's second grid page, 商家信息 (position 6). */
	private Activity_shangjiashophuanye openYellowPages() {
		// startApp returns the tab host, and its current child activity is the home screen.
		Shouyeactivity home = (Shouyeactivity) startApp().getLocalActivityManager().getCurrentActivity();
		AdapterView<?> grid = ReflectionHelpers.getField(home, "gridViewtwo");
		// Position 6 of the second grid is 商家信息. The child view at that position is passed along
		// with the position.
		grid.performItemClick(grid.getChildAt(6), 6, 6);
		Activity_shangjiashophuanye pages = next(home);
		settle();
		return pages;
	}

	private static void clickItem(AdapterView<?> list, int position) {
		// getChildAt counts only visible children, so the first visible position is subtracted. A
		// row that is off screen is passed as a null view.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void browsesTheYellowPagesAndOpensAMerchant() {
		Activity_shangjiashophuanye pages = openYellowPages();
		assertEquals("商家信息", ((TextView) pages.findViewById(R.id.tv_title)).getText().toString());
		// The request must match exactly, including act=商家.
		assertTrue(server.requests().contains("enterprise_list?act=商家"));
		AdapterView<?> grid = (AdapterView<?>) pages.findViewById(R.id.gd_shangjiayellowpage);
		assertEquals(6, grid.getCount());

		// Grid item 3 opens a merchant whose name, category, phone, contact and description are
		// then read from the detail screen.
		clickItem(grid, 3);
		Activity_shangjiafuwudt detail = next(pages);
		settle();
		assertEquals("鲜之源生鲜超市", text(detail, R.id.tv_name));
		assertEquals("商家", text(detail, R.id.tv_from));
		assertEquals("电  话  13800138004", text(detail, R.id.tv_phonenumber));
		assertEquals("联系人  陈芳", text(detail, R.id.tv_connectperson));
		assertEquals("蔬菜水果每日新鲜到店。", text(detail, R.id.tv_describe));
		// The phone row calls the merchant.
		click(detail.findViewById(R.id.tv_phonenumber));
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent uses ACTION_CALL with the shown number as a tel: URI.
		assertEquals("tel:13800138004", call.getDataString());
	}

	@Test
	public void browsesTheEnterprisesPageByPageAndOpensOne() {
		Activity_shangjiashophuanye pages = openYellowPages();
		click(pages.findViewById(R.id.rdb_yuexienterprise));
		settle();
		// Switching to enterprises sends enterprise_list with no parameters at all.
		assertTrue(server.requests().contains("enterprise_list?"));
		PullToRefreshListView list = (PullToRefreshListView) pages.findViewById(R.id.listView1);
		ListView rows = list.getRefreshableView();
		// shown leaves out the pull-to-refresh header and footer, so the first page holds 10 rows.
		assertEquals(10, shown(rows));

		// Pulling up asks for page 2: the last two of all categories follow.
		PullToRefreshBase.OnRefreshListener2<ListView> pull = ReflectionHelpers.getField(list, "mOnRefreshListener2");
		// Calls the list's own pull-up listener, which is what a pull gesture would do. It must
		// send page=2.
		pull.onPullUpToRefresh(list);
		settle();
		assertTrue(server.requests().contains("enterprise_list?page=2"));
		// The second page adds the remaining 2 rows, giving 10 + 2 = 12.
		assertEquals(12, shown(rows));

		// A row opens the enterprise's page, which shows it from enterprise_info.
		clickItem(rows, rows.getHeaderViewsCount() + 6);
		// peekNextStartedActivity leaves the intent queued, so next(pages) can still start the
		// enterprise's screen afterwards.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(Activity_travalhouse.class.getName(), open.getComponent().getClassName());
		// Row 6 after the header belongs to enterprise 107, which is passed as the eid extra.
		assertEquals("107", open.getStringExtra("eid"));
		Activity_travalhouse house = next(pages);
		settle();
		assertEquals("悦西国际旅行社", text(house, R.id.tv_name));
	}

	@Test
	public void anUnknownMerchantIsRefused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_shangjiafuwudt.class)
				.putExtra("eid", "999");
		Activity_shangjiafuwudt detail = start(Activity_shangjiafuwudt.class, intent);
		settle();
		// An unknown eid gives the toast 获取信息失败！ and leaves the name empty.
		assertEquals("获取信息失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(detail, R.id.tv_name));
	}

	@Test
	public void noMerchantsShowAnEmptyGrid() throws Exception {
		JSONArray all = server.table("enterprise");
		// The loop runs backwards, so removing entry i never shifts an entry that has not been
		// checked yet.
		for (int i = all.length() - 1; i >= 0; i--) {
			if (all.getJSONObject(i).getString("act").equals("商家"))
				all.remove(i);
		}
		Activity_shangjiashophuanye pages = openYellowPages();
		// With every 商家 entry removed, the grid has no items.
		assertEquals(0, ((AdapterView<?>) pages.findViewById(R.id.gd_shangjiayellowpage)).getCount());
	}

	@Test
	public void withoutANetworkTheRetryReloadsOnceItIsBack() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real network info is kept so it can be restored after the no-network start.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network makes the screen show its nonet view instead of loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity_shangjiashophuanye pages = start(Activity_shangjiashophuanye.class, new Intent());
		View nonet = pages.findViewById(R.id.nonet);
		assertEquals(View.VISIBLE, nonet.getVisibility());
		shadowOf(cm).setActiveNetworkInfo(network);
		// The retry control is the first child of the nonet view. Clicking it after the network
		// returns hides nonet and loads the six merchants.
		click(((ViewGroup) nonet).getChildAt(0));
		settle();
		assertEquals(View.GONE, nonet.getVisibility());
		assertEquals(6, ((AdapterView<?>) pages.findViewById(R.id.gd_shangjiayellowpage)).getCount());
	}

	private static int shown(ListView rows) {
		// Counts only the data rows, because header and footer views also count toward getCount.
		return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
	}
}
