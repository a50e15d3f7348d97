/*
 * Parses a tree of teacher groups. Every node has the same four string fields, and its children
 * come from its own teacher array, read by calling parse again.
 */
package com.example.examda.module.review.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherGroup {
	private String myClassId;
	private String yearth;
	// 老师
	private String teacherId;
	private String versionTitle;
	/**
	 * Starts empty and is only appended to by addChild; a node without a teacher array is a leaf.
	 */
	private List<TeacherGroup> children = new ArrayList<TeacherGroup>();

	public static TeacherGroup parse(JSONObject object) {
		TeacherGroup info = new TeacherGroup();
		info.setMyClassId(object.optString("myClassId"));
		info.setYearth(object.optString("yearth"));
		info.setTeacherId(object.optString("teacherId"));
		info.setVersionTitle(object.optString("versionTitle"));
		JSONArray array = object.optJSONArray("teacher");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Each element must be a JSON object, or the cast throws ClassCastException.
				// Nesting depth in the JSON equals the recursion depth.
				info.addChild(parse((JSONObject) array.opt(i)));
			}
		}
		return info;
	}

	public String getMyClassId() {
		return myClassId;
	}

	public void setMyClassId(String myClassId) {
		this.myClassId = myClassId;
	}

	public String getYearth() {
		return yearth;
	}

	public void setYearth(String yearth) {
		this.yearth = yearth;
	}

	public List<TeacherGroup> getChildren() {
		return children;
	}

	public void addChild(TeacherGroup child) {
		this.children.add(child);
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getVersionTitle() {
		return versionTitle;
	}

	public void setVersionTitle(String versionTitle) {
		this.versionTitle = versionTitle;
	}
}
