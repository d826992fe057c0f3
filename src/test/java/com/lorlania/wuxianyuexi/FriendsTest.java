/*
 * Tests the friends-circle and marriage screens, which are reached from the portal pages behind
 * tiles 3 and 4 of the home tab's second grid. Each path starts at a portal page and a page number
 * passed to alert(), or with start() for a screen that takes its extras directly. Publish forms
 * are filled field by field and submitted by calling their handler by name. The result is checked
 * through the toast, whether the form finished and the last row the backend stored, and a list
 * still open behind the form must show the new entry. Refusal tests use answers() to break one
 * field at a time.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.activity.Marriage_Inquiry_Activity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldanex.app.activity.circleoffriends.Activity_schoolclassmeteslist;
import com.raldanex.app.activity.circleoffriends.Activity_xiangyoupubliclist;
import com.raldanex.app.activity.circleoffriends.Activity_waidiyuepeoplelist;
import com.raldanex.app.activity.circleoffriends.ComradeInArmsActivity;
import com.raldanex.app.activity.circleoffriends.ComradePublishActivity;
import com.raldanex.app.activity.circleoffriends.ComradeinarmsItemActivity;
import com.raldanex.app.activity.circleoffriends.NonlocalRaldanexActivity;
import com.raldanex.app.activity.circleoffriends.PartyActivity;
import com.raldanex.app.activity.circleoffriends.PartyDetailActivity;
import com.raldanex.app.activity.circleoffriends.PublishPartyActivity;
import com.raldanex.app.activity.friendsandmarrige.MarriageResultActivity;
import com.raldanex.app.activity.friendsandmarrige.MarriageResultDetailActivity;
import com.raldanex.app.activity.friendsandmarrige.PublishInfoActivity;
import com.raldanex.app.activity.friendsandmarrige.activity_manwoman;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.circleoffriends.NonlocalPublishInfoActivity;
import com.raldanex.app.activity.circleoffriends.SchoolfellowActivity;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.local.Activity_xiaoyoudt;
import com.raldanex.webview.Activity_mywebview;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The friends circle (schoolmates, comrades in arms, townsfolk away from home, parties) and
 * marriage (search, results, a person's detail, add as friend, publish my info).
 */
public class FriendsTest extends AppTestCase {

	/** The home tab's second grid: its tile at pos (3 恋爱交友, 4 朋友圈) opens that portal page. */
	private Activity_mywebview portalPage(int pos) {
		Shouyeactivity home = home();
		AbsListView grid = (AbsListView) home.findViewById(R.id.gridView_two);
		// The tile's view is built fresh for pos and passed to the click; next(home) returns the
		// page that the click started.
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
		return next(home);
	}

	private static String cell(AbsListView list, int i, int id) {
		// Builds row i afresh from the list's row adapter and reads the text of view id in it, so
		// a row off screen can be read too.
		return text(rows(list).getView(i, null, list), id);
	}

	@Test
	public void schoolmatesByClassAndTheirDetail() throws Exception {
		// On tile 4's page, number 236 opens the schoolmates screen; its tree holds two schools,
		// 岳西中学 first.
		SchoolfellowActivity schools = alert(portalPage(4), "236");
		ExpandableListView tree = (ExpandableListView) schools.findViewById(R.id.lv_heightschool);
		assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
		assertEquals("岳西中学", ((TextView) tree.getExpandableListAdapter().getGroupView(0, false, null, tree)
				.findViewById(R.id.tv_school)).getText().toString());
		tree.expandGroup(0);
		// A school's child view is itself an ExpandableListView; its group 0 must be expanded
		// before its classes can be clicked.
		ExpandableListView period = (ExpandableListView) tree.getExpandableListAdapter().getChildView(0, 0, false, null, tree);
		period.expandGroup(0);
		// 2008届 高三(1)班
		period.performItemClick(null, 1, 0);
		Activity_schoolclassmeteslist classmates = opened(schools);
		ListView list = list(classmates.findViewById(R.id.list_nonlocal));
		assertEquals(2, rows(list).getCount());
		assertEquals("汪涛", cell(list, 0, R.id.tv_nonlocal_username));
		tapRow(list, 0);
		Activity_xiaoyoudt one = opened(classmates);
		assertEquals("12345601", text(one, R.id.tv_qq));
	}

