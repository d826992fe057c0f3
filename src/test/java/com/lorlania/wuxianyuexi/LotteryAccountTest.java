/*
 * Exercises the lottery's account screens under Robolectric as user 291, who is logged in before
 * every test. Most tests reach a screen through the lottery home's 我的 tab, then tap a grid cell or
 * button. They then check the backend request that caused, the rows a list shows, or the text a
 * dialog shows. Tab screens are BaseTabActivity hosts whose visible child comes from their
 * LocalActivityManager, so shown and tab return that child, not the host. QR images are checked by
 * decoding their pixels with ZXing. The checkout tests log in as member 2 and put a row into the
 * cart table before opening the cart.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.easemob.add.yiyuan.activity.*;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mrwujay.cascade.activity.BaseTabActivity;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.HuKuanactivity;
import com.raldanex.app.activity.shopcar.Activity_Shopcar;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The one-yuan lottery's account side, from the lottery home's 我的 tab: the personal centre, my draws,
 * red packets and points, recharge and its records, invites, news, sign-in, help; cash coupons at checkout.
 */
public class LotteryAccountTest extends AppTestCase {

	/** The lottery's user in these tests: 夺宝达人 (lottery_account.json), who holds the records they show. */
	@Before
	public void logInAsTheLotteryUser() {
		// Runs before each test; checkout calls logIn again with member 2 for the coupon tests.
		logIn("291", "13800138291", "夺宝达人", "123456");
	}

	/** The screen a tab screen shows now. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T shown(BaseTabActivity tabs) {
		// The cast is unchecked: if the caller's T does not match the current child's class, the
		// assignment at the call site throws ClassCastException.
		return (T) tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps a tab of a tab screen; the screen it shows. */
	private <T extends Activity> T tab(BaseTabActivity tabs, int id) {
		click(tabs.findViewById(id));
		// settle runs before the child is read, so the newly selected tab's screen is the one
		// returned.
		settle();
		return shown(tabs);
	}

	/** The lottery home's 我的 tab: the personal centre. */
	private MyIndianaActivity centre() {
		return tab(lottery(), R.id.tab_my);
	}

	/** Taps the cell of the personal centre's grid that shows this name. */
	private void entry(MyIndianaActivity centre, String name) {
		AdapterView<?> grid = centre.findViewById(R.id.gv_my_indiana);
		for (int i = 0; i < grid.getCount(); i++)
			if (name.equals(text(grid.getAdapter().getView(i, null, grid), R.id.tv_item_mi))) {
				// The matching index serves as both position and id.
				grid.performItemClick(null, i, i);
				settle();
				return;
			}
		// A name with no matching cell fails the test instead of tapping nothing.
		throw new AssertionError("no cell " + name);
	}

	private <T extends Activity> T open(MyIndianaActivity centre, String name) {
		entry(centre, name);
		return opened(centre);
	}

	/** Pulls a list up (the next page). */
	@SuppressWarnings("unchecked")
	private void pullUp(Activity screen, int id) {
		PullToRefreshBase<ListView> pull = screen.findViewById(id);
		// The listener is read from the private field mOnRefreshListener2 and called directly,
		// which skips the gesture; a list with no such listener gives null here and the call
		// throws.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
		listener.onPullUpToRefresh(pull);
		settle();
	}

