/*
 * Holds one comment or reply read from a JSON object, with its replies nested as NewsReview
 * objects of the same kind, so one recursive fromJson call builds a whole thread. After reading,
 * only the like count and the like state can change; fromJson alone sets every other field.
 * Because it is Serializable, a whole thread can be passed as an Intent extra, as C06_MoreComments
 * reads it from "all".
 */
package com.example.examda.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯评论: a comment on a news item, or a reply to a comment, with its replies (reviewList).
 */
public class NewsReview implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String nickName;
    private String content;
    /** 头像. */
    private String picPath;
    private String addTime;
    /** 被回复的用户. */
    private String toUserName;
    /** 点赞数. */
    private int digg;
    /** 1 已赞, 0 未赞 (2: liked here, not yet redrawn). */
    private int ifDigg;
    /**
     * Never null: fromJson only adds to it, and a missing or empty reviewList key leaves it empty.
     */
    private List<NewsReview> reviewList = new ArrayList<NewsReview>();

    /** Reads the keys of the same names; reviewList holds the replies, read the same way. */
    public static NewsReview fromJson(JSONObject json) {
        NewsReview review = new NewsReview();
        // optString gives "" for a missing key and optInt gives 0, so a bare object yields an
        // empty, unliked review.
        review.id = json.optString("id");
        review.nickName = json.optString("nickName");
        review.content = json.optString("content");
        review.picPath = json.optString("picPath");
        review.addTime = json.optString("addTime");
        review.toUserName = json.optString("toUserName");
        review.digg = json.optInt("digg");
        review.ifDigg = json.optInt("ifDigg");
        JSONArray replies = json.optJSONArray("reviewList");
        // Each reply is read by this same method, so replies of replies are kept to any depth.
        for (int i = 0; replies != null && i < replies.length(); i++) {
            review.reviewList.add(fromJson(replies.optJSONObject(i)));
        }
        return review;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public int getIfDigg() {
        return ifDigg;
    }

    public void setIfDigg(int ifDigg) {
        this.ifDigg = ifDigg;
    }

    public List<NewsReview> getReviewList() {
        return reviewList;
    }
}
