/*
 * Drives the one-yuan lottery screens under Robolectric and checks what each screen shows and
 * which requests it sends to the base class's server, whose request log and tables the tests read
 * and edit. Each test reaches a screen the way a user would: through the lottery's tab bar (tab),
 * a home tile (tile) or a list row. It then reads rows through the small list helpers defined
 * here. The shared flows joinTwice, wins and showOff chain their clicks in a fixed order, because
 * each step opens the dialog or screen that the next step reads. Tests that change a server table
 * do so before opening the screen that asks for it.
 */
package com.lorlania.wuxianyuexi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.easemob.add.yiyuan.activity.ActivityShowUrl;
import com.easemob.add.yiyuan.activity.AllCommodityActivity;
import com.easemob.add.yiyuan.activity.DiscoverHeroActivity;
import com.easemob.add.yiyuan.activity.HomeActivity;
import com.easemob.add.yiyuan.activity.IndianaActivity;
import com.easemob.add.yiyuan.activity.IndianaRecordsHActivity;
import com.easemob.add.yiyuan.activity.MyIndianaActivity;
import com.easemob.add.yiyuan.activity.ProductDetailsActivity;
import com.easemob.add.yiyuan.activity.SearchActivity;
import com.easemob.add.yiyuan.activity.SearchResultsActivity;
import com.easemob.add.yiyuan.activity.TheSunActivity;
import com.easemob.add.yiyuan.activity.WYTheSunActivity;
import com.easemob.add.yiyuan.activity.WinningListActivity;
import com.easemob.yinlian.Activity_zhifu;
import com.raldanex.app.activity.index.Shouyeactivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The one-yuan lottery: its home, all products, a product's detail, joining a draw, winners and show-offs, search. */
public class LotteryTest extends AppTestCase {

	/** The screen of a tab of the lottery's tab bar. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T tab(HomeActivity lottery, int button) {
		// Tab content is hosted inside the HomeActivity's LocalActivityManager rather than started
		// as a new activity, so after the click and settle the screen is read from the manager's
		// current activity; the unchecked cast takes its type from the caller's variable, and a
		// wrong type fails there with ClassCastException.
		click(lottery.findViewById(button));
		settle();
		return (T) lottery.getLocalActivityManager().getCurrentActivity();
	}

	private static View row(AdapterView<?> list, int i) {
		// Builds row i fresh from the adapter with no view to reuse and the list as parent, so the
		// row reflects the adapter's current data even when it is not laid out on screen.
		return rows(list).getView(i, null, (ViewGroup) list);
	}

	/** The texts of the view of that id in each row. */
	private static List<String> texts(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<String>();
		// The null check lets a list whose adapter is not set yet give an empty result instead of
		// throwing; the adapter is read again on each pass, so the count is always the current
		// one.
		for (int i = 0; rows(list) != null && i < rows(list).getCount(); i++)
			out.add(text(row(list, i), id));
		return out;
	}

	private static List<String> goods(Activity screen, int id) {
		// Reads the product title id from each row; the home grid, the category grid and the
		// search results are all read through this one id.
		return texts(list(screen, id), R.id.tv_homepage_goods_title);
	}

	/** A product's detail, opened from its tile on the app's home tab (一元夺宝 tiles: ids 1 to 4). */
	private ProductDetailsActivity tile(int viewId) {
		Shouyeactivity home = home();
		click(home.findViewById(viewId));
		// Returns whichever screen the tile click started from the home screen, typed by the
		// caller.
		return opened(home);
	}

	/** On a product's detail: 立即参加, one more share in the amount dialog, 确定; the payment screen. */
	private Activity_zhifu joinTwice(ProductDetailsActivity detail) {
		// 立即参加 opens the amount dialog, which is then taken as the latest dialog shown.
		click(detail.findViewById(R.id.bt_apd_add_sc));
		Dialog amount = ShadowDialog.getLatestDialog();
		// The amount starts at 1, so one press of the plus button gives the 2 checked on the next
		// line; the flows that use this helper therefore always pay for 2 shares.
		click(amount.findViewById(R.id.goods_bt_add));
		// text is given the EditText itself together with its own id.
		assertEquals("2", text(amount.findViewById(R.id.goods_et_num), R.id.goods_et_num));
		click(amount.findViewById(R.id.bt_das_addsp));
		// 确定 starts the payment screen from the detail, so the screen is looked up from the detail
		// and not from the dialog.
		return opened(detail);
	}

