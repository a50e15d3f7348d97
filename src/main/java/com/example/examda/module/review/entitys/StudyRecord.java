/*
 * Holds one study history entry read from a JSON object; parse copies seven string keys into the
 * fields of the same names through the setters.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONObject;

public class StudyRecord {
	private String myClassId;
	private String myClassName;
	/**
	 * Read from the key dCourseId; the accessors are spelled getDCourseId and setDCourseId.
	 */
	private String dCourseId;
	private String subject;
	private String addTime;
	private String playTime;
	private String teacherId;
	
	/**
	 * All keys are read with optString, so missing ones do not throw. addTime and playTime stay
	 * strings and are not parsed into times or durations here. The object itself must be non-null.
	 */
	public static StudyRecord parse (JSONObject object){
		StudyRecord info = new StudyRecord();
		info.setMyClassId(object.optString("myClassId"));
		info.setMyClassName(object.optString("myClassName"));
		info.setDCourseId(object.optString("dCourseId"));
		info.setSubject(object.optString("subject"));
		info.setAddTime(object.optString("addTime"));
		info.setPlayTime(object.optString("playTime"));
		info.setTeacherId(object.optString("teacherId"));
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

	public String getDCourseId() {
		return dCourseId;
	}

	public void setDCourseId(String dCourseId) {
		this.dCourseId = dCourseId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

}
