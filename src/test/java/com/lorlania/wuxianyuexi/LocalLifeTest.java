/*
 * Drives the local-life screens under Robolectric against the test backend held in server. Each
 * test either walks from the home screen's grid to the portal and its sections, or starts a screen
 * directly with the extras that screen reads. It then taps rows and buttons, and checks three
 * things: the request parameters the backend saw, the number of rows a list shows, and the texts a
 * detail screen fills in. Cart effects are read from the backend's cart table itself, filtered to
 * member 1, rather than from a cart screen.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Local life: takeaway, food and local shops, from the portal's pages to a shop's detail and the cart. */
public class LocalLifeTest extends AppTestCase {

	/** From the home tab's 本地服务 entry to the portal. */
	private Activity_mywebview portal() {
		// The grid is fetched by its field name through reflection, not by a view id; position 0
		// of it is the entry this walk relies on.
		Shouyeactivity home = home();
		AdapterView<?> grid = ReflectionHelpers.getField(home, "gridView1");
		grid.performItemClick(null, 0, 0);
		return next(home);
	}

	private <T extends Activity> T portal(String n) {
		// Every call builds a fresh portal from the home screen; tests that need several sections
		// keep one portal and call alert on it themselves.
		return alert(portal(), n);
	}

	/** Taps row `position` of a list (0 is a pull-to-refresh list's header). */
	private <T extends Activity> T open(Activity a, int listId, int position) {
		View list = a.findViewById(listId);
		// A PullToRefreshListView wraps the real list, so the click goes to getRefreshableView();
		// any other id must name an AdapterView, or the cast throws ClassCastException.
		AdapterView<?> rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView()
				: (AdapterView<?>) list;
		// No row view is passed, and the position doubles as the item id.
		rows.performItemClick(null, position, position);
		// The started screen is taken first and settle runs afterwards, so callers get a screen
		// that has already been settled.
		T shown = next(a);
		settle();
		return shown;
	}

	/** The rows a list shows, its headers and footers left out. */
	private static int rows(Activity a, int listId) {
		View list = a.findViewById(listId);
		AdapterView<?> rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView()
				: (AdapterView<?>) list;
		// A list with no adapter yet counts as 0 rows.
		int n = rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
		// Only a ListView has header and footer views, and its adapter count includes them, so
		// they are subtracted; a grid such as gv_down_goods is counted raw. Example: one header
		// and 2 shops give 3 - 1 = 2.
		if (rows instanceof ListView)
			n -= ((ListView) rows).getHeaderViewsCount() + ((ListView) rows).getFooterViewsCount();
		return n;
	}

	/** The rows the logged-in user (member 1) has put in the cart. */
	private static List<JSONObject> cart() {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		// Rows keep the table's order, so cart().get(0) is the earliest row stored for member 1.
		JSONArray table = server.table("cart");
		for (int i = 0; i < table.length(); i++) {
			// user_uid is compared as a string; optString yields an empty string for a missing
			// field, so such rows never match.
			if ("1".equals(table.optJSONObject(i).optString("user_uid")))
				rows.add(table.optJSONObject(i));
		}
		return rows;
	}

	private static String started() {
		// getNextStartedActivity removes the intent it returns, so successive calls see successive
		// launches; null means nothing more was started.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void takeawayFromCategoryToShopAndDishes() {
		Activity_waimaiindex index = portal("1");
		Activity_waimailist shops = enter(index, "面食");
		// Entering a category asks for page 1 of that category with order=1.
		assertTrue(asked("bendi_waimai", "page=1", "type1=面食", "order=1"));
		assertEquals(1, rows(shops, R.id.listView1));
		assertEquals(null, withText(shops.getWindow().getDecorView(), "价格升序")); // takeaway sorts by time and heat only
		// Row 1 is the single shop, the first row below the header.
		Activity_goods goods = open(shops, R.id.listView1, 1);
		assertEquals("6", goods.getIntent().getStringExtra("bid"));
		assertEquals(1, rows(goods, R.id.gv_down_goods));
		// The goods grid has no header, so position 0 is its first dish.
		Activity_waimaidt shop = open(goods, R.id.gv_down_goods, 0);
		assertEquals("兰州牛肉拉面", text(shop, R.id.tv_name));
		assertEquals("13800138006", text(shop, R.id.tv_phonenumber));
		assertEquals(3, rows(shop, R.id.listView1)); // the other takeaway shops
	}

