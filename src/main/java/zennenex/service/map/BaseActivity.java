/*
 * Abstract base activity. onCreate calls initUI and then regUIEvent, so subclasses set their
 * content view and find views before they wire events. It also provides typed findViewById
 * wrappers, null-tolerant visibility and enable helpers, one reused Toast, SharedPreferences
 * read/write helpers and an app version lookup. MyHandler forwards handler messages to undateUI
 * through a weak reference.
 */
package zennenex.service.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends Activity{
   public LayoutInflater inflater; //获取View对象，动态载入内存中
   public Resources res; //获取资源
   public Context context;
   private Toast toast;

   private String TAG;

   /**
    * Builds an explicit Intent for pClass on the application context. It overloads
    * Activity.getIntent() and does not return the intent that started the activity.
    */
   public Intent getIntent(Class<?> pClass) {
      return new Intent(getApplicationContext(), pClass);
   }



   private SharedPreferences shape;

   /**
    * Reads from the "UserInfo" preferences file, and a missing key yields "".
    */
   public String getUsershare(String key){
      shape=getSharedPreferences("UserInfo", MODE_PRIVATE);
      return shape.getString(key, "");
   }

   /**
    * Writes to the same "UserInfo" file with a synchronous commit, so a getUsershare call right
    * after sees the new value.
    */
   public void setStringValue(String key,String value){
      shape=getSharedPreferences("UserInfo", MODE_PRIVATE);
      SharedPreferences.Editor pen=shape.edit();
      pen.putString(key, value);
      pen.commit();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // initUI must run before regUIEvent because event wiring needs the views that initUI finds.
      initUI();
      regUIEvent();
   }

   public abstract void initUI();

   /**
    * Receives the messages that MyHandler delivers, on the thread of that handler's looper.
    */
   public abstract void undateUI(Message msg);

   public abstract void regUIEvent();

   public  void printError(String Message) {
      // Null messages are skipped instead of being logged.
      if (null != Message) {
         Log.e(TAG, Message);
      }
   }

   /**
    * 获取资源字符串
    * @param pResId
    * @return
    */
   public  String getResStr(int pResId){
      // Falls back to "" when the resource id does not exist. The exception is only printed.
      String str = "";
      try {
         str = getResources().getString(pResId);
      } catch (Resources.NotFoundException e) {
         e.printStackTrace();
      }
      return str;

   }


   public Message msg; //用于传递消息
   public MyHandler handler;
   /**
    * The class is static and holds only a WeakReference, so queued messages do not keep a finished
    * activity in memory. If the activity has already been collected, its messages are silently
    * dropped.
    */
   static class MyHandler extends Handler {
      WeakReference<BaseActivity> mActivity;
      MyHandler(BaseActivity activity) {
         mActivity = new WeakReference<BaseActivity>(activity);
      }
      @Override
      public void handleMessage(Message msg) {
         BaseActivity activity = mActivity.get();
         if (activity != null) {
            activity.undateUI(msg);
         }
      }
   }

   public void back(View view){
      finish();
   };

   /**
    * 按钮点击查询
    * @param view
    */
   public void search(View view){

   };


   public ExpandableListView getExpandableListView(int resid) {
      return (ExpandableListView) findViewById(resid);
   }

   public TextView getTextView(int resId) {
      return (TextView) findViewById(resId);
   }

   public RadioButton getRadioButton(int resId) {

      return (RadioButton) findViewById(resId);
   }

   public RadioGroup getRadioGroup(int resId) {

      return (RadioGroup) findViewById(resId);
   }

   public EditText getEditText(int pViewId) {
      return (EditText) findViewById(pViewId);
   }

   public Button getButton(int resId) {
      return (Button) findViewById(resId);
   }

   public WebView getWebView(int resId) {
      return (WebView) findViewById(resId);
   }





   public void startActivity(Class<?> pClass) {
      startActivity( new Intent(getApplicationContext(), pClass));
   }

   public ImageButton getImageButton(int pViewId) {
      return (ImageButton) findViewById(pViewId);
   }

   public ImageView getImageView(int id) {
      return (ImageView) findViewById(id);
   }

   public ListView getListView(int id) {
      return (ListView) findViewById(id);
   }

   public LinearLayout getLinearLayout(int pViewId) {
      return (LinearLayout) findViewById(pViewId);
   }

   public RelativeLayout getRelativeLayout(int pViewId) {
      return (RelativeLayout) findViewById(pViewId);
   }

   public String getEditTextString(EditText v) {
      // A null view gives "". Otherwise the text is trimmed, so "  ab " becomes "ab".
      String str = v == null ? "" : v.getText().toString().trim();
      return str;
   }

   public void hideView(View v) {
      if (null != v) {
         // GONE also frees the view's layout space, whereas hideViewHasSpace uses INVISIBLE and
         // keeps it.
         v.setVisibility(View.GONE);
      }
   }

   public void hideViewHasSpace(View v) {
      if (null != v) {
         v.setVisibility(View.INVISIBLE);
      }
   }

   public void showView(View v) {
      if (null != v) {
         v.setVisibility(View.VISIBLE);
      }
   }

   public void enableView(View v) {
      if (null != v) {
         v.setEnabled(true);
      }
   }

   public void disableView(View v) {
      if (null != v) {
         v.setEnabled(false);
      }
   }

   public void showToatWithShort(String str) {
      // The single Toast is created once with whichever duration is first requested. Later calls
      // only change its text, so both showToat methods then share that first duration. Reusing it
      // replaces a visible toast's text instead of stacking new toasts.
      if (null == toast) {
         toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
      }
      toast.setText(str);
      toast.show();
   }

   public void showToatWithLong(String str) {
      if (null == toast) {
         toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
      }
      toast.setText(str);
      toast.show();
   }

   /**
    * Returns true for a null view or for text that is empty after trimming, so whitespace-only
    * input counts as empty.
    */
   public boolean checkEditContentIsNull(EditText et) {
      if (null == et) {
         return true;
      }
      String str = getEditTextString(et);
      if (str.equals("")) {
         return true;
      }
      return false;
   }


   //清楚SpF
   public void spf_Clear(String spf_name){
      // Removes every key in the named file, not only a single entry.
      SharedPreferences preferences = getSharedPreferences(spf_name, MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.clear();
      editor.commit();
   }


   //存储spF-string
   public void spf_Save(String spf_name,String spf_key,String spf_value){
      SharedPreferences prference = getSharedPreferences(spf_name, MODE_PRIVATE);
      prference.edit().putString(spf_key, spf_value).commit();
   }
   //存储spF-int
   public void spf_Save(String spf_name,String spf_key,int spf_value){
      SharedPreferences prference = getSharedPreferences(spf_name, MODE_PRIVATE);
      prference.edit().putInt(spf_key, spf_value).commit();
   }
   //获取spF-String
   public String spf_Get(String spf_name,String spf_key){
      SharedPreferences prference = getSharedPreferences(spf_name, MODE_PRIVATE);
      // A missing key yields "0" here, unlike getUsershare, which yields "".
      return prference.getString(spf_key,"0");
   }
   //获取spF-int
   public int spf_Getint(String spf_name,String spf_key){
      SharedPreferences prference = getSharedPreferences(spf_name, MODE_PRIVATE);
      // A missing key yields 0.
      return prference.getInt(spf_key,0);
   }
   //删除spF
   public String spf_Del(String spf_name ,String spf_key){
      SharedPreferences prference = getSharedPreferences(spf_name, MODE_PRIVATE);
      prference.edit().remove(spf_key);
      prference.edit().commit();
      return null;
   }



   @Override
   protected void onResume() {
      super.onResume();

   }

   @Override
   protected void onPause() {
      super.onPause();

   }

   //获取app版本号
   public int getVersion(Context context){
      // Defaults to 1 if the package lookup fails. Otherwise it returns the installed versionCode
      // of context's package.
      int version=1;
      PackageManager manager;
      try {
         PackageInfo info;
         manager = context.getPackageManager();
         info = manager.getPackageInfo(context.getPackageName(), 0);
         version=info.versionCode;;
      }catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      return version;
   }
}
