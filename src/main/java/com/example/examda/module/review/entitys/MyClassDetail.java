/*
 * Builds a class detail view from a response object with three parts: a nested myClass object for
 * the scalar fields, a myClassLable array of label strings and a huoDong array of activity
 * objects. parse reads each part only if it is present, so any part may be absent without
 * affecting the others. Labels and activities accumulate through addLabel and addActivity into
 * lists that start empty and are never reassigned, so their getters never return null.
 */
package com.example.examda.module.review.entitys;

import com.example.examda.entitys.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyClassDetail {
	private String myClassId;
	private String myClassName;
	private int isFavor;
	private String coverPic;
	private String courseNum;
	private String studyNum;
	private String jieShao;
	private int goodPrice;
	private int oldPrice;
	private String teacher;
	private String yearth;
	private String taolunCount;
	private int star;
	/**
	 * Filled in array order from huoDong; getActivities returns this same list, so changes made by
	 * callers show up here.
	 */
	private List<ActivityInfo> activities = new ArrayList<ActivityInfo>();

	// 标签
	private List<String> labels = new ArrayList<String>();

	/**
	 * Example: {"myClassLable":["a","b"]} with no myClass key gives null text fields, 0 for the
	 * int fields and labels [a, b].
	 */
	public static MyClassDetail parse(JSONObject obj) {
		MyClassDetail info = new MyClassDetail();
		// optJSONObject yields null when myClass is missing or is not an object, which leaves
		// every scalar field at its default.
		JSONObject object = obj.optJSONObject("myClass");
		if (object != null) {
			info.setMyClassId(object.optString("myClassId"));
			info.setMyClassName(object.optString("myClassName"));
			info.setIsFavor(object.optInt("isFavor"));
			info.setCoverPic(object.optString("coverPic"));
			info.setCourseNum(object.optString("courseNum"));
			info.setStudyNum(object.optString("studyNum"));
			info.setJieShao(object.optString("jieShao"));
			info.setGoodPrice(object.optInt("goodPrice"));
			info.setOldPrice(object.optInt("oldPrice"));
			info.setTeacher(object.optString("teacher"));
			info.setYearth(object.optString("yearth"));
			info.setTaolunCount(object.optString("taolunCount"));
			info.setStar(object.optInt("star"));
		}
		JSONArray array = obj.optJSONArray("myClassLable");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Duplicates are kept, and labels stay in the same order as in the array.
				info.addLabel(array.optString(i));
			}
		}
		JSONArray array2 = obj.optJSONArray("huoDong");
		if (array2 != null) {
			for (int i = 0; i < array2.length(); i++) {
				// Each huoDong element must be a JSON object; any other value makes the cast throw
				// ClassCastException and aborts the whole parse.
				info.addActivity(ActivityInfo.parse((JSONObject) array2.opt(i)));
			}
		}
		return info;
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

	public int getIsFavor() {
		return isFavor;
	}

	public void setIsFavor(int isFavor) {
		this.isFavor = isFavor;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public String getStudyNum() {
		return studyNum;
	}

	public void setStudyNum(String studyNum) {
		this.studyNum = studyNum;
	}

	// 课程
	public void setCourseNum(String courseNum) {
		this.courseNum = courseNum;
	}

	public int getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(int goodPrice) {
		this.goodPrice = goodPrice;
	}

	public int getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(int oldPrice) {
		this.oldPrice = oldPrice;
	}

	// 简介
	public void setJieShao(String jieShao) {
		this.jieShao = jieShao;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setYearth(String yearth) {
		this.yearth = yearth;
	}

	public void setTaolunCount(String taolunCount) {
		this.taolunCount = taolunCount;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public List<ActivityInfo> getActivities() {
		return activities;
	}

	public void addActivity(ActivityInfo activity) {
		this.activities.add(activity);
	}

	public List<String> getLabels() {
		return labels;
	}

	public void addLabel(String label) {
		this.labels.add(label);
	}

}
