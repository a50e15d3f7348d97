/*
 * Holds one paper attempt record, built from JSON by fromJson, which copies each key into a field
 * and returns a fresh instance per call.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

public class PaperRecord {
	
	private String paperId;
	private String paperName;
	private int typeId;
	private int score;
	private int clickNum;
	private int examNum;
	/**
	 * completedFlag is the raw int from completedTf, separate from completed, which counts the
	 * questions done.
	 */
	private int completedFlag;
	private boolean paperExamType;
	private boolean historyJkMode;
	private String checksum;
	/** 已做: how many of the paper's questions the user did. */
	private int completed;
	
	
	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}
	public String getPaperName() {
		return paperName;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getClickNum() {
		return clickNum;
	}
	public void setClickNum(int clickNum) {
		this.clickNum = clickNum;
	}
	public int getExamNum() {
		return examNum;
	}
	public void setExamNum(int examNum) {
		this.examNum = examNum;
	}
	public void setCompletedFlag(int completedFlag) {
		this.completedFlag = completedFlag;
	}
	public void setPaperExamType(boolean paperExamType) {
		this.paperExamType = paperExamType;
	}
	public void setHistoryJkMode(boolean historyJkMode) {
		this.historyJkMode = historyJkMode;
	}
	public int getCompleted() {
		return completed;
	}
	public String getChecksum() {
		return checksum;
	}
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	/**
	 * Absent keys give empty strings, 0 or false; the json argument must not be null.
	 */
	public static PaperRecord fromJson(JSONObject json) {
		PaperRecord record = new PaperRecord();
		record.setClickNum(json.optInt("clickNum"));
		record.setCompletedFlag(json.optInt("completedTf"));
		record.setExamNum(json.optInt("examNum"));
		// historyIsJkMode and paperExamType are read as JSON booleans; the other flags are ints.
		record.setHistoryJkMode(json.optBoolean("historyIsJkMode"));
		record.setPaperExamType(json.optBoolean("paperExamType"));
		record.setPaperId(json.optString("paperId"));
		record.setPaperName(json.optString("paperName"));
		record.setScore(json.optInt("score"));
		record.setTypeId(json.optInt("typeId"));
		// The checksum field takes the md5 key's text unchanged.
		record.setChecksum(json.optString("md5"));
		// completed has no setter, so it is written directly; a record without the key reports 0
		// done.
		record.completed = json.optInt("completed");
		return record;
	}
	public String getPaperId() {
		return paperId;
	}
}
