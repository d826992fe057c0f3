/*
 * Drives the group-buy, flash-sale, cash-coupon and ticket screens end to end against the test
 * server that AppTestCase supplies. Each test taps views and then checks three things: what each
 * screen shows, which requests it made, and which records the server stored. The private helpers
 * chain the usual navigation. loggedIn seeds the member's preferences before the home tab is
 * built, open taps a view and settles the screen it starts, and order drives a buy dialog through
 * the order screen and returns the stored order.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.easemob.add.yiyuan.activity.activity_daijinquan;
import com.raldanex.app.activity.index.Activity_groupandmiaoshadt;
import com.raldanex.app.activity.index.Activity_groupbuydt;
import com.raldanex.app.activity.index.GoodsInfoactivity;
import com.raldanex.app.activity.index.HuKuanactivity;
import com.raldanex.app.activity.index.Miaoshaactivity;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.Tuangouactivity;
import com.raldanex.app.activity.ticket.Activity_GetCashCoupon;
import com.raldanex.app.activity.ticket.Activity_ticket;
import com.raldanex.app.activity.ticket.Activity_ticketdt;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.webview.Activity_mywebview;
import com.ralrira.raldanex.tool.APPContext;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group buys and flash sales from the home tab, bought through the shop's order; cash coupons; tickets. */
public class GroupBuyTest extends AppTestCase {

	/** Logged in as 张小明 (a member of account.json), with the address and avatar his log-in brings: the home tab. */
	private Shouyeactivity loggedIn() {
		// The aid and avatar preferences are written after logIn but before home(), so the home
		// tab starts out already seeing them; the order checks later depend on aid 1 reaching the
		// stored record.
		logIn("1", "13800138000", "张小明", "123456");
		APPContext.getInstance().savePreferences("aid", "1");
		APPContext.getInstance().savePreferences("avatar", server.base() + "img/avatar1.png");
		return home();
	}

	/** Taps a view of a screen and returns the screen it opens. */
	private <T extends Activity> T open(Activity from, int id) {
		click(from.findViewById(id));
		// next(from) takes the activity that the tap started from `from`; settle then lets that
		// screen's requests be answered before the caller reads its views.
		T shown = next(from);
		settle();
		return shown;
	}

	/** The home tab's portal page behind a tile: its native screen n. */
	private <T extends Activity> T portal(int tile, String n) {
		Shouyeactivity home = home();
		// The tile must open the portal web page, or the cast throws ClassCastException before
		// alert is raised.
		return alert((Activity_mywebview) open(home, tile), n);
	}

	/** 提交订单 on the order screen opened by a buy dialog's button. */
	private JSONObject order(Activity from, Dialog dialog) throws JSONException {
		// bt_das_addsp is the buy dialog's confirm button; the order screen is taken as the next
		// start from `from`, not from the dialog.
		click(dialog.findViewById(R.id.bt_das_addsp));
		HuKuanactivity order = next(from);
		tap(order, "提交订单");
		// Payment is expected to end in this toast, yet the order record must already exist, so
		// placing an order here never depends on paying.
		assertTrue(ShadowToast.showedToast("支付失败"));
		return last("my_order");
	}

