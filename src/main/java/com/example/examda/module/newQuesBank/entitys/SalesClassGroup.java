/*
 * Models a tree of sales class groups. fromJson copies one JSON object's fields and then calls
 * itself for each entry of salesClassList, adding each built child in array order, so a single
 * call on the root builds every level. getChildren exposes the live list.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesClassGroup {

	private String parentId;
	private String parentName;
	private String objectId;
	private String className;
	private int paperCount;
	private int makePeopleCount;
	private String userId;
	/**
	 * buyFlag keeps the raw int from isBuy, not a boolean.
	 */
	private int buyFlag;

	/**
	 * Initialised per instance, so a group without children has an empty list rather than null.
	 */
	private List<SalesClassGroup> children = new ArrayList<SalesClassGroup>();

	public static SalesClassGroup fromJson(JSONObject json) {
		SalesClassGroup group = new SalesClassGroup();
		group.setParentId(json.optString("parentId"));
		group.setParentName(json.optString("parentName"));
		group.setObjectId(json.optString("objectId"));
		group.setClassName(json.optString("className"));
		group.setPaperCount(json.optInt("paperCount"));
		group.setMakePeopleCount(json.optInt("makePeopleCount"));
		group.setUserId(json.optString("userId"));
		group.setBuyFlag(json.optInt("isBuy"));
		// A missing or non-array salesClassList makes optJSONArray return null, which skips the
		// loop, so a leaf gets no children.
		JSONArray children = json.optJSONArray("salesClassList");
		if (children != null) {
			int length = children.length();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					group.addChild(SalesClassGroup.fromJson(children
							.optJSONObject(i)));
				}
			}
		}
		return group;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getPaperCount() {
		return paperCount;
	}

	public void setPaperCount(int paperCount) {
		this.paperCount = paperCount;
	}

	public int getMakePeopleCount() {
		return makePeopleCount;
	}

	public void setMakePeopleCount(int makePeopleCount) {
		this.makePeopleCount = makePeopleCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBuyFlag(int buyFlag) {
		this.buyFlag = buyFlag;
	}

	/**
	 * Returns the list itself, so adding through it changes this group's tree.
	 */
	public List<SalesClassGroup> getChildren() {
		return children;
	}
	
	public void addChild(SalesClassGroup child) {
		children.add(child);
	}

}
