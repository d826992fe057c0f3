/*
 * Exercises the recruitment screens. The home grid's cell at position 5 opens a web portal page,
 * and alerts 100 to 104 on that page open the seeker, part-time, company, daily and category
 * lists. Tests compare row counts and texts with the shared server tables. They also submit job,
 * resume and application forms, then read the newest record of the matching table to check what
 * was sent. The login set by logIn decides which resumes appear, and the tests that expect the
 * backend to refuse a post or an application run without logging in.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.add.Activity.QiYe_ZhaoPin_Activity;
import com.easemob.add.Activity.ZhaoPin_Activity;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.app.activity.more.Activity_myresumelist;
import com.raldanex.app.activity.more.Activity_publishresume;
import com.raldanex.app.activity.more.Activity_updatereceiveplc;
import com.raldanex.app.activity.recruite.Activity_jianzhidt;
import com.raldanex.app.activity.recruite.Activity_jianzhilist;
import com.raldanex.app.activity.recruite.Activity_personalqiuzhidt;
import com.raldanex.app.activity.recruite.Activity_personnalqiuzhi;
import com.raldanex.app.activity.recruite.Activity_qiyezhaodt;
import com.raldanex.app.activity.recruite.Activity_qiyezhaopinlist;
import com.raldanex.app.activity.recruite.Activity_recruiteindex;
import com.raldanex.app.activity.recruite.Activity_submitresume;
import com.raldanex.swipemenulistview.SwipeMenuListView;
import com.raldanex.webview.Activity_mywebview;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs: company, part-time and daily jobs, job seekers, posting a job, resumes and applying. */
public class JobsTest extends AppTestCase {

	/** The portal page of the home tab's 招聘 tile. */
	private Activity_mywebview portalPage() {
		Shouyeactivity home = home();
		AbsListView grid = (AbsListView) home.findViewById(R.id.gridView1);
		// The inflated cell view is passed along with position and id 5, so a click handler that
		// reads the view receives a real one.
		grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
		return next(home);
	}

	/** The screen that the portal page opens with alert(n). */
	private <T extends Activity> T portal(String n) {
		// Each call opens a new home screen and portal page; postJobThenItShowsInTheList keeps one
		// page so it can reuse it after posting.
		return alert(portalPage(), n);
	}

	private static View row(AbsListView list, int i) {
		// Inflates row i from the list's adapter with no recycled view and no attachment to the
		// list.
		return rows(list).getView(i, null, list);
	}

	private static AbsListView categories(Activity_personnalqiuzhi kinds) {
		// The category grid sits inside a pull-to-refresh wrapper, so the wrapper is cast to the
		// generic base class and its inner AbsListView is taken.
		return (AbsListView) ((PullToRefreshAdapterViewBase<?>) kinds.findViewById(R.id.categoryList)).getRefreshableView();
	}

	@Test
	public void companyJobsListAndDetail() throws Exception {
		QiYe_ZhaoPin_Activity jobs = portal("102");
		ListView list = list(jobs.findViewById(R.id.mListView));
		// The company list shows every row of the zhaopin table, so seeding another job changes
		// this count.
		assertEquals(server.table("zhaopin").length(), rows(list).getCount());
		assertEquals("招聘销售代表", text(row(list, 0), R.id.tv_recruit_title));
		assertEquals("悦西商贸有限公司", text(row(list, 0), R.id.tv_recruit_company));

		tapRow(list, 0);
		Activity_jianzhidt detail = opened(jobs);
		assertEquals("招聘销售代表", text(detail, R.id.tv_title1));
		assertEquals("13800138001", text(detail, R.id.tv_pnumber1));
		assertEquals("一年以上", text(detail, R.id.tv_expreq));
		// The recommended jobs open the same screen for their own job.
		ListView tuijian = (ListView) detail.findViewById(R.id.listView1);
		assertEquals(3, rows(tuijian).getCount());
		tapRow(tuijian, 2);
		// Row 2 of the recommended list starts a new detail screen with job 4 as its zid extra.
		assertEquals("4", shadowOf(detail).getNextStartedActivity().getStringExtra("zid"));
	}

