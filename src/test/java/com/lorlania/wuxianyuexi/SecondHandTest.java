package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrira.raldanex.activity.secondmarket.ActivityErShouFa;
import com.ralrira.raldanex.activity.secondmarket.ActivitySecondIndex;
import com.ralrira.raldanex.activity.secondmarket.ActivitySelectPhoto;
import com.ralrira.raldanex.activity.secondmarket.Activitycomputerlist;
import com.ralrira.raldanex.activity.secondmarket.Activitynotecomputerlist;
import com.ralrira.raldanex.activity.secondmarket.Activityphonedt;
import com.ralrira.raldanex.activity.secondmarket.Activityshoujilist;
import com.ralrira.raldanex.activity.secondmarket.activity_banwu;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.Shengqingbanzhu;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** The second-hand market: browsing its categories, an item's detail, publishing with photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondHandTest extends AppTestCase {

	/** The phone's gallery, as the picker reads it: two photos on disk. */
	public static class Gallery extends ContentProvider {
		static final ArrayList<String> photos = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : photos)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** From the home tab's grid (二手市场) to the market's index. */
	private ActivitySecondIndex openMarket() {
		Zhuyeactivity main = startApp();
		Shouyeactivity home = (Shouyeactivity) main.getLocalActivityManager().getCurrentActivity();
		settle();
		AdapterView<?> grid = home.findViewById(R.id.gridView1);
		grid.performItemClick(null, 6, 6);
		return next(home);
	}

	/** The index's category cell at pos opens that category's list. */
	private Activityshoujilist openCategory(ActivitySecondIndex index, int pos) {
		AdapterView<?> grid = index.findViewById(R.id.ershou_gv);
		grid.performItemClick(null, pos, pos);
		Activityshoujilist list = next(index);
		settle();
		return list;
	}

	private ListView rows(Activity list) {
		return ((PullToRefreshListView) list.findViewById(R.id.categoryList)).getRefreshableView();
	}

	/** The rows shown (the pull-to-refresh list adds a header and a footer). */
	private int rowCount(Activity list) {
		return rows(list).getAdapter().getCount() - 2;
	}

	/** The item name shown on row i (the list's header is position 0). */
	private String rowName(Activity list, int i) {
		ListView lv = rows(list);
		View row = lv.getAdapter().getView(i + 1, null, lv);
		return ((TextView) row.findViewById(R.id.tv_pdname)).getText().toString();
	}

	private void clickText(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
		click(found.get(0));
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void logIn() {
		APPContext app = APPContext.getInstance();
		app.savePreferences("uid", "2");
		app.savePreferences("islogin", "1");
		app.savePreferences("mobile", "13800138002");
		app.savePreferences("uname", "李女士");
		app.savePreferences("password", "123456");
	}

	@Test
	public void browsesACategoryAndOpensAnItem() throws Exception {
		Activityshoujilist list = openCategory(openMarket(), 0);
		assertEquals("手机", text(list, R.id.tv_title));
		assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("ershou_list") && r.contains("fenlei=手机")));
		// Newest first: the phones only.
		assertEquals(3, rowCount(list));
		assertEquals("华为P20", rowName(list, 0));
		assertEquals("苹果iPhone X", rowName(list, 1));

		rows(list).performItemClick(null, 2, 2);
		Activityphonedt detail = next(list);
		settle();
		assertEquals("手机详情", text(detail, R.id.tv_title));
		assertEquals("苹果iPhone X", text(detail, R.id.tv_phonedt_title));
		assertEquals("1800", text(detail, R.id.tv_phonedt_price));
		assertEquals("电  话  13800138008", text(detail, R.id.tv_phonenumber));
		assertEquals(4, ((ListView) detail.findViewById(R.id.lv_phonedt_tuijian)).getAdapter().getCount());
		assertTrue(server.requests().contains("ershou_info?eid=1008"));
		// The item's position came from get_lat_lng: the map opens the route.
		click(detail.findViewById(R.id.img_map));
		assertEquals("zennenex.service.map.RouteDemo", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sortsAndShowsAnEmptyCategory() {
		ActivitySecondIndex index = openMarket();
		Activityshoujilist list = openCategory(index, 0);
		clickText(list, "价格升序");
		settle();
		assertEquals("二手手机", rowName(list, 0));
		clickText(list, "价格降序");
		settle();
		assertEquals("苹果iPhone X", rowName(list, 0));

		// No notebooks left: the list stays empty and says so.
		JSONArray items = server.table("ershou");
		for (int i = items.length() - 1; i >= 0; i--)
			if ("笔记本".equals(items.optJSONObject(i).optString("fenlei")))
				items.remove(i);
		list = openCategory(index, 2);
		assertEquals(0, rowCount(list));
		assertEquals("已加载全部数据！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theIndexLabelsOpenTheirLists() {
		ActivitySecondIndex index = openMarket();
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
		Zhuyeactivity main = startApp();
		Shouyeactivity home = (Shouyeactivity) main.getLocalActivityManager().getCurrentActivity();
		settle();
		click(home.findViewById(R.id.erstwo));
		Activityphonedt detail = next(home);
		settle();
		assertEquals("二手电脑", text(detail, R.id.tv_phonedt_title));
		assertEquals("联系人  李女士", text(detail, R.id.tv_connectperson));
	}

	private File photo(String name, int colour) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The list's publish form, with every field filled in. */
	private ActivityErShouFa openForm(Activityshoujilist list) {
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

	/** Taps the form's add cell, picks the gallery's first n photos and answers the form. */
	private void pickPhotos(ActivityErShouFa form, int n) {
		((AdapterView<?>) form.findViewById(R.id.myGrid)).performItemClick(null, 0, 0);
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		ActivitySelectPhoto picker = next(form);
		AdapterView<?> photos = picker.findViewById(R.id.gv_select_photo);
		for (int i = 0; i < n; i++)
			photos.performItemClick(null, i, i);
		click(picker.findViewById(R.id.tv_select_photo_ok));
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	@Test
	public void publishesAnItemWithPhotos() throws Exception {
		Gallery.photos.clear();
		Gallery.photos.add(photo("a.png", Color.RED).getPath());
		Gallery.photos.add(photo("b.png", Color.BLUE).getPath());
		Robolectric.setupContentProvider(Gallery.class, "media");
		logIn();
		ActivitySecondIndex index = openMarket();
		ActivityErShouFa form = openForm(openCategory(index, 0));

		// The add cell opens the picker; two photos are picked.
		pickPhotos(form, 2);
		assertEquals(3, ((AdapterView<?>) form.findViewById(R.id.myGrid)).getAdapter().getCount());

		clickText(form, "发布");
		waitFor(() -> form.isFinishing());
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		JSONArray items = server.table("ershou");
		JSONObject post = items.getJSONObject(items.length() - 1);
		assertEquals("小米手机9", post.getString("title"));
		assertEquals("手机", post.getString("fenlei"));
		assertEquals("2", post.getString("uid"));
		assertEquals("个人", post.getString("laiyuan"));
		try (InputStream in = new URL(post.getString("file1")).openStream()) {
			// The photos reached the backend as files (JPEG copies).
			byte[] head = in.readNBytes(2);
			assertEquals((byte) 0xFF, head[0]);
			assertEquals((byte) 0xD8, head[1]);
		}

		// It shows first in its list, with its photos.
		Activityshoujilist list = openCategory(index, 0);
		assertEquals("小米手机9", rowName(list, 0));
		rows(list).performItemClick(null, 1, 1);
		Activityphonedt detail = next(list);
		settle();
		assertEquals("换新机了，便宜出。", text(detail, R.id.tv_phonedt_miaoshu));
		ViewGroup pager = detail.findViewById(R.id.iv_phonedt_img);
		assertEquals(2, ((ViewPager) pager.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void refusesAnIncompleteOrAnonymousPost() throws Exception {
		ActivitySecondIndex index = openMarket();
		ActivityErShouFa form = openForm(openCategory(index, 0));
		type((EditText) form.findViewById(R.id.et_ershou_fa_price), " ");
		clickText(form, "发布");
		assertEquals("请输入价格！", ShadowToast.getTextOfLatestToast());
		type((EditText) form.findViewById(R.id.et_ershou_fa_price), "1100");
		clickText(form, "发布");
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

		// With a photo but no user: the log-in screen opens instead.
		Gallery.photos.clear();
		Gallery.photos.add(photo("c.png", Color.GREEN).getPath());
		Robolectric.setupContentProvider(Gallery.class, "media");
		pickPhotos(form, 1);
		clickText(form, "发布");
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(Dengluactiviy.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("add_ershou")));
	}

	@Test
	public void listsTheBoardStaffAndOpensTheApplication() {
		activity_banwu banwu = start(activity_banwu.class, new Intent().putExtra("qid", "1"));
		settle();
		assertEquals("版务列表", text(banwu, R.id.tv_title));
		ListView staff = banwu.findViewById(R.id.banwuList);
		assertEquals(3, staff.getAdapter().getCount());
		View row = staff.getAdapter().getView(0, null, staff);
		assertEquals("老街坊", ((TextView) row.findViewById(R.id.tv_banwu_uname)).getText().toString());
		click(banwu.findViewById(R.id.tv_right));
		Intent apply = shadowOf(banwu).getNextStartedActivity();
		assertEquals(Shengqingbanzhu.class.getName(), apply.getComponent().getClassName());
		assertEquals("1", apply.getStringExtra("qid"));
	}
}