	@Test
	public void juniorHighSchools() {
		SchoolfellowActivity schools = alert(portalPage(4), "236");
		click(schools.findViewById(R.id.tv_juniorhigh));
		settle();
		assertEquals("初中", text(schools, R.id.tv_title));
		ExpandableListView tree = (ExpandableListView) schools.findViewById(R.id.lv_heightschool);
		assertEquals(1, tree.getExpandableListAdapter().getGroupCount());
		// 初中 reloads the tree with one school through an xy_fenlei1 request with type=4.
		assertTrue(server.requests().contains("xy_fenlei1?type=4"));
	}

	/** The publish form opened by the list's 发布, filled in. */
	private NonlocalPublishInfoActivity publishForm(Activity list, String name, String city) {
		// Phone, QQ and body are always the same; only the name and the city vary.
		click(list.findViewById(R.id.tv_right));
		NonlocalPublishInfoActivity form = next(list);
		type(form, R.id.et_name, name);
		type(form, R.id.et_dianhua, "13800138160");
		type(form, R.id.et_xianjudi, city);
		type(form, R.id.et_qq, "12345660");
		type(form, R.id.et_body, "老乡多联系。");
		return form;
	}

	@Test
	public void publishSchoolmateThenItShowsInTheClass() throws Exception {
		logIn("1301", "13800138130", "刘洋", "123456");
		// Class xid 3 has no schoolmates yet, so the new post becomes its row 0.
		Activity_schoolclassmeteslist classmates = start(Activity_schoolclassmeteslist.class, new Intent().putExtra("xid", "3"));
		settle();
		assertEquals(0, rows(list(classmates.findViewById(R.id.list_nonlocal))).getCount());
		NonlocalPublishInfoActivity form = publishForm(classmates, "储明", "南京");
		gallery(1);
		pickPhotos(form, R.id.myGrid, 1);
		// The form closes after a successful post, stored with lxid 3, the poster's uid and an
		// image URL under the server's files/ path.
		tapHandler(form, "commitdeliver");
		assertEquals("发布成功！", toast());
		assertTrue(form.isFinishing());
		JSONObject post = last("yuexiren");
		assertEquals("3", post.getString("lxid"));
		assertEquals("1301", post.getString("uid"));
		assertTrue(post.getString("img").startsWith(server.base() + "files/"));

		// The class list is started again so that it loads the new post.
		classmates = start(Activity_schoolclassmeteslist.class, new Intent().putExtra("xid", "3"));
		settle();
		ListView list = list(classmates.findViewById(R.id.list_nonlocal));
		assertEquals("储明", cell(list, 0, R.id.tv_nonlocal_username));
		assertEquals("南京", cell(list, 0, R.id.tv_nonlocal_address_name));
	}