	@Test
	public void jobsByCategory() {
		Activity_personnalqiuzhi kinds = portal("104");
		AbsListView grid = categories(kinds);
		// Four categories are seeded; row 1 is 餐饮, which has exactly one job.
		assertEquals(4, rows(grid).getCount());
		assertEquals("餐饮", text(row(grid, 1), R.id.tv_jiancaiitem));
		tapRow(grid, 1);
		QiYe_ZhaoPin_Activity jobs = opened(kinds);
		ListView list = list(jobs.findViewById(R.id.mListView));
		assertEquals(1, rows(list).getCount());
		assertEquals("诚聘厨师", text(row(list, 0), R.id.tv_recruit_title));
	}

	@Test
	public void aPulledUpCategoryOpensTheOneTapped() throws Exception {
		// Eight categories are added before the page opens, making 12 in all, yet the first page
		// shows only 10.
		for (int i = 1; i <= 8; i++)
			server.table("zhaopin_fenlei").put(new JSONObject().put("fid", "" + (20 + i)).put("fenlei", "应聘").put("title", "工种" + i));
		Activity_personnalqiuzhi kinds = portal("104");
		AbsListView grid = categories(kinds);
		assertEquals(10, rows(grid).getCount());
		// The wrapper's private pull-up listener is read by reflection and called directly in
		// place of a drag gesture.
		PullToRefreshBase.OnRefreshListener2<?> pull = ReflectionHelpers.getField(kinds.findViewById(R.id.categoryList),
				"mOnRefreshListener2");
		pull.onPullUpToRefresh(null);
		settle();
		// After the next page loads the grid holds all 12 categories, and row 11 is the last one
		// added, 工种8.
		assertEquals(12, rows(grid).getCount());
		assertEquals("工种8", text(row(grid, 11), R.id.tv_jiancaiitem));
		tapRow(grid, 11);
		// The appended row must pass its own title, showing that taps on rows loaded later still
		// map to the right record.
		assertEquals("工种8", shadowOf(kinds).getNextStartedActivity().getStringExtra("title"));
	}

	@Test
	public void partTimeSeekersByKindAndDetail() {
		Activity_personnalqiuzhi kinds = portal("101");
		AbsListView grid = categories(kinds);
		assertEquals("家教", text(row(grid, 1), R.id.tv_jiancaiitem));
		tapRow(grid, 1);
		Activity_qiyezhaopinlist seekers = opened(kinds);
		// The list opens on 全部: the part-time seeker; 全职 has none for 家教, and 全部 shows it again.
		ListView list = list(seekers.findViewById(R.id.listView1));
		assertEquals(1, rows(list).getCount());
		click(seekers.findViewById(R.id.tv_huxing));
		settle();
		assertEquals(0, rows(list).getCount());
		// An empty result also shows the end-of-data toast.
		assertEquals("已加载全部数据！", toast());
		click(seekers.findViewById(R.id.tv_quanb));
		settle();
		assertEquals(1, rows(list).getCount());
		assertEquals("师范生兼职家教", text(row(list, 0), R.id.tv_title));

		tapRow(list, 0);
		Activity_personalqiuzhidt detail = opened(seekers);
		assertEquals("师范生兼职家教", text(detail, R.id.tv_hopeposition));
		assertEquals("13800138010", text(detail, R.id.tv_phonenumber));
	}