	@Test
	public void browsesGroupBuysOpensOneAndBuysItThroughTheShopsOrder() throws JSONException {
		// The myimgtwo tile lists the 团购 kind; its first request must carry f=团购 and page=1.
		Tuangouactivity buys = open(loggedIn(), R.id.myimgtwo);
		assertEquals("团购", text(buys, R.id.tv_title));
		assertTrue(asked("tuangou_list", "f=团购", "page=1"));
		ListView list = list(buys, R.id.list_pull);
		assertEquals(2, listed(list));
		View hotpot = row(list, 0);
		assertEquals("火锅双人餐", text(hotpot, R.id.tv_title));
		// Rows show prices with both ￥ and 元, while the detail below shows only 元, e.g. 128元.
		assertEquals("￥128元", text(hotpot, R.id.tv_price));
		assertEquals("￥198元", text(hotpot, R.id.tv_formerprice));
		assertEquals("限购人数：100", text(hotpot, R.id.tv_xiangou));
		assertEquals("已有56人购买", text(hotpot, R.id.tv_buyer));

		Activity_groupbuydt detail = openRow(buys, R.id.list_pull, 0);
		assertEquals("128元", text(detail, R.id.tv_nowprice));
		assertEquals("198元", text(detail, R.id.tv_formerprice));
		assertEquals("蜀香火锅店", text(detail, R.id.tv_shangjiainfo));
		assertEquals("2人评论", text(detail, R.id.tv_pinlunsum));
		// 猜你喜欢: the group buys of its type
		assertEquals(2, list(detail, R.id.listView1).getAdapter().getCount());
		// Tapping the review count opens the review list, which asks pinlun_list with the buy's id
		// and type 团购.
		Pinglunlist reviews = open(detail, R.id.tv_pinlunsum);
		assertTrue(asked("pinlun_list", "id=1", "type=团购"));
		assertEquals(2, listed(list(reviews, R.id.pllist)));

		tap(detail, "立即抢购");
		// The dialog 立即抢购 just raised is the latest one; the stored order carries the buy's title
		// and price plus the uid and aid set up by loggedIn.
		JSONObject placed = order(detail, ShadowDialog.getLatestDialog());
		assertEquals("火锅双人餐", placed.getString("title"));
		assertEquals("128", placed.getString("price"));
		assertEquals("6", placed.getString("class"));
		assertEquals("1", placed.getString("user_uid"));
		assertEquals("1", placed.getString("aid"));
	}

	@Test
	public void flashSalesCountDownOpenAndAreBoughtTwoAtATime() throws JSONException {
		Activity_mywebview page = open(loggedIn(), R.id.lathree);
		Miaoshaactivity sales = alert(page, "232");
		assertEquals("限时秒杀", text(sales, R.id.tv_title));
		assertTrue(asked("tuangou_list", "type=限时秒杀"));
		ListView list = list(sales, R.id.friends_display);
		assertEquals(2, listed(list));
		View speaker = row(list, 0);
		assertEquals("蓝牙音箱", text(speaker, R.id.tv_title));
		assertEquals("99", text(speaker, R.id.tv_miaoshaprice));
		assertEquals("199", text(speaker, R.id.tv_jingdongprice));
		// The count goes on from the time left when the row is shown again: an hour later, an hour less.
		String left = text(speaker, R.id.cv_countdownViewTest2);
		// The row may render at 02:00:00 exactly or after its first tick, e.g. 01:59:59, so either
		// form passes.
		assertTrue(left.startsWith("01:59") || left.equals("02:00:00"));
		// Under Robolectric, SystemClock.sleep advances the shadow clock instead of blocking, so
		// an hour passes at once.
		SystemClock.sleep(3600000);
		// The row is rebuilt and must show the time left minus an hour, e.g. 02:00:00 becomes
		// 01:00:00; ISO_LOCAL_TIME keeps the seconds, so it matches the view's HH:mm:ss.
		assertEquals(LocalTime.parse(left).minusHours(1).format(DateTimeFormatter.ISO_LOCAL_TIME),
				text(row(list, 0), R.id.cv_countdownViewTest2));

		Activity_groupandmiaoshadt detail = openRow(sales, R.id.friends_display, 0);
		assertEquals("99元", text(detail, R.id.tv_nowprice));
		assertEquals("已售310件", text(detail, R.id.tv_saled));
		// tapHandler calls the layout's onClick handler named min; the count never goes below 0,
		// and the second tap only raises the toast.
		tapHandler(detail, "min");
		tapHandler(detail, "min");
		assertEquals("不能再减了！", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(detail, R.id.tv_countsum));

		tap(detail, "立即抢购");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's views are reached through its android.R.id.content root.
		assertEquals("折扣：5折", text(dialog.findViewById(android.R.id.content), R.id.goods_tv_num));
		// One goods_bt_add tap raises the quantity to 2, so the total is 2 × 99 = ￥198 and the
		// stored sum is 2.
		click(dialog.findViewById(R.id.goods_bt_add));
		assertEquals("￥198", text(dialog.findViewById(android.R.id.content), R.id.tv_shop_price));
		JSONObject placed = order(detail, dialog);
		assertEquals("蓝牙音箱", placed.getString("title"));
		assertEquals("99", placed.getString("price"));
		assertEquals("2", placed.getString("sum"));
	}