	private static String textOf(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** What a QR code shows. */
	private static String qr(ImageView image) throws Exception {
		// The image must hold a BitmapDrawable; the pixels are copied into a w*h array, row by row
		// with stride w.
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// HybridBinarizer turns the luminance source into the binary bitmap that QRCodeReader
		// decodes; an image with no readable code makes decode throw, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
				.getText();
	}

	@Test
	public void thePersonalCentreShowsMyAccountAndOpensMyDraws() throws Exception {
		MyIndianaActivity centre = centre();
		// Opening the centre asks wode for uid 291, and the account figures below come from that
		// answer.
		assertTrue(asked("wode", "uid=291"));
		assertEquals("昵称: 夺宝达人", text(centre, R.id.tv_my_user_name));
		assertEquals("初中生", text(centre, R.id.tv_indiana));
		assertEquals("120", text(centre, R.id.tv_indiana_dbb_number));
		assertEquals("350", text(centre, R.id.tv_my_indiana_jf));
		assertEquals("20", text(centre, R.id.tv_my_indiana_gwk));
		assertEquals("15.50", text(centre, R.id.tv_my_indiana_yj));

		entry(centre, "我的推广ID");
		// The promotion ID cell opens a dialog rather than a screen, so the dialog's text is
		// checked.
		assertEquals("我的推广ID:100291", textOf(ShadowDialog.getLatestDialog(), R.id.tv_my_user_id));
		entry(centre, "推广二维码");
		Dialog code = ShadowDialog.getLatestDialog();
		assertEquals("夺宝达人", textOf(code, R.id.tv_user_name_dmc));
		// The code is decoded from its pixels, so the check is on the encoded text, not on the
		// picture.
		assertEquals("别扫了", qr((ImageView) code.findViewById(R.id.img_user_code_dmc)));

		// My draws and my wins are the draws' screens, with my records.
		entry(centre, "夺宝记录");
		// Both record cells open screens that are checked only by type and by the request each
		// sends for uid 291.
		assertTrue(opened(centre) instanceof IndianaRecordsHActivity);
		assertTrue(asked("wo_indiana", "type=1", "uid=291", "p=1"));
		entry(centre, "中奖记录");
		assertTrue(opened(centre) instanceof WinningListActivity);
		assertTrue(asked("orderlist", "uid=291", "p=1"));
		// Logged out, the avatar asks for a log-in.
		APPContext.getInstance().savePreferences("islogin", "");
		click(centre.findViewById(R.id.img_my_user_icon));
		// With islogin emptied, tapping the avatar opens the log-in screen instead.
		assertTrue(opened(centre) instanceof Dengluactiviy);
	}

	@Test
	public void aMissingUserIsToldAndTheCentreStaysEmpty() throws Exception {
		// Blanking the member row's uid leaves the backend unable to find user 291.
		record("member", "uid", "291").put("uid", "");
		MyIndianaActivity centre = centre();
		// Both of its requests fail; the one answered last is told.
		assertTrue(Arrays.asList("用户不存在", "加载失败,请重试。").contains(ShadowToast.getTextOfLatestToast()));
		// The name field keeps its empty default.
		assertEquals("", text(centre, R.id.tv_my_user_name));
		entry(centre, "我的推广ID");
		// The ID dialog then shows only its prefix, with nothing after the colon.
		assertEquals("我的推广ID:", textOf(ShadowDialog.getLatestDialog(), R.id.tv_my_user_id));
	}

	@Test
	public void redPacketsUsableAndExpiredAndMyPoints() {
		// Nothing in the app opens the red packets screen: started as a screen would start it.
		MyRedBActivity packets = start(MyRedBActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRedBActivity.class));
		settle();
		// The red packets host opens on its usable tab, which asks for type=1.
		MyRedBActivityO usable = shown(packets);
		assertTrue(asked("wo_hongbao", "uid=291", "type=1", "p=1"));
		ListView list = list(usable, R.id.mrba_o_list);
		assertEquals(2, listed(list));
		View first = row(list, 0);
		assertEquals("新人红包", text(first, R.id.item_my_red_b_title));
		assertEquals("5元", text(first, R.id.item_my_red_b_worth));
		assertEquals("截止日期:2016-12-31", text(first, R.id.item_my_red_b_end_time));
		assertEquals("满10夺宝币可用", text(first, R.id.tv_imr_employs));

		// The other tab asks for type=2 and lists one expired and one used packet.
		MyRedBActivityT gone = tab(packets, R.id.tab_ifgq);
		list = list(gone, R.id.mrba_list);
		assertEquals(2, listed(list));
		assertEquals("已过期", text(row(list, 0), R.id.tv_imr_rb_status_t));
		assertEquals("已使用", text(row(list, 1), R.id.tv_imr_rb_status_t));
		// Pulling up asks for page 2; the backend has no more, so a toast says so and the count
		// stays at 2.
		pullUp(gone, R.id.mrba_list);
		assertTrue(asked("wo_hongbao", "type=2", "p=2"));
		assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(2, listed(list));

		// The points screen is reached from a new centre, through its grid cell.
		MyPointsActivity points = open(centre(), "我的积分");
		assertTrue(asked("wo_integral", "uid=291", "p=1"));
		list = list(points, R.id.jf_list);
		assertEquals(3, listed(list));
		assertEquals("邀请好友注册", text(row(list, 1), R.id.tv_imp_content));
		assertEquals("+50", text(row(list, 1), R.id.tv_imp_money));
		assertEquals("2016-07-12 14:30:00", text(row(list, 1), R.id.tv_imp_time));
	}

