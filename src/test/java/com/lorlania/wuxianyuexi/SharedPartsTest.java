/*
 * Drives the shared parts through the screens that use them under Robolectric, and checks what
 * they show or send against the rows of the test server's tables, the recorded shares, toasts and
 * popup windows. Each test reaches its screen from the home tab as a user would, or starts it
 * directly with start(), and calls settle() before reading anything a request fills in. Besides a
 * few small helpers, the class holds only the MY_LAT/MY_LNG constants, which both map tests expect
 * at the end of a route or under the location marker.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.easemob.chat.utils.activity_nonet;
import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.local.Activity_localEducation;
import com.raldanex.app.activity.local.Activity_peixunfabu;
import com.raldanex.webview.Activity_mywebview;
import com.ralrira.raldanex.tool.APPContext;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import zennenex.service.map.Activity_mymap;
import zennenex.service.map.RouteDemo;

/**
 * The shared parts, each through a screen that uses it: sharing a house from its detail, picking
 * photos for a training post, the route from a house to me and my location on the map.
 */
public class SharedPartsTest extends AppTestCase {

	/** My location: the location_* settings the location stand-in reports. */
	private static final double MY_LAT = 22.543096, MY_LNG = 114.057865;

	@Test
	public void sharesAHouseFromItsDetail() throws Exception {
		Ershoufangxxi house = openFirstHouse();
		List<UMSocialService.Share> shares = UMServiceFactory.getUMSocialService("com.umeng.share").getShares();
		click(house.findViewById(R.id.img_fx));
		// The share icon opens the share board as a popup, so the application's latest popup
		// window is that board.
		PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(board.isShowing());
		// "取消" closes the board and shares nothing
		click(board.getContentView().findViewById(R.id.share_cancel));
		assertFalse(board.isShowing());
		// Cancelling dismissed the board, so it is opened again and fetched anew as the latest
		// popup.
		click(house.findViewById(R.id.img_fx));
		board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(board.getContentView().findViewById(R.id.share_weixin));
		assertFalse(board.isShowing());
		List<UMSocialService.Share> now = UMServiceFactory.getUMSocialService("com.umeng.share").getShares();
		// Exactly one more share is expected: the cancelled board must have added none, and the
		// WeChat tap adds one.
		assertEquals(shares.size() + 1, now.size());
		UMSocialService.Share share = now.get(now.size() - 1);
		// The test expects the house behind the first home tile to be the first row of the
		// fangchan table.
		JSONObject row = server.table("fangchan").getJSONObject(0);
		assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
		assertEquals(row.getString("title"), share.title);
		// Content joins the row's address, mobile and name behind fixed labels, with no separator
		// before 联系人; for address A, mobile M and name N it reads 地址A;电话M联系人N.
		assertEquals("地址" + row.getString("address") + ";电话" + row.getString("mobile") + "联系人"
				+ row.getString("name"), share.content);
		assertEquals(row.getString("img"), share.image);
	}

	@Test
	public void picksPhotosForATrainingPost() throws Exception {
		// Saving uid 7 logs the poster in, and the new row's uid is checked against it below.
		APPContext.getInstance().savePreferences("uid", "7");
		// One photo in the gallery, whose path must be the first cell of the photo grid.
		gallery(1);
		String photo = Gallery.photos.get(0);
		Shouyeactivity home = home();
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridView1);
		grid.performItemClick(grid.getChildAt(0), 0, 0); // 本地服务: the portal page
		Activity_mywebview portal = next(home);
		Activity_localEducation education = alert(portal, "26"); // 教育
		click(education.findViewById(R.id.tv_right)); // 发布
		Activity_peixunfabu post = next(education);

		AdapterView<?> photos = (AdapterView<?>) post.findViewById(R.id.myGrid);
		pickPhotos(post, R.id.myGrid, 1);
		// The picked photo comes first and the camera_default add cell stays last while there is
		// room for more.
		assertEquals(Arrays.asList(photo, "camera_default"), items(photos));