	@Test
	public void townsfolkByCityAndPublish() throws Exception {
		logIn("1301", "13800138130", "刘洋", "123456");
		NonlocalRaldanexActivity cities = alert(portalPage(4), "237");
		ListView list = list(cities.findViewById(R.id.list_nonlocal));
		// Number 237 opens the city list, which holds three cities with 北京 first; its row 0 opens
		// that city's townsfolk.
		assertEquals(3, rows(list).getCount());
		assertEquals("北京", cell(list, 0, R.id.tv_nonlocal_city));
		tapRow(list, 0);
		Activity_waidiyuepeoplelist people = opened(cities);
		assertEquals("岳西人在北京", text(people, R.id.tv_title));
		ListView folk = list(people.findViewById(R.id.list_nonlocal));
		assertEquals(2, rows(folk).getCount());
		assertEquals("王建国", cell(folk, 1, R.id.tv_nonlocal_username));
		// The row's phone icon calls.
		click(rows(folk).getView(1, null, folk).findViewById(R.id.iv_nonlocal_phone));
		Intent call = shadowOf(people).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138142", call.getDataString());

		// A townsman in a city not listed yet: the city list, open behind, gets it.
		NonlocalPublishInfoActivity form = publishForm(people, "汪军", "杭州");
		gallery(1);
		pickPhotos(form, R.id.myGrid, 1);
		tapHandler(form, "commitdeliver");
		assertEquals("发布成功！", toast());
		// The post carries no lxid. After settle, the city list behind shows 杭州 as a fourth city,
		// which holds only the new townsman.
		assertEquals("", last("yuexiren").optString("lxid"));
		settle();
		assertEquals(4, rows(list).getCount());
		assertEquals("杭州", cell(list, 3, R.id.tv_nonlocal_city));
		tapRow(list, 3);
		people = opened(cities);
		folk = list(people.findViewById(R.id.list_nonlocal));
		assertEquals(1, rows(folk).getCount());
		assertEquals("汪军", cell(folk, 0, R.id.tv_nonlocal_username));
	}

