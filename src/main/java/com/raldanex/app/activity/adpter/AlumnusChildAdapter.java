/*
 * Adapter for an expandable list: each ChildEntity is a group showing its name in its own colour,
 * and its getChildNames list supplies the child rows. Group and child views are recycled and their
 * text is set on every call. Ids are plain positions, and hasStableIds returns false.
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

import java.util.ArrayList;

/**
 * 校友联络, one school: its periods (ChildEntity) as groups, each period's class names as its
 * children.
 */
public class AlumnusChildAdapter extends BaseExpandableListAdapter {
	private ArrayList<ChildEntity> childs;
	private Context context;

	public AlumnusChildAdapter(Context context, ArrayList<ChildEntity> childs) {
		this.context = context;
		this.childs = childs;
	}

	@Override
	public int getGroupCount() {
		return childs.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group's child count is the size of that entity's name list, so an empty list gives a
		// group with no children.
		return childs.get(groupPosition).getChildNames().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return childs.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childs.get(groupPosition).getChildNames().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, so they are unique only within a group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are positions and change when the list changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_alumnus_group, null);
		}
		TextView tv_group = (TextView) convertView
				.findViewById(R.id.tv_alumnus_group);
		// Set every time, since a recycled view still shows another group's name and colour.
		tv_group.setText(childs.get(groupPosition).getGroupName());
		// setTextColor takes a colour value, so getGroupColor must return an ARGB int, not a
		// resource id.
		tv_group.setTextColor(childs.get(groupPosition).getGroupColor());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_alumnus_child, null);
		}
		TextView tv_child = (TextView) convertView
				.findViewById(R.id.tv_alumnus_child);
		tv_child.setText(childs.get(groupPosition).getChildNames()
				.get(childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// True so that child click listeners on the list receive taps.
		return true;
	}

}
