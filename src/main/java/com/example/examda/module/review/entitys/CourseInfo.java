/*
 * Maps one course entry from a JSON object onto a plain holder: parse creates an empty instance
 * and fills each field through its setter from the key of the same name. Text keys use optString,
 * while zhuHeTf, isBuy and star use optInt and become 0 when the key is missing or not numeric, so
 * incomplete data gives an object rather than an exception.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONObject;

public class CourseInfo {
	private String myClassId;
	private String myClassName;
	private String explain;
	private String studyUrl;
	private int zhuHeTf;
	private int isBuy;
	private String coverpic;
	private String bzcName;
	private int star;
	/**
	 * Kept as a String, unlike star, so a value such as "1.2k" is stored as sent instead of
	 * collapsing to 0 under optInt.
	 */
	private String studyCount;

	/**
	 * The object must not be null; the setter calls are independent, so their order does not
	 * matter.
	 */
	public static CourseInfo parse(JSONObject object) {
		CourseInfo info = new CourseInfo();
		info.setMyClassId(object.optString("myClassId"));
		info.setMyClassName(object.optString("myClassName"));
		info.setExplain(object.optString("explain"));
		info.setStudyUrl(object.optString("studyUrl"));
		info.setZhuHeTf(object.optInt("zhuHeTf"));
		info.setIsBuy(object.optInt("isBuy"));
		info.setCoverpic(object.optString("coverpic"));
		info.setBzcName(object.optString("bzcName"));
		info.setStar(object.optInt("star"));
		info.setStudyCount(object.optString("studyCount"));
		return info;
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

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getStudyUrl() {
		return studyUrl;
	}

	public void setStudyUrl(String studyUrl) {
		this.studyUrl = studyUrl;
	}

	public void setZhuHeTf(int zhuHeTf) {
		this.zhuHeTf = zhuHeTf;
	}

	public int getZhuHeTf() {
		return zhuHeTf;
	}

	public void setCoverpic(String coverpic) {
		this.coverpic = coverpic;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}

	public void setBzcName(String bzcName) {
		this.bzcName = bzcName;
	}

	public String getCoverpic() {
		return coverpic;
	}

	public void setStudyCount(String studyCount) {
		this.studyCount = studyCount;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getStudyCount() {
		return studyCount;
	}

}
