/*
 * Holds one entry of the information screens as flat strings, ints and a boolean, filled in one
 * pass by fromJson from a JSON object whose keys match the field names. Screens read it through
 * the getters, and only the title, the type and the new mark can be changed afterwards. Every
 * field is a String, int or boolean, so the whole item serialises with Java's default
 * serialization.
 */
package com.example.examda.entitys;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 资讯条目: a news article, banner or course entry of the information screens.
 */
public class NewsItem implements Serializable {
    /** 资讯 id. */
    private String id;
    /** 标题. */
    private String title;
    /**
     * Kept apart from title: each comes from its own key, and neither falls back to the other.
     */
    private String name;
    /** 摘要. */
    private String summary;
    /** 发布日期, "yyyy-MM-dd...". */
    private String date;
    /** 图片地址. */
    private String imageUrl;
    /** 大图地址. */
    private String picPath;
    /** 缩略图地址. */
    private String thumbPath;
    /** 网页地址. */
    private String url;
    /**
     * Course-entry strings, each read from the key of its own name; the class does not interpret
     * them.
     */
    private String displayName;
    private String courseName;
    private String teacherName;
    private String classId;
    private String courseId;
    /**
     * Integer marks read with optInt: an absent key, or a value that cannot be read as a number,
     * gives 0. The class attaches no meaning to any value.
     */
    private int tagFlag;
    private int qaFlag;
    private int badgeFlag;
    private int topFlag;
    private int featureFlag;
    private int videoFlag;
    /** 0 文章, 2 网页. */
    private int linkType;
    /** 栏目类型 1..9. */
    private int type;
    /**
     * Read from "newsType", separately from type; nothing here relates the two.
     */
    private int newsType;
    /** 1: 跳转到应用内页面. */
    private int jumpType;
    /**
     * Target and parameter for a jump, read as plain strings; the class does not check them
     * against jumpType.
     */
    private String jumpTarget;
    private String jumpParam;
    /** 新发布. */
    private boolean isNew;

    /**
     * Reads each field from the key of the same name ("isNew" for the new mark); absent keys give
     * "" or 0.
     */
    public static NewsItem fromJson(JSONObject json) {
        // Makes a new item on each call; a null json fails with a NullPointerException at the
        // first optString, before anything is returned. An item from here holds "" rather than
        // null for an absent string key, while an item from the default constructor holds null in
        // each field until it is set.
        NewsItem item = new NewsItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.name = json.optString("name");
        item.summary = json.optString("summary");
        item.date = json.optString("date");
        item.imageUrl = json.optString("imageUrl");
        item.picPath = json.optString("picPath");
        item.thumbPath = json.optString("thumbPath");
        item.url = json.optString("url");
        item.displayName = json.optString("displayName");
        item.courseName = json.optString("courseName");
        item.teacherName = json.optString("teacherName");
        item.classId = json.optString("classId");
        item.courseId = json.optString("courseId");
        item.tagFlag = json.optInt("tagFlag");
        item.qaFlag = json.optInt("qaFlag");
        item.badgeFlag = json.optInt("badgeFlag");
        item.topFlag = json.optInt("topFlag");
        item.featureFlag = json.optInt("featureFlag");
        item.videoFlag = json.optInt("videoFlag");
        item.linkType = json.optInt("linkType");
        item.type = json.optInt("type");
        item.newsType = json.optInt("newsType");
        item.jumpType = json.optInt("jumpType");
        item.jumpTarget = json.optString("jumpTarget");
        item.jumpParam = json.optString("jumpParam");
        // An absent key gives false, so an item without the mark reads as not new.
        item.isNew = json.optBoolean("isNew");
        return item;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * setTitle, setType and setNew are the class's only setters; every other field keeps what
     * fromJson read.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getTagFlag() {
        return tagFlag;
    }

    public int getQaFlag() {
        return qaFlag;
    }

    public int getBadgeFlag() {
        return badgeFlag;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public int getFeatureFlag() {
        return featureFlag;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpTarget() {
        return jumpTarget;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
