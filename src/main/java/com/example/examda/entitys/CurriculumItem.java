/*
 * Parses one course question from a non-null JSON object into five strings. Missing keys come back
 * as "", which is how an unanswered question reads.
 */
package com.example.examda.entitys;

import org.json.JSONObject;

/**
 * 课程问答: a question on a course and the teacher's answer ("" while unanswered).
 */
public class CurriculumItem {
	private String id = "";
	private String question = "";
	private String answer = "";
	private String nickName = "";
	private String addTime = "";

	public static CurriculumItem parse(JSONObject object) {
		CurriculumItem item = new CurriculumItem();
		item.id = object.optString("id");
		item.question = object.optString("question");
		item.answer = object.optString("answer");
		item.nickName = object.optString("nickName");
		item.addTime = object.optString("addTime");
		return item;
	}

	public String getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAddTime() {
		return addTime;
	}
}
