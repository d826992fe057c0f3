/*
 * Walks the forum on the main screen's 社区 tab: its categories, a category's posts, a post's floors
 * of replies, publishing a post, applying to moderate and a moderator's review. Helpers chain one
 * screen to the next. forum() opens the tab, category() and post() click a row and take the screen
 * that the click started. rows() and header() reach through the pull-to-refresh wrapper to the
 * list and to the screen's own header. Tests check the views, the backend's tables and the
 * backend's request log, and run under Robolectric's native graphics mode.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.Shengqingbanzhu;
import com.raldanex.app.activity.community.ActivityShowImage;
import com.raldanex.app.activity.community.Activity_commityfabu;
import com.raldanex.app.activity.community.Activity_communityindex;
import com.raldanex.app.activity.community.Activity_huifudtdt;
import com.raldanex.app.activity.community.Activity_postdetail;
import com.raldanex.app.activity.community.Activity_postlist;
import com.raldanex.app.activity.index.Banwupower;
import com.raldanex.app.activity.index.Gengduoactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.ralrira.raldanex.activity.secondmarket.activity_banwu;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum (the main screen's 社区 tab): categories, posts and replies, publishing, moderators.
 * Of its users, uid 1401 moderates 悦西生活圈 and 1402 is a member.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForumTest extends AppTestCase {

	private Activity_communityindex forum() {
		Zhuyeactivity main = startApp();
		click(main.findViewById(R.id.tab_shequ));
		// Right after the tab click, the community screen is the LocalActivityManager's current
		// activity; settle then lets its category list load.
		Activity_communityindex index = (Activity_communityindex) main.getLocalActivityManager().getCurrentActivity();
		settle();
		return index;
	}

	private Activity_postlist category(Activity_communityindex index, int pos) {
		((ListView) index.findViewById(R.id.list_post)).performItemClick(null, pos, pos);
		Activity_postlist posts = next(index);
		settle();
		return posts;
	}

	private ListView rows(Activity screen, int id) {
		// The view with this id is a PullToRefreshListView; its refreshable view is the ListView
		// that holds the headers and rows.
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** The screen's own header, below the pull-to-refresh frame. */
	private View header(ListView list) {
		// The wrapper puts header views of its own before the screen's header, so the last header,
		// at position count-1, is the screen's.
		return list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
	}

	/** Taps post i of a category's list. */
	private Activity_postdetail post(Activity_postlist posts, int i) {
		ListView list = rows(posts, R.id.list_post);
		// Post positions are shifted by the header count: with one header, post 3 is clicked at
		// position 4.
		int pos = list.getHeaderViewsCount() + i;
		list.performItemClick(null, pos, pos);
		Activity_postdetail detail = next(posts);
		settle();
		return detail;
	}

	@Test
	public void browsesCategoriesPostsAndReplies() {
		Activity_communityindex index = forum();
		// contains matches a whole logged request, query text included.
		assertTrue(server.requests().contains("club_category?"));
		ListView categories = index.findViewById(R.id.list_post);
		assertEquals(3, categories.getAdapter().getCount());
		View first = categories.getAdapter().getView(0, null, categories);
		assertEquals("悦西生活圈", text(first, R.id.tv_clubtitle));
		assertEquals("3个帖子", text(first, R.id.tv_nummber));
		// The two top categories turn in the banner.
		ViewGroup banner = index.findViewById(R.id.vp_sq);
		// The pager is the banner's first child, with one page for each of the two top categories.
		assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

		Activity_postlist posts = category(index, 0);
		assertEquals("板块详情", text(posts.getWindow().getDecorView(), R.id.tv_title));
		assertTrue(server.requests().contains("club_tie_list?qid=1&page=1"));
		ListView list = rows(posts, R.id.list_post);
		assertEquals("悦西生活圈", text(header(list), R.id.tv_communitytitle));
		// The list holds three posts, the same number the category's row shows as 3个帖子.
		assertEquals(3, count(list));
		assertEquals("周末西湖公园有音乐节吗？", text(row(list, 0), R.id.content));
		assertEquals("人民路小区车位出租", text(row(list, 1), R.id.content));

		Activity_postdetail detail = post(posts, 0);
		ListView floors = rows(detail, R.id.list_huitie);
		assertEquals("周末西湖公园有音乐节吗？", text(header(floors), R.id.tv_posttitle));
		assertEquals("听说这周末西湖公园有户外音乐节，有人知道几点开始吗？", text(header(floors), R.id.tv_postcontent));
		assertEquals("小西", text(header(floors), R.id.tv_authourname));
		assertEquals("2026-05-02 09:30:00", text(header(floors), R.id.tv_date));
		// The post itself, then its two replies.
		assertEquals(3, count(floors));
		assertEquals("1楼", text(row(floors, 1), R.id.tv_floor));
		// The label and its padding spaces are part of the shown text.
		assertEquals("姓  名 :老街坊", text(row(floors, 1), R.id.tv_username));
		assertEquals("内   容 :下午两点开始，在南门广场。", text(row(floors, 1), R.id.tv_content));

		// A picture of the post opens the picture viewer.
		AdapterView<?> pics = header(floors).findViewById(R.id.gid_tiepics);
		assertEquals(2, pics.getAdapter().getCount());
		// Clicking picture 1 of 2 opens the viewer on that picture; its index counts from 1, so it
		// shows 2/2.
		pics.performItemClick(null, 1, 1);
		ActivityShowImage viewer = next(detail);
		assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_image_current_index));
		assertEquals(2, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
	}

	/** The list's 发帖 form with a title and a text. */
	private Activity_commityfabu form(Activity_postlist posts, String title, String body) {
		// tv_right is the list's 发帖 button.
		click(posts.findViewById(R.id.tv_right));
		Activity_commityfabu form = next(posts);
		type((EditText) form.findViewById(R.id.et_communityfubutitle), title);
		type((EditText) form.findViewById(R.id.et_communityfabucontent), body);
		return form;
	}

	@Test
	public void publishesAPostWithPhotosAndRepliesToIt() throws Exception {
		// Two gallery photos are made available so that pickPhotos can take both from the form's
		// grid.
		gallery(2);
		logIn("1402", "13800138142", "小西", "123456");
		Activity_communityindex index = forum();
		Activity_commityfabu form = form(category(index, 0), "西城菜市场周末特价", "鸡蛋五块一斤，早上七点开门。");
		pickPhotos(form, R.id.myGrid, 2);
		tap(form, "发布");
		// Publishing completes later, so the test waits for the form to finish before it reads the
		// toast and the stored post.
		waitFor(() -> form.isFinishing());
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		// The new post is the last club_tie row, holding the form's fields, the user's name and
		// two picture entries.
		JSONObject tie = last("club_tie");
		assertEquals("西城菜市场周末特价", tie.getString("title"));
		assertEquals("鸡蛋五块一斤，早上七点开门。", tie.getString("body"));
		assertEquals("1", tie.getString("qid"));
		assertEquals("小西", tie.getString("username"));
		assertEquals(2, tie.getJSONArray("pics").length());
		// It waits for the category's moderator.
		assertEquals("1401", tie.getString("shuid"));

		// The category's list shows it, with its photos.
		Activity_postlist posts = category(index, 0);
		ListView list = rows(posts, R.id.list_post);
		// The list now holds four posts, the new one last at index 3.
		assertEquals(4, count(list));
		assertEquals("西城菜市场周末特价", text(row(list, 3), R.id.content));
		// ll_images holds one row group whose children are the photos: two here.
		assertEquals(2, ((ViewGroup) ((ViewGroup) row(list, 3).findViewById(R.id.ll_images)).getChildAt(0)).getChildCount());

		// Its page, then a reply: it shows as the first floor.
		Activity_postdetail detail = post(posts, 3);
		ListView floors = rows(detail, R.id.list_huitie);
		assertEquals("西城菜市场周末特价", text(header(floors), R.id.tv_posttitle));
		assertEquals(2, ((AdapterView<?>) header(floors).findViewById(R.id.gid_tiepics)).getAdapter().getCount());
		// With no replies yet, the floors list holds only the post row.
		assertEquals(1, count(floors));
		type((EditText) detail.findViewById(R.id.edt_says), "几点结束？");
		click(detail.findViewById(R.id.tv_fatie));
		settle();
		assertEquals(2, count(floors));
		assertEquals("内   容 :几点结束？", text(row(floors, 1), R.id.tv_content));
		assertEquals("姓  名 :小西", text(row(floors, 1), R.id.tv_username));
		// Sending clears the field. The reply becomes the last club_tie row and carries the post's
		// tid.
		assertEquals("", ((EditText) detail.findViewById(R.id.edt_says)).getText().toString());
		assertEquals(tie.getString("tid"), last("club_tie").getString("tid"));
	}

	@Test
	public void refusesAnIncompleteOrAnonymousPost() throws Exception {
		// No logIn. The form checks the title, then the content, then the photos, and each failed
		// check only toasts.
		Activity_commityfabu form = form(category(forum(), 0), "", "内容");
		tap(form, "发布");
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		type((EditText) form.findViewById(R.id.et_communityfubutitle), "标题");
		type((EditText) form.findViewById(R.id.et_communityfabucontent), "");
		tap(form, "发布");
		assertEquals("请输内容！", ShadowToast.getTextOfLatestToast());
		type((EditText) form.findViewById(R.id.et_communityfabucontent), "内容");
		tap(form, "发布");
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

		// With a photo but no user: the backend refuses it.
		gallery(1);
		pickPhotos(form, R.id.myGrid, 1);
		// The row count is taken first, so a refusal can be checked as no new row.
		int before = server.table("club_tie").length();
		tap(form, "发布");
		// The backend's refusal arrives later; the test waits for its toast, and the form stays
		// open.
		waitFor(() -> "发布失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertEquals(before, server.table("club_tie").length());
	}

	@Test
	public void anEmptyCategoryAndAnAnonymousReply() {
		Activity_communityindex index = forum();
		// Category 2 has no posts. Post 1 of category 0 is 人民路小区车位出租.
		assertEquals(0, count(rows(category(index, 2), R.id.list_post)));

		Activity_postdetail detail = post(category(index, 0), 1);
		int before = server.table("club_tie").length();
		type((EditText) detail.findViewById(R.id.edt_says), "还在吗？");
		click(detail.findViewById(R.id.tv_fatie));
		settle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.table("club_tie").length());
		// A refused reply keeps its text in the field, unlike a sent reply, which clears it.
		assertEquals("还在吗？", ((EditText) detail.findViewById(R.id.edt_says)).getText().toString());
	}

	/** A post's 版务 (board staff), then 申请版务. */
	private Shengqingbanzhu application() {
		// Opens post 0's 版务 screen, which must list three staff, and from there its 申请版务 form. The
		// post belongs to category 0, so the application's column is 1.
		Activity_postdetail detail = post(category(forum(), 0), 0);
		click(detail.findViewById(R.id.tv_right));
		activity_banwu staff = next(detail);
		settle();
		assertEquals(3, ((ListView) staff.findViewById(R.id.banwuList)).getAdapter().getCount());
		click(staff.findViewById(R.id.tv_right));
		return next(staff);
	}

	/**
	 * Fields are filled in the order name, phone, sex, info; edt_district takes the sex and
	 * edt_addressdetail the info. bt_bcdz then submits the form.
	 */
	private void fill(Shengqingbanzhu form, String name, String phone, String sex, String info) {
		type((EditText) form.findViewById(R.id.edt_name), name);
		type((EditText) form.findViewById(R.id.edt_phone), phone);
		type((EditText) form.findViewById(R.id.edt_district), sex);
		type((EditText) form.findViewById(R.id.edt_addressdetail), info);
		click(form.findViewById(R.id.bt_bcdz));
		settle();
	}

	@Test
	public void appliesToBeAModerator() throws Exception {
		logIn("1402", "13800138142", "小西", "123456");
		Shengqingbanzhu form = application();
		fill(form, "小西", "13800138142", "女", "在西城住了十年，熟悉周边。");
		assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		JSONObject apply = last("moderator_apply");
		assertEquals("1402", apply.getString("uid"));
		// The column is the qid of the category the form was reached from.
		assertEquals("1", apply.getString("column"));
		assertEquals("女", apply.getString("sex"));
		assertEquals("在西城住了十年，熟悉周边。", apply.getString("info"));

		// Once per category.
		click(form.findViewById(R.id.bt_bcdz));
		settle();
		assertEquals("您已申请过这个版块", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.table("moderator_apply").length());
	}

	@Test
	public void refusesAnIncompleteOrAnonymousApplication() {
		Shengqingbanzhu form = application();
		fill(form, "", "13800138142", "女", "简介");
		assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
		fill(form, "小西", "13800138142", "", "简介");
		assertEquals("请输入性别", ShadowToast.getTextOfLatestToast());
		fill(form, "小西", "13800138142", "女", "");
		assertEquals("请输入简介", ShadowToast.getTextOfLatestToast());
		// None of the three incomplete submissions sent a moderator_apply request.
		assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("moderator_apply")));
		fill(form, "小西", "13800138142", "女", "简介");
		// The complete form, sent with no user logged in, toasts 请先登录 and stores nothing.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.table("moderator_apply").length());
	}

	private Banwupower review() {
		Zhuyeactivity main = startApp();
		click(main.findViewById(R.id.tab_gengduo));
		// The review screen is reached from the 更多 tab's banzhu_power entry.
		Gengduoactivity more = (Gengduoactivity) main.getLocalActivityManager().getCurrentActivity();
		click(more.findViewById(R.id.banzhu_power));
		Banwupower review = next(more);
		settle();
		return review;
	}

	@Test
	public void aModeratorPassesAPost() throws Exception {
		logIn("1401", "13800138141", "老街坊", "123456");
		Banwupower review = review();
		assertEquals("帖子审核", text(review.getWindow().getDecorView(), R.id.tv_title));
		ListView list = rows(review, R.id.list_power);
		// One post waits for uid 1401's review: 新开的牛肉面馆味道不错, with one photo.
		assertEquals(1, count(list));
		View post = row(list, 0);
		assertEquals("新开的牛肉面馆味道不错", text(post, R.id.name));
		assertEquals(1, ((ViewGroup) post.findViewById(R.id.ll_images)).getChildCount());

		// Passing the post removes it from the list and sends apply_tg with its tid, 3.
		click(post.findViewById(R.id.passd));
		settle();
		assertEquals(0, count(list));
		assertTrue(server.requests().contains("apply_tg?tid=3"));
		// Nothing waits any more.
		assertEquals(0, count(rows(review(), R.id.list_power)));
	}

	@Test
	public void nothingToReviewWithoutAUser() {
		// Without a user, the review list is empty.
		assertEquals(0, count(rows(review(), R.id.list_power)));
	}

	@Test
	public void theRepliesScreenListsAPostsFloorsAndTakesAReply() throws Exception {
		// Nothing in the app opens this screen; it is started as a post list would start it.
		logIn("1401", "13800138141", "老街坊", "123456");
		// The extras give the post's tid, body, author and time, which the screen shows in its
		// header.
		Activity_huifudtdt floors = start(Activity_huifudtdt.class, new Intent().putExtra("tid", "1")
				.putExtra("body", "听说这周末西湖公园有户外音乐节").putExtra("username", "小西").putExtra("addtime", "2026-05-02 09:30:00"));
		settle();
		ListView list = rows(floors, R.id.list_huitie);
		assertEquals("小西", text(header(list), R.id.tv_username));
		// The replies only, from the first floor.
		assertEquals(2, count(list));
		assertEquals("1楼", text(row(list, 0), R.id.tv_floor));
		assertEquals("下午两点开始，在南门广场。", text(row(list, 0), R.id.tv_content));

		type((EditText) floors.findViewById(R.id.edt_says), "我也去");
		click(floors.findViewById(R.id.tv_fatie));
		settle();
		assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
		// The new reply is appended as row 2 and stored under the logged-in user's name.
		assertEquals(3, count(list));
		assertEquals("我也去", text(row(list, 2), R.id.tv_content));
		assertEquals("老街坊", last("club_tie").getString("username"));
		// The field takes the next reply.
		assertTrue(floors.findViewById(R.id.edt_says).isFocusable());
	}
}
