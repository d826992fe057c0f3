/*
 * A support-library Fragment base class that inflates a layout chosen by its subclass and then
 * calls the subclass hooks initUI and regUIEvent to find controls and attach listeners. onCreate
 * must run first. It caches the host activity, the application context, the resources and the log
 * tag, and it builds the handler that routes messages to undateUI. findViewById and every typed
 * getter search the inflated view, so they work only from onCreateView onward. One progress dialog
 * and one toast are created lazily and reused across calls.
 */
package com.lorlania.library.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.lang.ref.WeakReference;

/**
 * activity 继承类，方法抽取，以及部分公共代码
 * 
 */
public abstract class BaseFragmentActivity extends Fragment {
	/**
	 * Obtained from handler in onCreate, so it is null before then and is already targeted at
	 * MyHandler.
	 */
	public Message msg;
	/**
	 * Holds the fragment only weakly, so a queued message does not keep it reachable; once it has
	 * been collected, messages are dropped.
	 */
	static class MyHandler extends Handler {
		WeakReference<BaseFragmentActivity> mActivity;

		MyHandler(BaseFragmentActivity activity) {
			mActivity = new WeakReference<BaseFragmentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Passes every message to undateUI on the referenced activity, while it is still there.
			BaseFragmentActivity activity = mActivity.get();
			if (activity != null)
				activity.undateUI(msg);
		}
	}

	/**
	 * The dialog is built once from activity, which is set in onCreate, and is reused by every
	 * later show call.
	 */
	private void createProgressDialog() {
		if (pd == null) {
			pd = new ProgressDialog(activity);
			pd.setCanceledOnTouchOutside(false);
			pd.getWindow().setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Cancelable and message are set again on each call because the dialog instance is shared.
	 */
	public void showProgressDialog(String message, boolean isCancelable) {
		createProgressDialog();
		pd.setCancelable(isCancelable);
		pd.setMessage(message);
		pd.show();
	}

	public void dimissProgressDialog() {
		if (pd != null)
			if (pd.isShowing())
				pd.dismiss();
	}

	/**
	 * Unlike dimissProgressDialog, cancel also notifies any cancel listener registered on pd.
	 */
	public void cancelProgressDialog() {
		if (pd != null) {
			if (pd.isShowing()) {
				pd.cancel();
			}
		}
	}

	public AQuery aq;
	public MyHandler handler;

	public ProgressDialog pd;
	public Context context;
	public Activity activity;
	public Resources res;
	private String TAG;
	private int contentLayoutId;
	private View view;

	/**
	 * The layout is inflated as this fragment's view in onCreateView.
	 */
	public BaseFragmentActivity(int contentLayoutId) {
		this.contentLayoutId = contentLayoutId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context serves toasts and intents, while the activity itself serves the
		// dialog and AQuery.
		context = getActivity().getApplicationContext();
		activity = getActivity();
		TAG = this.getClass().getSimpleName();
		handler = new MyHandler(this);
		msg=handler.obtainMessage();
		res = getResources();
	}

	/**
	 * The view exists before initUI and regUIEvent run, so they find their controls in it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing container with attachToRoot false gives the view its layout params, but the
		// fragment manager does the attaching.
		view = inflater.inflate(contentLayoutId, container, false);
		aq = new AQuery(activity, view);
		initUI();
		regUIEvent();
		return view;
	}

	/**
	 * view is null until onCreateView runs, so calling this earlier throws NullPointerException.
	 */
	public View findViewById(int id) {
		return view.findViewById(id);
	}

	/**
	 * 初始化界面控件
	 */
	abstract public void initUI();

	/**
	 * 对界面控件注册事件，响应操作
	 */
	abstract public void regUIEvent();

	/**
	 * 更新ui界面控件方法，主要更新操作结果数据
	 */
	abstract public void undateUI(Message msg);

	public void printError(String Message) {
		if (Message != null) {
			Log.e(TAG, Message);
		}
	}

	// ------------------------------view controls fined--------------------------//

	public String getResStr(int id) {
		// A missing resource id yields this empty string after its stack trace is printed.
		String str = "";
		try {
			
			str = this.getResources().getString(id);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Each typed getter returns null for an absent id and throws ClassCastException if the view is
	 * of another type.
	 */
	public ExpandableListView getExpandableListView(int id) {
		return (ExpandableListView) this.findViewById(id);

	}

	public TextView getTextView(int id) {
		return (TextView) this.findViewById(id);

	}

	public RadioButton getRadioButton(int id) {
		return (RadioButton) this.findViewById(id);

	}

	public RadioGroup getRadioGroup(int id) {
		return (RadioGroup) this.findViewById(id);

	}

	public EditText getEditText(int id) {
		return (EditText) this.findViewById(id);
	}

	public Button getButton(int id) {
		return (Button) this.findViewById(id);
	}

	public WebView getWebView(int id) {
		return (WebView) this.findViewById(id);
	}

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this.context, cls));
	}

	public ImageButton getImageButton(int id) {
		return (ImageButton) this.findViewById(id);
	}

	public ImageView getImageView(int id) {
		return (ImageView) this.findViewById(id);
	}

	public ListView getListView(int id) {
		return (ListView) this.findViewById(id);
	}

	public ViewPager getViewPager(int id) {
		return (ViewPager) this.findViewById(id);
	}

	public LinearLayout getLinearLayout(int id) {
		return (LinearLayout) this.findViewById(id);
	}

	public RelativeLayout getRelativeLayout(int id) {
		return (RelativeLayout) this.findViewById(id);
	}

	public String getEditTextString(EditText e) {
		// A null field gives "", otherwise the text is trimmed; for example, "  ab " becomes "ab".
		return e == null ? "" : e.getText().toString().trim();
	}

	public void hideView(View v) {
		if (v != null)
			v.setVisibility(View.GONE);
	}

	/**
	 * INVISIBLE keeps the view's layout space, whereas hideView's GONE releases it.
	 */
	public void hideViewHasSpace(View v) {
		if (v != null)
			v.setVisibility(View.INVISIBLE);
	}

	public void showView(View v) {
		if (v != null)
			v.setVisibility(View.VISIBLE);
	}

	public void enableView(View v) {
		if (v != null)
			v.setEnabled(true);
	}

	public void disableView(View v) {
		if (v != null)
			v.setEnabled(false);
	}

	/**
	 * A single toast is shared, so new text replaces the one showing instead of queuing behind it.
	 */
	private Toast toast;
	public void back(View v) {
		getActivity().finish();
	}

	/**
	 * 短显示
	 */
	public void showToatWithShort(String s) {
		// Duration is fixed only at first creation, so whichever of the two show methods runs
		// first sets it for both.
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setText(s);
		toast.show();
	}
	/**
	 * 长显示
	 */
	public void showToatWithLong(String s) {
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		}
		toast.setText(s);
		toast.show();
	}
}