	@Test
	public void dailyWorkListAndDetail() {
		Activity_jianzhilist daily = portal("103");
		ListView list = list(daily.findViewById(R.id.categoryList));
		assertEquals(2, rows(list).getCount());
		assertEquals("职位 :搬运工", text(row(list, 0), R.id.tv_station));
		tapRow(list, 1);
		// The daily list starts the detail from the application context, so the intent is read
		// from the application's shadow, not from the activity's shadow.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Activity_jianzhidt.class.getName(), opened.getComponent().getClassName());
		assertEquals("7", opened.getStringExtra("zid"));
		// A null here shows that the tap started exactly one screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void postJobThenItShowsInTheList() throws Exception {
		logIn("1", "13800138000", "13800138000", "123456");
		Activity_mywebview web = portalPage();
		QiYe_ZhaoPin_Activity jobs = alert(web, "102");
		// The list's gotosearch handler opens the job posting form.
		tapHandler(jobs, "gotosearch");
		ZhaoPin_Activity form = next(jobs);
		fill(form);
		click(form.findViewById(R.id.bt_chazhao));
		settle();
		assertEquals("发布成功", toast());
		JSONObject added = last("zhaopin");
		assertEquals("1", added.getString("uid"));
		assertEquals("13800138099", added.getString("mobile"));
		// chexing stores the second form field, whose value is 不限.
		assertEquals("不限", added.getString("chexing"));

		// Back on the portal page, the company jobs list now has it.
		QiYe_ZhaoPin_Activity again = alert(web, "102");
		ListView list = list(again.findViewById(R.id.mListView));
		// The new job is appended, so it shows in the list's last row, not the first.
		assertEquals("仓库理货员", text(row(list, rows(list).getCount() - 1), R.id.tv_recruit_title));
	}

	private void fill(ZhaoPin_Activity form) {
		// ids and values are parallel: ids[i] receives values[i], so both arrays must keep the
		// same order and length.
		int[] ids = { R.id.edt_release_zhiwei, R.id.edt_release_chexing, R.id.edt_release_start_renshu, R.id.edt_release_xueli,
				R.id.edt_release_gangwei, R.id.edt_release_xinzi, R.id.edt_release_fuli, R.id.edt_release_lianxiren,
				R.id.edt_release_phone_number, R.id.edt_release_gongzuodidian, R.id.edt_release_gangweiyaoqiu };
		String[] values = { "仓库理货员", "不限", "3", "初中以上", "货物清点上架", "120元/天", "日结", "马先生", "13800138099",
				"悦西市物流园区", "能吃苦" };
		for (int i = 0; i < ids.length; i++)
			type((EditText) form.findViewById(ids[i]), values[i]);
	}

	@Test
	public void postJobIsRefusedWithAnEmptyFieldOrLoggedOut() {
		ZhaoPin_Activity form = start(ZhaoPin_Activity.class, new Intent());
		fill(form);
		// Only the phone field is emptied, so its message appears and no request is sent.
		type((EditText) form.findViewById(R.id.edt_release_phone_number), "");
		click(form.findViewById(R.id.bt_chazhao));
		assertEquals("请输入联系电话!", toast());
		assertFalse(asked("add_zhaopin"));

		// Logged out, the backend refuses the post.
		int before = server.table("zhaopin").length();
		type((EditText) form.findViewById(R.id.edt_release_phone_number), "13800138099");
		click(form.findViewById(R.id.bt_chazhao));
		settle();
		assertEquals("加载错误", toast());
		assertEquals(before, server.table("zhaopin").length());
	}

	/** Fills the resume form as a user does, choosing from its pickers. */
	private void fillResume(Activity_publishresume form) {
		type((EditText) form.findViewById(R.id.edt_publish_username_hint), "赵敏");
		click(form.findViewById(R.id.edt_publish_sex_hint));
		// The sex field opens a popup, and tv_female sets it to 女.
		click(popup().findViewById(R.id.tv_female));
		type((EditText) form.findViewById(R.id.edt_publish_age_hint), "26");
		// District index 1 is later stored as the city 五河镇; work experience index 3 below is
		// stored as 四年以上.
		pick(form, R.id.edt_district, 1);
		type((EditText) form.findViewById(R.id.edt_phonenumber), "13800138020");
		type((EditText) form.findViewById(R.id.edt_positiontitle), "五年会计经验求职");
		type((EditText) form.findViewById(R.id.edt_positionname), "会计");
		type((EditText) form.findViewById(R.id.edt_hopework), "财务会计");
		pick(form, R.id.edt_workexperience, 3);
		pick(form, R.id.edt_hopesalery, 1);
		click(form.findViewById(R.id.radio_fulltimejob));
		type((EditText) form.findViewById(R.id.edt_personalintrodution), "持会计证，做过五年账。");
	}

