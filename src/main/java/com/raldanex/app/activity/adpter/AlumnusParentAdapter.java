/*
 * Feeds an ExpandableListView from a list of ParentEntity groups, each holding a list of
 * ChildEntity children. Counts, items and row text all index into the same parents list by
 * position, so the list must not change under the adapter without the adapter being notified.
 * Group rows and child rows both show a name and a colour taken from their entity. The fields are
 * protected so ParentAdapter can reuse the list and context with its own row views.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ChildEntity;
import com.ralrira.raldanex.tool.ParentEntity;

import java.util.ArrayList;

/**
 * 校友联络: the schools as groups, each school's periods (ChildEntity) as its children.
 */
public class AlumnusParentAdapter extends BaseExpandableListAdapter {
	/**
	 * Kept by reference, not copied, so getGroupCount and every view call read the caller's list
	 * as it is at that moment.
	 */
	protected ArrayList<ParentEntity> parents;
	protected Context context;

	public AlumnusParentAdapter(Context context, ArrayList<ParentEntity> parents) {
		this.context = context;
		this.parents = parents;
	}

	@Override
	public int getGroupCount() {
		return parents.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return parents.get(groupPosition).getChilds().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parents.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parents.get(groupPosition).getChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, so a child id repeats in every group (child 0 of each school has
		// id 0); hasStableIds returns false to match.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Recycled group rows keep their inflated layout and only have text and colour rebound
		// below, so every value a row shows must be set on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_alumnus_group, null);
		}
		TextView tv_group = (TextView) convertView
				.findViewById(R.id.tv_alumnus_group);
		tv_group.setText(parents.get(groupPosition).getGroupName());
		tv_group.setTextColor(parents.get(groupPosition).getGroupColor());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_alumnus_child, null);
		}
		ChildEntity child = parents.get(groupPosition).getChilds()
				.get(childPosition);
		TextView tv_child = (TextView) convertView
				.findViewById(R.id.tv_alumnus_child);
		tv_child.setText(child.getGroupName());
		tv_child.setTextColor(child.getGroupColor());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
