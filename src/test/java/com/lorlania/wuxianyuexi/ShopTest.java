/*
 * Walks the mall under Robolectric from goods lists to details, cart, ordering, payment, my
 * orders, reviews and the merchant screens, checking the screens against the rows of the test
 * server's tables and the requests it saw. Most tests first log in the seeded shop user with
 * logInShopUser(), whose saved address id the order screen needs. checkout() seeds a cart row
 * straight into the server's cart table, then opens, ticks and checks out the cart; submit() then
 * places the order. Tests change the server's tables and then read rows back with record(); the
 * Alipay answer is switched to paid for a single test and switched back in a finally block, so the
 * rest see an unpaid answer.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Gengduoactivity;
import com.raldanex.app.activity.index.GoodsInfoactivity;
import com.raldanex.app.activity.index.GoodsListactivity;
import com.raldanex.app.activity.index.HuKuanactivity;
import com.raldanex.app.activity.index.QiangDanXQActivity;
import com.raldanex.app.activity.index.SPActivity;
import com.raldanex.app.activity.index.ShenQSJActivity;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.UserXDActivity;
import com.raldanex.app.activity.index.fragment_shopdt;
import com.raldanex.app.activity.myorder.Activity_myorder;
import com.raldanex.app.activity.shopcar.Activity_Shopcar;
import com.raldanex.app.view.Pinglunlist;
import com.ralrira.raldanex.my.Activity_pinglun;
import com.ralrira.raldanex.tool.APPContext;
import com.tencent.mm.sdk.pay.WXPayTask;
import com.raldanex.webview.Activity_mywebview;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mall: goods lists and details, the cart, orders and payment, my orders and reviews, merchants. */
public class ShopTest extends AppTestCase {

	/** Sets what a log-in sets for the shop's seeded user 悦西小店, with a receiving address (aid) and an avatar. */
	private void logInShopUser() {
		// Arguments are uid, mobile, name and password of the seeded user; uid 501 is also the
		// user_uid of the cart rows that checkout() writes.
		logIn("501", "13800138005", "悦西小店", "123456");
		// aid is the receiving address; anOrderNeedsAReceivingAddress blanks it to check that
		// ordering is refused.
		String[][] prefs = { { "aid", "31" }, { "gx_address", "悦西市人民路8号" },
				{ "avatar", server.base() + "img/avatar501.png" } };
		for (String[] p : prefs)
			APPContext.getInstance().savePreferences(p[0], p[1]);
	}

	/** The goods of one of the home tab's mall tiles. */
	private GoodsInfoactivity goodsFromHome(int tile) {
		Shouyeactivity home = home();
		click(home.findViewById(tile));
		GoodsInfoactivity goods = next(home);
		settle();
		return goods;
	}

