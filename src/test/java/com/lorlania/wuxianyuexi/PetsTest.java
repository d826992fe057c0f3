/*
 * Exercises the pets section under Robolectric: the 宠物 page reached from the home tab, the
 * category lists it opens, their detail screens, the pet goods shop, pet shops and pets given
 * away. portal hands a number string from 64 to 71 to the base class's alert on that page, and
 * each number yields its own list screen. The helpers here read the rows of a pull-to-refresh list
 * with id listView1 while leaving its header and footer out. The buttons on detail screens are
 * checked through the intents they start, read by started() without running the target. Tests that
 * edit a server table do so before the screen asks for it.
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
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easemob.map.RoutePlanDemoy;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.bianminfuwu.Activity_petsdt;
import com.raldanex.app.activity.index.GoodsInfoactivity;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.pets.*;
import com.raldanex.webview.Activity_mywebview;
import com.raldanex.webview.tuwen_webview;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zennenex.service.map.RouteDemo;

/** Pets: the category lists of the 宠物 page, a pet's or a shop's detail, pet goods, giving pets away. */
public class PetsTest extends AppTestCase {

	/** The page of the 宠物 cell, on the home tab's third grid (swiped to). */
	private Activity_mywebview portalPage() {
		Shouyeactivity home = home();
		((ViewPager) home.findViewById(R.id.layout_viewPager)).setCurrentItem(2);
		settle();
		((AbsListView) home.findViewById(R.id.gridView_there)).performItemClick(null, 0, 0);
		Activity_mywebview page = next(home);
		assertEquals("宠物", text(page, R.id.tv_title));
		return page;
	}

	private <T extends Activity> T portal(String n) {
		return alert(portalPage(), n);
	}

	private static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	private static ListView rows(Activity list) {
		// The pull-to-refresh widget wraps the real ListView, and getRefreshableView returns that
		// inner list.
		return ((PullToRefreshListView) list.findViewById(R.id.listView1)).getRefreshableView();
	}

