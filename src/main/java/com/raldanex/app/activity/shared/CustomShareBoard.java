/*
 * The constructor builds the popup from custom_share_board once and wires every button to the
 * board itself, so onClick tells platforms apart by view id. performShare copies the three map
 * values into the Umeng controller before posting the share. The one-argument constructor gives an
 * empty map, so its shares pass null for the title, text and image.
 */
package com.raldanex.app.activity.shared;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lorlania.wuxianyuexi.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;

/**
 * The share board: a panel at the bottom of the screen with a button per platform. Picking one
 * shares the listing through the Umeng share service (title "title", text "contentString",
 * image address "map" of the map handed in) and closes the board; "取消" only closes it.
 */
public class CustomShareBoard extends PopupWindow implements OnClickListener {

	/**
	 * Fetched from the Umeng factory under the "com.umeng.share" descriptor when the board is
	 * created.
	 */
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private Activity mActivity;
	private HashMap<String, String> map;

	public CustomShareBoard(Activity activity) {
		this(activity, new HashMap<String, String>());
	}

	public CustomShareBoard(Activity activity, HashMap<String, String> map) {
		super(activity);
		this.mActivity = activity;
		this.map = map;
		initView(activity);
	}

	private void initView(Activity activity) {
		View rootView = LayoutInflater.from(activity).inflate(
				R.layout.custom_share_board, null);
		rootView.findViewById(R.id.share_weixin).setOnClickListener(this);
		rootView.findViewById(R.id.share_weixin_circle).setOnClickListener(this);
		rootView.findViewById(R.id.share_qq).setOnClickListener(this);
		rootView.findViewById(R.id.share_qzone).setOnClickListener(this);
		rootView.findViewById(R.id.share_sina).setOnClickListener(this);
		rootView.findViewById(R.id.share_cancel).setOnClickListener(this);
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Being focusable lets the popup take key events, so the back key closes it.
		setFocusable(true);
		// a background lets a touch outside the board close it
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupAnimation1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_weixin:
			performShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.share_weixin_circle:
			performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.share_qq:
			performShare(SHARE_MEDIA.QQ);
			break;
		case R.id.share_qzone:
			performShare(SHARE_MEDIA.QZONE);
			break;
		case R.id.share_sina:
			performShare(SHARE_MEDIA.SINA);
			break;
		default:
			break;
		}
		// The board is dismissed after every click, so the cancel button needs no case of its own.
		dismiss();
	}

	private void performShare(SHARE_MEDIA platform) {
		mController.setShareTitle(map.get("title"));
		mController.setShareContent(map.get("contentString"));
		mController.setShareImage(map.get("map"));
		// The share is posted through the activity given to the constructor.
		mController.postShare(mActivity, platform);
	}
}