	@Test
	public void cakeShopDetailAndItsReviews() {
		Activity_cake cakes = portal("3");
		assertEquals(2, rows(cakes, R.id.listview1));
		// Tapping the ascending-price sort changes the request to order=3.
		tap(cakes, "价格升序");
		assertTrue(asked("bendi_dangao", "page=1", "order=3"));
		Activity_waimaidt shop = open(cakes, R.id.listview1, 1);
		assertEquals("甜心烘焙坊", text(shop, R.id.tv_name));
		// A second row is opened from the same list, and shop now refers to that new detail
		// screen.
		shop = open(cakes, R.id.listview1, 2);
		assertEquals("好利来蛋糕", text(shop, R.id.tv_name));
		assertEquals("5分", text(shop, R.id.tv_pinlunscore));
		// Tapping the review count opens the review list as the next screen.
		click(shop.findViewById(R.id.tv_pinlunsum));
		Pinglunlist reviews = next(shop);
		settle();
		// The review request carries id=9, the shop shown, and type 本地服务.
		assertTrue(asked("pinlun_list", "id=9", "type=本地服务", "page=1"));
		assertEquals(2, rows(reviews, R.id.pllist));
	}

	@Test
	public void motherAndBabyGoodsWithReviewsBoughtAtOnce() {
		Activity_bendimuyinzhuanqu index = portal("29");
		Activity_muyinlist list = enter(index, "奶粉");
		// The radio labels come from the chosen kind; the direct start in
		// emptyListsAndUnknownShops passes them as strrb1 to strrb3.
		assertEquals("1段", text(list, R.id.rdio_1));
		assertEquals(1, rows(list, R.id.list_muyinlist));
		// a search hides the goods it doesn't name; clearing it shows them again
		type(list, R.id.edt_muyinsearch, "伊利");
		assertEquals(0, rows(list, R.id.list_muyinlist));
		type(list, R.id.edt_muyinsearch, "");
		assertEquals(1, rows(list, R.id.list_muyinlist));
		Fragment_muyindt goods = open(list, R.id.list_muyinlist, 1);
		assertEquals("￥198", text(goods, R.id.shop_price));
		assertEquals("飞鹤奶粉1段", text(goods, R.id.brand));
		// turned or restored, the screen builds its pages again
		Fragment_muyindt turned = Robolectric.buildActivity(Fragment_muyindt.class, goods.getIntent()).setup().recreate().get();
		settle();
		assertEquals("￥198", text(turned, R.id.shop_price));
		// Logging in only now means the browsing above ran logged out; buying is then checked
		// against member 1's cart rows.
		logIn("1", "13800138000", "13800138000", "123456");
		tap(goods, "立即购买");
		// 立即购买 stores a single piece (sum 1) and then opens the cart screen.
		assertEquals("1", cart().get(0).optString("sum"));
		assertEquals(Activity_Shopcar.class.getName(), started());
		// The review tab on the same screen loads the reviews for goods id 19 into pllist.
		click(goods.findViewById(R.id.rb_pinglun));
		settle();
		assertTrue(asked("pinlun_list", "id=19", "type=本地服务", "page=1"));
		assertEquals(1, rows(goods, R.id.pllist));
	}

	@Test
	public void aCakeShopsRecommendationWithoutRecommendationsEmptiesTheList() {
		// Nothing in the app opens this screen: started as a screen would start it.
		Activity_bendicakedt cake = start(Activity_bendicakedt.class, new Intent().putExtra("bid", "9"));
		// The recommendation list starts with one row.
		settle();
		ListView liked = cake.findViewById(R.id.listView1);
		assertEquals(1, liked.getCount());
		// Removing tuijian_list from shop 10's backend record leaves that shop with no
		// recommendations.
		record("bendi", "bid", "10").remove("tuijian_list");
		// Clicking the only recommendation loads shop 10 into this same screen, whose title
		// changes while the reused list must drop to 0 rows.
		liked.performItemClick(liked.getChildAt(0), 0, 0);
		settle();
		assertEquals("甜心烘焙坊", text(cake, R.id.tv_title));
		// the list is told its rows are gone
		assertEquals(0, liked.getCount());
	}

