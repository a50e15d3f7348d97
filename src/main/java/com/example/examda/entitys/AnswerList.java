/*
 * Parses one evaluation or impression label from a JSON object into text fields, a like count and
 * a liked flag. The setters let a screen change the count and the flag after the user likes or
 * unlikes. parseList maps each array element through parse and returns an empty list for a null
 * array.
 */
package com.example.examda.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价/印象: one course evaluation (with its content, author, time and replies) or one impression
 * label, with its like count and whether the user liked it.
 */
public class AnswerList {
	private String id = "";
	private String lableName = "";
	private String content = "";
	private String nickName = "";
	private String addTime = "";
	private String reply = "";
	private int diggCount;
	private boolean agree;

	public static AnswerList parse(JSONObject object) {
		AnswerList info = new AnswerList();
		info.id = object.optString("id");
		info.lableName = object.optString("lableName");
		info.content = object.optString("content");
		info.nickName = object.optString("nickName");
		info.addTime = object.optString("addTime");
		info.reply = object.optString("reply");
		info.diggCount = object.optInt("diggCount");
		// Only ifDigg equal to 1 counts as liked; 0, a missing key or any other number gives
		// false.
		info.agree = object.optInt("ifDigg") == 1;
		return info;
	}

	/** The rows of the array; none for a missing array. */
	public static List<AnswerList> parseList(JSONArray array) {
		List<AnswerList> list = new ArrayList<AnswerList>();
		// The null check in the loop condition turns a missing array into an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(parse(array.optJSONObject(i)));
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getLableName() {
		return lableName;
	}

	public String getContent() {
		return content;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getReply() {
		return reply;
	}

	public int getDiggCount() {
		return diggCount;
	}

	/**
	 * Changes only the local count; nothing here sends it to the server.
	 */
	public void setDiggCount(int diggCount) {
		this.diggCount = diggCount;
	}

	public boolean isAgree() {
		return agree;
	}

	public void setAgree(boolean agree) {
		this.agree = agree;
	}
}