	/** The row texts of that id in a list (its pull-to-refresh header and footer left out). */
	private static List<String> texts(Activity list, int id) {
		ListView view = rows(list);
		// Requires the adapter to be a HeaderViewListAdapter, which ListView uses once a header or
		// footer is added; unwrapping it makes the count and positions cover data rows only.
		ListAdapter rows = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++)
			out.add(text(rows.getView(i, null, view), id));
		return out;
	}

	/** Opens row i (after the list's header). */
	private <T extends Activity> T openRow(Activity list, int i) {
		// Position 0 is the list's header, so data row i sits at i + 1; for example openRow(dogs,
		// 1) clicks position 2.
		rows(list).performItemClick(null, i + 1, i + 1);
		return opened(list);
	}

	private static int pictures(Activity screen, int id) {
		ViewGroup pager = screen.findViewById(id);
		// The view with that id holds a ViewPager as its first child, and the pager's page count
		// is the number of pictures.
		return ((ViewPager) pager.getChildAt(0)).getAdapter().getCount();
	}

	@Test
	public void browsesDogsAndOpensOne() {
		Activity_petsdoglist dogs = portal("64");
		assertEquals("宠物狗", text(dogs, R.id.tv_title));
		// The default list asks for order=1 and page 1.
		assertTrue(asked("chongwu_list", "type=宠物狗", "order=1", "page=1"));
		// Newest first.
		assertEquals(Arrays.asList("拉布拉多免费送", "泰迪犬", "金毛幼犬"), texts(dogs, R.id.tv_dogname));
		assertEquals(Arrays.asList("0", "900", "1800"), texts(dogs, R.id.tv_price));
		assertEquals("保证纯种，三十天包健康", texts(dogs, R.id.tv_describe).get(1));

		// Row 1 is the teddy, whose detail is asked for with cid 305.
		Activity_petsdogdt teddy = openRow(dogs, 1);
		assertTrue(asked("chongwu_info", "cid=305"));
		assertEquals("详情页面", text(teddy, R.id.tv_title));
		assertEquals("品种:泰迪犬", text(teddy, R.id.tv_name));
		assertEquals("900", text(teddy, R.id.tv_price));
		assertEquals("价      格 :", text(teddy, R.id.tv_pets_explain));
		assertEquals("4只", text(teddy, R.id.tv_forsale));
		assertEquals("已打疫苗，已驱虫", text(teddy, R.id.tv_againstsituation));
		assertEquals("简  介:棕色泰迪，不掉毛，适合家庭饲养。", text(teddy, R.id.tv_describe));
		assertEquals("联系人  周女士", text(teddy, R.id.tv_connectperson));
		assertEquals("电话  13800138305", text(teddy, R.id.tv_phonenumber));
		assertEquals(1, pictures(teddy, R.id.myviewpager));
		tap(teddy, "拨打电话");
		// Each button's intent is read right after its tap, and started() consumes it, so the next
		// read sees only the next tap's intent.
		assertEquals("tel:13800138305", started(teddy).getDataString());
		// Its place came from get_lat_lng: the route opens.
		tap(teddy, "查看路线");
		assertEquals(RouteDemo.class.getName(), started(teddy).getComponent().getClassName());
		tap(teddy, "图文详情");
		Intent page = started(teddy);
		assertEquals(tuwen_webview.class.getName(), page.getComponent().getClassName());
		// The graphic page receives the same id as a gid extra.
		assertEquals("305", page.getStringExtra("gid"));

		// 猜你喜欢: the dogs; one opens its own detail.
		ListView liked = teddy.findViewById(R.id.listView1);
		assertEquals(3, liked.getAdapter().getCount());
		View first = liked.getAdapter().getView(0, null, liked);
		assertEquals("金毛幼犬", text(first, R.id.tv_title));
		assertEquals("城关镇", text(first, R.id.tv_quyu));
		liked.performItemClick(first, 0, 0);
		Activity_petsdogdt golden = opened(teddy);
		assertEquals("品种:金毛幼犬", text(golden, R.id.tv_name));
	}

	@Test
	public void sortsAListByHitsAndPrice() {
		Activity_petsdoglist dogs = portal("64");
		// 最热 is reached through its handler name, zuire, and not through a visible label.
		tapHandler(dogs, "zuire");
		assertEquals(Arrays.asList("泰迪犬", "金毛幼犬", "拉布拉多免费送"), texts(dogs, R.id.tv_dogname));
		tap(dogs, "价格升序");
		// Sorting by price ascending follows the prices 0, 900 and 1800 shown in
		// browsesDogsAndOpensOne.
		assertEquals(Arrays.asList("拉布拉多免费送", "泰迪犬", "金毛幼犬"), texts(dogs, R.id.tv_dogname));
		tap(dogs, "价格降序");
		assertEquals(Arrays.asList("金毛幼犬", "泰迪犬", "拉布拉多免费送"), texts(dogs, R.id.tv_dogname));
		tap(dogs, "最新");
		// 最新 brings back the default order.
		assertEquals(Arrays.asList("拉布拉多免费送", "泰迪犬", "金毛幼犬"), texts(dogs, R.id.tv_dogname));
	}

	@Test
	public void eachPageNumberListsItsKind() {
		Activity_mywebview page = portalPage();
		Activity_petscatlist cats = alert(page, "65");
		assertEquals("宠物猫", text(cats, R.id.tv_title));
		assertEquals(Arrays.asList("橘猫求领养", "布偶猫", "英短蓝猫"), texts(cats, R.id.tv_dogname));
		Activity_petsbird birds = alert(page, "66");
		assertEquals("玩赏鸟", text(birds, R.id.tv_title));
		assertEquals(Arrays.asList("鹦鹉"), texts(birds, R.id.tv_housename));
		assertEquals(Arrays.asList("¥380"), texts(birds, R.id.tv_price));
		Activity_fish fish = alert(page, "67");
		assertEquals(Arrays.asList("锦鲤"), texts(fish, R.id.tv_housename));
		Activity_stone stones = alert(page, "68");
		assertEquals("奇石头盆景", text(stones, R.id.tv_title));
		assertEquals(Arrays.asList("五针松盆景", "灵璧石摆件"), texts(stones, R.id.tv_housename));
		assertEquals(Arrays.asList("悦西市花鸟市场12号", "悦西市古玩街5号"), texts(stones, R.id.tv_address));

		// Fish and stones both open the same pet detail screen as the dogs; row 0 of the fish list
		// is asked for with cid 304.
		Activity_petsdogdt koi = openRow(fish, 0);
		assertTrue(asked("chongwu_info", "cid=304"));
		assertEquals("品种:锦鲤", text(koi, R.id.tv_name));
		Activity_petsdogdt pine = openRow(stones, 0);
		assertEquals("品种:五针松盆景", text(pine, R.id.tv_name));
	}

	@Test
	public void aHomeTileOpensItsPet() {
		Shouyeactivity home = home();
		// The cwtwo tile on the home screen opens a pet detail directly, with cid 302 and the
		// title 详情.
		click(home.findViewById(R.id.cwtwo));
		Activity_petsdogdt cat = opened(home);
		assertTrue(asked("chongwu_info", "cid=302"));
		assertEquals("详情", text(cat, R.id.tv_title));
		assertEquals("品种:英短蓝猫", text(cat, R.id.tv_name));
		assertEquals(2, pictures(cat, R.id.myviewpager));
	}

	@Test
	public void petGoodsOpenInTheShop() {
		Activity_petsfood goods = portal("69");
		assertEquals("宠物用品/食品", text(goods, R.id.tv_title));
		assertEquals(Arrays.asList("宠物牵引绳", "猫砂盆套装", "皇家幼犬狗粮"), texts(goods, R.id.tv_housename));
		assertEquals("¥35.00", texts(goods, R.id.tv_price).get(0));
		tap(goods, "价格降序");
		// Sorting by price descending sends order=4 and refetches the list.
		assertTrue(asked("chongwu_goods_list", "order=4"));
		assertEquals(Arrays.asList("皇家幼犬狗粮", "猫砂盆套装", "宠物牵引绳"), texts(goods, R.id.tv_housename));

		// After the re-sort, row 0 is the dog food; it opens the general goods screen with gid 301
		// instead of a pet detail.
		GoodsInfoactivity food = openRow(goods, 0);
		assertEquals("301", food.getIntent().getStringExtra("gid"));
		assertEquals("皇家幼犬狗粮", text(food, R.id.tv_title));
		assertEquals("￥168.00", text(food, R.id.shop_price));
	}

	@Test
	public void petShopsAndAShopsDetail() {
		Activity_petsshopservice shops = portal("70");
		assertEquals("宠物店服务", text(shops, R.id.tv_title));
		assertTrue(asked("enterprise_list", "act=宠物", "order=1"));
		assertEquals(Arrays.asList("爱宠医院", "萌宠之家宠物店"), texts(shops, R.id.tv_petsshopname));
		assertEquals("1分", texts(shops, R.id.tv_score).get(0));

		// Row 1 is the second shop, asked for with eid 111.
		Activity_petsshopdt shop = openRow(shops, 1);
		assertTrue(asked("chongwu_shangjia_info", "eid=111"));
		assertEquals("萌宠之家宠物店", text(shop, R.id.tv_name));
		assertEquals("悦西市", text(shop, R.id.tv_district));
		assertEquals("宠物洗澡美容、寄养、宠物用品。", text(shop, R.id.tv_supportservice));
		assertEquals("联系人  钱多多", text(shop, R.id.tv_connectperson));
		assertEquals("电话  13800138011", text(shop, R.id.tv_phonenumber));
		assertEquals(1, pictures(shop, R.id.myviewpager));
		tap(shop, "发短信");
		// The text button starts an smsto: intent for the shop's phone.
		assertEquals("smsto:13800138011", started(shop).getDataString());
		tap(shop, "查看路线");
		Intent route = started(shop);
		assertEquals(RoutePlanDemoy.class.getName(), route.getComponent().getClassName());
		assertEquals("悦西市", route.getStringExtra("city"));
		// The route intent carries the shop's city and address as extras.
		assertEquals("悦西市花鸟市场2号", route.getStringExtra("dizhi"));
		// the route's screen lets go of its receiver when it closes
		Robolectric.buildActivity(RoutePlanDemoy.class, route).setup().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("network error")));
	}

	@Test
	public void petsGivenAwayAndTheirDetail() {
		Activity_givepets given = portal("71");
		assertEquals("赠送宠物/领养", text(given, R.id.tv_title));
		// The given-away list is the same pet list queried with leixing=赠送.
		assertTrue(asked("chongwu_list", "leixing=赠送"));
		assertEquals(Arrays.asList("橘猫求领养", "拉布拉多免费送"), texts(given, R.id.tv_housename));

		// Row 1 is the labrador, the same pet that appears first in the dog list.
		Activity_petsdogdt labrador = openRow(given, 1);
		assertEquals("品种:拉布拉多免费送", text(labrador, R.id.tv_name));
		// A pet given away shows what is offered and how many, not a price.
		assertEquals("供      求 :", text(labrador, R.id.tv_pets_explain));
		assertEquals("赠送", text(labrador, R.id.tv_price));
		assertEquals("数      量 :", text(labrador, R.id.textView15));
		assertEquals("1只", text(labrador, R.id.tv_forsale));
		assertEquals(View.GONE, labrador.findViewById(R.id.tv_publictype).getVisibility());
		assertEquals(View.GONE, labrador.findViewById(R.id.tv_shangjiaadmit).getVisibility());
	}

	@Test
	public void thePetsHubOpensEachList() {
		// Nothing in the app opens the hub; it is started as a screen would start it.
		Activity_petsindex hub = start(Activity_petsindex.class, new Intent());
		// settle lets the banner request complete before the pager is counted.
		settle();
		assertEquals("宠物首页", text(hub, R.id.tv_title));
		assertTrue(asked("banner_list", "class1=首页"));
		assertEquals(3, pictures(hub, R.id.vp_jiazheng));
		String[] labels = { "宠物狗", "宠物猫", "玩赏鸟", "观赏鱼", "奇石头盆景", "宠物用品/食品", "赠送宠物/领养", "宠物店服务" };
		Class<?>[] lists = { Activity_petsdoglist.class, Activity_petscatlist.class, Activity_petsbird.class,
				Activity_fish.class, Activity_stone.class, Activity_petsfood.class, Activity_givepets.class,
				Activity_petsshopservice.class };
		// labels and lists are paired by index, so each tapped label must start the class at the
		// same position.
		for (int i = 0; i < labels.length; i++) {
			tap(hub, labels[i]);
			assertEquals(lists[i].getName(), started(hub).getComponent().getClassName());
		}
	}

	@Test
	public void theStaticPetDetailShowsItsPicturesAndCloses() {
		// Nothing in the app opens it.
		Activity_petsdt detail = start(Activity_petsdt.class, new Intent());
		assertEquals("宠物详情", text(detail, R.id.tv_title));
		assertEquals(3, pictures(detail, R.id.vp_jiazheng));
		// ayClick is the detail's handler name, and calling it finishes the screen.
		tapHandler(detail, "ayClick");
		assertTrue(detail.isFinishing());
	}

	@Test
	public void anEmptyKindSaysThereIsNoData() throws Exception {
		JSONArray pets = server.table("chongwu");
		// Walks backwards, so removing an entry never shifts an index that is still to be visited.
		for (int i = pets.length() - 1; i >= 0; i--)
			if (pets.getJSONObject(i).getString("type").equals("宠物狗"))
				pets.remove(i);
		Activity_petsdoglist dogs = portal("64");
		assertEquals(0, texts(dogs, R.id.tv_dogname).size());
		// With no dogs left, the list stays empty and the screen shows a no-data toast.
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPetNotFoundLeavesTheDetailEmptyAndHasNoRoute() {
		// cid 399 is started directly with its own title, and the name stays empty.
		Activity_petsdogdt gone = start(Activity_petsdogdt.class,
				new Intent().putExtra("cid", "399").putExtra("title", "详情"));
		settle();
		assertTrue(asked("chongwu_info", "cid=399"));
		assertEquals("", text(gone, R.id.tv_name));
		// With no pet found, the 猜你喜欢 list also stays empty.
		assertEquals(0, ((ListView) gone.findViewById(R.id.listView1)).getAdapter().getCount());
		tap(gone, "查看路线");
		// Without a place, 查看路线 shows a toast rather than starting a route.
		assertEquals("未获取到相关位置！", ShadowToast.getTextOfLatestToast());
	}
}
