/*
 * Holds per-question statistics read from a JSON object: how often it was answered, favourited,
 * answered right and wrong, a wrong-answer string, the last answer time and three ids. The static
 * fromJson factory is the only place these values are filled. It copies each key through the
 * org.json opt* readers, so a missing or mistyped key leaves 0 for numbers and an empty string for
 * text instead of throwing.
 */
package com.example.examda.module.newQuesBank.newDto;

import org.json.JSONObject;

public class ExamNewStats {

	private int noteNum;

	private int analysisNum;
	/**
	 * 总共答题次数
	 */
	private int examDoNum;

	/**
	 * 试题收藏次数
	 */
	private int examFavNum;
	/**
	 * 试题正确次数
	 */
	private int examRightNum;

	/**
	 * 试题错误次数
	 */
	private int examErrorNum;

	/**
	 * 错误答案
	 */
	private String maxWrongAnswer;

	/**
	 * 最后答题时间
	 */
	private long lastDate;

	private String recId;

	private String examId;

	private String oldExamId;

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public void setLastDate(long lastDate) {
		this.lastDate = lastDate;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public void setOldExamId(String oldExamId) {
		this.oldExamId = oldExamId;
	}

	public void setNoteNum(int noteNum) {
		this.noteNum = noteNum;
	}

	public void setAnalysisNum(int analysisNum) {
		this.analysisNum = analysisNum;
	}

	public void setExamDoNum(int examDoNum) {
		this.examDoNum = examDoNum;
	}

	public void setExamFavNum(int examFavNum) {
		this.examFavNum = examFavNum;
	}

	public void setExamRightNum(int examRightNum) {
		this.examRightNum = examRightNum;
	}

	public void setExamErrorNum(int examErrorNum) {
		this.examErrorNum = examErrorNum;
	}

	public void setMaxWrongAnswer(String maxWrongAnswer) {
		this.maxWrongAnswer = maxWrongAnswer;
	}

	/**
	 * 初始化
	 */
	public static ExamNewStats fromJson(JSONObject json) {
		// Each JSON key maps to the field of the same name, and no setter reads another field, so
		// the order of these calls does not matter.
		ExamNewStats stats = new ExamNewStats();
		stats.setAnalysisNum(json.optInt("analysisNum"));
		stats.setExamDoNum(json.optInt("examDoNum"));
		stats.setExamErrorNum(json.optInt("examErrorNum"));
		stats.setExamFavNum(json.optInt("examFavNum"));
		stats.setExamId(json.optString("examId"));
		stats.setExamRightNum(json.optInt("examRightNum"));
		// optLong keeps the full width of the stored time value, which an int could not hold.
		stats.setLastDate(json.optLong("lastDate"));
		stats.setMaxWrongAnswer(json.optString("maxWrongAnswer"));
		stats.setNoteNum(json.optInt("noteNum"));
		stats.setOldExamId(json.optString("oldExamId"));
		stats.setRecId(json.optString("recId"));
		return stats;
	}

}
