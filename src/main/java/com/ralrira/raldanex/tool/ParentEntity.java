/*
 * The top level of the two-level grouping that ChildEntity completes. It is a plain holder: childs
 * is returned as it was set and stays null until set.
 */
package com.ralrira.raldanex.tool;

import java.util.ArrayList;

/**
 * 校友联络的一级分组 (a school): its name, text colour and its periods (ChildEntity).
 */
public class ParentEntity {
	private String groupName;
	private int groupColor;
	private ArrayList<ChildEntity> childs;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getGroupColor() {
		return groupColor;
	}

	public void setGroupColor(int groupColor) {
		this.groupColor = groupColor;
	}

	public ArrayList<ChildEntity> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<ChildEntity> childs) {
		this.childs = childs;
	}
}
