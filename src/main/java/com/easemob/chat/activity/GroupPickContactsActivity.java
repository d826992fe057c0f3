/*
 * Shows the user's friends, each with a checkbox, and returns the checked ones to the caller.
 * initUI fetches friend_list with credentials from the gds_raldanex preferences. The callback
 * builds User objects, sorts them by username and only then creates PickContactAdapter, whose
 * isCheckedArray holds one flag per row. Checkbox changes write to that array, and save reads it
 * back by index to put the chosen usernames into the result intent under newmembers.
 */
package com.easemob.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.adapter.ContactAdapter;
import com.easemob.chat.domain.User;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPickContactsActivity extends MyBaseActivity {
    private ArrayList<User> alluserList;
    private PickContactAdapter contactAdapter;
    protected boolean isCreatingNewGroup;
    private boolean isSignleChecked;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void save(View v) {
        // With nothing checked, an empty array is still returned with RESULT_OK.
        String[] array = getToBeAddMembers().toArray(new String[0]);
        setResult(RESULT_OK, new Intent().putExtra("newmembers", array));
        finish();
    }

    /**
     * Walks the check flags by index, so it relies on the adapter's item order matching the list
     * that sized isCheckedArray. If the list never loaded, contactAdapter is null, the exception
     * is caught and an empty list is returned.
     */
    private List<String> getToBeAddMembers() {
        List<String> members = new ArrayList<>();
        try {
            int length = this.contactAdapter.isCheckedArray.length;
            for (int i = 0; i < length; i++) {
                String username = this.contactAdapter.getItem(i).getUsername();
                if (this.contactAdapter.isCheckedArray[i]) {
                    members.add(username);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return members;
    }

    @Override
    public void back(View view) {
        finish();
    }

    private void getdte() {
        Map<String, String> params = new HashMap<>();
        // Credentials come from the gds_raldanex preferences file, with empty strings when a key
        // is absent; the stored uname is sent as username.
        params.put("username", APPContext.getInstance().getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uname", ""));
        params.put("password", APPContext.getInstance().getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("password", ""));
        this.aq.ajax(APPContext.raldanexURL + "friend_list", params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object == null) {
                    return;
                }
                APPContext.LogInfo("alluserList.size", object.toString());
                try {
                    JSONArray list = object.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject friendsobj = list.getJSONObject(i);
                        User user = new User();
                        user.setAvatar(friendsobj.getString("f_avatar"));
                        user.setNick(friendsobj.getString("beizhu_name"));
                        // beizhu_name serves as both nick and username, so save returns these
                        // names rather than f_uid.
                        user.setUsername(friendsobj.getString("beizhu_name"));
                        user.setUser_id(friendsobj.getString("f_uid"));
                        user.setTag("0");
                        // Eid becomes the upper-cased first character of what getSelling returns,
                        // or "#" when that is not A to Z. For example, "zhangsan" gives "Z", while
                        // "3abc" or an empty result gives "#".
                        String selling = CharacterParser.getInstance().getSelling(friendsobj.getString("beizhu_name"));
                        String pingyin = (selling != null && selling.length() > 0) ? selling.substring(0, 1) : "";
                        String sortString = pingyin.toUpperCase();
                        if (sortString.matches("[A-Z]")) {
                            user.setEid(sortString.toUpperCase());
                        } else {
                            user.setEid("#");
                        }
                        GroupPickContactsActivity.this.alluserList.add(user);
                    }
                    // The adapter is built only when at least one friend arrived. With an empty
                    // list the ListView gets no adapter and contactAdapter stays null.
                    if (GroupPickContactsActivity.this.alluserList.size() > 0) {
                        // Sorts by username using String.compareTo, which is case-sensitive and
                        // compares UTF-16 code units, not the Eid letter.
                        Collections.sort(GroupPickContactsActivity.this.alluserList, new Comparator<User>() {
                            public int compare(User lhs, User rhs) {
                                return lhs.getUsername().compareTo(rhs.getUsername());
                            }
                        });
                        GroupPickContactsActivity.this.contactAdapter = new PickContactAdapter(GroupPickContactsActivity.this.getApplicationContext(), R.layout.row_contact_with_checkbox, GroupPickContactsActivity.this.alluserList);
                        GroupPickContactsActivity.this.listView.setAdapter(GroupPickContactsActivity.this.contactAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void undateUI(Message msg) {
    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_group_pick_contacts);
        this.alluserList = new ArrayList<>();
        this.listView = (ListView) findViewById(R.id.list);
        getdte();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the row's checkbox fires its change listener, which records the new
                // state in isCheckedArray.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                checkBox.toggle();
            }
        });
    }

    @Override
    public void regUIEvent() {
    }

    private class PickContactAdapter extends ContactAdapter {
        /**
         * One flag per user, indexed by list position. It is the only record of selections, since
         * row checkboxes are recycled between positions.
         */
        private boolean[] isCheckedArray;

        public PickContactAdapter(Context context, int resource, ArrayList<User> users) {
            super(context, resource, users, new ContactAdapter.CallBackData() {
                @Override
                public void back(ArrayList<User> objects) {
                }
            });
            try {
                this.isCheckedArray = new boolean[users.size()];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            getItem(position).getUsername();
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            if (checkBox != null) {
                // The listener is removed before setChecked, so restoring a recycled row's state
                // does not write into the flag of the position the view last showed.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(this.isCheckedArray[position]);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            PickContactAdapter.this.isCheckedArray[position] = isChecked;
                            // In single-check mode, a new check clears every other flag and
                            // redraws, so the other visible boxes become unchecked.
                            if (GroupPickContactsActivity.this.isSignleChecked && isChecked) {
                                for (int i = 0; i < PickContactAdapter.this.isCheckedArray.length; i++) {
                                    if (i != position) {
                                        PickContactAdapter.this.isCheckedArray[i] = false;
                                    }
                                }
                                GroupPickContactsActivity.this.contactAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            return view;
        }
    }
}
