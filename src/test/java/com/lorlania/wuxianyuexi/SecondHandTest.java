/*
 * Tests the second-hand market, reached from home grid cell 6, with Robolectric driving the real
 * screens against the test server. The flows covered are browsing a category, sorting, empty
 * lists, an item's detail with its map and share, publishing with photos, refused posts, and the
 * board staff list. The helpers chain openMarket into openCategory, and rows, rowCount and rowName
 * read the category list while allowing for the header and footer the pull-to-refresh list adds.
 * NATIVE graphics mode makes bitmaps real, which the photo upload checks rely on.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrira.raldanex.activity.secondmarket.ActivityErShouFa;
import com.ralrira.raldanex.activity.secondmarket.ActivitySecondIndex;
import com.ralrira.raldanex.activity.secondmarket.Activitycomputerlist;
import com.ralrira.raldanex.activity.secondmarket.Activitynotecomputerlist;
import com.ralrira.raldanex.activity.secondmarket.Activityphonedt;
import com.ralrira.raldanex.activity.secondmarket.Activityshoujilist;
import com.ralrira.raldanex.activity.secondmarket.activity_banwu;
import com.raldanex.app.activity.Shengqingbanzhu;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** The second-hand market: browsing its categories, an item's detail, publishing with photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondHandTest extends AppTestCase {

	/** From the home tab's grid (二手市场) to the market's index. */
	private ActivitySecondIndex openMarket() {
		Shouyeactivity home = home();
		AdapterView<?> grid = home.findViewById(R.id.gridView1);
		// Cell 6 of the home grid is the second-hand market.
		grid.performItemClick(null, 6, 6);
		return next(home);
	}

	/** The index's category cell at pos opens that category's list. */
	private Activityshoujilist openCategory(ActivitySecondIndex index, int pos) {
		AdapterView<?> grid = index.findViewById(R.id.ershou_gv);
		// Cell pos of the index's category grid opens that category. Cell 0 is phones and cell 2
		// is notebooks, as the tests below use them.
		grid.performItemClick(null, pos, pos);
		Activityshoujilist list = next(index);
		// The list loads its rows asynchronously, so it is settled before being returned.
		settle();
		return list;
	}

	private ListView rows(Activity list) {
		return ((PullToRefreshListView) list.findViewById(R.id.categoryList)).getRefreshableView();
	}

	/** The rows shown (the pull-to-refresh list adds a header and a footer). */
	private int rowCount(Activity list) {
		// For example, three phones give an adapter count of 5, which returns 3.
		return rows(list).getAdapter().getCount() - 2;
	}

	/** The item name shown on row i (the list's header is position 0). */
	private String rowName(Activity list, int i) {
		ListView lv = rows(list);
		// Row i sits at adapter position i + 1 because position 0 is the header.
		View row = lv.getAdapter().getView(i + 1, null, lv);
		return ((TextView) row.findViewById(R.id.tv_pdname)).getText().toString();
	}

	@Test
	public void browsesACategoryAndOpensAnItem() throws Exception {
		Activityshoujilist list = openCategory(openMarket(), 0);
		assertEquals("手机", text(list, R.id.tv_title));
		// The request to the server names the category.
		assertTrue(asked("ershou_list", "fenlei=手机"));
		// Newest first: the phones only.
		assertEquals(3, rowCount(list));
		assertEquals("华为P20", rowName(list, 0));
		assertEquals("苹果iPhone X", rowName(list, 1));

		// ListView position 2 is the second item row, since position 0 is the header.
		rows(list).performItemClick(null, 2, 2);
		Activityphonedt detail = next(list);
		settle();
		assertEquals("手机详情", text(detail, R.id.tv_title));
		assertEquals("苹果iPhone X", text(detail, R.id.tv_phonedt_title));
		assertEquals("1800", text(detail, R.id.tv_phonedt_price));
		assertEquals("电  话  13800138008", text(detail, R.id.tv_phonenumber));
		assertEquals(4, ((ListView) detail.findViewById(R.id.lv_phonedt_tuijian)).getAdapter().getCount());
		// The detail fetched its item by eid.
		assertTrue(server.requests().contains("ershou_info?eid=1008"));
		// The item's position came from get_lat_lng: the map opens the route.
		click(detail.findViewById(R.id.img_map));
		// The map icon starts the route screen.
		assertEquals("zennenex.service.map.RouteDemo", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// Shared to 微信: the item's phone and its picture.
		click(detail.findViewById(R.id.img_fx));
		// The share board is a popup window, so it is found through the application shadow rather
		// than the activity.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_weixin));
		List<UMSocialService.Share> shares = UMServiceFactory.getUMSocialService("com.umeng.share").getShares();
		// The newest share is the last one recorded.
		UMSocialService.Share share = shares.get(shares.size() - 1);
		// The content is built as "地址" + address + ";电话" + phone + "联系人" + contact.
		assertEquals("地址深圳市南山区南海大道1001号;电话13800138008联系人周先生", share.content);
		assertTrue(share.image.endsWith("/ershou8.png"));
	}

	@Test
	public void sortsAndShowsAnEmptyCategory() {
		ActivitySecondIndex index = openMarket();
		Activityshoujilist list = openCategory(index, 0);
		// Ascending price puts the cheapest phone first, and descending puts the dearest first.
		tap(list, "价格升序");
		assertEquals("二手手机", rowName(list, 0));
		tap(list, "价格降序");
		assertEquals("苹果iPhone X", rowName(list, 0));

		// No notebooks left: the list stays empty and says so.
		JSONArray items = server.table("ershou");
		// Iterating backwards keeps the removals from skipping rows. The table is edited before
		// the notebook list is opened, so that list loads the edited data.
		for (int i = items.length() - 1; i >= 0; i--)
			if ("笔记本".equals(items.optJSONObject(i).optString("fenlei")))
				items.remove(i);
		list = openCategory(index, 2);
		assertEquals(0, rowCount(list));
		// An empty first page still shows the "all data loaded" toast.
		assertEquals("已加载全部数据！", ShadowToast.getTextOfLatestToast());

		// A pull-down that finds no phones left empties the shown list.
		list = openCategory(index, 0);
		// This time the phones are removed after the list has loaded, so only the pull-down sees
		// the change.
		for (int i = items.length() - 1; i >= 0; i--)
			if ("手机".equals(items.optJSONObject(i).optString("fenlei")))
				items.remove(i);
		// The listener is taken by reflection so the refresh can be triggered without a gesture.
		PullToRefreshBase.OnRefreshListener2<?> pull = ReflectionHelpers.getField(list.findViewById(R.id.categoryList),
				"mOnRefreshListener2");
		pull.onPullDownToRefresh(null);
		settle();
		assertEquals(0, rows(list).getCount() - 2); // the list view was told, not only its adapter
	}

	@Test
	public void theIndexLabelsOpenTheirLists() {
		ActivitySecondIndex index = openMarket();
		// The phone label opens the list with no category.
		click(index.findViewById(R.id.tv_phone));
		Activityshoujilist all = next(index);
		settle();
		// No category: every item, a page of ten.
		assertEquals(10, rowCount(all));
		click(index.findViewById(R.id.tv_computerb));
		assertTrue(next(index) instanceof Activitycomputerlist);
		click(index.findViewById(R.id.tv_notecomputer));
		assertTrue(next(index) instanceof Activitynotecomputerlist);
	}

	@Test
	public void theHomeSectionOpensItsItem() {
		Shouyeactivity home = home();
		// The erstwo tile on the home tab opens a second-hand item's detail directly.
		click(home.findViewById(R.id.erstwo));
		Activityphonedt detail = next(home);
		settle();
		assertEquals("二手电脑", text(detail, R.id.tv_phonedt_title));
		assertEquals("联系人  李女士", text(detail, R.id.tv_connectperson));
	}

	/** The list's publish form, with every field filled in. */
	private ActivityErShouFa openForm(Activityshoujilist list) {
		// The list's right-hand title button opens the publish form.
		click(list.findViewById(R.id.tv_right));
		ActivityErShouFa form = next(list);
		type((EditText) form.findViewById(R.id.et_ershou_fa_title), "小米手机9");
		type((EditText) form.findViewById(R.id.et_ershou_fa_futitle), "128G 黑色 九成新");
		type((EditText) form.findViewById(R.id.et_ershou_fa_price), "1100");
		type((EditText) form.findViewById(R.id.et_ershou_fa_phone_people), "李女士");
		type((EditText) form.findViewById(R.id.et_ershou_phone), "13800138002");
		type((EditText) form.findViewById(R.id.et_ershou_fa_address), "深圳市福田区华强北路88号");
		type((EditText) form.findViewById(R.id.et_ershou_fa_body), "换新机了，便宜出。");
		return form;
	}

	@Test
	public void publishesAnItemWithPhotos() throws Exception {
		// gallery(2) makes two photos available to the picker, and logIn makes user 2 the poster.
		gallery(2);
		logIn("2", "13800138002", "李女士", "123456");
		ActivitySecondIndex index = openMarket();
		ActivityErShouFa form = openForm(openCategory(index, 0));

		// The add cell opens the picker; two photos are picked.
		pickPhotos(form, R.id.myGrid, 2);
		// Two picked photos plus the add cell give 3.
		assertEquals(3, ((AdapterView<?>) form.findViewById(R.id.myGrid)).getAdapter().getCount());

		tap(form, "发布");
		// Publishing uploads and posts in the background, so the test waits until the form
		// finishes.
		waitFor(() -> form.isFinishing());
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		JSONArray items = server.table("ershou");
		// The newest post is the last row of the ershou table.
		JSONObject post = items.getJSONObject(items.length() - 1);
		assertEquals("小米手机9", post.getString("title"));
		assertEquals("手机", post.getString("fenlei"));
		assertEquals("2", post.getString("uid"));
		// The category comes from the list the form was opened from, the uid from the logged-in
		// user, and the source is the personal one.
		assertEquals("个人", post.getString("laiyuan"));
		// The first photo's URL is read back from the server.
		try (InputStream in = new URL(post.getString("file1")).openStream()) {
			// The photos reached the backend as files (JPEG copies).
			byte[] head = in.readNBytes(2);
			assertEquals((byte) 0xFF, head[0]);
			// 0xFF 0xD8 is the JPEG start-of-image marker.
			assertEquals((byte) 0xD8, head[1]);
		}

		// It shows first in its list, with its photos.
		Activityshoujilist list = openCategory(index, 0);
		// Reopening the category shows the new post first.
		assertEquals("小米手机9", rowName(list, 0));
		// Position 1 is the first item row because of the header.
		rows(list).performItemClick(null, 1, 1);
		Activityphonedt detail = next(list);
		settle();
		assertEquals("换新机了，便宜出。", text(detail, R.id.tv_phonedt_miaoshu));
		ViewGroup pager = detail.findViewById(R.id.iv_phonedt_img);
		// The detail's picture view holds its pager as child 0, and the pager shows both uploaded
		// photos.
		assertEquals(2, ((ViewPager) pager.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void eightPhotosAreCountedAsEight() throws Exception {
		gallery(8);
		logIn("2", "13800138002", "李女士", "123456");
		ActivityErShouFa form = openForm(openCategory(openMarket(), 0));
		// Eight photos are picked, which is the picker's limit.
		pickPhotos(form, R.id.myGrid, 8);
		tap(form, "发布");
		waitFor(() -> form.isFinishing());
		// The post records the photo count in picsum.
		assertEquals("8", last("ershou").getString("picsum"));
	}

	@Test
	public void refusesAnIncompleteOrAnonymousPost() throws Exception {
		ActivitySecondIndex index = openMarket();
		ActivityErShouFa form = openForm(openCategory(index, 0));
		// A price of one space counts as empty.
		type((EditText) form.findViewById(R.id.et_ershou_fa_price), " ");
		tap(form, "发布");
		// The price is checked before the pictures, so the picture message only appears once a
		// price is given.
		assertEquals("请输入价格！", ShadowToast.getTextOfLatestToast());
		type((EditText) form.findViewById(R.id.et_ershou_fa_price), "1100");
		tap(form, "发布");
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

		// With a photo but no user: the log-in screen opens instead.
		gallery(1);
		// With a picture added, the remaining check is for a logged-in user, and nobody is logged
		// in.
		pickPhotos(form, R.id.myGrid, 1);
		tap(form, "发布");
		// Waits because the log-in screen is started after the form's checks, not at the moment of
		// the tap.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(Dengluactiviy.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// No add_ershou request was made at any point.
		assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("add_ershou")));
	}

	@Test
	public void listsTheBoardStaffAndOpensTheApplication() {
		// The staff list is started directly for board qid 1.
		activity_banwu banwu = start(activity_banwu.class, new Intent().putExtra("qid", "1"));
		settle();
		assertEquals("版务列表", text(banwu, R.id.tv_title));
		ListView staff = banwu.findViewById(R.id.banwuList);
		// Board 1 has three staff rows.
		assertEquals(3, staff.getAdapter().getCount());
		View row = staff.getAdapter().getView(0, null, staff);
		assertEquals("老街坊", ((TextView) row.findViewById(R.id.tv_banwu_uname)).getText().toString());
		// The title's right-hand button opens the application screen and passes the same qid.
		click(banwu.findViewById(R.id.tv_right));
		Intent apply = shadowOf(banwu).getNextStartedActivity();
		assertEquals(Shengqingbanzhu.class.getName(), apply.getComponent().getClassName());
		assertEquals("1", apply.getStringExtra("qid"));
	}
}
