/*
 * Robolectric tests that drive the account screens as a user would. Each test starts the app or a
 * logged-in 'more' tab through the helpers at the end, types into fields and taps controls by
 * their text. It then checks toasts, preferences read through APPContext, the rows of
 * pull-to-refresh lists, and the rows and requests recorded by server. The helpers build on one
 * another: loggedIn opens the 'more' tab, logs in from it and reopens the tab on the main screen
 * that log-in returns. profile and registration start from loggedIn and loginScreen in turn.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.community.Activity_postdetail;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.index.Gengduoactivity;
import com.raldanex.app.activity.index.SetUpActivity;
import com.raldanex.app.activity.index.WjPassword;
import com.raldanex.app.activity.index.Yonghuzhucactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;
import com.raldanex.app.activity.more.Activity_addplace;
import com.raldanex.app.activity.more.Activity_myaddress;
import com.raldanex.app.activity.more.Activity_myresumelist;
import com.raldanex.app.activity.more.Activity_postlist;
import com.raldanex.app.activity.more.Activity_publishresume;
import com.raldanex.app.activity.more.Activity_suggestion;
import com.raldanex.app.activity.more.Activity_tielistmyfeedback;
import com.raldanex.app.activity.more.Changepasswordactivity;
import com.raldanex.app.activity.more.Nicknameactivity;
import com.raldanex.app.activity.more.Personalinformationactivity;
import com.raldanex.app.view.SelectPicDialog;
import com.ralrira.raldanex.tool.APPContext;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The user's account from the 'more' tab: log-in and out, registration, password recovery, the
 * profile, receiving addresses, my posts, replies and resumes, feedback and settings. The seeded
 * user of account.json is 张小明, mobile 13800138000, password 123456.
 */
public class AccountTest extends AppTestCase {

	@Test
	public void logsInAndOutFromTheMoreTab() {
		Gengduoactivity more = moreTab(startApp());
		// Before log-in the 'more' tab shows textView3; after logging out the test expects it
		// visible again.
		assertEquals(View.VISIBLE, more.findViewById(R.id.textView3).getVisibility());
		Zhuyeactivity main = logInFrom(more, "13800138000", "123456");
		// The seeded user's uid, "1", is what log-in stores; later tests compare against the same
		// value.
		assertEquals("1", pref("uid"));
		more = moreTab(main);
		assertEquals("张小明", text(more, R.id.gengduo_name));
		assertEquals("生活在悦西，天天好心情", text(more, R.id.gengduo_sign));
		// goods_tx: two orders to pay, one to receive, and the reminder dot on the 'more' tab.
		assertEquals("2", text(more, R.id.state_daifukuan));
		assertEquals("1", text(more, R.id.state_daishouhuo));
		// The awaiting-shipment counter is expected to be hidden rather than shown with a number.
		assertEquals(View.GONE, more.findViewById(R.id.state_daifahuo).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.zhuye_more_dot).getVisibility());
		assertEquals("1", text(more, R.id.p)); // one post waiting for review (quanzitie_sh_num)