	private void pick(Activity form, int field, int i) {
		click(form.findViewById(field));
		// Every picker fills the same list_district popup list, so the index chooses from
		// whichever options that field loaded.
		tapRow((ListView) popup().findViewById(R.id.list_district), i);
	}

	/** The 'more' tab's 我的简历. */
	private Activity_myresumelist myResumes(Activity more) {
		// The more tab's myresume handler opens the user's resume list.
		tapHandler(more, "myresume");
		Activity_myresumelist mine = opened(more);
		return mine;
	}

	@Test
	public void publishResumeThenItShowsInMyResumes() throws Exception {
		logIn("1", "13800138000", "13800138000", "123456");
		Zhuyeactivity main = startApp();
		click(main.findViewById(R.id.tab_gengduo));
		// The more tab runs as an embedded activity, and that current activity owns the 我的简历
		// handler.
		Activity more = main.getLocalActivityManager().getCurrentActivity();
		Activity_myresumelist mine = myResumes(more);
		ListView list = list(mine.findViewById(R.id.list_recieveplace));
		// Logged in as user 1, who starts with one resume.
		assertEquals(1, rows(list).getCount());
		assertEquals("标      题 :三年销售经验求职", text(row(list, 0), R.id.tv_name));

		click(mine.findViewById(R.id.tv_right));
		Activity_publishresume form = next(mine);
		fillResume(form);
		assertEquals("女", text(form, R.id.edt_publish_sex_hint));
		tapHandler(form, "FaBu");
		assertEquals("发布成功！", toast());
		assertTrue(form.isFinishing());
		JSONObject added = last("job");
		assertEquals("1", added.getString("uid"));
		// The full-time radio button is stored as the type 全职.
		assertEquals("全职", added.getString("type"));
		assertEquals("五河镇", added.getString("city"));
		assertEquals("四年以上", added.getString("suffer"));

		// Reopening from the same more screen queries again, so the list now has two rows and row
		// 1 is the new resume.
		mine = myResumes(more);
		list = list(mine.findViewById(R.id.list_recieveplace));
		assertEquals(2, rows(list).getCount());
		tapRow(list, 1);
		Activity_updatereceiveplc one = opened(mine);
		assertEquals("五年会计经验求职", text(one, R.id.edt_positiontitle));
	}

	@Test
	public void resumeIsRefusedWithAnEmptyFieldOrLoggedOut() {
		Activity_publishresume form = start(Activity_publishresume.class, new Intent());
		// On an empty form the name check runs first.
		tapHandler(form, "FaBu");
		assertEquals("请输入姓名！", toast());
		fillResume(form);
		type((EditText) form.findViewById(R.id.edt_hopework), "");
		tapHandler(form, "FaBu");
		assertEquals("请输入期望工作！", toast());
		assertFalse(asked("add_job"));

		int before = server.table("job").length();
		type((EditText) form.findViewById(R.id.edt_hopework), "财务会计");
		tapHandler(form, "FaBu");
		// Logged out, the form stays open after the failed publish, and no job row is added.
		assertEquals("发布失败，请重试！", toast());
		assertFalse(form.isFinishing());
		assertEquals(before, server.table("job").length());
	}

	@Test
	public void applyToJobSeekingWithAResume() throws Exception {
		logIn("1", "13800138000", "13800138000", "123456");
		Activity_qiyezhaopinlist seekers = portal("100");
		assertEquals("个人求职", text(seekers, R.id.tv_title));
		// The seeker list shows five rows, and its tv_right button reads 发布求职.
		assertEquals(5, rows(list(seekers.findViewById(R.id.listView1))).getCount());
		TextView publish = (TextView) seekers.findViewById(R.id.tv_right);
		assertEquals("发布求职", publish.getText().toString());
		click(publish);
		Activity_submitresume mine = opened(seekers);
		SwipeMenuListView list = (SwipeMenuListView) mine.findViewById(R.id.list_recieveplace);
		assertEquals(1, rows(list).getCount());
		// A resume must be checked before the recruit handler submits it.
		click(row(list, 0).findViewById(R.id.chb_default));
		tapHandler(mine, "recruit");
		assertEquals("投递成功", toast());
		// The application stores jid 1 for the checked resume.
		assertEquals("1", last("yingpin").getString("jid"));
	}