	@Test
	public void lotteryHomeShowsGoodsBannersAndTheLatestDraw() {
		IndianaActivity home = tab(lottery(), R.id.tab_ind);
		assertEquals(asList("话费充值卡50元", "蓝牙音箱", "平板电脑", "电饭煲", "苹果手机", "智能手表"), goods(home, R.id.gv_down_indiana));
		// Row 4 in the default order is the phone, whose detail in
		// productDetailShowsItsDrawProgressAndParticipants shows the same 59 on its progress bar.
		assertEquals("开奖进度59%", text(row(list(home, R.id.gv_down_indiana), 4), R.id.tv_kaijiang_jindu));
		assertEquals(asList("单反相机"), texts(list(home, R.id.gv_top_indiana), R.id.tv_iih_content));
		// the latest draw is asked again every 5 seconds and stays one entry
		waitFor(() -> server.requests().stream().filter(r -> r.startsWith("lottery_shop?")).count() >= 3);
		// Even after at least three refreshes the top list still holds a single entry, so each
		// refresh replaces the list rather than adding to it.
		assertEquals(1, rows(list(home, R.id.gv_top_indiana)).getCount());

		tap(home, "最快");
		assertTrue(asked("shop_homepage", "screen=2", "p=1"));
		// The re-sorted list is fetched again starting at page 1, and the order on screen follows
		// the server's answer.
		assertEquals(asList("话费充值卡50元", "电饭煲", "智能手表", "蓝牙音箱", "平板电脑", "苹果手机"), goods(home, R.id.gv_down_indiana));

		ViewPager banners = home.findViewById(R.id.kc_viewpager);
		assertEquals(2, banners.getAdapter().getCount());
		list(home, R.id.gv_down_indiana).performItemClick(null, 2, 2);
		// Position 2 of the re-sorted list is the watch; its detail title carries an issue prefix,
		// which is stripped before the name is compared.
		assertEquals("智能手表", text(this.<ProductDetailsActivity>opened(home), R.id.tv_apd_title).replace("(第5期)", ""));
	}

	@Test
	public void allProductsByCategory() {
		AllCommodityActivity all = tab(lottery(), R.id.tab_all);
		// The marquee line above the grid names the latest winner.
		assertEquals("恭喜 夺宝小王 获得第2期电饭煲", text(all, R.id.tv_aac_pmd));
		assertEquals(6, goods(all, R.id.gv_view_cate).size());
		// the 限购专区 product wears its badge
		assertEquals(View.VISIBLE, row(list(all, R.id.gv_view_cate), 0).findViewById(R.id.img_ias_bs).getVisibility());

		tap(all, "家用电器");
		assertTrue(asked("All_goods", "screen=1", "cateid=3", "p=1"));
		assertEquals(asList("蓝牙音箱", "电饭煲"), goods(all, R.id.gv_view_cate));
		tap(all, "价格↓");
		// 价格↓ reorders the same category's two products by price, highest first.
		assertEquals(asList("电饭煲", "蓝牙音箱"), goods(all, R.id.gv_view_cate));

		// the 参与 icon of a product opens its amount dialog, and 确定 its payment
		click(row(list(all, R.id.gv_view_cate), 1).findViewById(R.id.img_ias_addspcar));
		Dialog amount = ShadowDialog.getLatestDialog();
		assertEquals("参与人次(库存212件)", text(amount.findViewById(R.id.goods_tv_num), R.id.goods_tv_num));
		click(amount.findViewById(R.id.bt_das_addsp));
		// The payment intent is read without opening the payment screen, so only its extras are
		// checked.
		Intent pay = shadowOf(all).getNextStartedActivity();
		assertEquals("4", pay.getStringExtra("spid"));
		assertEquals("87", pay.getStringExtra("cyrs"));

		tap(all, "百元专区");
		// An empty category leaves the grid with no rows, which texts returns as an empty list.
		assertEquals(asList(), goods(all, R.id.gv_view_cate));
	}