		// fields and values pair up by index, so both arrays must keep the same length and order.
		int[] fields = { R.id.et_ershou_fa_title, R.id.et_ershou_fa_price, R.id.et_ershou_fa_phone_people,
				R.id.et_ershou_phone, R.id.et_ershou_fa_address, R.id.et_danwei, R.id.et_ershou_fa_body };
		String[] values = { "少儿钢琴培训", "200", "王老师", "13800138000", "岳西县天堂镇中心街8号", "悦西艺术培训中心",
				"小班教学，周末上课" };
		for (int i = 0; i < fields.length; i++)
			type((EditText) post.findViewById(fields[i]), values[i]);
		tap(post, "发布");
		// The post just made is the last row of the bendi table.
		JSONObject row = server.table("bendi").getJSONObject(server.table("bendi").length() - 1);
		assertEquals("少儿钢琴培训", row.getString("title"));
		assertEquals("7", row.getString("uid"));
		assertEquals("培训", row.getString("type1"));
		// picsum counts the photos sent: one photo picked, so "1".
		assertEquals("1", row.getString("picsum"));
		// The image must be uploaded under the server's files/ path; the row's img is the failure
		// message so a mismatch shows the value.
		assertTrue(row.getString("img"), row.getString("img").startsWith(server.base() + "files/"));
		assertTrue(post.isFinishing());
	}

	@Test
	public void thePickerKeepsToTheLimitAndAPickedPhotoCanBeDropped() throws Exception {
		// Nine photos are one more than the eight the picker accepts.
		gallery(9);
		Activity_peixunfabu post = start(Activity_peixunfabu.class, new Intent().putExtra("fenlei", "培训"));
		AdapterView<?> photos = (AdapterView<?>) post.findViewById(R.id.myGrid);
		// eight is the most: the ninth tap is refused and the add cell goes
		pickPhotos(post, R.id.myGrid, 9);
		assertEquals("最多选择8张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(8, items(photos).size());
		assertFalse(items(photos).contains("camera_default"));
		// the preview's "删除" drops the photo and the add cell comes back
		Object first = photos.getItemAtPosition(0);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		Activity preview = next(post);
		tap(preview, "删除");
		// Robolectric does not hand a finished screen's result back on its own, so the preview's
		// result is passed to the post screen here as onActivityResult would get it.
		shadowOf(post).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(),
				shadowOf(preview).getResultIntent());
		assertFalse(items(photos).contains(first));
		// With seven photos left the add cell returns at index 7, after them.
		assertEquals("camera_default", items(photos).get(7));
	}

	@Test
	public void showsTheRouteFromAHouseToMe() throws Exception {
		Ershoufangxxi house = openFirstHouse();
		// Opening the house already asks for its place, pid 1 and type 4.
		assertTrue(server.requests().contains("get_lat_lng?pid=1&type=4"));
		tap(house, "查看路线");
		RouteDemo route = next(house);
		settle();
		BaiduMap map = ((MapView) route.findViewById(R.id.location_bmapview)).getMap();
		// The route's polyline is expected as the map's first overlay.
		List<LatLng> line = ((Polyline) map.getOverlays().get(0)).getPoints();
		JSONObject place = null;
		// Scans the lat_lng rows until the one with pid 1 and type 4; without such a row
		// getJSONObject runs past the end and throws JSONException.
		for (int i = 0; place == null; i++) {
			JSONObject row = server.table("lat_lng").getJSONObject(i);
			place = row.getString("pid").equals("1") && row.getString("type").equals("4") ? row : null;
		}
		assertPoint(place.getDouble("lat"), place.getDouble("lng"), line.get(0));
		// The route starts at the house and ends at my location.
		assertPoint(MY_LAT, MY_LNG, line.get(line.size() - 1));
		// the title drops down the list of routes found
		click(route.findViewById(R.id.tv_title_map));
		View routes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(1, ((AdapterView<?>) routes.findViewById(R.id.list)).getCount());
	}

	@Test
	public void aHouseWithoutAPlaceHasNoRoute() throws Exception {
		// House 8 has no place, so no route can be shown for it.
		Ershoufangxxi house = start(Ershoufangxxi.class, new Intent().putExtra("fid", "8"));
		settle();
		tap(house, "查看路线");
		assertEquals("未获取到相关位置！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(house).getNextStartedActivity());
	}

	@Test
	public void showsMyLocationOnTheMap() throws Exception {
		Activity_mymap mymap = start(Activity_mymap.class, new Intent());
		tap(mymap, "查看路线");
		RouteDemo route = next(mymap);
		settle();
		click(route.findViewById(R.id.tv_my_location));
		settle();
		BaiduMap map = ((MapView) route.findViewById(R.id.location_bmapview)).getMap();
		List<Overlay> overlays = map.getOverlays();
		// The marker for my location is the newest overlay, so it is the last one.
		assertPoint(MY_LAT, MY_LNG, ((Marker) overlays.get(overlays.size() - 1)).getPosition());
		assertPoint(MY_LAT, MY_LNG, map.getMapStatus().target);
		assertEquals(15f, map.getMapStatus().zoom, 0f);
	}

	/** The home tab's first house tile opens that house's detail. */
	private Ershoufangxxi openFirstHouse() {
		Shouyeactivity home = home();
		click(home.findViewById(R.id.fcone));
		Ershoufangxxi house = next(home);
		settle();
		return house;
	}

	/**
	 * Reads every adapter item in order, the add cell included; Arrays.asList gives a fixed-size
	 * list.
	 */
	private static List<Object> items(AdapterView<?> grid) {
		Object[] items = new Object[grid.getCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = grid.getItemAtPosition(i);
		return Arrays.asList(items);
	}

	/**
	 * Coordinates must match to within 1e-6 degrees.
	 */
	private static void assertPoint(double lat, double lng, LatLng point) {
		assertEquals(lat, point.latitude, 1e-6);
		assertEquals(lng, point.longitude, 1e-6);
	}

	@Test
	public void theNoNetworkScreenClosesOnRefreshOnceTheNetworkIsBack() {
		// Nothing in the app opens this screen: started as a screen would start it.
		activity_nonet nonet = start(activity_nonet.class, new Intent());
		// The test expects the network to count as up, so refresh closes the screen.
		click(nonet.findViewById(R.id.shuaxing));
		assertTrue(nonet.isFinishing());
	}
}
