package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.local.*;
import com.raldanex.app.activity.shopcar.Activity_Shopcar;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.webview.Activity_mywebview;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Local life I: takeaway, food and local shops, from the portal's pages to a shop's detail and the cart. */
public class LocalLifeTest extends AppTestCase {

	/** From the home tab's 本地服务 entry to the portal, whose page asks for native page N. */
	private <T extends Activity> T portal(String page) {
		Shouyeactivity home = (Shouyeactivity) startApp().getLocalActivityManager().getCurrentActivity();
		settle();
		AdapterView<?> grid = ReflectionHelpers.getField(home, "gridView1");
		grid.performItemClick(null, 0, 0);
		Activity_mywebview web = next(home);
		WebView view = (WebView) web.findViewById(R.id.mywebview);
		shadowOf(view).getWebChromeClient().onJsAlert(view, "http://portal.example/", page, new JsResult(r -> {
		}));
		T shown = next(web);
		settle();
		return shown;
	}

	/** Taps the view that shows the text, then lets the replies come in. */
	private void tap(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, v != null);
		click(v);
		settle();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown())
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null)
				return f;
		}
		return null;
	}

	/** Taps row `position` of a list (0 is a pull-to-refresh list's header). */
	private <T extends Activity> T open(Activity a, int listId, int position) {
		View list = a.findViewById(listId);
		AdapterView<?> rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView()
				: (AdapterView<?>) list;
		rows.performItemClick(null, position, position);
		T shown = next(a);
		settle();
		return shown;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows a list shows, its headers and footers left out. */
	private static int rows(Activity a, int listId) {
		View list = a.findViewById(listId);
		AdapterView<?> rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView()
				: (AdapterView<?>) list;
		int n = rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
		if (rows instanceof ListView)
			n -= ((ListView) rows).getHeaderViewsCount() + ((ListView) rows).getFooterViewsCount();
		return n;
	}

	/** Whether the app asked the backend for `act` with these parameters (in any order). */
	private static boolean asked(String act, String... params) {
		return server.requests().stream().anyMatch(r -> r.startsWith(act + "?")
				&& java.util.Arrays.asList(r.substring(act.length() + 1).split("&")).containsAll(java.util.Arrays.asList(params)));
	}

	private static void logIn() {
		APPContext app = APPContext.getInstance();
		app.savePreferences("uid", "7");
		app.savePreferences("islogin", "1");
		app.savePreferences("mobile", "13800138000");
		app.savePreferences("uname", "13800138000");
		app.savePreferences("password", "123456");
	}

	private static String started() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void takeawayFromCategoryToShopAndDishes() {
		Activity_waimaiindex index = portal("1");
		tap(index, "面食");
		Activity_waimailist shops = next(index);
		settle();
		assertTrue(asked("bendi_waimai", "page=1", "type1=面食", "order=1"));
		assertEquals(1, rows(shops, R.id.listView1));
		Activity_goods goods = open(shops, R.id.listView1, 1);
		assertEquals("6", goods.getIntent().getStringExtra("bid"));
		assertEquals(1, rows(goods, R.id.gv_down_goods));
		Activity_waimaidt shop = open(goods, R.id.gv_down_goods, 0);
		assertEquals("兰州牛肉拉面", text(shop, R.id.tv_name));
		assertEquals("13800138006", text(shop, R.id.tv_phonenumber));
		assertEquals(3, rows(shop, R.id.listView1)); // the other takeaway shops
	}

	@Test
	public void cakeShopDetailAndItsReviews() {
		Activity_cake cakes = portal("3");
		assertEquals(2, rows(cakes, R.id.listview1));
		tap(cakes, "价格升序");
		assertTrue(asked("bendi_dangao", "page=1", "order=3"));
		Activity_waimaidt shop = open(cakes, R.id.listview1, 1);
		assertEquals("甜心烘焙坊", text(shop, R.id.tv_name));
		shop = open(cakes, R.id.listview1, 2);
		assertEquals("好利来蛋糕", text(shop, R.id.tv_name));
		assertEquals("5分", text(shop, R.id.tv_pinlunscore));
		click(shop.findViewById(R.id.tv_pinlunsum));
		Pinglunlist reviews = next(shop);
		settle();
		assertTrue(asked("pinlun_list", "id=9", "type=本地服务", "page=1"));
		assertEquals(2, rows(reviews, R.id.pllist));
	}

	@Test
	public void motherAndBabyGoodsWithReviews() {
		Activity_bendimuyinzhuanqu index = portal("29");
		tap(index, "奶粉");
		Activity_muyinlist list = next(index);
		settle();
		assertEquals("1段", text(list, R.id.rdio_1));
		assertEquals(1, rows(list, R.id.list_muyinlist));
		Fragment_muyindt goods = open(list, R.id.list_muyinlist, 1);
		assertEquals("￥198", text(goods, R.id.shop_price));
		assertEquals("飞鹤奶粉1段", text(goods, R.id.brand));
		click(goods.findViewById(R.id.rb_pinglun));
		settle();
		assertTrue(asked("pinlun_list", "id=19", "type=本地服务", "page=1"));
		assertEquals(1, rows(goods, R.id.pllist));
	}

	@Test
	public void fruitAddedToTheCartWithTheAmountChosen() {
		logIn();
		Activity_bendifruite index = portal("4");
		Activity_fruitlist list = open(index, R.id.list_flower, 1); // 时令水果, below the header
		assertEquals("时令水果", list.getIntent().getStringExtra("type"));
		Activity_fruitedt fruit = open(list, R.id.listView1, 1);
		assertEquals("鲜果坊", text(fruit, R.id.tv_pdname));
		click(fruit.findViewById(R.id.tv_addtocar));
		Dialog amount = ShadowDialog.getLatestDialog();
		click(amount.findViewById(R.id.goods_bt_add));
		click(amount.findViewById(R.id.goods_bt_add));
		assertEquals("总价为:￥36.0", ((TextView) amount.findViewById(R.id.tv_shop_price)).getText().toString());
		click(amount.findViewById(R.id.bt_das_addsp));
		settle();
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		JSONObject item = server.table("shop_goods_cart").optJSONObject(0);
		assertEquals("3", item.optString("gid"));
		assertEquals("3", item.optString("sum"));
		assertEquals("13800138000", item.optString("username"));
	}
}