	@Test
	public void applyToACompanyJobFromItsDetail() throws Exception {
		logIn("1", "13800138000", "13800138000", "123456");
		Activity_qiyezhaodt job = start(Activity_qiyezhaodt.class, new Intent().putExtra("zid", "4"));
		settle();
		assertEquals("Android开发", text(job, R.id.tv_title));
		click(job.findViewById(R.id.tv_applyjob));
		Activity_submitresume mine = opened(job);
		SwipeMenuListView list = (SwipeMenuListView) mine.findViewById(R.id.list_recieveplace);
		click(row(list, 0).findViewById(R.id.chb_default));
		tapHandler(mine, "recruit");
		JSONObject applied = last("yingpin");
		// The application carries the detail's zid 4 together with the checked resume's jid.
		assertEquals("4", applied.getString("zid"));
		assertEquals("1", applied.getString("jid"));
	}

	@Test
	public void applyingWithoutResumes() {
		// User 9 has no resumes, so the screen asks for one in a dialog.
		logIn("9", "13800138000", "13800138000", "123456");
		Activity_submitresume mine = start(Activity_submitresume.class, new Intent());
		settle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("还没有简历，请先发布简历", shadowOf(ask).getTitle().toString());
		// Nothing checked: the backend refuses the application.
		tapHandler(mine, "recruit");
		assertEquals("提交失败", toast());
		assertEquals(0, server.table("yingpin").length());
		// The dialog's positive button opens the resume form.
		click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(Activity_publishresume.class.getName(),
				shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myResumesAreMineAndCanBeDeleted() throws Exception {
		// Without a login the resume list loads empty.
		Activity_myresumelist none = start(Activity_myresumelist.class, new Intent());
		settle();
		assertEquals(0, rows(list(none.findViewById(R.id.list_recieveplace))).getCount());

		logIn("2", "13800138000", "13800138000", "123456");
		Activity_submitresume mine = start(Activity_submitresume.class, new Intent());
		settle();
		SwipeMenuListView list = (SwipeMenuListView) mine.findViewById(R.id.list_recieveplace);
		// User 2 has two resumes.
		assertEquals(2, rows(list).getCount());
		// A swipe shows the row's 删除.
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1);
		assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
		click(menu.getChildAt(0));
		settle();
		assertEquals(1, rows(list).getCount());
		assertEquals("暑期全职服务员", text(row(list, 0), R.id.tv_name));
		// The delete reaches the server, which holds four job records afterwards.
		assertEquals(4, server.table("job").length());
	}

	@Test
	public void recruitmentIndexOpensEachList() {
		Activity_recruiteindex index = start(Activity_recruiteindex.class, new Intent());
		settle();
		// Checks the exact request string, including the category 招聘.
		assertTrue(server.requests().contains("banner_list?class1=招聘"));
		ViewGroup banner = (ViewGroup) index.findViewById(R.id.vp_jiazheng);
		assertEquals(3, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());
		// Each entry holds a handler name, the simple class name of the expected screen and its
		// fenlei extra; the daily list gets no fenlei, so null is expected.
		String[][] opens = { { "qiuzhi", "Activity_qiyezhaopinlist", "个人求职" }, { "jianzhi", "Activity_personnalqiuzhi", "兼职招聘" },
				{ "qiyezhaopin", "Activity_personnalqiuzhi", "应聘" }, { "yingpin", "Activity_personnalqiuzhi", "应聘" },
				{ "riijezhaopin", "Activity_jianzhilist", null } };
		for (String[] o : opens) {
			tapHandler(index, o[0]);
			Intent opened = shadowOf(index).getNextStartedActivity();
			// Matching with a leading dot keeps a class whose name only ends with the same letters
			// from passing.
			assertTrue(opened.getComponent().getClassName().endsWith("." + o[1]));
			assertEquals(o[2], opened.getStringExtra("fenlei"));
		}
		// The ayClick handler closes the index screen.
		tapHandler(index, "ayClick");
		assertTrue(index.isFinishing());
	}
}