	@Test
	public void productDetailShowsItsDrawProgressAndParticipants() {
		ProductDetailsActivity detail = tile(R.id.tgone);
		assertEquals("商品详情", text(detail, R.id.tv_title));
		assertEquals("(第12期)苹果手机", text(detail, R.id.tv_apd_title));
		assertEquals("总需5288人次", text(detail, R.id.tv_apd_zongrenshu));
		assertEquals("剩余2116", text(detail, R.id.tv_apd_shenyurenshu));
		assertEquals(59, ((ProgressBar) detail.findViewById(R.id.pb_progressbar)).getProgress());
		assertEquals("您还没有参与本期夺宝!", text(detail, R.id.tv_is_part_in));
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.apd_viewpager)).getAdapter().getCount());
		assertEquals(asList("张小明", "李华"), texts(list(detail, R.id.list_apd), R.id.tv_ipd_user_name));
		assertEquals(asList("10", "5"), texts(list(detail, R.id.list_apd), R.id.tv_ipd_count));

		tap(detail, "图文详情");
		ActivityShowUrl page = opened(detail);
		assertEquals("图文详情", text(page, R.id.tv_title));
		// The graphic page loads its URL into the WebView, and only the URL's ending, carrying the
		// product id, is compared.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadedUrl().endsWith("graphic_details?sid=1"));
	}

	@Test
	public void aProductTheUserJoinedSaysSo() {
		// Logging in before the tile is opened lets the detail ask about this user's own
		// participation.
		logIn("691", "13800138691", "夺宝小王", "123456");
		ProductDetailsActivity detail = tile(R.id.tgthr);
		assertEquals("您已经参与了本期夺宝!", text(detail, R.id.tv_is_part_in));
		assertEquals(asList("夺宝小王"), texts(list(detail, R.id.list_apd), R.id.tv_ipd_user_name));
	}

	@Test
	public void joinsADrawAndSeesItInMyRecords() {
		logIn("691", "13800138691", "夺宝小王", "123456");
		HomeActivity lottery = lottery();
		IndianaActivity home = tab(lottery, R.id.tab_ind);
		// Position 4 in the default order is the phone, the same product that tile tgone opens.
		list(home, R.id.gv_down_indiana).performItemClick(null, 4, 4);
		Activity_zhifu pay = joinTwice(opened(home));
		assertEquals("2元", text(pay, R.id.tv_money));
		click(pay.findViewById(R.id.bt_pay_sp));
		// the payment waits for the order number
		assertFalse(ShadowToast.showedToast("支付失败"));
		// settle lets the pending payment request go out and its answer be handled, which is what
		// makes the failure toast appear.
		settle();
		// The request carries the amount of 2 set by joinTwice.
		assertTrue(asked("all_yue_pay", "uid=691", "pay_type=微信", "price=2", "ids=1_3172"));
		assertTrue(ShadowToast.showedToast("支付失败"));

		MyIndianaActivity me = tab(lottery, R.id.tab_my);
		((AdapterView<?>) me.findViewById(R.id.gv_my_indiana)).performItemClick(null, 1, 1);
		IndianaRecordsHActivity records = opened(me);
		// The records screen also hosts its sub-tabs in a LocalActivityManager; the current one is
		// the in-progress list queried with type=1.
		Activity inProgress = records.getLocalActivityManager().getCurrentActivity();
		assertTrue(asked("wo_indiana", "type=1", "uid=691", "p=1"));
		AdapterView<?> mine = list(inProgress, R.id.air_list);
		assertEquals(asList("智能手表", "苹果手机"), texts(mine, R.id.tv_dbjl_title));
		// Row 1 is the draw just joined, and it shows the 2 shares bought through joinTwice.
		assertEquals("2", text(row(mine, 1), R.id.tv_dbjl_renshu));
		assertEquals("进行中", text(row(mine, 1), R.id.tv_dbjl_states));

		// the product now says so, and lists the user among its participants
		list(home, R.id.gv_down_indiana).performItemClick(null, 4, 4);
		ProductDetailsActivity again = opened(home);
		assertEquals("您已经参与了本期夺宝!", text(again, R.id.tv_is_part_in));
		assertEquals(asList("张小明", "李华", "夺宝小王"), texts(list(again, R.id.list_apd), R.id.tv_ipd_user_name));
	}

	@Test
	public void joiningLoggedOutIsRefused() {
		Activity_zhifu pay = joinTwice(tile(R.id.tgtwo));
		click(pay.findViewById(R.id.bt_pay_sp));
		settle();
		// Without a login, the payment request goes out with no user id at all.
		assertTrue(asked("all_yue_pay", "uid=", "ids=2_1844"));
		// The join table keeps its original 4 rows, so the refused payment adds no entry.
		assertEquals(4, server.table("lottery_join").length());
		// no order, no payment
		assertFalse(ShadowToast.showedToast("支付失败"));
	}

	/** 我的 → 中奖记录: the winners list of the lottery's user, 幸运星 (lottery.json), logged in. */
	private WinningListActivity wins(HomeActivity lottery) {
		// Logs in on every call, so calling wins a second time returns a freshly loaded list.
		logIn("50", "13800138050", "幸运星", "123456");
		MyIndianaActivity me = tab(lottery, R.id.tab_my);
		((AdapterView<?>) me.findViewById(R.id.gv_my_indiana)).performItemClick(null, 2, 2);
		return opened(me);
	}

	/** On the winners list: 我要晒单 on a win, the title and words typed, two photos picked, 提交. */
	private WYTheSunActivity showOff(WinningListActivity wins, int i, String title, String words) throws Exception {
		// gallery is set up before the form opens, with the same count of 2 that pickPhotos takes
		// below.
		gallery(2);
		click(row(list(wins, R.id.lv_awl), i).findViewById(R.id.bt_iiro_wysd));
		WYTheSunActivity form = opened(wins);
		assertEquals("我要晒单", text(form, R.id.tv_title));
		type((EditText) form.findViewById(R.id.et_awyts_title), title);
		type((EditText) form.findViewById(R.id.et_awyts_content), words);
		pickPhotos(form, R.id.photogridView, 2);
		click(form.findViewById(R.id.bt_wysd_qd));
		// Waits until the submit request has gone out, then settles so that its answer, its toast
		// and any finishing are handled before the caller checks them.
		waitFor(() -> asked("singleinsert"));
		settle();
		return form;
	}

	@Test
	public void winnersListAndAShowOffOfAWin() throws Exception {
		HomeActivity lottery = lottery();
		WinningListActivity wins = wins(lottery);
		assertEquals("中奖记录", text(wins, R.id.tv_title));
		AdapterView<?> list = list(wins, R.id.lv_awl);
		assertEquals(asList("智能手表", "蓝牙音箱"), texts(list, R.id.item_tv_indiana_title));
		assertEquals(asList("未晒单", "已晒单"), texts(list, R.id.item_tv_indiana_status));
		// The win already shown off has its 我要晒单 button hidden, so only row 0 can be shown off.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.bt_iiro_wysd).getVisibility());

		WYTheSunActivity form = showOff(wins, 0, "手表到手", "运气真好，第4期就中了");
		assertTrue(asked("singleinsert", "uid=50", "did=1", "shopid=3", "title=手表到手"));
		assertTrue(ShadowToast.showedToast("晒单成功"));
		assertTrue(form.isFinishing());
		// Opening the list again through wins reloads it from the server, where the win is now
		// marked as shown off.
		assertEquals(asList("已晒单", "已晒单"), texts(list(wins(lottery), R.id.lv_awl), R.id.item_tv_indiana_status));

		// it shows among my show-offs (发现 → 晒单分享), with its two photos
		DiscoverHeroActivity discover = tab(lottery, R.id.tab_dis);
		list(discover, R.id.adh_list).performItemClick(null, 1, 1); // 晒单分享, under the list's header
		TheSunActivity mine = opened(discover);
		AdapterView<?> posts = list(mine, R.id.lv_ats);
		assertEquals(asList("第6期蓝牙音箱，运气爆棚。", "运气真好，第4期就中了"), texts(posts, R.id.tv_iss_sd_content));
		assertEquals(asList("第6期", "第4期"), texts(posts, R.id.tv_iss_sd_qishu));
		// The first child of row 1's image container holds one child per picked photo, here 2.
		assertEquals(2, ((ViewGroup) ((ViewGroup) row(posts, 1).findViewById(R.id.ll_image)).getChildAt(0)).getChildCount());
	}

	@Test
	public void aShowOffWithoutATitleIsRefused() throws Exception {
		WYTheSunActivity form = showOff(wins(lottery()), 0, "", "没有标题");
		assertTrue(ShadowToast.showedToast("请填写晒单标题和内容"));
		assertFalse(form.isFinishing());
		// The show-off table keeps its 2 rows and the win stays unmarked, so the refused submit
		// stores nothing.
		assertEquals(2, server.table("lottery_shaidan").length());
		assertEquals("0", server.table("lottery_win").optJSONObject(0).optString("shaidan_starus"));
		// The refused form stays open, so the title is typed into the same form and 确定 is pressed
		// again.
		type((EditText) form.findViewById(R.id.et_awyts_title), "补上标题");
		click(form.findViewById(R.id.bt_wysd_qd));
		waitFor(() -> form.isFinishing());
		// The stored thumbnails are joined by ';', so splitting the stored value gives one part
		// per photo, here 2.
		assertEquals(2, last("lottery_shaidan").getString("sd_thumbs").split(";").length);
	}

	@Test
	public void noWinsYet() {
		JSONArray wins = server.table("lottery_win");
		// Empties the server's own array in place, before the list is opened, so the winners
		// screen receives no rows at all.
		while (wins.length() > 0)
			wins.remove(0);
		assertEquals(0, rows(list(wins(lottery()), R.id.lv_awl)).getCount());
		assertTrue(ShadowToast.showedToast("没有数据了"));
	}

	@Test
	public void discoverListsItsEntries() {
		DiscoverHeroActivity discover = tab(lottery(), R.id.tab_dis);
		AdapterView<?> list = list(discover, R.id.adh_list);
		assertEquals(asList("晒单分享", "邀请好友", "每日签到"), texts(list, R.id.tv_idh_title));
		// Only row 0 carries the hot tag, and row 1 has it hidden.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_idh_hot).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_idh_hot).getVisibility());
	}

	@Test
	public void searchesProducts() {
		// nothing in the app opens the search screen (see the report); it is started as a screen would
		SearchActivity search = start(SearchActivity.class, new Intent());
		type((EditText) search.findViewById(R.id.edt_hot_search), "手");
		tap(search, "搜索");
		SearchResultsActivity results = opened(search);
		assertTrue(asked("sousuo", "screen=手"));
		assertEquals(asList("苹果手机", "智能手表"), goods(results, R.id.lv_asr_sp));

		// The results screen has its own search box, and each new search refreshes this same
		// screen without starting another.
		type((EditText) results.findViewById(R.id.edt_hot_search), "电");
		tap(results, "搜索");
		assertEquals(asList("平板电脑", "电饭煲"), goods(results, R.id.lv_asr_sp));
		type((EditText) results.findViewById(R.id.edt_hot_search), "冰箱");
		tap(results, "搜索");
		assertEquals(asList(), goods(results, R.id.lv_asr_sp));
	}
}
