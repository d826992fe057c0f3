/*
 * Shows a two-tier high-school or junior-high directory of schools, periods and classes fetched
 * from the server, and opens a class's member list when a class is tapped. initUI builds the
 * ExpandableListView over the shared parents list and loads type "3"; switching the radio group
 * clears parents and reloads with "3" or "4". loaddata parses the reply into
 * ParentEntity/ChildEntity objects appended to parents, then refreshes the ParentAdapter.
 * onClickPosition reads the class xid back out of the same parents structure by the three indexes
 * the adapter reports.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ChildEntity;
import com.ralrira.raldanex.tool.ParentEntity;
import com.raldanex.app.activity.adpter.AlumnusChildAdapter;
import com.raldanex.app.activity.adpter.AlumnusParentAdapter;
import com.raldanex.app.activity.adpter.ParentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity itself is the back-button click listener, the group-expand listener and the
 * adapter's child-tree click listener.
 */
public class SchoolfellowActivity extends MyBaseActivity implements
		View.OnClickListener, ExpandableListView.OnGroupExpandListener , ParentAdapter.OnChildTreeViewClickListener{

	private ExpandableListView mListView;
	private TextView mTitle;
	private ImageView mSearch;
	private RadioGroup ra_friends;
	private RadioButton mHighschool, mJuniorhigh;
	List<String> groupdata;
	List<List<String>> childdata;
	/**
	 * Backing list owned by the activity and shared with ParentAdapter, so it is mutated in place
	 * and never reassigned after initUI.
	 */
	private ArrayList<ParentEntity> parents;
	AlumnusParentAdapter parent;
	ExpandableListView mylist;
	AlumnusChildAdapter chlid;
	ParentAdapter adapter;
	/**
	 * Reused for every request, so each loaddata call only overwrites the "type" entry.
	 */
	Map<String,Object> params=new HashMap<String,Object>();
	@Override
	public void undateUI(Message msg) {

	}

	/**************加载数据************/
	private void loaddata(String type){
		// Example: tapping the junior-high button calls loaddata("4"), so the request carries
		// type=4.
		params.put("type", type);
		showProgressDialog("正在加载数据！", true);
		aq.ajax(APPContext.raldanexURL +"xy_fenlei1", params, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				super.callback(url, object, status);
				dimissProgressDialog();
				// A null reply (for example a network failure) returns silently after the dialog
				// is already dismissed, leaving parents as it was.
				if (object == null) {
					return;
				}
				try {
					// Expected shape: list[] of schools with name and period[], each period with
					// name and class[], each class with name and xid.
					JSONArray list=object.getJSONArray("list");
					for(int i=0;i<list.length();i++){
						ParentEntity parent=new ParentEntity();
						JSONObject schoolobj=list.getJSONObject(i);
						parent.setGroupName(schoolobj.getString("name"));
						parent.setGroupColor(Color.parseColor("#000000"));
						JSONArray periedarry=schoolobj.getJSONArray("period");
						ArrayList<ChildEntity> childs=new ArrayList<ChildEntity>();
						for(int j=0;j<periedarry.length();j++){
							JSONObject periedobj=periedarry.getJSONObject(j);
							ChildEntity child=new ChildEntity();
							child.setGroupName(periedobj.getString("name"));
							child.setGroupColor(Color.parseColor("#000000"));
							JSONArray classarry=periedobj.getJSONArray("class");
							ArrayList<String> childNames=new ArrayList<String>();
							// Kept index-aligned with childNames so that class k's name and xid
							// share position k.
							ArrayList<String> classmetersxid=new ArrayList<String>();
							for(int k=0;k<classarry.length();k++){
								JSONObject classobj=classarry.getJSONObject(k);
								ArrayList<Integer> childColors=new ArrayList<Integer>();
								childNames.add(classobj.getString("name"));
								classmetersxid.add(classobj.getString("xid"));
								childColors.add(Color.parseColor("#000000"));
							}
							child.setChildNames(childNames);
							child.setXid(classmetersxid);
							childs.add(child);
						}
						parent.setChilds(childs);
						// Appends rather than replaces; callers clear parents before reloading so
						// two school types never mix.
						parents.add(parent);
					}
					// Refreshes only after the whole reply is parsed, once per request.
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initEList() {}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_schoolfellow);
		ImageView back = (ImageView) findViewById(R.id.imageView1);
		back.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("校友联络");
		((ImageView) findViewById(R.id.img_search)).setVisibility(View.GONE);
		// Checking the high-school button here happens before the change listener is registered,
		// so no extra load is triggered; the explicit loaddata("3") at the end does the first
		// fetch.
		getRadioButton(R.id.tv_highschool).setChecked(true);
		ra_friends = getRadioGroup(R.id.rag_school);
		ra_friends
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						switch (arg1) {
						case R.id.tv_highschool:
							mTitle = (TextView) findViewById(R.id.tv_title);
							mTitle.setText("高中");
							mSearch = (ImageView) findViewById(R.id.img_search);
							mSearch.setVisibility(View.GONE);
							// Emptied before the new request so the old type's schools disappear
							// and the callback can append onto an empty list.
							parents.clear();
							loaddata("3");
							break;
						case R.id.tv_juniorhigh:
							mTitle = (TextView) findViewById(R.id.tv_title);
							mTitle.setText("初中");
							mSearch = (ImageView) findViewById(R.id.img_search);
							mSearch.setVisibility(View.GONE);
							parents.clear();
							loaddata("4");
							break;
						default:
							break;
						}
					}
				});
		parents = new ArrayList<>();
		mListView = (ExpandableListView) findViewById(R.id.lv_heightschool);
		mListView.setOnGroupExpandListener(this);
		adapter = new ParentAdapter(this, parents);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		adapter.setOnChildTreeViewClickListener(this);
		loaddata("3");
	}

	@Override
	public void regUIEvent() {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Collapses every other group, so at most one school stays expanded. Example: with 4 groups
	 * and group 2 opened, groups 0, 1 and 3 are collapsed.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		for (int j = 0; j < parents.size(); j++) {
			if (j != groupPosition)// 判断点击得父节点
			{
				mListView.collapseGroup(j);// 关闭指定组
			}
		}

	}

	@Override
	public void onClickPosition(int parentPosition, int groupPosition,
			int childPosition) {
		// Walks school → period → class xid. Example: (1, 0, 2) gives the third class's xid in the
		// first period of the second school.
		String xid=parents.get(parentPosition).getChilds().get(groupPosition).getXid().get(childPosition).toString();
		Intent intent=new Intent(this,Activity_schoolclassmeteslist.class);
		intent.putExtra("xid", xid);
		startActivity(intent);
	}
}
