/*
 * Parses one course's detail object into flat fields plus a chapter list, and is Serializable so
 * it can travel as an Intent extra. Every MyClassNode in data must therefore be serializable too,
 * or writing the detail fails.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情 of one course (bought or not): the course, whether the user bought it, and its chapters
 * (MyClassNode: dCourseId, subject, freelistenUrl). It is handed to the chapter list in an Intent.
 */
public class CourseDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String myClassId = "";
	private String myClassName = "";
	private String teacherId = "";
	private String teacher = "";
	private String coverpic = "";
	private String jieShao = "";
	private double goodPrice;
	private int isBuy;
	private String shareUrl = "";
	private List<MyClassNode> data = new ArrayList<MyClassNode>();

	public static CourseDetail parse(JSONObject object) {
		CourseDetail info = new CourseDetail();
		// optString gives "" for a missing key, so the string fields are never null after parse.
		info.myClassId = object.optString("myClassId");
		info.myClassName = object.optString("myClassName");
		info.teacherId = object.optString("teacherId");
		info.teacher = object.optString("teacher");
		info.coverpic = object.optString("coverpic");
		info.jieShao = object.optString("jieShao");
		// A price or flag missing from the reply reads as 0, so isBuy 0 cannot tell "not bought"
		// apart from "not sent".
		info.goodPrice = object.optDouble("goodPrice", 0);
		info.isBuy = object.optInt("isBuy");
		info.shareUrl = object.optString("shareUrl");
		JSONArray list = object.optJSONArray("chapters");
		// A missing "chapters" array leaves data empty rather than null, and the chapters keep the
		// server's order.
		for (int i = 0; list != null && i < list.length(); i++) {
			info.data.add(MyClassNode.parse(list.optJSONObject(i)));
		}
		return info;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes show up in this detail.
	 */
	public List<MyClassNode> getData() {
		return data;
	}

	public String getMyClassId() {
		return myClassId;
	}

	public String getMyClassName() {
		return myClassName;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public String getTeacher() {
		return teacher;
	}

	public String getCoverpic() {
		return coverpic;
	}

	public String getJieShao() {
		return jieShao;
	}

	public double getGoodPrice() {
		return goodPrice;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