	@Test
	public void aFlashSaleWithCentsCostsItsWholePrice() throws JSONException {
		// The record with tid 5, which this test expects as the first flash-sale row, is given a
		// price with cents before the list loads; two of them must total exactly 19.8.
		record("tuangou", "tid", "5").put("shop_price", "9.9");
		Miaoshaactivity sales = alert(open(loggedIn(), R.id.lathree), "232");
		Activity_groupandmiaoshadt detail = openRow(sales, R.id.friends_display, 0);
		tap(detail, "立即抢购");
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.goods_bt_add));
		assertEquals("￥19.8", text(dialog.findViewById(android.R.id.content), R.id.tv_shop_price));
		click(dialog.findViewById(R.id.bt_das_addsp));
		HuKuanactivity order = next(detail);
		// The order screen shows the dialog's total unchanged, so the doubled cents price carries
		// over.
		assertEquals("19.8", text(order, R.id.tv_price));
	}

	@Test
	public void listsEachKindByTheHomeTilesAndThePortalsCategories() {
		// 闪购 and 手机专享 on the home tab
		Shouyeactivity home = home();
		// The 闪购 count is shown on the home tab before any tile is opened.
		assertEquals("2个品质更新", text(home, R.id.tv_shangou));
		Tuangouactivity flash = open(home, R.id.myimgone);
		assertTrue(asked("tuangou_list", "f=闪购"));
		assertEquals("电影票", text(row(list(flash, R.id.list_pull), 0), R.id.tv_title));
		assertEquals(2, listed(list(flash, R.id.list_pull)));
		Tuangouactivity phone = open(home, R.id.myimg);
		assertEquals("电影票", text(row(list(phone, R.id.list_pull), 1), R.id.tv_title));
		// the portal's 美食优惠 (alert 97) asks for category 6; 公交优惠 (92) has none
		Activity_mywebview page = open(home, R.id.lathree);
		Tuangouactivity food = alert(page, "97");
		assertTrue(asked("tuangou_list", "f=6"));
		assertEquals("自助午餐", text(row(list(food, R.id.list_pull), 1), R.id.tv_title));
		Tuangouactivity bus = alert(page, "92");
		// A category with no listings gives an empty list rather than an error.
		assertEquals(0, listed(list(bus, R.id.list_pull)));
	}

	@Test
	public void aGroupBuyThatIsGoneShowsNothing() {
		Shouyeactivity home = home();
		// tid 99 has no record, so tuangou_info is asked but the price stays empty and the 猜你喜欢
		// list gets no rows.
		Activity_groupbuydt detail = start(Activity_groupbuydt.class, home.getIntent(Activity_groupbuydt.class)
				.putExtra("tid", "99").putExtra("eid", "211"));
		settle();
		assertTrue(asked("tuangou_info", "tid=99"));
		assertEquals("", text(detail, R.id.tv_nowprice));
		assertEquals(0, list(detail, R.id.listView1).getAdapter().getCount());
	}

	/** From the 有机大米 tile of the home tab, the goods' 领取店铺优惠券: the shop's coupons. */
	private Activity_GetCashCoupon coupons(Shouyeactivity home) {
		// The scone tile opens a goods page; its coupon button lists that shop's coupons, asked
		// with pid 201.
		GoodsInfoactivity goods = open(home, R.id.scone);
		tap(goods, "领取店铺优惠券");
		Activity_GetCashCoupon coupons = next(goods);
		settle();
		return coupons;
	}

	private void claim(Activity_GetCashCoupon coupons, int i) {
		// The row view is built anew from the adapter on each call, so the click acts on the
		// list's current data.
		click(row(list(coupons, R.id.wz_mylistview), i).findViewById(R.id.tv_getcoupon));
		settle();
	}

	@Test
	public void claimsCashCouponsOnceAndSeesThemInMyCoupons() throws JSONException {
		Activity_GetCashCoupon coupons = coupons(loggedIn());
		assertEquals("领取代金券", text(coupons, R.id.tv_title));
		assertTrue(asked("coupon", "pid=201"));
		ListView list = list(coupons, R.id.wz_mylistview);
		assertEquals(2, listed(list));
		assertEquals("10元代金券", text(row(list, 0), R.id.tv_couponmoney));
		assertEquals("结束时间：2016-12-31", text(row(list, 0), R.id.couponendtime_wz));
		claim(coupons, 0);
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		// A second claim of the same coupon is refused by toast and stores nothing; two good
		// claims plus the one seeded record make three my_coupon rows, the newest with cid 2.
		claim(coupons, 0);
		assertEquals("您已领取过该代金券", ShadowToast.getTextOfLatestToast());
		claim(coupons, 1);
		assertEquals(3, server.table("my_coupon").length());
		assertEquals("2", last("my_coupon").getString("cid"));

		// 更多 → 代金券: mine only (李华's is not), newest first, then by price
		click(main.findViewById(R.id.tab_gengduo));
		settle();
		activity_daijinquan mine = open(main.getLocalActivityManager().getCurrentActivity(), R.id.textdaijq);
		ListView rows = list(mine, R.id.tv_daijinquan);
		assertEquals(2, listed(rows));
		View first = row(rows, 0);
		assertEquals("20元代金券", text(first, R.id.tv_daijinquanmoney));
		assertEquals("悦西农场", text(first, R.id.shopname_wz));
		assertEquals("满200元可用", text(first, R.id.shopname2_wz));
		// 价格升序 reloads with type=3 and brings the 10元 coupon first; the count stays at 2.
		tap(mine, "价格升序");
		assertTrue(asked("coupon_list", "type=3"));
		assertEquals("10元代金券", text(row(rows, 0), R.id.tv_daijinquanmoney));
		assertEquals(2, listed(rows));
	}

	@Test
	public void aCouponIsNotClaimedLoggedOut() {
		// Without loggedIn the claim is refused and the table keeps only its seeded record.
		claim(coupons(home()), 0);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.table("my_coupon").length());
	}

	@Test
	public void browsesTicketsAndOpensOne() {
		// The laone tile opens the portal page, and alert 188 shows the ticket list.
		Activity_ticket tickets = portal(R.id.laone, "188");
		assertEquals("票务", text(tickets, R.id.tv_title));
		assertTrue(asked("piaowu_list", "page=1"));
		ListView list = list(tickets, R.id.list_rentcar);
		assertEquals(3, listed(list));
		assertEquals("悦西星光影城 3号厅", text(row(list, 0), R.id.tv_futilte));
		assertEquals("35元", text(row(list, 0), R.id.tv_price));

		// Row 1 is the ticket with pid 2, as the piaowu_info request shows.
		Activity_ticketdt ticket = openRow(tickets, R.id.list_rentcar, 1);
		assertTrue(asked("piaowu_info", "pid=2"));
		assertEquals("片 名 :功夫熊猫3", text(ticket, R.id.tv_name));
		assertEquals("95分钟", text(ticket, R.id.tv_movietime));
		assertEquals("黄磊、成龙", text(ticket, R.id.tv_charactor));
	}
}