	@Test
	public void fruitAddedToTheCartWithTheAmountChosen() {
		// Logging in comes first, because the cart row below is expected under member 1.
		logIn("1", "13800138000", "13800138000", "123456");
		Activity_bendifruite index = portal("4");
		Activity_fruitlist list = open(index, R.id.list_flower, 1); // 时令水果, below the header
		assertEquals("时令水果", list.getIntent().getStringExtra("type"));
		Activity_fruitedt fruit = open(list, R.id.listView1, 1);
		assertEquals("鲜果坊", text(fruit, R.id.tv_pdname));
		click(fruit.findViewById(R.id.tv_addtocar));
		// The add-to-cart button opens an amount dialog, which the shadow reports as its latest
		// dialog.
		Dialog amount = ShadowDialog.getLatestDialog();
		// Two taps on plus raise the amount from 1 to 3.
		click(amount.findViewById(R.id.goods_bt_add));
		click(amount.findViewById(R.id.goods_bt_add));
		// The total is unit price times amount: 36.0 / 3 gives 12.0 per piece for this fruit.
		assertEquals("总价为:￥36.0", ((TextView) amount.findViewById(R.id.tv_shop_price)).getText().toString());
		click(amount.findViewById(R.id.bt_das_addsp));
		settle();
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		JSONObject item = cart().get(0);
		// The stored row matches the dialog: goods 3, three pieces, member 1.
		assertEquals("3", item.optString("gid"));
		assertEquals("3", item.optString("sum"));
		assertEquals("1", item.optString("user_uid"));
	}

	@Test
	public void flowersRestaurantsAndHomeCooking() {
		Activity_mywebview web = portal();
		// The flower section first asks for its categories with type=鲜花.
		Activity_refreshflower flowers = alert(web, "2");
		assertTrue(asked("bendi_xianhua_fenlei", "type=鲜花"));
		Activity_flowerlist bunches = open(flowers, R.id.list_flower, 1);
		assertEquals("爱情鲜花", bunches.getIntent().getStringExtra("type"));
		assertEquals(1, rows(bunches, R.id.listView1));
		Activity_refreshflowerdt bunch = open(bunches, R.id.listView1, 1);
		assertEquals("花语花店", text(bunch, R.id.tv_pdname));
		assertEquals("99/盒", text(bunch, R.id.tv_price));

		// Sections 25, 28, 30 and 32 are reached from this one portal instance.
		Activity_canyinmeishi food = alert(web, "25");
		Activity_localcanyinlist restaurants = enter(food, "土菜馆");
		assertEquals(1, rows(restaurants, R.id.listView1));
		Activity_localentertainmentdt restaurant = open(restaurants, R.id.listView1, 1);
		assertEquals("2", restaurant.getIntent().getStringExtra("bid"));
		// No view id is checked for the name here; any view in the detail window showing it
		// passes.
		assertTrue(withText(restaurant.getWindow().getDecorView(), "江南小馆") != null);

		// 上门做饭 is entered from the same food screen as the restaurants.
		Activity_localshangmencook cooks = enter(food, "上门做饭");
		Activity_shaofandt cook = open(cooks, R.id.listview1, 1);
		assertEquals("张师傅上门做饭", text(cook, R.id.tv_name));
		assertEquals("是", text(cook, R.id.tv_visit));
	}

	@Test
	public void vegetablesSpecialtiesAndWholesale() {
		Activity_mywebview web = portal();
		Activity_vegetable market = alert(web, "28");
		Activity_localvegetablelist meat = enter(market, "肉禽");
		assertEquals(1, rows(meat, R.id.listView1));
		// open returns the detail screen, whose name is read in the same step.
		assertEquals("放心鲜肉铺", text(open(meat, R.id.listView1, 1), R.id.tv_name));

		Activity_benditechan specialties = alert(web, "30");
		assertEquals(1, rows(specialties, R.id.listview1));
		// radio_2 switches the specialty type, and the reload must carry type1=特色特产.
		click(specialties.findViewById(R.id.radio_2));
		settle();
		assertTrue(asked("bendi_techan", "type1=特色特产"));
		Activity_localpifadt specialty = open(specialties, R.id.listview1, 1);
		assertEquals("大别山土特产", text(specialty, R.id.tv_name));
		// The detail's type field echoes the type chosen on the list.
		assertEquals("特色特产", text(specialty, R.id.tv_leixing));

		Activity_Pifacaigou wholesale = alert(web, "32");
		Activity_localpifalist gifts = enter(wholesale, "礼品");
		// Gifts are entered from the wholesale screen, and the first row's detail name is checked.
		assertEquals("礼品批发中心", text(open(gifts, R.id.listView1, 1), R.id.tv_name));
	}

	@Test
	public void emptyListsAndUnknownShops() {
		// A takeaway shop that has put up no dishes.
		Activity_goods dishes = start(Activity_goods.class, new Intent().putExtra("bid", "7").putExtra("type", "小吃"));
		settle();
		// A shop with no dishes shows an empty grid and also raises a toast.
		assertEquals(0, rows(dishes, R.id.gv_down_goods));
		assertEquals("此商家暂未上传菜品", ShadowToast.getTextOfLatestToast());
		// A mother-and-baby kind with no goods.
		Activity_muyinlist milk = start(Activity_muyinlist.class, new Intent().putExtra("type1", "奶粉").putExtra("count", "3")
				.putExtra("strrb1", "1段").putExtra("strrb2", "2段").putExtra("strrb3", "3段"));
		settle();
		// The second radio picks a kind for which the backend returns no goods.
		click(milk.findViewById(R.id.radio_2));
		settle();
		assertEquals(0, rows(milk, R.id.list_muyinlist));
		// A shop the backend doesn't know keeps its detail empty.
		Activity_waimaidt shop = start(Activity_waimaidt.class, new Intent().putExtra("bid", "99"));
		settle();
		// An unknown bid leaves the name empty and the other-shops list empty, and nothing throws.
		assertEquals("", text(shop, R.id.tv_name));
		assertEquals(0, rows(shop, R.id.listView1));
	}