	/** The 'more' tab. */
	private Gengduoactivity more() {
		// home() first, so the main screen with its tabs exists before its 'more' tab is clicked.
		home();
		click(main.findViewById(R.id.tab_gengduo));
		settle();
		// The tab's screen runs inside the main screen's LocalActivityManager, so it is read as
		// that manager's current activity.
		return (Gengduoactivity) main.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the item at position of a list or grid. */
	private void clickItem(AdapterView<?> list, int position) {
		// The adapter builds a fresh row to pass as the clicked view; position also serves as the
		// item id. settle() then lets any request the click starts finish.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	/** The row of a list at position, as the adapter draws it. */
	private View row(AdapterView<?> list, int position) {
		// A new view built by the adapter rather than the one on screen, so clicks on its children
		// run the listeners getView sets.
		return list.getAdapter().getView(position, null, (ViewGroup) list);
	}

	/**
	 * Puts a goods in the logged-in user's cart, opens the cart as a goods detail does, ticks the
	 * goods and checks out: the order screen.
	 */
	private HuKuanactivity checkout(String gid, String sum) throws JSONException {
		JSONObject goods = record("shop_goods", "gid", gid);
		// cart_id is the gid, class "2" and type "g"; title, img and price come from the goods,
		// and uid and eid both take the goods' uid.
		server.table("cart").put(new JSONObject().put("cart_id", gid).put("user_uid", "501").put("gid", gid)
				.put("sum", sum).put("class", "2").put("type", "g").put("title", goods.getString("title"))
				.put("img", goods.getString("img")).put("shop_price", goods.getString("shop_price"))
				.put("uid", goods.getString("uid")).put("eid", goods.getString("uid")));
		Activity_Shopcar cart = start(Activity_Shopcar.class, new Intent());
		settle();
		// Ticks the only row; the checkout button then sends it to the order screen.
		click(row((ListView) cart.findViewById(R.id.listView1), 0).findViewById(R.id.che_buy));
		click(cart.findViewById(R.id.textView5));
		return next(cart);
	}

	/** 提交订单 on the order screen. */
	private void submit(HuKuanactivity order) {
		tap(order, "提交订单");
	}

	/** My orders, opened from the 'more' tab's entry of one state. */
	private Activity_myorder myOrders(int entry) {
		logInShopUser();
		Gengduoactivity more = more();
		click(more.findViewById(entry));
		Activity_myorder orders = next(more);
		settle();
		return orders;
	}

	@Test
	public void browsesAShopsGoodsSortsThemAndOpensOne() {
		Shouyeactivity home = home();
		click(home.findViewById(R.id.latwo));
		Activity_mywebview portal = next(home);
		// The portal page's part: its 电子产品 entry calls alert("160").
		GoodsListactivity shop = alert(portal, "160");
		assertEquals("电子产品", text(shop, R.id.title));
		GridView goods = (GridView) shop.findViewById(R.id.listView1);
		// The 电子产品 shop is seeded with three goods.
		assertEquals(3, goods.getAdapter().getCount());
		// A goods opens the goods of its kind: the earphones' kind holds a power bank too.
		clickItem(goods, 0);
		SPActivity kind = next(shop);
		settle();
		assertEquals(2, list(kind, R.id.sc_view_cate).getAdapter().getCount());
		// Sorting by price asks for the goods again with type=3 for the kind's cid, 174.
		click(kind.findViewById(R.id.rb_jiage_d));
		settle();
		assertTrue(server.requests().contains("shop_goods_list?page=1&type=3&cid=174"));
		AdapterView<?> grid = list(kind, R.id.sc_view_cate);
		assertEquals("蓝牙耳机", text(row(grid, 0), R.id.tv_goods_title));
		// The sorted order puts the earphones at 199.00 first and the power bank at 89.00 second,
		// so price runs high to low.
		assertEquals("￥89.00", text(row(grid, 1), R.id.tv_goods_price));
		clickItem(grid, 0);
		fragment_shopdt detail = next(kind);
		settle();
		assertEquals("蓝牙耳机", text(detail, R.id.tv_title));
		assertEquals("￥199.00", text(detail, R.id.shop_price));
		// turned or restored, the screen builds its pages again
		fragment_shopdt turned = Robolectric.buildActivity(fragment_shopdt.class, detail.getIntent()).setup().recreate().get();
		settle();
		assertEquals("￥199.00", text(turned, R.id.shop_price));
		tap(detail, "＋");
		// ＋ reaches fragment_shopdt.plus(), which steps tv_countsum from 1 to 2; minus never goes
		// below 1.
		assertEquals("2", text(detail, R.id.tv_countsum));
		// Its third page: the reviews.
		click(detail.findViewById(R.id.rb_pinglun));
		settle();
		assertEquals("音质不错，续航够用", text(detail, R.id.tv_body));
	}

	@Test
	public void showsAGoodsWithItsPicturesAndReviews() {
		GoodsInfoactivity goods = goodsFromHome(R.id.scone);
		assertEquals("有机大米", text(goods, R.id.tv_title));
		assertEquals("￥59.90", text(goods, R.id.shop_price));
		// The label keeps five spaces before the count.
		assertEquals("累计评论     2", text(goods, R.id.tv_pinlunsum));
		// myviewpager's first child is the picture pager, with the goods' two pictures.
		assertEquals(2, ((android.support.v4.view.ViewPager) ((ViewGroup) goods.findViewById(R.id.myviewpager))
				.getChildAt(0)).getAdapter().getCount());
		// 猜你喜欢: the goods of its kind.
		assertEquals(2, ((GridView) goods.findViewById(R.id.gv_cnxh)).getAdapter().getCount());
		click(goods.findViewById(R.id.tv_pinlunsum));
		Pinglunlist reviews = next(goods);
		settle();
		ListView list = (ListView) list(reviews, R.id.pllist);
		assertEquals(2, listed(list));
		// The first review sits right after the list's header rows.
		assertEquals("米很香，已经回购了", text(row(list, list.getHeaderViewsCount()), R.id.tv_body));
	}

	@Test
	public void addsToTheCartChangesAmountsRemovesAndTotals() throws JSONException {
		logInShopUser();
		GoodsInfoactivity rice = goodsFromHome(R.id.scone);
		click(rice.findViewById(R.id.btn_add_shopcar));
		Dialog amount = ShadowDialog.getLatestDialog();
		click(amount.findViewById(R.id.goods_bt_add));
		// Two bags at ￥59.90 make 119.8.
		assertEquals("总价为:￥119.8", text(amount.findViewById(android.R.id.content), R.id.tv_shop_price));
		click(amount.findViewById(R.id.bt_das_addsp));
		settle();
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("2", record("cart", "gid", "1").getString("sum"));
		// 猜你喜欢 opens the noodles; 立即购买 puts one in the cart and opens it.
		clickItem((GridView) rice.findViewById(R.id.gv_cnxh), 1);
		GoodsInfoactivity noodles = next(rice);
		settle();
		click(noodles.findViewById(R.id.btn_liji_goumai));
		settle();
		Activity_Shopcar cart = next(noodles);
		settle();
		ListView rows = (ListView) cart.findViewById(R.id.listView1);
		assertEquals(2, rows.getAdapter().getCount());
		click(row(rows, 0).findViewById(R.id.che_buy));
		click(row(rows, 1).findViewById(R.id.che_buy));
		// Both rows ticked: rice 119.8 plus one noodles at 25.0 give 144.8.
		assertEquals("144.8", text(cart, R.id.tv_sumtotalprice));
		click(row(rows, 1).findViewById(R.id.img_plus));
		settle();
		assertEquals("2", record("cart", "gid", "4").getString("sum"));
		// A second noodles adds 25.0: 119.8 + 50.0 = 169.8.
		assertEquals("169.8", text(cart, R.id.tv_sumtotalprice));
		click(row(rows, 0).findViewById(R.id.tv_delete));
		settle();
		assertNull(record("cart", "gid", "1"));
		assertEquals(1, rows.getAdapter().getCount());
		// With the rice row deleted only the two noodles, 50.0, remain.
		assertEquals("50.0", text(cart, R.id.tv_sumtotalprice));
	}

	@Test
	public void placesAnOrderFromTheCartAndPaysUnpaid() throws JSONException {
		logInShopUser();
		// Two tea at 88.0 each make the 176.0 shown below.
		HuKuanactivity order = checkout("2", "2");
		assertEquals("共2件", text(order, R.id.tv_pdcount));
		assertEquals("176.0", text(order, R.id.tv_price));
		submit(order);
		// The new order takes oid 5, after the seeded orders.
		JSONObject placed = record("my_order", "oid", "5");
		assertEquals("高山茶叶", placed.getString("title"));
		assertEquals("待付款", placed.getString("pay_status"));
		// Alipay is the payment chosen when none is picked.
		assertEquals("支付宝", placed.getString("pay_name"));
		// Placing the order empties the cart.
		assertEquals(0, server.table("cart").length());
		// The Alipay stand-in answers unpaid.
		assertTrue(ShadowToast.showedToast("支付失败"));
	}

	@Test
	public void paysByAlipayWhenThePaymentGoesThrough() throws JSONException {
		logInShopUser();
		HuKuanactivity order = checkout("3", "1");
		// Payment succeeds only while this is set; the finally block resets it even if submit
		// throws, so the other tests still see the unpaid answer.
		PayTask.setPaid(true);
		try {
			submit(order);
		} finally {
			PayTask.setPaid(false);
		}
		assertTrue(ShadowToast.showedToast("支付成功"));
	}

	@Test
	public void paysByWeChatInFenWithTheCents() throws JSONException {
		logInShopUser();
		HuKuanactivity order = checkout("1", "1");
		click(order.findViewById(R.id.rl_weixinzhifu));
		submit(order);
		// WeChat takes the total in fen: one rice at 59.90 is 5990.
		assertEquals(5990, WXPayTask.lastTotalFee());
	}

	@Test
	public void paysByUnionPayWithTheBackendsTransactionNumber() throws JSONException {
		logInShopUser();
		HuKuanactivity order = checkout("3", "1");
		// Tapping the radio button itself chooses as tapping its row does.
		click(order.findViewById(R.id.cb_yinlian));
		submit(order);
		assertEquals("银联", record("my_order", "oid", "5").getString("pay_name"));
		// The UnionPay request carries the order number; oid 5 gives SC005, as oid 1 gives SC001
		// below.
		assertTrue(server.requests().contains("UnionPay?orderId=SC005"));
		assertTrue(ShadowToast.showedToast("支付失败"));
	}

	@Test
	public void paysAPendingOrderFromMyOrders() {
		// The 待付款 entry of the 'more' tab opens my unpaid orders.
		Activity_myorder orders = myOrders(R.id.tv_payment);
		// Position 1 is the first order; position 0 is the list header.
		clickItem(list(orders, R.id.list_myorder), 1);
		HuKuanactivity pay = next(orders);
		assertEquals("88.00", text(pay, R.id.tv_price));
		click(pay.findViewById(R.id.rl_weixinzhifu));
		submit(pay);
		assertTrue(asked("shop_goods_xiadan", "oid=1"));
		// Paying the pending order places no new one: the table keeps its four orders.
		assertEquals(4, server.table("my_order").length());
		assertTrue(ShadowToast.showedToast("支付失败"));
	}

	@Test
	public void myOrdersByStateCancelConfirmReceiptAndReview() throws JSONException {
		Activity_myorder orders = myOrders(R.id.tv_payment);
		ListView list = (ListView) list(orders, R.id.list_myorder);
		// One unpaid order, SC001; on an unpaid order the row's button reads 删除 and deletes it.
		assertEquals(1, listed(list));
		View pending = row(list, 1);
		assertEquals("订单号：SC001", text(pending, R.id.ordernumbertxt));
		assertEquals("删除", text(pending, R.id.tv_deleteorder));
		click(pending.findViewById(R.id.tv_deleteorder));
		settle();
		assertNull(record("my_order", "oid", "1"));
		// 待收货: confirm the receipt of the noodles.
		click(orders.findViewById(R.id.rb_reciverorder));
		settle();
		View sent = row(list, 1);
		assertEquals("确认收货", text(sent, R.id.tv_deleteorder));
		click(sent.findViewById(R.id.tv_deleteorder));
		settle();
		// Confirming receipt moves order 3 on to 待评价.
		assertEquals("待评价", record("my_order", "oid", "3").getString("pay_status"));
		// 待评价: review the noodles with four stars.
		click(orders.findViewById(R.id.rb_judeorder));
		settle();
		View received = row(list, 1);
		assertEquals("评价", text(received, R.id.tv_deleteorder));
		click(received.findViewById(R.id.tv_deleteorder));
		Activity_pinglun review = next(orders);
		((RatingBar) review.findViewById(R.id.room_ratingbar)).setRating(4);
		type((EditText) review.findViewById(R.id.ed_pinglun), "煮粥很香");
		click(review.findViewById(R.id.tv_queren));
		settle();
		JSONObject posted = record("pinglun", "body", "煮粥很香");
		// A rating of 4 is stored as "4.0分" and the review's type is 商城.
		assertEquals("4.0分", posted.getString("fen"));
		assertEquals("商城", posted.getString("type"));
		// The nick sent with the review is 小悦, not the 悦西小店 name passed to logIn().
		assertEquals("小悦", posted.getString("nick"));
		assertTrue(review.isFinishing());
	}

	@Test
	public void aMerchantAppliesForAShopAndGrabsAnOrder() throws JSONException {
		logInShopUser();
		Gengduoactivity more = more();
		tap(more, "申请商家");
		ShenQSJActivity apply = next(more);
		// Chooses what to apply for; the agreement box must then be ticked, as the first refusal
		// shows.
		click(apply.findViewById(R.id.layout_fc_sq));
		click(apply.findViewById(R.id.bt_shenqsj));
		assertEquals("勾选同意商家协议才能申请", ShadowToast.getTextOfLatestToast());
		click(apply.findViewById(R.id.sjxy_checkBox));
		click(apply.findViewById(R.id.bt_shenqsj));
		settle();
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		// The application is stored for uid 501 with mid 4.
		assertEquals("4", record("shop_apply", "uid", "501").getString("mid"));
		// A second application from the same user is refused.
		click(apply.findViewById(R.id.bt_shenqsj));
		settle();
		assertEquals("已申请此权限，请等待...", ShadowToast.getTextOfLatestToast());
		// A customer asks for a ride; the merchant grabs it from the map as the taxi screen opens it.
		UserXDActivity ride = start(UserXDActivity.class, new Intent().putExtra("lat", 22.5431).putExtra("lng", 114.0579));
		type((EditText) ride.findViewById(R.id.edt_start), "悦西广场");
		type((EditText) ride.findViewById(R.id.edt_ends), "火车站");
		type((EditText) ride.findViewById(R.id.edt_start_time), "2016-05-12 09:00");
		click(ride.findViewById(R.id.btn_cd_confirm));
		settle();
		JSONObject asked = record("dache_order", "start", "悦西广场");
		// ok is "0" while the order is open and turns "1" once grabbed.
		assertEquals("0", asked.getString("ok"));
		assertEquals("22.5431", asked.getString("lat"));
		// Opened as the map opens it: flage "2" with the order's id, customer name, phone and both
		// places.
		QiangDanXQActivity grab = start(QiangDanXQActivity.class, new Intent().putExtra("flage", "2")
				.putExtra("id", asked.getString("id")).putExtra("name", asked.getString("uname"))
				.putExtra("phone", asked.getString("mobile")).putExtra("start", "悦西广场").putExtra("end", "火车站"));
		assertEquals("悦西广场", text(grab, R.id.tv_qd_qd));
		click(grab.findViewById(R.id.bt_qiangdan));
		settle();
		assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", asked.getString("ok"));
		// After a grab the button no longer takes clicks.
		assertFalse(grab.findViewById(R.id.bt_qiangdan).isClickable());
		// The ride screen's 抢单 grabs the order whose number is in its first field; no order is placed.
		int orders = server.table("dache_order").length();
		JSONObject open = record("dache_order", "ok", "0");
		type((EditText) ride.findViewById(R.id.edt_start), open.getString("id"));
		click(ride.findViewById(R.id.btn_qd_confirm));
		settle();
		assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
		// The grabbing user's uid, 501, becomes the order's driver.
		assertEquals("501", open.getString("driver"));
		assertEquals(orders, server.table("dache_order").length());
	}

	@Test
	public void addingToTheCartLoggedOutOpensTheLogIn() {
		// The tea is opened without logging in.
		GoodsInfoactivity tea = goodsFromHome(R.id.sctwo);
		click(tea.findViewById(R.id.btn_add_shopcar));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_das_addsp));
		settle();
		assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(Dengluactiviy.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// Nothing reaches the cart table while logged out.
		assertEquals(0, server.table("cart").length());
	}

	@Test
	public void anEmptyCartHidesTheTotalAndRefusesCheckout() {
		logInShopUser();
		Activity_Shopcar cart = start(Activity_Shopcar.class, new Intent());
		settle();
		// With no goods the total bar is hidden, so topay is called directly with a null view.
		assertEquals(View.GONE, cart.findViewById(R.id.ll_jiesuan).getVisibility());
		cart.topay(null);
		assertEquals("请购买至少一件商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderNeedsAReceivingAddress() throws JSONException {
		logInShopUser();
		// An empty aid counts as no receiving address.
		APPContext.getInstance().savePreferences("aid", "");
		submit(checkout("1", "1"));
		assertEquals("请在地址管理内填写地址", ShadowToast.getTextOfLatestToast());
		// No shop_goods_xiadan request is sent when the address is missing.
		assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("shop_goods_xiadan")));
	}

	@Test
	public void aReviewWithoutTextIsRefused() {
		logInShopUser();
		// Review count before, to check that a refused review adds no row.
		int reviews = server.table("pinglun").length();
		Activity_pinglun review = start(Activity_pinglun.class,
				new Intent().putExtra("gid", "1").putExtra("type", "商城"));
		click(review.findViewById(R.id.tv_queren));
		settle();
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
		assertFalse(review.isFinishing());
		// Submitting with no text adds no review.
		assertEquals(reviews, server.table("pinglun").length());
	}

	@Test
	public void aGoodsWithoutReviewsShowsNone() {
		Pinglunlist reviews = start(Pinglunlist.class,
				new Intent().putExtra("type", "商城").putExtra("id", "8").putExtra("flag", "1"));
		settle();
		assertEquals("暂无评论", ShadowToast.getTextOfLatestToast());
		assertEquals(0, listed((ListView) list(reviews, R.id.pllist)));
	}
}
