/*
 * Represents one node of a class tree parsed recursively from JSON. parse takes the node's own
 * fields either from a nested detail object or, when that is absent, from the node object itself.
 * It then turns each element of the node's myClass array into a child by calling itself. The two
 * branches fill different fields: a node gets either the course fields (dCourseId, subject,
 * freelistenUrl, downMyClassId) or the count fields (courseNum, studyCount, newMyClassId), and the
 * rest stay null or 0.
 */
package com.example.examda.module.review.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyClassNode implements java.io.Serializable {
	private String myClassId;
	private String myClassName;
	private int courseNum;

	public int getCourseNum() {
		return courseNum;
	}

	public void setCourseNum(int courseNum) {
		this.courseNum = courseNum;
	}

	public int getStudyCount() {
		return studyCount;
	}

	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}

	private int studyCount;
	/**
	 * Never reassigned; addChild appends and getChildren returns this live list, in the order the
	 * children were parsed.
	 */
	private List<MyClassNode> children = new ArrayList<MyClassNode>();

	private String newMyClassId;

	public String getDownMyClassId() {
		return downMyClassId;
	}

	public void setDownMyClassId(String downMyClassId) {
		this.downMyClassId = downMyClassId;
	}

	private String downMyClassId;

	public String getNewMyClassId() {
		return newMyClassId;
	}

	public void setNewMyClassId(String newMyClassId) {
		this.newMyClassId = newMyClassId;
	}

	public String getMyClassId() {
		return myClassId;
	}

	public void setMyClassId(String myClassId) {
		this.myClassId = myClassId;
	}

	public String getMyClassName() {
		return myClassName;
	}

	public void setMyClassName(String myClassName) {
		this.myClassName = myClassName;
	}

	public List<MyClassNode> getChildren() {
		return children;
	}

	public void addChild(MyClassNode child) {
		this.children.add(child);
	}

	private String dCourseId;

	public String getDCourseId() {
		return dCourseId;
	}

	public void setDCourseId(String dCourseId) {
		this.dCourseId = dCourseId;
	}

	private String subject;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	// 试听地址
	private String freelistenUrl;

	public String getFreelistenUrl() {
		return freelistenUrl;
	}

	public void setFreelistenUrl(String freelistenUrl) {
		this.freelistenUrl = freelistenUrl;
	}

	public static MyClassNode parse(JSONObject object) {
		MyClassNode info = new MyClassNode();
		// A null object yields an empty node with no children instead of throwing.
		if (object != null) {
			JSONObject obj = object.optJSONObject("detail");
			if (obj != null) {
				info.setMyClassId(obj.optString("myClassId"));
				info.setMyClassName(obj.optString("myClassName"));
				info.setDCourseId(obj.optString("dCourseId"));
				info.setSubject(obj.optString("subject"));
				info.setFreelistenUrl(obj.optString("freelistenUrl"));
				info.setDownMyClassId(obj.optString("downMyClassId"));
			} else {
				info.setMyClassId(object.optString("myClassId"));
				info.setMyClassName(object.optString("myClassName"));
				info.setCourseNum(object.optInt("courseNum"));
				info.setStudyCount(object.optInt("studyCount"));
				info.setNewMyClassId(object.optString("newMyClassId"));
			}
			// Children are read from the outer object in both branches. Example:
			// {"myClassName":"A","myClass":[{"detail":{"myClassId":"7"}}]} gives node A from the
			// else branch, with one child whose myClassId is 7.
			JSONArray array = object.optJSONArray("myClass");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					info.addChild(parse((JSONObject) array.opt(i)));
				}
			}
		}
		return info;
	}
}