	@Test
	public void cartRefusedWithoutLogInAndAmountAtLeastOne() {
		Activity_fruitedt fruit = start(Activity_fruitedt.class, new Intent().putExtra("bid", "3")
				.putExtra("img", server.base() + "img/bendi3.png"));
		settle();
		click(fruit.findViewById(R.id.tv_addtocar));
		Dialog amount = ShadowDialog.getLatestDialog();
		// Reducing from the starting amount of 1 is refused with a toast, and the field still
		// reads 1.
		click(amount.findViewById(R.id.goods_bt_reduce));
		assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
		assertEquals("1", ((TextView) amount.findViewById(R.id.goods_et_num)).getText().toString());
		// Nobody logged in: the backend refuses and the log-in screen opens.
		click(amount.findViewById(R.id.bt_das_addsp));
		settle();
		// With nobody logged in, the request still goes out with an empty username, and no cart
		// row is stored.
		assertTrue(asked("shop_goods_cart", "gid=3", "sum=1", "username="));
		assertEquals(Dengluactiviy.class.getName(), started());
		assertEquals(0, cart().size());
		// Logged out explicitly: the log-in screen opens without asking the backend.
		APPContext.getInstance().savePreferences("islogin", "0");
		// The request count is noted here, so the unchanged count below shows that no request was
		// made.
		int asked = server.requests().size();
		click(amount.findViewById(R.id.bt_das_addsp));
		assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(Dengluactiviy.class.getName(), started());
		assertEquals(asked, server.requests().size());
	}

	@Test
	public void addToCartButtonsTakeTheCountShown() {
		logIn("1", "13800138000", "13800138000", "123456");
		Activity_fruitedt fruit = start(Activity_fruitedt.class, new Intent().putExtra("bid", "3"));
		settle();
		// The detail screen's own minus button also starts at 1, but refuses with a different
		// toast from the dialog's.
		tap(fruit, "－");
		assertEquals("不能再减了，亲！", ShadowToast.getTextOfLatestToast());
		// One plus makes 2, which 加入购物车 stores as sum 2 with type bs before opening the cart.
		tap(fruit, "＋");
		tap(fruit, "加入购物车");
		assertEquals("2", cart().get(0).optString("sum"));
		assertEquals("bs", cart().get(0).optString("type"));
		assertEquals(Activity_Shopcar.class.getName(), started());
		// The wholesale detail posts one piece and opens the cart too.
		Activity_localpifadt goods = start(Activity_localpifadt.class, new Intent().putExtra("bid", "21").putExtra("flage", "2"));
		settle();
		tap(goods, "加入购物车");
		assertEquals("商品添加成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("21", cart().get(1).optString("gid"));
		assertEquals(Activity_Shopcar.class.getName(), started());
	}

	@Test
	public void localIndexEntriesOpenTheSections() {
		// Nothing in the code starts this index; its entries open the screens the portal's pages open.
		Activity_LocalIndex index = start(Activity_LocalIndex.class, new Intent());
		settle();
		// Opening the index asks for its banners with class1=本地服务.
		assertTrue(asked("banner_list", "class1=本地服务"));
		// Each pair is an entry label and the screen class that label must start.
		Object[][] entries = { { "外卖", Activity_waimaiindex.class }, { "美食餐饮", Activity_canyinmeishi.class },
				{ "上门烧饭", Activity_localshangmencook.class }, { "蛋糕甜品", Activity_cake.class },
				{ "鲜花", Activity_refreshflower.class }, { "新鲜水果", Activity_bendifruite.class },
				{ "生鲜果蔬", Activity_vegetable.class }, { "本地特产", Activity_benditechan.class },
				{ "母婴专区", Activity_bendimuyinzhuanqu.class }, { "批发采购", Activity_Pifacaigou.class } };
		// started() consumes each intent, so every pass checks only the launch its own tap caused.
		for (Object[] e : entries) {
			tap(index, (String) e[0]);
			assertEquals(((Class<?>) e[1]).getName(), started());
		}
	}
}