	@Test
	public void townsfolkPostIsRefusedWithBadFieldsOrLoggedOut() throws Exception {
		// No logIn, and the city list is started with an empty intent.
		NonlocalRaldanexActivity cities = start(NonlocalRaldanexActivity.class, new Intent());
		settle();
		NonlocalPublishInfoActivity form = publishForm(cities, "汪军", "杭州");
		// The checks run field by field: an empty name, a five-digit phone, a city of one space,
		// then no photo. Each toast comes before the form goes on to the next check.
		answers(form, "commitdeliver", R.id.et_name, "", "请输入姓名！");
		type(form, R.id.et_name, "汪军");
		answers(form, "commitdeliver", R.id.et_dianhua, "12345", "输入的号码格式不对！");
		type(form, R.id.et_dianhua, "13800138160");
		answers(form, "commitdeliver", R.id.et_xianjudi, " ", "输入的城市名不能为空！");
		answers(form, "commitdeliver", R.id.et_xianjudi, "杭州", "请选择图片");
		// Logged out, the log-in screen opens and nothing is posted.
		gallery(1);
		pickPhotos(form, R.id.myGrid, 1);
		tapHandler(form, "commitdeliver");
		// With every field valid but no user, the form opens the log-in screen and sends no
		// xy_yuexiren_add request.
		assertEquals(Dengluactiviy.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertFalse(asked("xy_yuexiren_add"));
	}

	/** Types text into the field, taps the form's control and checks the toast shown. */
	private void answers(Activity form, String handler, int field, String text, String shown) {
		// The field is typed first, so each call replaces only that one field of an otherwise
		// filled form.
		type(form, field, text);
		tapHandler(form, handler);
		assertEquals(shown, toast());
	}

	@Test
	public void comradesByBranchAndPublish() throws Exception {
		logIn("1301", "13800138130", "刘洋", "123456");
		ComradeInArmsActivity branches = alert(portalPage(4), "238");
		// The army handler opens 陆军's list of three kinds; row 1 is 炮兵.
		tapHandler(branches, "army");
		ComradeinarmsItemActivity arms = opened(branches);
		assertEquals("陆军", text(arms, R.id.tv_title));
		ListView kinds = list(arms.findViewById(R.id.list_comradeinarms_item));
		assertEquals(3, rows(kinds).getCount());
		assertEquals("炮兵", cell(kinds, 1, R.id.tv_armytype));
		tapRow(kinds, 1);
		Activity_xiangyoupubliclist comrades = opened(arms);
		ListView list = list(comrades.findViewById(R.id.list_comradeinarms_item));
		assertEquals(2, rows(list).getCount());
		assertEquals("储国庆", cell(list, 0, R.id.tv_comrade_name));
		assertEquals("兵种 :步兵", cell(list, 0, R.id.tv_comrade_type));
		// Pulling up asks the same list for its next page.
		PullToRefreshBase.OnRefreshListener2<?> pull = ReflectionHelpers.getField(
				comrades.findViewById(R.id.list_comradeinarms_item), "mOnRefreshListener2");
		pull.onPullUpToRefresh(null);
		settle();
		// The same 陆军 list is asked for page 2; the count stays 2, so that page adds no rows.
		assertTrue(asked("xy_zhanyou_list", "page=2", "fenlei=陆军"));
		assertEquals(2, rows(list).getCount());

		click(comrades.findViewById(R.id.tv_right));
		ComradePublishActivity form = next(comrades);
		type(form, R.id.edt_comradepublish_name, "程志强");
		type(form, R.id.edt_comradepublish_phone, "13800138170");
		// The form takes fenlei and bingzhong from the list it was opened from, 陆军 and 炮兵, and the
		// poster's uid from the log-in.
		tapHandler(form, "zy_fabu");
		assertEquals("发布成功", toast());
		assertTrue(form.isFinishing());
		JSONObject post = last("zhanyou");
		assertEquals("陆军", post.getString("fenlei"));
		assertEquals("炮兵", post.getString("bingzhong"));
		assertEquals("1301", post.getString("uid"));
		// The list, open behind, reloads with the new comrade.
		assertEquals(3, rows(list).getCount());
		// The new comrade is the last row, index 2, each value after its label.
		assertEquals("兵种 :炮兵", cell(list, 2, R.id.tv_comrade_type));
		assertEquals("电话 :13800138170", cell(list, 2, R.id.tv_comrade_tel));
	}

	@Test
	public void comradePostIsRefusedWithAnEmptyFieldOrLoggedOut() {
		// Started directly with the branch and kind as extras, and with no user.
		ComradePublishActivity form = start(ComradePublishActivity.class,
				new Intent().putExtra("fenlei", "空军").putExtra("bingzhong", "航空兵"));
		answers(form, "zy_fabu", R.id.edt_comradepublish_name, "", "名字不能为空");
		answers(form, "zy_fabu", R.id.edt_comradepublish_name, "程志强", "电话不能为空");
		// Logged out, the backend refuses it.
		answers(form, "zy_fabu", R.id.edt_comradepublish_phone, "13800138170", "发布失败");
		assertFalse(form.isFinishing());
		// A refused post leaves zhanyou at its three rows.
		assertEquals(3, server.table("zhanyou").length());
	}

	@Test
	public void partiesListDetailAndPublish() throws Exception {
		logIn("1301", "13800138130", "刘洋", "123456");
		// Number 239 opens the party list; row 1 is 在京岳西老乡端午聚会.
		PartyActivity parties = alert(portalPage(4), "239");
		ListView list = list(parties.findViewById(R.id.list_comradeinarms_item));
		assertEquals(2, rows(list).getCount());
		assertEquals("在京岳西老乡端午聚会", cell(list, 1, R.id.tv_party_nick));
		tapRow(list, 1);
		PartyDetailActivity party = opened(parties);
		assertEquals("30", text(party, R.id.tv_partydetail_nnt_content));
		assertEquals("AA制", text(party, R.id.tv_partydetail_freight_content));
		assertEquals("联系人  :王建国", text(party, R.id.tv_connectperson));
		tapHandler(party, "makePhonecall");
		// makePhonecall starts a tel: intent with the contact 王建国's number.
		assertEquals("tel:13800138142", shadowOf(party).getNextStartedActivity().getDataString());

		click(parties.findViewById(R.id.tv_right));
		PublishPartyActivity form = next(parties);
		fillParty(form);
		tapHandler(form, "commitDeliver");
		assertTrue(form.isFinishing());
		JSONObject post = last("huodong");
		assertEquals("1301", post.getString("uid"));
		assertEquals("储先生", post.getString("name"));
		// The new party is row 2; its two time cells show exactly the time and addtime values that
		// the backend stored.
		assertEquals(3, rows(list).getCount());
		assertEquals("中秋登明堂山", cell(list, 2, R.id.tv_party_nick));
		assertEquals(post.getString("time"), cell(list, 2, R.id.tv_party_time));
		assertEquals(post.getString("addtime"), cell(list, 2, R.id.tv_party_time_date));
	}

	/**
	 * Every value here passes the form's checks; the refusal test overwrites one field at a time.
	 */
	private void fillParty(PublishPartyActivity form) {
		type(form, R.id.edt_partydetail_theme, "中秋登明堂山");
		type(form, R.id.edt_partydetail_nnt, "20");
		type(form, R.id.edt_partydetail_charges, "50元/人");
		type(form, R.id.edt_partydetail_place, "岳西县明堂山景区");
		type(form, R.id.edt_partydetail_phone, "13800138180");
		type(form, R.id.edt_partydetail_linkman, "储先生");
		type(form, R.id.edt_partydetail_detail, "早上八点景区门口集合。");
	}

	@Test
	public void partyPostIsRefusedWithAnEmptyFieldOrLoggedOut() {
		PartyActivity parties = start(PartyActivity.class, new Intent());
		settle();
		click(parties.findViewById(R.id.tv_right));
		PublishPartyActivity form = next(parties);
		fillParty(form);
		// The checks run in order: an empty place, a seven-digit phone, an empty detail, then the
		// missing user.
		answers(form, "commitDeliver", R.id.edt_partydetail_place, "", "地点不能为空");
		type(form, R.id.edt_partydetail_place, "岳西县明堂山景区");
		answers(form, "commitDeliver", R.id.edt_partydetail_phone, "1380013", "电话号码输入错误");
		type(form, R.id.edt_partydetail_phone, "13800138180");
		answers(form, "commitDeliver", R.id.edt_partydetail_detail, "", "详情不能为空");
		// Logged out, the backend refuses it.
		answers(form, "commitDeliver", R.id.edt_partydetail_detail, "早上八点景区门口集合。", "发布失败");
		// A refused party leaves huodong at its two rows.
		assertEquals(2, server.table("huodong").length());
	}

	/** 恋爱交友's page number n: 72 女生, 73 男生, 74 婚姻介绍, 75 婚姻中介 (the search). */
	private <T extends Activity> T marriage(String n) {
		return alert(portalPage(3), n);
	}

	@Test
	public void marriageListAndAPersonsDetail() {
		// Number 74 lists four people. The height cell joins height and sex, as in 158/女.
		MarriageResultActivity people = marriage("74");
		ListView list = list(people.findViewById(R.id.list_result));
		assertEquals(4, rows(list).getCount());
		assertEquals("陈静", cell(list, 1, R.id.tv_marriage_name));
		assertEquals("158/女", cell(list, 1, R.id.tv_marriage_height));
		tapRow(list, 1);
		MarriageResultDetailActivity one = opened(people);
		assertEquals("陈静", text(one, R.id.tv_marriageresult_detail_name));
		assertEquals("31岁", text(one, R.id.tv_marriageresult_age));
		assertEquals("离异", text(one, R.id.tv_marriagestatus));
		assertEquals("13800138132", text(one, R.id.tv_tel));
		assertEquals("合肥工作的岳西妹子", text(one, R.id.tv_marriageresult_oltime));
	}

	@Test
	public void womenAndMenTiles() {
		activity_manwoman women = marriage("72");
		assertEquals("女", text(women, R.id.tv_title));
		ListView list = (ListView) women.findViewById(R.id.list_manwoamn);
		assertEquals(2, rows(list).getCount());
		tapRow(list, 0);
		// Tapping row 0 starts a screen with zid 1; only the started intent is read.
		assertEquals("1", shadowOf(women).getNextStartedActivity().getStringExtra("zid"));
		activity_manwoman men = marriage("73");
		assertEquals("李强", cell((ListView) men.findViewById(R.id.list_manwoamn), 0, R.id.tv_marriage_name));
	}

	@Test
	public void addAsFriendOnceAndOnlyLoggedIn() throws Exception {
		MarriageResultActivity people = marriage("74");
		ListView list = list(people.findViewById(R.id.list_result));
		// Row 2 is uid 1304. Its greet link is clicked three times: logged out, logged in, and
		// again.
		View greet = rows(list).getView(2, null, list).findViewById(R.id.tv_marriage_greet);
		click(greet);
		settle();
		assertEquals("请先登录", toast());
		logIn("1301", "13800138130", "刘洋", "123456");
		click(greet);
		settle();
		assertEquals("请求已发送", toast());
		JSONObject asked = last("friend");
		// The request row holds the sender as user_uid and the greeted person as f_uid.
		assertEquals("1301", asked.getString("user_uid"));
		assertEquals("1304", asked.getString("f_uid"));
		click(greet);
		settle();
		// A repeated greeting toasts 已经发送过好友请求 and adds no second row.
		assertEquals("已经发送过好友请求", toast());
		assertEquals(1, server.table("friend").length());
	}

	private void search(Marriage_Inquiry_Activity form, String sex, String minAge, String city) {
		// Sex, minimum age and city are typed before bt_chazhao sends the search; an empty field
		// is typed as empty.
		type(form, R.id.et_sex, sex);
		type(form, R.id.et_min_age, minAge);
		type(form, R.id.et_city, city);
		click(form.findViewById(R.id.bt_chazhao));
		settle();
	}

	@Test
	public void searchThenAResultsDetailAndGreeting() throws Exception {
		logIn("1301", "13800138130", "刘洋", "123456");
		Marriage_Inquiry_Activity form = marriage("75");
		// Men aged at least 28 in any city: only 李强 matches, and the search form closes after
		// opening the results.
		search(form, "男", "28", "");
		assertTrue(form.isFinishing());
		MarriageResultActivity found = opened(form);
		ListView list = list(found.findViewById(R.id.list_result));
		assertEquals(1, rows(list).getCount());
		assertEquals("李强", cell(list, 0, R.id.tv_marriage_name));
		click(rows(list).getView(0, null, list).findViewById(R.id.tv_marriage_greet));
		settle();
		// Greeting from the results sends a request to 李强, uid 1304.
		assertEquals("1304", last("friend").getString("f_uid"));
		tapRow(list, 0);
		MarriageResultDetailActivity one = opened(found);
		assertEquals("有房有车，诚心找对象", text(one, R.id.tv_marriageresult_oltime));
		// 全城交友 shows everyone again.
		click(found.findViewById(R.id.tv_whole_city_friends));
		settle();
		assertEquals(4, rows(list).getCount());
	}

	@Test
	public void searchFindingNobody() {
		Marriage_Inquiry_Activity form = marriage("75");
		// Women in 上海 match nobody; the form toasts and stays open.
		search(form, "女", "", "上海");
		assertEquals("亲，没有找到合适的人哦！", toast());
		assertFalse(form.isFinishing());
		search(form, "女", "30", "合");
		// The results are passed as a serializable list of maps; the test reads the first map's
		// name from the started intent without opening the screen.
		assertEquals("陈静", ((java.util.Map<?, ?>) ((java.util.List<?>) shadowOf(form).getNextStartedActivity()
				.getSerializableExtra("list")).get(0)).get("name"));
	}

	/** The form's fields, as a user fills them in. */
	private static final Object[][] MY_INFO = { { R.id.edt_publish_username_hint, "储丽" }, { R.id.edt_publish_sex_hint, "女" },
			{ R.id.edt_publish_age_hint, "25" }, { R.id.edt_publish_height_hint, "165" }, { R.id.edt_publish_address_hint, "岳西县店前镇" },
			{ R.id.edt_publish_education_hint, "本科" }, { R.id.edt_publish_monthly_hint, "4500" }, { R.id.edt_publish_marriage_hint, "未婚" },
			{ R.id.edt_publish_publishinfo_phone_hint, "13800138190" }, { R.id.edt_publishinfo_region_hint, "岳西" },
			{ R.id.edt_publishinfo_title_hint, "寻有缘人" }, { R.id.edt_publishinfo_intro_hint, "爱笑，会做饭。" },
			{ R.id.edt_publishinfo_residence, "岳西" }, { R.id.tv_publish_revenue_hint, "5000" }, { R.id.edt_publish_from_hint, "25" },
			{ R.id.edt_publish_end_hint, "32" }, { R.id.edt_publish_heightfrom_hint, "170" }, { R.id.edt_publish_height2_hint, "185" },
			{ R.id.tv_publish_education2_hint, "大专" } };

	private static void fill(PublishInfoActivity form) {
		// Types each pair of MY_INFO in order: the first item is a view id and the second is its
		// text.
		for (Object[] f : MY_INFO)
			type(form, (Integer) f[0], (String) f[1]);
	}

	@Test
	public void publishMyInfoThenItShowsInTheList() throws Exception {
		gallery(1);
		logIn("1301", "13800138130", "刘洋", "123456");
		MarriageResultActivity people = marriage("74");
		tapHandler(people, "gotosearch");
		PublishInfoActivity form = next(people);
		fill(form);
		pickPhotos(form, R.id.myGrid, 1);
		// Publishing completes later, so the test waits for the form to finish before it reads the
		// toast and the stored row.
		tapHandler(form, "FaBu");
		waitFor(form::isFinishing);
		assertEquals("发布成功！", toast());
		JSONObject mine = last("zhenghun");
		assertEquals("1301", mine.getString("uid"));
		assertEquals("未婚", mine.getString("marriage"));
		assertEquals("岳西县店前镇", mine.getString("address"));
		// tj_min_shengao comes from edt_publish_heightfrom_hint, typed as 170.
		assertEquals("170", mine.getString("tj_min_shengao"));
		assertTrue(mine.getString("img").startsWith(server.base() + "files/"));

		// The list behind reloads: everyone once, then the new one.
		settle();
		ListView list = list(people.findViewById(R.id.list_result));
		// The list now holds the four people plus the new one, last at index 4.
		assertEquals(5, rows(list).getCount());
		assertEquals("储丽", cell(list, 4, R.id.tv_marriage_name));
		tapRow(list, 4);
		MarriageResultDetailActivity one = opened(people);
		// The detail screen shows the monthly income typed into edt_publish_monthly_hint.
		assertEquals("4500", text(one, R.id.tv_ecoincome));
		assertEquals("未婚", text(one, R.id.tv_marriagestatus));
	}

	@Test
	public void myInfoIsRefusedWithAnEmptyFieldOrNoPhoto() {
		// Started with an empty intent and no user. The name check comes before the minimum-height
		// check, and the missing photo is checked last.
		PublishInfoActivity form = start(PublishInfoActivity.class, new Intent());
		fill(form);
		answers(form, "FaBu", R.id.edt_publish_username_hint, "", "请输入姓名！");
		type(form, R.id.edt_publish_username_hint, "储丽");
		answers(form, "FaBu", R.id.edt_publish_heightfrom_hint, "", "请输入征友最小身高！");
		answers(form, "FaBu", R.id.edt_publish_heightfrom_hint, "170", "请选择图片");
		// No refusal here sent a zhenghun_add request.
		assertFalse(asked("zhenghun_add"));
	}
}