	@Test
	public void choosesARechargeAmountAndSeesTheRechargeRecords() {
		MyIndianaActivity centre = centre();
		// 充值 is tapped by its text on the centre, not through the grid.
		tap(centre, "充值");
		UserRechargeActivity recharge = opened(centre);
		assertEquals("充值", text(recharge, R.id.tv_title));
		// A preset amount updates the shown amount at once.
		tap(recharge, "100");
		assertEquals("充值金额：100夺宝币", text(recharge, R.id.recharge_money_amount));
		tap(recharge, "其他金额");
		Dialog other = ShadowDialog.getLatestDialog();
		// Confirming with an empty field is refused with a toast.
		tap(other.getWindow().getDecorView(), "确定");
		assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
		type((EditText) other.findViewById(R.id.ev_amount_number), "30");
		// After 30 is typed, confirming closes the dialog and the screen takes 30 as the amount.
		tap(other.getWindow().getDecorView(), "确定");
		assertFalse(other.isShowing());
		assertEquals("充值金额：30夺宝币", text(recharge, R.id.recharge_money_amount));
		// The two payment buttons are exclusive: tapping 微信支付 checks rb_wx_pay_cz and leaves
		// rb_zfb_pay_cz unchecked.
		tap(recharge, "微信支付");
		assertTrue(((RadioButton) recharge.findViewById(R.id.rb_wx_pay_cz)).isChecked());
		assertFalse(((RadioButton) recharge.findViewById(R.id.rb_zfb_pay_cz)).isChecked());

		RechargeRecordActivity records = open(centre, "充值记录");
		assertTrue(asked("recharge", "uid=291", "p=1"));
		ListView list = list(records, R.id.lv_arr_jl);
		assertEquals(3, listed(list));
		View newest = row(list, 0);
		assertEquals("支付宝", text(newest, R.id.tv_item_recharge_mode));
		assertEquals("CZ201607150840", text(newest, R.id.tv_item_recharge_number));
		// The status cell joins the amount and the payment state with a slash.
		assertEquals("20/未支付", text(newest, R.id.tv_item_recharge_status));
		// 去充值 on the records screen opens the recharge screen again.
		tap(records, "去充值");
		assertTrue(opened(records) instanceof UserRechargeActivity);
	}

	@Test
	public void invitesFriendsWithMyQrCodeAndSeesMyInvitees() throws Exception {
		InviteFriendsActivity invite = open(centre(), "邀请好友");
		InviteFriendsTabO mine = shown(invite);
		assertTrue(asked("yaoqing", "uid=291"));
		// The host's first tab shows the user's own invite code as a QR image.
		assertEquals("YX0291", qr((ImageView) mine.findViewById(R.id.img_ifo_my_code)));
		tap(mine, "立即邀请");
		// 立即邀请 shows a popup window, checked as the application's latest popup.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		// The results tab asks yaoqingjieguo and lists the invitees with their points.
		InviteFriendsTabT invitees = tab(invite, R.id.tab_yqjg);
		assertTrue(asked("yaoqingjieguo", "uid=291"));
		ListView list = list(invitees, R.id.lv_aift);
		assertEquals(2, listed(list));
		assertEquals("小雨", text(row(list, 0), R.id.tv_iift_username));
		assertEquals("+50积分", text(row(list, 0), R.id.tv_iift_jifen));
	}

	@Test
	public void fillsInAnInviteCodeOnlyOnce() throws Exception {
		MyIndianaActivity centre = centre();
		FileYQMActivity fill = open(centre, "填写邀请码");
		assertEquals("填写邀请码", text(fill, R.id.tv_title));
		tap(fill, "确定");
		// Confirming with nothing typed is refused with the same toast as a second change, and no
		// invitation row is stored.
		assertEquals("修改失败,邀请码只能修改一次。", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.table("invitation").length());

		type((EditText) fill.findViewById(R.id.et_afit_code), "YX0291");
		tap(fill, "确定");
		assertEquals("修改成功。", ShadowToast.getTextOfLatestToast());
		// Success closes the screen and stores one row pairing uid 291 with the code.
		assertTrue(fill.isFinishing());
		JSONObject kept = server.table("invitation").getJSONObject(0);
		assertEquals("291", kept.getString("uid"));
		assertEquals("YX0291", kept.getString("yaoqing"));

		fill = open(centre, "填写邀请码");
		// Reopening the screen and entering another code is refused, and the table still holds the
		// single row.
		type((EditText) fill.findViewById(R.id.et_afit_code), "YX0290");
		tap(fill, "确定");
		assertEquals("修改失败,邀请码只能修改一次。", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.table("invitation").length());
	}

