/*
 * Base for the app's screens. onCreate registers the activity with AppManager and sets up shared
 * helpers: an AQuery, a handler, resources and an inflater. It then calls initUI and regUIEvent in
 * that order, so subclasses can use those helpers while building views and attach listeners once
 * the views exist. Messages sent to the handler reach the subclass through undateUI. The remaining
 * methods share one lazily created progress dialog and one reused Toast. They also offer
 * findViewById casts and visibility helpers that ignore null views.
 */
package com.lorlania.library.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public abstract class BaseActivity extends Activity {

    /**
     * Set in onCreate to the runtime class name, so log lines from subclasses carry the subclass
     * name.
     */
    private String TAG;
    public AQuery aq;
    public Context context;
    public MyHandler handler;
    public Message msg;
    public Resources res;
    public LayoutInflater inflater;
    /**
     * Created on first use by createProgressDialog and reused by showProgressDialog and
     * setMessageForProgessDialog.
     */
    protected ProgressDialog pd;
    /**
     * One Toast is reused, so new text replaces the one on screen instead of queueing behind it.
     */
    private Toast toast;

    private void createProgressDialog() {
        // Builds the dialog only once; it stays open on outside touches and is centred.
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setCanceledOnTouchOutside(false);
            pd.getWindow().setGravity(Gravity.CENTER);
        }
    }

    public void showProgressDialog(String message, boolean cancel) {
        createProgressDialog();
        // cancel decides whether the back key may dismiss the dialog.
        pd.setCancelable(cancel);
        pd.setMessage(message);
        pd.show();
    }

    public void back(View v) {
        finish();
    }

    public Intent getIntent(Class<?> target) {
        // An overload taking a class: it builds an explicit Intent on the application context,
        // while getIntent() with no argument still returns the launching intent.
        return new Intent(getApplicationContext(), target);
    }

    public void dimissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    public ProgressDialog setMessageForProgessDialog(String msg) {
        // Only sets the text and does not show the dialog; the caller decides when to show it.
        createProgressDialog();
        pd.setMessage(msg);
        return pd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getName();
        AppManager.getAppManager().addActivity(this);
        // Every helper is set before initUI runs, so subclasses may use aq, handler, res and
        // inflater there.
        aq = new AQuery(this);
        context = getApplicationContext();
        handler = new MyHandler(this);
        msg = handler.obtainMessage();
        res = getResources();
        inflater = getLayoutInflater();
        // initUI must come first: regUIEvent attaches listeners to the views that initUI looks up.
        initUI();
        regUIEvent();
    }

    /**
     * Holds the activity only weakly, so pending messages do not keep a finished screen in memory.
     */
    static class MyHandler extends Handler {

        WeakReference<BaseActivity> mActivity;

        MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mActivity.get();
            // Once the activity has been collected, get returns null and the message is dropped.
            if (activity != null)
                activity.undateUI(msg);
        }
    }

    /************************************************************************
     * 
     *************************** 常用基本方法
     ************************************************************************/
    /**
     * 输出错误日志
     * 
     * @param msg
     */
    public void printErrorLogs(String msg) {
        // Null messages are skipped and nothing is logged.
        if (msg != null)
            Log.e(TAG, msg);
    }

    /**
     * 输出info日志
     * 
     * @param msg
     */
    public void printInfoLogs(String msg) {
        if (msg != null)
            Log.i(TAG, msg);
    }

    // 获取values中string.xml文件的字符串
    public String getResStr(int res_id) {
        String res = "";
        try {
            // On a missing id the stack trace is printed and the empty string is returned.
            res = getResources().getString(res_id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return res;
    }

    public int getResColor(int id) {
        int res = -1;
        try {
            // On a missing id -1 is returned, which is also the int value of opaque white
            // (0xFFFFFFFF).
            res = getResources().getColor(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Called from onCreate before regUIEvent; expected to set the content view and find the views.
     */
    public abstract void initUI();

    /**
     * Called right after initUI in onCreate.
     */
    public abstract void regUIEvent();

    /**
     * Receives each message the handler processes while the activity is still reachable.
     */
    public abstract void undateUI(Message msg);

    /************************************************************************
     * 
     *************************** 分割线 控件快捷使用方法
     ************************************************************************/

    public ExpandableListView getExpandableListView(int resid) {
        // These lookups only cast findViewById's result: an unknown id gives null, and a view of
        // another type throws ClassCastException.
        return (ExpandableListView) findViewById(resid);
    }

    public TextView getTextView(int resid) {
        return (TextView) findViewById(resid);
    }

    public RadioButton getRadioButton(int resid) {
        return (RadioButton) findViewById(resid);
    }

    public RadioGroup getRadioGroup(int id) {
        return (RadioGroup) findViewById(id);
    }

    public EditText getEditText(int resid) {
        return (EditText) findViewById(resid);
    }

    public Button getButton(int resid) {
        return (Button) findViewById(resid);
    }

    public WebView getWebView(int resid) {
        return (WebView) findViewById(resid);
    }

    public void startActivityByClass(Class<?> target) {
        try {
            // A screen that cannot be started shows the exception message in a short toast instead
            // of crashing.
            startActivity(getIntent(target));
        } catch (ActivityNotFoundException e) {
            showToatWithShort(e.getMessage());
        }
    }

    public void startActivityByIntent(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToatWithShort(e.getMessage());
            }
        }
    }

    public ImageButton getImageButton(int resid) {
        return (ImageButton) findViewById(resid);
    }

    public ImageView getImageView(int resid) {
        return (ImageView) findViewById(resid);
    }

    public ListView getListView(int resid) {
        return (ListView) findViewById(resid);
    }

    public ViewPager getViewPager(int resid) {
        return (ViewPager) findViewById(resid);
    }

    public LinearLayout getLinearLayout(int resid) {
        return (LinearLayout) findViewById(resid);
    }

    public RelativeLayout getRelativeLayout(int resid) {
        return (RelativeLayout) findViewById(resid);
    }

    public String getEditTextString(EditText et) {
        // A null field gives the empty string; otherwise the text is trimmed.
        return et == null ? "" : et.getText().toString().trim();
    }

    /************************************************************************
     * 
     * <br>
     * ****************** 分割线 对控见常用操作方法
     ************************************************************************/
    // 隐藏控件
    public void hideView(View view) {
        // This and the following view helpers do nothing when given null.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    // 隐藏控件但间隔还保留
    public void hideViewHasSpace(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    // 显示控件
    public void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // 使view可用
    public void enableView(View view) {
        if (view != null) {
            view.setEnabled(true);
        }
    }

    // 使view不可用
    public void disableView(View view) {
        if (view != null) {
            view.setEnabled(false);
        }
    }

    // 使用 Toast 显示文字,短时显示
    public void showToatWithShort(String msg) {
        if (toast == null) {
            // The toast is created with empty text and then updated with setText, so later calls
            // reuse it.
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    // 使用 Toast 显示文字，长时显示
    public void showToatWithLong(String msg) {
        if (toast == null) {
            // The duration is fixed by whichever show method creates the toast first, so once the
            // short variant has run this one also shows briefly.
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        toast.setText(msg);
        toast.show();
    }

    public void settitle(TextView tv, String name) {
        // tv must not be null.
        tv.setText(name);
    }

}
