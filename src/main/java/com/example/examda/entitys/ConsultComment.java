/*
 * Builds one of the user's comments from a JSON object. It reads the comment's text, time and
 * replied-to name, plus a list of replies, each parsed by NewsReview.fromJson. The JSON object
 * must not be null; a missing replies array leaves the list empty.
 */
package com.example.examda.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论: one of the user's comments, on the news item "id", with the replies it got.
 */
public class ConsultComment {
    /** 资讯 id. */
    private String id;
    /** 评论内容. */
    private String title;
    private String addTime;
    /** 被回复的用户. */
    private String toUserName;
    /**
     * Starts empty so that getReplies never returns null, even when the JSON has no replies array.
     */
    private List<NewsReview> replies = new ArrayList<NewsReview>();

    public static ConsultComment fromJson(JSONObject json) {
        ConsultComment comment = new ConsultComment();
        comment.id = json.optString("id");
        comment.title = json.optString("title");
        comment.addTime = json.optString("addTime");
        comment.toUserName = json.optString("toUserName");
        JSONArray list = json.optJSONArray("replies");
        // The null check in the loop condition skips a missing array.
        for (int i = 0; list != null && i < list.length(); i++) {
            comment.replies.add(NewsReview.fromJson(list.optJSONObject(i)));
        }
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getToUserName() {
        return toUserName;
    }

    public List<NewsReview> getReplies() {
        return replies;
    }
}