	@Test
	public void readsAnnouncementsAndMessages() {
		// shown on the lottery host gives its home tab's screen.
		IndianaActivity home = shown(lottery());
		click(home.findViewById(R.id.img_in_right));
		NewsHomeActivity news = opened(home);
		NewsGGActivity notices = shown(news);
		assertTrue(asked("gonggao_list", "p=1"));
		ListView list = list(notices, R.id.lv_news_gg);
		assertEquals(3, listed(list));
		assertEquals("夺宝平台全新升级", text(row(list, 0), R.id.tv_news_title));
		assertEquals("2016-07-16 20:00:00", text(row(list, 1), R.id.tv_news_time));
		// Row 1 of the notice list opens a page titled 最新公告 whose url ends with that notice's id,
		// 2.
		ActivityShowUrl page = openRow(notices, R.id.lv_news_gg, 1);
		assertEquals("最新公告", text(page, R.id.tv_title));
		assertTrue(page.getIntent().getStringExtra("url").endsWith("gonggao_info?id=2"));

		// The messages tab asks kefu_fankui for uid 291, page 1.
		NewsMessageActivity messages = tab(news, R.id.news_message);
		assertTrue(asked("kefu_fankui", "uid=291", "p=1"));
		list = list(messages, R.id.lv_news_message);
		assertEquals(2, listed(list));
		assertEquals("您的中奖商品已发出，请注意查收。", text(row(list, 1), R.id.tv_news_content));
		page = openRow(messages, R.id.lv_news_message, 0);
		assertEquals("最新消息", text(page, R.id.tv_title));
		assertTrue(page.getIntent().getStringExtra("url").endsWith("kefu_fankui_info?id=1"));
	}

	@Test
	public void signsInOnceADay() {
		MyIndianaActivity centre = centre();
		UserSingInActivity sign = open(centre, "每日签到");
		assertEquals("签到", text(sign, R.id.tv_title));
		// The count goes from 2 to 3 with one sign-in, and the table ends with three rows.
		assertEquals("您已连续签到  2 天", text(sign, R.id.sign_in_days));
		View button = sign.findViewById(R.id.sign_in_image);
		assertTrue(button.isClickable());
		click(button);
		settle();
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals("您已连续签到  3 天", text(sign, R.id.sign_in_days));
		// Once signed, the button is no longer clickable.
		assertFalse(button.isClickable());

		// Opened again the same day: signed already, and the backend refuses a second sign-in.
		sign = open(centre, "每日签到");
		assertFalse(sign.findViewById(R.id.sign_in_image).isClickable());
		// Clicking it again only brings the already-signed toast, and the table stays at three
		// rows.
		click(sign.findViewById(R.id.sign_in_image));
		settle();
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		assertEquals(3, server.table("qiandao").length());
	}

	@Test
	public void helpOpensPagesAndCallsTheService() {
		MyIndianaActivity centre = centre();
		// The settings icon on the centre opens the help screen.
		click(centre.findViewById(R.id.img_md_set));
		SetHelpActivity help = opened(centre);
		assertEquals("设置", text(help, R.id.tv_title));
		tap(help, "联系客服");
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("13800000000", textOf(call, R.id.tv_dcp_kf_phonenumber));
		tap(call.getWindow().getDecorView(), "呼叫");
		// 呼叫 starts an ACTION_DIAL intent with a tel: URI, which opens the dialer without placing
		// the call.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000000", dial.getData().toString());
		tap(help, "关于我们");
		ActivityShowUrl about = opened(help);
		assertEquals("关于我们", text(about, R.id.tv_title));

		// The centre's notice icon opens the same kind of page, titled 最新公告.
		click(centre.findViewById(R.id.img_wd_gg));
		assertEquals("最新公告", text(opened(centre), R.id.tv_title));
	}

