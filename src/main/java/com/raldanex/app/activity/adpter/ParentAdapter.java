/*
 * Turns the two-level school list into three levels: schools are group rows drawn with
 * item_schoolfellow_school, and each period row is a nested ExpandableListView whose
 * AlumnusChildAdapter gets a one-item list holding just that period. A class click inside the
 * nested list is reported through OnChildTreeViewClickListener.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.view.MyExpandableListView;
import com.ralrira.raldanex.tool.ChildEntity;
import com.ralrira.raldanex.tool.ParentEntity;

import java.util.ArrayList;

/**
 * 校友联络: 三级列表. 一级是学校 (ParentEntity), 二级是届 (ChildEntity), 三级是班级
 * (ChildEntity 的 childNames); 每个二级行是一个只含该届的内嵌 ExpandableListView.
 * 点击班级时回调 (学校, 届, 班级) 的位置.
 */
public class ParentAdapter extends AlumnusParentAdapter {

	/**
	 * Must be set before any class row is clicked, because onChildClick calls it without a null
	 * check.
	 */
	private OnChildTreeViewClickListener mTreeViewClickListener;

	public ParentAdapter(Context context, ArrayList<ParentEntity> parents) {
		super(context, parents);
	}

	public void setOnChildTreeViewClickListener(
			OnChildTreeViewClickListener treeViewClickListener) {
		this.mTreeViewClickListener = treeViewClickListener;
	}

	public interface OnChildTreeViewClickListener {
		void onClickPosition(int parentPosition, int groupPosition,
				int childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_schoolfellow_school, null);
		}
		TextView tv_school = (TextView) convertView
				.findViewById(R.id.tv_school);
		tv_school.setText(parents.get(groupPosition).getGroupName());
		tv_school.setTextColor(parents.get(groupPosition).getGroupColor());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new one-element list and nested view are built on every call and convertView is
		// ignored, so each period row always gets a fresh list.
		ArrayList<ChildEntity> period = new ArrayList<ChildEntity>();
		period.add(parents.get(groupPosition).getChilds().get(childPosition));
		ExpandableListView eListView = new MyExpandableListView(context);
		eListView.setAdapter(new AlumnusChildAdapter(context, period));
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int periodPosition, int classPosition, long id) {
				// periodPosition is always 0 in the one-period nested list, so the outer
				// groupPosition and childPosition name the school and period; for school 1, period
				// 2, class 3 the listener gets (1, 2, 3). Returning true marks the click as
				// handled.
				mTreeViewClickListener.onClickPosition(groupPosition,
						childPosition, classPosition);
				return true;
			}
		});
		return eListView;
	}

}
