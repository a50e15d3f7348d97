/*
 * Holds one note comment and its nested replies as read from JSON. fromJson fills the fields and
 * then calls itself for each entry of replyList, so replies nest to whatever depth the JSON has,
 * each added in array order.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoteComment {
	
	private String id;
	private String nickName;
	private String avatar;
	private String content;
	private String addDate;
	private int count;
	private boolean digged;
	private boolean mine;
	private String replyUserName;
	private int diggCount;
	
	/**
	 * Starts empty for each instance; addReply appends without checking for duplicates.
	 */
	private List<NoteComment> replies = new ArrayList<NoteComment>();
	
	public NoteComment() {
		super();
	}
	
	public void addReply(NoteComment reply) {
		replies.add(reply);
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}

	public int getDiggCount() {
		return diggCount;
	}

	public void setDiggCount(int diggCount) {
		this.diggCount = diggCount;
	}

	public boolean isDigged() {
		return digged;
	}

	public void setDigged(boolean digged) {
		this.digged = digged;
	}

	public boolean isMine() {
		return mine;
	}

	public void setMine(boolean mine) {
		this.mine = mine;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Returns a new comment on each call; missing keys give empty strings, 0 or false.
	 */
	public static NoteComment fromJson(JSONObject json) {
		NoteComment comment = new NoteComment();
		comment.setAddDate(json.optString("addDate"));
		comment.setAvatar(json.optString("avatar"));
		comment.setContent(json.optString("content"));
		comment.setCount(json.optInt("count"));
		comment.setId(json.optString("id"));
		comment.setDiggCount(json.optInt("diggCount"));
		// isDigg is read as a JSON boolean, unlike isMyNotes below, which is an int.
		comment.setDigged(json.optBoolean("isDigg"));
		// mine is true only when isMyNotes is exactly 1; a missing key gives 0 and so false.
		comment.setMine(json.optInt("isMyNotes") == 1);
		comment.setNickName(json.optString("nickName"));
		comment.setReplyUserName(json.optString("replyUserName"));

		// Each replyList entry is cast to JSONObject, so a non-object entry throws
		// ClassCastException; a missing replyList leaves the replies empty.
		JSONArray replyList = json.optJSONArray("replyList");
		int replyCount = 0;
		if(replyList != null) {
			replyCount = replyList.length();
			for(int i = 0; i < replyCount; i++) {
				comment.addReply(NoteComment.fromJson((JSONObject)replyList.opt(i)));
			}
		}
		return comment;
	}
}
