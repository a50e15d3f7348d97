/*
 * Describes one course entry of a class, built from a server JSON object by fromJson, which copies
 * each key into a field through its setter and returns a new instance on each call. Several JSON
 * keys differ from the field names, so a rename on either side has to be matched in fromJson.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

public class ClassCourse {
	
	private String id;
	private String classId;
	private String classChildId;
	private String classChildName;
	private int programCount;
	private int memberCount;
	private String userId;
	/**
	 * payFlag and publicFlag keep the raw integers from isPay and isPublic rather than booleans,
	 * so any number the server sends is kept as it is.
	 */
	private int payFlag;
	private int publicFlag;
	/**
	 * free, unlike the two flags above, comes from a JSON boolean, isFree.
	 */
	private boolean free;
	private String validDate;
	private int complete;
	private String sortId;
	private int yaTiFlag;
	private int zhenTiFlag;
	
	public ClassCourse() {
		super();
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getClassChildId() {
		return classChildId;
	}
	public void setClassChildId(String classChildId) {
		this.classChildId = classChildId;
	}
	public String getClassChildName() {
		return classChildName;
	}
	public void setClassChildName(String classChildName) {
		this.classChildName = classChildName;
	}
	public int getProgramCount() {
		return programCount;
	}
	public void setProgramCount(int programCount) {
		this.programCount = programCount;
	}
	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getPayFlag() {
		return payFlag;
	}
	public void setPayFlag(int payFlag) {
		this.payFlag = payFlag;
	}
	public int getPublicFlag() {
		return publicFlag;
	}
	public void setPublicFlag(int publicFlag) {
		this.publicFlag = publicFlag;
	}
	
	public void setFree(boolean free) {
		this.free = free;
	}
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
	public void setComplete(int complete) {
		this.complete = complete;
	}
	public void setSortId(String sortId) {
		this.sortId = sortId;
	}
	public int getYaTiFlag() {
		return yaTiFlag;
	}
	public void setYaTiFlag(int yaTiFlag) {
		this.yaTiFlag = yaTiFlag;
	}
	public int getZhenTiFlag() {
		return zhenTiFlag;
	}
	/**
	 * Missing keys never throw: optString yields an empty string, optInt 0 and optBoolean false,
	 * so a sparse object gives a course with default values rather than an error. The json
	 * argument itself must not be null.
	 */
	public static ClassCourse fromJson(JSONObject json) {
		ClassCourse course = new ClassCourse();
		course.setId(json.optString("id"));
		course.setClassChildId(json.optString("classChildId"));
		course.setClassId(json.optString("classId"));
		course.setClassChildName(json.optString("classChildName"));
		course.setComplete(json.optInt("complete"));
		course.setFree(json.optBoolean("isFree"));
		course.setPayFlag(json.optInt("isPay"));
		course.setPublicFlag(json.optInt("isPublic"));
		course.setMemberCount(json.optInt("memberCount"));
		course.setProgramCount(json.optInt("programCount"));
		course.setValidDate(json.optString("validDate"));
		course.setUserId(json.optString("userId"));
		course.setSortId(json.optString("sortId"));
		// The two practice-set flags come from isYaTi and isZhenTi and are stored as ints.
		course.setYaTiFlag(json.optInt("isYaTi"));
		course.setZhenTiFlag(json.optInt("isZhenTi"));
		return course;
	}
	public void setZhenTiFlag(int zhenTiFlag) {
		this.zhenTiFlag = zhenTiFlag;
	}

}
