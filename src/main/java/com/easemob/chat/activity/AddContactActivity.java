/*
 * Lets the user find other users and send them friend requests. On start it posts the stored
 * mobile and password to tuijian_friend. The title's right-hand text, pull-down and pull-up all
 * post the typed name and a page number to search_friend. Every list response goes through
 * ActivityCommunicateListCallback, which appends each user as a map to the shared data list that
 * FriendsAdpter draws. Tapping a row's add control calls addFriend, which posts to add_friend and
 * closes the screen once the server answers with status "1".
 */
package com.easemob.chat.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddContactActivity extends MyBaseActivity {
    private FriendsAdpter ad;
    private ImageView avatar;
    /**
     * Rows shown by the list, one map per user with uid, uname, mobile and img keys. The adapter
     * holds this same list object, so it is cleared and appended in place and never replaced.
     */
    private List<Map<String, Object>> data;
    private EditText editText;
    private EditText edt_username;
    private InputMethodManager inputMethodManager;
    private TextView mTextView;
    private PullToRefreshListView mylist;
    private TextView nameText;
    /**
     * Search parameters kept across requests. A pull-up that only updates page and user_name still
     * sends the credentials that getfriendslist stored earlier.
     */
    private Map<String, String> params;
    /**
     * Parameters for add_friend, reused on each call; f_uid is overwritten every time.
     */
    private Map<String, String> params1;
    private ProgressDialog progressDialog;
    private Button searchBtn;
    private LinearLayout searchedUserLayout;
    private String toAddUsername;
    /**
     * One-based page of search results. Pull-down and the title-text search reset it to 1, and
     * pull-up increments it before sending.
     */
    private int page = 1;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_add_contact);
        hidesearchicon();
        setTitle("添加好友");
        showRightText("搜索");
        this.edt_username = getEditText(R.id.edit_note);
        this.params = new HashMap();
        this.params1 = new HashMap();
        // Requests recommended users; the rows arrive through ActivityCommunicateListCallback and
        // are appended to data.
        getData();
        setRighttxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Empties the current rows before a new search, so results of the previous query
                // do not mix with the new first page.
                AddContactActivity.this.data.clear();
                AddContactActivity.this.ad.notifyDataSetChanged();
                AddContactActivity.this.getfriendslist();
            }
        });
        this.mylist = (PullToRefreshListView) findViewById(R.id.list_friends);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        this.mylist.setMode(PullToRefreshBase.Mode.BOTH);
        this.mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        this.mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        this.mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
        this.data = new ArrayList();
        // The adapter shares the data list by reference, so notifyDataSetChanged after each edit
        // is enough to redraw it.
        this.ad = new FriendsAdpter(this, this.data);
        this.mylist.setAdapter(this.ad);
        this.ad.notifyDataSetChanged();
        this.mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Reads the typed name again on each pull, so edits since the last search take
                // effect. Clearing before the request means the response fills an empty list.
                AddContactActivity.this.params.put("user_name", AddContactActivity.this.getEditTextString(AddContactActivity.this.edt_username));
                AddContactActivity.this.page = 1;
                AddContactActivity.this.params.put("page", String.valueOf(AddContactActivity.this.page));
                AddContactActivity.this.data.clear();
                AddContactActivity.this.ad.notifyDataSetChanged();
                AddContactActivity.this.showProgressDialog("数据正在加载，请稍等", false);
                AddContactActivity.this.aq.ajax(APPContext.raldanexURL + "search_friend", AddContactActivity.this.params, JSONObject.class, new ActivityCommunicateListCallback());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Increments before sending, so after a first search at page 1 the first pull-up
                // asks for page 2. Its rows are appended below the existing ones.
                AddContactActivity.this.page++;
                AddContactActivity.this.params.put("page", String.valueOf(AddContactActivity.this.page));
                AddContactActivity.this.params.put("user_name", AddContactActivity.this.getEditTextString(AddContactActivity.this.edt_username));
                AddContactActivity.this.showProgressDialog("数据正在加载，请稍等", false);
                AddContactActivity.this.aq.ajax(APPContext.raldanexURL + "search_friend", AddContactActivity.this.params, JSONObject.class, new ActivityCommunicateListCallback());
            }
        });
    }

    /**
     * Shared by the recommendation, search and paging requests. It only appends rows, so each
     * caller decides whether to clear data first.
     */
    private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
        private ActivityCommunicateListCallback() {
        }

        @Override
        public void callback(String url, JSONObject object, AjaxStatus status) {
            super.callback(url, object, status);
            Log.e("好友数据", String.valueOf(object));
            // The dialog and the refresh spinner are stopped before the null check, so they end
            // even when the request failed and object is null.
            AddContactActivity.this.dimissProgressDialog();
            AddContactActivity.this.mylist.onRefreshComplete();
            if (object == null) {
                return;
            }
            try {
                // Status "1" means success. Any other value shows the server's message as a toast.
                // A missing key throws JSONException, which is only printed.
                if (object.getString("status").equals("1")) {
                    JSONArray list = object.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", obj.get("uid"));
                        map.put("uname", obj.get("uname"));
                        map.put("mobile", obj.get("mobile"));
                        // The server's avatar field is stored under img, the key that getView
                        // reads.
                        map.put("img", obj.get("avatar"));
                        AddContactActivity.this.data.add(map);
                    }
                    AddContactActivity.this.ad.notifyDataSetChanged();
                } else {
                    AddContactActivity.this.showToatWithLong(object.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the stored mobile as username together with the stored password. Nothing here clears
     * data, so these rows add to whatever the list already holds.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("username", getPreferences("mobile"));
        params.put("password", getPreferences("password"));
        this.aq.ajax(APPContext.raldanexURL + "tuijian_friend", params, JSONObject.class, new ActivityCommunicateListCallback());
    }

    private void getrecommand() {
    }

    @Override
    public void undateUI(Message msg) {
    }

    @Override
    public void regUIEvent() {
    }

    /**
     * Resets paging to 1 and stores the credentials next to the search name in params, which later
     * pull requests reuse.
     */
    private void getfriendslist() {
        showProgressDialog("正在加载好友列表，请稍等", false);
        this.page = 1;
        this.params.put("page", String.valueOf(this.page));
        this.params.put("user_name", getEditTextString(this.edt_username));
        this.params.put("username", getPreferences("mobile"));
        this.params.put("password", getPreferences("password"));
        Log.e("MSG", "user_name=" + this.params.get("user_name"));
        this.aq.ajax(APPContext.raldanexURL + "search_friend", this.params, JSONObject.class, new ActivityCommunicateListCallback());
    }

    /**
     * On status "1" a toast confirms the request and the activity finishes; otherwise the server's
     * message is shown. A null response is ignored without feedback.
     */
    private void addFriend(String uid) {
        this.params1.put("f_uid", uid);
        this.params1.put("username", getPreferences("mobile"));
        this.params1.put("password", getPreferences("password"));
        this.aq.ajax(APPContext.raldanexURL + "add_friend", this.params1, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object == null) {
                    return;
                }
                try {
                    if (object.getString("status").equals("1")) {
                        AddContactActivity.this.showToatWithLong("请求已发送");
                        AddContactActivity.this.finish();
                    } else {
                        AddContactActivity.this.showToatWithLong(object.get("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws each map row as a name, an avatar and an add control. Inflated rows are reused through
     * a ViewHolder kept as the view's tag.
     */
    public class FriendsAdpter extends BaseAdapter {
        ImageLoader imageLoader;
        private Context context;
        private List<Map<String, Object>> data;

        public FriendsAdpter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.friendslistitemtwo, (ViewGroup) null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_friendsname);
                holder.pcimg = (ImageView) convertView.findViewById(R.id.img_friends);
                holder.tv_addfriends = (TextView) convertView.findViewById(R.id.tv_addfriends);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // For an empty img, any Picasso load still bound to this recycled view is cancelled
            // and the placeholder is shown, so an image meant for an earlier row cannot arrive
            // late.
            if (this.data.get(position).get("img").toString().equals("")) {
                Picasso.with(this.context).cancelRequest(holder.pcimg);
                holder.pcimg.setImageDrawable(null);
                holder.pcimg.setBackgroundResource(R.drawable.empty_photo);
            } else {
                Picasso.with(this.context).load(this.data.get(position).get("img").toString()).into(holder.pcimg);
            }
            // The listener is set again on every bind because the view may be recycled. The final
            // position makes the click add the uid of the row now shown.
            holder.tv_addfriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    AddContactActivity.this.addFriend(((Map) FriendsAdpter.this.data.get(position)).get("uid").toString());
                }
            });
            holder.tv_name.setText(this.data.get(position).get("uname").toString());
            return convertView;
        }

        private class ViewHolder {
            ImageView pcimg;
            TextView tv_addfriends;
            TextView tv_name;

            private ViewHolder() {
            }
        }
    }
}