		// Logging out asks for confirmation first. Only after tv_finish_ok in that dialog is the
		// islogin preference expected to be empty.
		click(more.findViewById(R.id.canselogin));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish_ok));
		assertEquals("", pref("islogin"));
		assertEquals(View.VISIBLE, more.findViewById(R.id.textView3).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.gengduo_name).getVisibility());
	}

	@Test
	public void logInRefusesEmptyFieldsAndAWrongPassword() {
		Dengluactiviy login = loginScreen();
		// With both fields empty, the first check to fail is the user name.
		tap(login, "登录");
		assertEquals("请输入用户名!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_bg, "13800138000");
		type(login, R.id.et_bgg, "111111");
		tap(login, "登录");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves islogin empty and the log-in screen still open.
		assertEquals("", pref("islogin"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void registersWithTheCodeSentToTheMobile() throws Exception {
		Yonghuzhucactivity register = registration("13700137000", "王芳", "abc12345");
		tap(register, "获取验证码");
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		// server.code gives the code issued for that mobile, so the test types exactly what was
		// sent.
		type(register, R.id.et_bghh, server.code("13700137000"));
		tap(register, "注册");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		JSONObject user = last("member");
		assertEquals("王芳", user.getString("uname"));
		assertEquals("13700137000", user.getString("mobile"));

		// next(register) is the screen that registration leaves for. Logging in from it with the
		// new password proves the account works, and the stored uid must match the new member row.
		Zhuyeactivity main = logInFrom(next(register), "13700137000", "abc12345");
		assertEquals(user.getString("uid"), pref("uid"));
		assertEquals("王芳", text(moreTab(main), R.id.gengduo_name));
	}

	@Test
	public void registrationRefusesAnEmptyOrWrongCodeAndATakenMobile() {
		Yonghuzhucactivity register = registration("13800138000", "张小明二号", "123456");
		// The member count is taken before any attempt, so the last assertion shows that no row
		// was added.
		int members = server.table("member").length();
		tap(register, "注册");
		assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
		tap(register, "获取验证码");
		// Prefixing 1 gives a code that differs from the issued one. asked("regedit") being false
		// shows the app refuses it before sending a registration request.
		type(register, R.id.et_bghh, "1" + server.code("13800138000"));
		tap(register, "注册");
		assertFalse(asked("regedit"));
		// The code sent to one mobile doesn't register another: the backend checks it.
		type(register, R.id.et_bghh, server.code("13800138000"));
		type(register, R.id.et_bgh, "13700137001");
		tap(register, "注册");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_bgh, "13800138000");
		// The right code for a mobile that is taken: the backend refuses it, and the form stays.
		type(register, R.id.et_bghh, server.code("13800138000"));
		// Clearing the started activities first lets the null check below show that the refused
		// registration opened no screen.
		shadowOf(register).clearNextStartedActivities();
		tap(register, "注册");
		assertEquals("注册失败，该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());
		assertEquals(members, server.table("member").length());
	}

	@Test
	public void recoversAForgottenPassword() throws Exception {
		Dengluactiviy login = loginScreen();
		WjPassword recover = enter(login, "忘记密码？");
		type(recover, R.id.et_forgetpassword_phone, "13800138000");
		tap(recover, "获取验证码");
		assertEquals("获取验证码成功。", ShadowToast.getTextOfLatestToast());
		type(recover, R.id.et_forgetpassword_password, "888888");
		type(recover, R.id.et_forgetpassword_password_new, "888888");
		// A code that differs from the issued one is refused, and the stored password stays
		// 123456.
		type(recover, R.id.et_forgetpassword_code, "1" + server.code("13800138000"));
		tap(recover, "确定");
		assertEquals("验证码错误,请重试。", ShadowToast.getTextOfLatestToast());
		assertEquals("123456", server.table("member").getJSONObject(0).getString("password"));
		type(recover, R.id.et_forgetpassword_code, server.code("13800138000"));
		tap(recover, "确定");
		assertEquals("找回成功。", ShadowToast.getTextOfLatestToast());
		// Success closes the recovery screen and the backend row holds the new password.
		assertTrue(recover.isFinishing());
		assertEquals("888888", server.table("member").getJSONObject(0).getString("password"));
	}

	@Test
	public void editsNicknameSignatureAndSex() throws Exception {
		Personalinformationactivity profile = profile();
		assertEquals("张小明", text(profile, R.id.person_info_name));
		assertEquals("男", text(profile, R.id.person_info_sex));
		Nicknameactivity nick = enter(profile, "昵称");
		// The nickname screen opens pre-filled with the current nickname, 小明.
		assertEquals("小明", text(nick, R.id.edt_nickname));
		type(nick, R.id.edt_nickname, "");
		tap(nick, "保存");
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		type(nick, R.id.edt_nickname, "小明同学");
		tap(nick, "保存");
		// Saving a non-empty nickname closes the screen, and the profile shows the new value
		// without reloading.
		assertTrue(nick.isFinishing());
		assertEquals("小明同学", text(profile, R.id.person_info_nick));

		Activity sign = enter(profile, "个性签名");
		type(sign, R.id.edt_signatrue, "每天进步一点点");
		tap(sign, "保存");
		assertEquals("每天进步一点点", text(profile, R.id.person_info_sign));

		tap(profile, "性别");
		// clickOnItem(2) picks the third entry of the sex dialog. The test expects it to show 女
		// and to store sex "2" on the server.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		settle();
		assertEquals("女", text(profile, R.id.person_info_sex));
		JSONObject user = server.table("member").getJSONObject(0);
		assertEquals("小明同学", user.getString("nick"));
		assertEquals("每天进步一点点", user.getString("signature"));
		assertEquals("2", user.getString("sex"));
	}

	@Test
	public void editsBirthdayAndAvatar() throws Exception {
		Personalinformationactivity profile = profile();
		tap(profile, "生日");
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 0 is January, and the screen writes 1991-1-15
		// without zero padding.
		date.updateDate(1991, 0, 15);
		click(date.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("1991-1-15", text(profile, R.id.person_info_shengri));
		assertEquals("1991-1-15", pref("birthday"));

		SelectPicDialog picker = enter(profile, "头像");
		tap(picker, "从相册选择");
		// The gallery intent the picker starts is answered below with a file URI to a 40×40 PNG
		// written to the app's files directory.
		Intent pick = shadowOf(picker).getNextStartedActivity();
		File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(picker.isFinishing());
		// The finished picker's result code and intent are handed to the profile with
		// receiveResult, so the profile handles the chosen avatar as it would the real result.
		shadowOf(profile).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		settle();
		String avatar = server.table("member").getJSONObject(0).getString("avatar");
		// The avatar is expected as a URL under the server's files/ path, and the same URL is
		// stored in preferences.
		assertTrue(avatar, avatar.startsWith(server.base() + "files/"));
		assertEquals(avatar, pref("avatar"));
	}

	@Test
	public void changesThePassword() throws Exception {
		Personalinformationactivity profile = profile();
		Changepasswordactivity change = enter(profile, "修改密码");
		EditText old = (EditText) change.findViewById(R.id.edt_oldpassword);
		EditText pw = (EditText) change.findViewById(R.id.edt_newpwd);
		EditText again = (EditText) change.findViewById(R.id.edt_confirmnewpwd);
		type(old, "12345");
		tap(change, "确认修改");
		// The five-character old password is refused before the new fields are checked.
		assertEquals("请输入老密码，并且要大于六位", ShadowToast.getTextOfLatestToast());
		type(old, "000000");
		type(pw, "abcdef");
		type(again, "abcdeg");
		tap(change, "确认修改");
		// The new and confirm fields differ only in their last letter, abcdef against abcdeg,
		// which gives the mismatch toast.
		assertEquals("新密码和确认密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		type(again, "abcdef");
		tap(change, "确认修改");
		// With matching new passwords but a wrong old one, 000000, the change is refused.
		assertEquals("修改失败，请重试！", ShadowToast.getTextOfLatestToast());
		type(old, "123456");
		tap(change, "确认修改");
		assertEquals("修改成功！请重新登陆", ShadowToast.getTextOfLatestToast());
		assertEquals("abcdef", server.table("member").getJSONObject(0).getString("password"));
		// A successful change clears the stored uid, so the test has to log in again with abcdef.
		assertEquals("", pref("uid"));
		logInFrom(next(change), "13800138000", "abcdef");
		assertEquals("1", pref("uid"));
	}

	@Test
	public void managesReceivingAddresses() throws Exception {
		Gengduoactivity more = loggedIn("13800138000", "123456");
		Activity_myaddress list = enter(more, "收货地址");
		// rows leaves out header and footer views, so 2 counts only the address items of user 1.
		assertEquals(2, rows(list, R.id.list_recieveplace));
		assertEquals("地  址 :岳西县温泉镇汤池路12号", text(row(list, R.id.list_recieveplace, 1), R.id.tv_address));

		Activity_addplace add = enter(list, "创建");
		type(add, R.id.ed_name, "王芳");
		tap(add, "保存");
		// With only the name filled in, saving is refused and the screen stays.
		assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
		type(add, R.id.ed_phone, "13700137000");
		type(add, R.id.ed_address, "岳西县天堂镇城西路5号");
		tap(add, "保存");
		assertTrue(add.isFinishing());
		assertEquals(3, rows(list, R.id.list_recieveplace));
		JSONObject added = last("address");
		assertEquals("1", added.getString("uid"));

		// Row 2 is the new address, third after the two seeded ones. Checking its default box is
		// expected to move the defaul flag from the first address to it and to copy its address
		// into gx_address.
		click(row(list, R.id.list_recieveplace, 2).findViewById(R.id.chb_default));
		settle();
		assertEquals("1", added.getString("defaul"));
		assertEquals("0", server.table("address").getJSONObject(0).getString("defaul"));
		assertEquals("岳西县天堂镇城西路5号", pref("gx_address"));

		// Deleting row 0 leaves two addresses, and the new one, 王芳, moves up to row 1.
		click(row(list, R.id.list_recieveplace, 0).findViewById(R.id.delate_wz));
		settle();
		assertEquals(2, server.table("address").length());
		assertEquals(2, rows(list, R.id.list_recieveplace));
		assertEquals("姓  名 :王芳", text(row(list, R.id.list_recieveplace, 1), R.id.tv_phonenumber));
	}

	@Test
	public void aUserWithoutAddressesSeesAnEmptyList() {
		Gengduoactivity more = loggedIn("13900139000", "654321");
		Activity_myaddress list = enter(more, "收货地址");
		assertEquals(0, rows(list, R.id.list_recieveplace));
		// The address request is expected to name this user, 李华, so the empty list follows from
		// this user's data.
		assertTrue(asked("member_address", "username=李华"));
	}

	@Test
	public void showsMyPostsAndRepliesAndSendsFeedback() throws Exception {
		Gengduoactivity more = loggedIn("13800138000", "123456");
		Activity_postlist posts = enter(more, "我的帖子");
		assertEquals(2, rows(posts, R.id.list_post));
		assertEquals("出一辆九成新的自行车", text(row(posts, R.id.list_post, 1), R.id.tv_title));
		ListView list = ((PullToRefreshListView) posts.findViewById(R.id.list_post)).getRefreshableView();
		// The item is clicked at position 2 for row index 1. The position is one past the row
		// index to allow for the list's header row, as in the resume test.
		list.performItemClick(row(posts, R.id.list_post, 1), 2, 2);
		Intent detail = shadowOf(posts).getNextStartedActivity();
		assertEquals(Activity_postdetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("12", detail.getStringExtra("tid"));

		Activity_tielistmyfeedback replies = enter(more, "我的回复");
		assertEquals(1, rows(replies, R.id.list_post));
		assertEquals("周末去尝尝！", text(row(replies, R.id.list_post, 0), R.id.tv_huifubody));

		click(more.findViewById(R.id.img_shezhi));
		SetUpActivity setUp = next(more);
		Activity_suggestion feedback = enter(setUp, "意见反馈");
		type(feedback, R.id.et_suggestioncontents, "希望增加夜间模式");
		tap(feedback, "提交");
		// With the content filled but no title, submitting is refused with the title prompt.
		assertEquals("请輸入标题", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.et_suggestiontitle, "建议");
		tap(feedback, "提交");
		assertEquals("反馈意见成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		// The request sent by add_book must carry the typed content as body.
		assertTrue(asked("add_book", "body=希望增加夜间模式"));
	}

	@Test
	public void settingsClearTheCacheAndLogOut() throws Exception {
		Gengduoactivity more = loggedIn("13800138000", "123456");
		// A 20 KiB file in the cache directory makes the shown cache size non-zero before
		// clearing.
		File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
		try (FileOutputStream out = new FileOutputStream(junk)) {
			out.write(new byte[20 * 1024]);
		}
		click(more.findViewById(R.id.img_shezhi));
		SetUpActivity setUp = next(more);
		assertNotEquals("0K", text(setUp, R.id.tv_set_cache));
		tap(setUp, "清除缓存");
		// The main looper is run for two seconds of virtual time, so delayed work from clearing
		// runs before the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("0K", text(setUp, R.id.tv_set_cache));
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(junk.exists());

		tap(setUp, "退出登录");
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish_ok));
		assertEquals("", pref("islogin"));
		// Confirming log-out clears islogin and opens the log-in screen.
		assertEquals(Dengluactiviy.class.getName(),
				shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void publishesAResumeThatShowsInMyResumes() throws Exception {
		Gengduoactivity more = loggedIn("13800138000", "123456");
		Activity_myresumelist resumes = enter(more, "我的简历");
		// before is the current row count, so the new resume is expected at that index, directly
		// after the existing ones.
		int before = rows(resumes, R.id.list_recieveplace);
		Activity_publishresume publish = enter(resumes, "编辑");
		type(publish, R.id.edt_publish_username_hint, "张小明");
		click(publish.findViewById(R.id.edt_publish_sex_hint));
		// The sex field opens a pop-up, and the test taps 男 in it; the drop-down fields below use
		// pick instead.
		tap(popup(), "男");
		type(publish, R.id.edt_publish_age_hint, "26");
		type(publish, R.id.edt_positiontitle, "求职司机");
		type(publish, R.id.edt_positionname, "司机");
		type(publish, R.id.edt_hopework, "货车司机");
		click(publish.findViewById(R.id.radio_fulltimejob));
		click(publish.findViewById(R.id.edt_workexperience));
		pick("三年以上");
		click(publish.findViewById(R.id.edt_hopesalery));
		pick("5000-8000");
		type(publish, R.id.edt_personalintrodution, "驾龄五年，熟悉本地路线。");
		tap(publish, "发布");
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		// The add_job request is expected to carry the chosen sex, 全职 from the full-time radio
		// button, and the logged-in uid.
		assertTrue(asked("add_job", "sex=男", "type=全职", "uid=1"));

		// The list is reopened from the 'more' tab so that it loads again and includes the new
		// resume.
		resumes = enter(more, "我的简历");
		assertEquals("标      题 :求职司机", text(row(resumes, R.id.list_recieveplace, before), R.id.tv_name));
		ListView list = ((PullToRefreshListView) resumes.findViewById(R.id.list_recieveplace)).getRefreshableView();
		// As with posts, the click position is the row index plus one.
		list.performItemClick(row(resumes, R.id.list_recieveplace, before), before + 1, before + 1);
		Activity shown = next(resumes);
		settle();
		assertEquals("司机", text(shown, R.id.edt_positionname));
		assertEquals("三年以上", text(shown, R.id.edt_workexperience));
	}

	// --- helpers ---

	private Gengduoactivity moreTab(Zhuyeactivity main) {
		// The main screen hosts its tabs as child activities. The 'more' tab is taken as the
		// current activity of its LocalActivityManager once the click has settled.
		click(main.findViewById(R.id.tab_gengduo));
		settle();
		return (Gengduoactivity) main.getLocalActivityManager().getCurrentActivity();
	}

	/** Logs in from the 'more' tab (or the log-in screen) and returns the main screen it opens. */
	private Zhuyeactivity logInFrom(Activity from, String mobile, String password) {
		// The log-in screen is reached through its 登录/注册 entry unless the caller is already on it.
		Dengluactiviy login = from instanceof Dengluactiviy ? (Dengluactiviy) from : enter(from, "登录/注册");
		type(login, R.id.et_bg, mobile);
		type(login, R.id.et_bgg, password);
		tap(login, "登录");
		return next(login);
	}

	/** The 'more' tab of a user logged in through the app. */
	private Gengduoactivity loggedIn(String mobile, String password) {
		// Reopening the 'more' tab on the main screen returned by log-in gives the tab in its
		// logged-in state.
		return moreTab(logInFrom(moreTab(startApp()), mobile, password));
	}

	private Dengluactiviy loginScreen() {
		return enter(moreTab(startApp()), "登录/注册");
	}

	/** The registration screen opened from the log-in screen, filled but for the code. */
	private Yonghuzhucactivity registration(String mobile, String name, String password) {
		Dengluactiviy login = loginScreen();
		Yonghuzhucactivity register = enter(login, "注册");
		type(register, R.id.et_bgh, mobile);
		type(register, R.id.et_bg, name);
		type(register, R.id.et_bghhh, password);
		type(register, R.id.et_bghhha, password);
		tap(register, "我已阅读并同意");
		return register;
	}

	private Personalinformationactivity profile() {
		// Tapping the seeded user's name on the 'more' tab opens the profile.
		return enter(loggedIn("13800138000", "123456"), "张小明");
	}

	private static String pref(String key) {
		return APPContext.getInstance().getPreferences(key);
	}

	/** The rows of a pull-to-refresh list (without its header and footer). */
	private static int rows(Activity screen, int id) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		// A list without an adapter counts as empty. Otherwise headers and footers are subtracted,
		// so an adapter count of 4 with one header and one footer gives 2.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The row view the list shows for its n-th item. */
	private static View row(Activity screen, int id, int n) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		// getView is called without a recycled view, so it builds a fresh row for data item n,
		// offset past the header views.
		return list.getAdapter().getView(n + list.getHeaderViewsCount(), null, list);
	}

	/** Picks the entry from the drop-down list the screen shows. */
	private static void pick(String entry) {
		ListView list = (ListView) popup().findViewById(R.id.list_district);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each item is compared with equals, and the first match is clicked through the list.
			if (entry.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		// An entry that is not in the list fails the test with an error that names it.
		throw new AssertionError("no entry " + entry);
	}
}