	/**
	 * Logged in as 李华 (account.json, with the avatar his log-in brings), who holds a 5元 coupon of 山里人家
	 * (shop 202); his cart holds one goods, checked out from the cart: the order screen.
	 */
	private HuKuanactivity checkout(String gid) throws Exception {
		logIn("2", "13900139000", "李华", "654321");
		// The avatar preference is pointed at an image on the test server.
		APPContext.getInstance().savePreferences("avatar", server.base() + "img/avatar2.png");
		// The cart row copies title, image, price and the shop uid from the goods record; uid and
		// eid both take the goods' uid.
		JSONObject goods = record("shop_goods", "gid", gid);
		server.table("cart").put(new JSONObject().put("cart_id", "1").put("user_uid", "2").put("gid", gid).put("sum", "1")
				.put("class", "2").put("type", "g").put("title", goods.getString("title")).put("img", goods.getString("img"))
				.put("shop_price", goods.getString("shop_price")).put("uid", goods.getString("uid")).put("eid", goods.getString("uid")));
		Activity_Shopcar cart = start(Activity_Shopcar.class, new Intent());
		settle();
		// The first cart row's che_buy box is checked before textView5 is clicked to check out.
		click(row((ListView) cart.findViewById(R.id.listView1), 0).findViewById(R.id.che_buy));
		click(cart.findViewById(R.id.textView5));
		return opened(cart);
	}

	@Test
	public void usesACashCouponAtCheckout() throws Exception {
		HuKuanactivity order = checkout("3");
		// 68.0 is the order total before any coupon.
		assertEquals("68.0", text(order, R.id.tv_price));
		click(order.findViewById(R.id.wz_daijinq));
		// The coupon screen is requested for a result; Robolectric does not launch it, so its
		// intent is taken and started by hand.
		Intent asked = shadowOf(order).getNextStartedActivityForResult().intent;
		activity_zhifudaijinquan coupons = start(activity_zhifudaijinquan.class, asked);
		settle();
		// The coupon query carries shop 202 and the order price with two decimals.
		assertTrue(asked("use_coupon", "pid=202", "min_price=68.00"));
		ListView list = list(coupons, R.id.tv_zhifudaijinquan);
		assertEquals(1, listed(list));
		assertEquals("5元代金券", text(row(list, 0), R.id.tv_daijinquanmoney));
		// Choosing the coupon sets a result and finishes the screen.
		list.performItemClick(null, 0, 0);
		assertTrue(coupons.isFinishing());
		// The result is delivered by hand with result code 2; the 5元 coupon lowers the total: 68.0
		// - 5 = 63.0.
		shadowOf(order).receiveResult(asked, 2, shadowOf(coupons).getResultIntent());
		assertEquals("63.0", text(order, R.id.tv_price));
	}

	@Test
	public void noCouponsForAnotherShopNorLoggedOut() throws Exception {
		HuKuanactivity order = checkout("1");
		click(order.findViewById(R.id.wz_daijinq));
		activity_zhifudaijinquan coupons = start(activity_zhifudaijinquan.class,
				shadowOf(order).getNextStartedActivityForResult().intent);
		settle();
		// Goods 1 is not from shop 202, so no coupon qualifies and the list is empty.
		assertEquals(0, listed(list(coupons, R.id.tv_zhifudaijinquan)));

		// With mobile blanked, the coupon list screen still asks coupon_list with type=1, but
		// lists nothing.
		APPContext.getInstance().savePreferences("mobile", "");
		activity_daijinquan mine = start(activity_daijinquan.class, new Intent());
		settle();
		assertTrue(asked("coupon_list", "type=1"));
		assertEquals(0, listed(list(mine, R.id.tv_daijinquan)));
	}

	@Test
	public void theRecruitingScreensCommissionTabOpens() {
		// Nothing in the app opens this screen: started as a screen would start it.
		RecruitingPartnerActivity partner = start(RecruitingPartnerActivity.class, new Intent());
		Activity commission = tab(partner, R.id.tab_rpyjly);
		// The child is compared by exact class, so a subclass would fail.
		assertEquals(RecruitingPartnerTActivity.class, commission.getClass());
	}
}
