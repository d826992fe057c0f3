/*
 * A plain holder filled by its caller; the getters return the very lists that were set, so later
 * changes to them show through. Nothing here keeps childNames and xid the same length, so whoever
 * fills them must. Unset lists are null and groupColor is 0.
 */
package com.ralrira.raldanex.tool;

import java.util.ArrayList;

/**
 * 校友联络的二级分组 (a period of a school): its name, text colour, and its classes as two
 * parallel lists, the class names and the class ids (xid) at the same index.
 */
public class ChildEntity {
	private String groupName;
	private int groupColor;
	private ArrayList<String> childNames;
	/**
	 * xid.get(i) is the id belonging to childNames.get(i).
	 */
	private ArrayList<String> xid;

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

	public ArrayList<String> getChildNames() {
		return childNames;
	}

	public void setChildNames(ArrayList<String> childNames) {
		this.childNames = childNames;
	}

	public ArrayList<String> getXid() {
		return xid;
	}

	public void setXid(ArrayList<String> xid) {
		this.xid = xid;
	}
}
