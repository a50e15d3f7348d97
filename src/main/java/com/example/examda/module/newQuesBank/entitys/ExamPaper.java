/*
 * Represents one exam paper read from the server, together with optional practice progress.
 * fromJson is the place that fills it from JSON: it copies each key through a setter, except
 * total, completed and status, which it writes straight to the private fields declared below the
 * method. Several fields take their values from keys with other names, listed at the points where
 * they are read.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 本实体用于存放从JSON解析得到的试卷对象。
 */
public class ExamPaper {

	private String id;
	private String paperId;
	private String classId;
	private String paperName;
	private String title;
	private int examTime;
	private String addDate;
	private String editor;
	private int score;
	private int clickNum;
	private int recommended;
	private int paperType;
	private int year;
	private String sourceId;
	private int areaCode;
	private int price;
	private int checked;
	private int inQuestionBank;
	private String description;
	private String notes;
	private String linkPaperId;
	private int likeCount;
	private boolean course;
	private String paperKey;
	/**
	 * hasPaperAns, course and videoPaper are the only fields read with optBoolean; every other
	 * flag here is an int.
	 */
	private boolean hasPaperAns;
	private int openStatus;
	private int reviewCount;
	private int maxScore;
	private int examType;
	/**
	 * avgScore is a float, but fromJson fills it through optInt, so only the whole part survives:
	 * a server value of 72.5 is stored as 72.0.
	 */
	private float avgScore;
	private String sourceName;
	private String newsUrl;
	private int passScore;
	private boolean videoPaper;
	private int problemCount;
	/**
	 * Holds the server's md5 value for this paper, kept unaltered as text.
	 */
	private String checksum;

	public void setId(String id) {
		this.id = id;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setExamTime(int examTime) {
		this.examTime = examTime;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public void setEditor(String editor) {
		this.editor = editor;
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

	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}

	public void setPaperType(int paperType) {
		this.paperType = paperType;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public void setInQuestionBank(int inQuestionBank) {
		this.inQuestionBank = inQuestionBank;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setLinkPaperId(String linkPaperId) {
		this.linkPaperId = linkPaperId;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setCourse(boolean course) {
		this.course = course;
	}

	public void setPaperKey(String paperKey) {
		this.paperKey = paperKey;
	}

	public void setHasPaperAns(boolean hasPaperAns) {
		this.hasPaperAns = hasPaperAns;
	}

	public void setOpenStatus(int openStatus) {
		this.openStatus = openStatus;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public void setExamType(int examType) {
		this.examType = examType;
	}

	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public void setPassScore(int passScore) {
		this.passScore = passScore;
	}

	public void setVideoPaper(boolean videoPaper) {
		this.videoPaper = videoPaper;
	}

	public int getProblemCount() {
		return problemCount;
	}

	public void setProblemCount(int problemCount) {
		this.problemCount = problemCount;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	/**
	 * Builds a new paper on each call; absent keys give empty strings, 0 or false rather than
	 * exceptions, so a paper with no paperId still comes back, with an empty id string.
	 */
	public static ExamPaper fromJson(JSONObject json) {
		ExamPaper paper = new ExamPaper();
		paper.setAddDate(json.optString("addDate"));
		paper.setAreaCode(json.optInt("areaCode"));
		paper.setAvgScore((float)json.optInt("avgScore"));
		// Several keys carry other names than their fields: checkTf fills checked, courseTf fills
		// course, digg fills likeCount and editer fills editor.
		paper.setChecked(json.optInt("checkTf"));
		paper.setClassId(json.optString("classId"));
		paper.setClickNum(json.optInt("clickNum"));
		paper.setCourse(json.optBoolean("courseTf"));
		paper.setLikeCount(json.optInt("digg"));
		paper.setEditor(json.optString("editer"));
		paper.setExamTime(json.optInt("examTime"));
		paper.setExamType(json.optInt("examType"));
		paper.setYear(json.optInt("year"));
		paper.setVideoPaper(json.optBoolean("isVideoPaper"));
		paper.setTitle(json.optString("title"));
		// tikuTf fills inQuestionBank; recTf, read a few lines on, fills recommended.
		paper.setInQuestionBank(json.optInt("tikuTf"));
		paper.setSourceName(json.optString("sourceName"));
		paper.setSourceId(json.optString("sourceId"));
		paper.setScore(json.optInt("score"));
		paper.setReviewCount(json.optInt("reviewCount"));
		paper.setRecommended(json.optInt("recTf"));
		paper.setPrice(json.optInt("price"));
		paper.setPassScore(json.optInt("passScore"));
		paper.setPaperType(json.optInt("paperType"));
		paper.setPaperName(json.optString("paperName"));
		paper.setPaperKey(json.optString("paperKey"));
		paper.setPaperId(json.optString("paperId"));
		paper.setOpenStatus(json.optInt("openStatus"));
		paper.setNotes(json.optString("notes"));
		paper.setHasPaperAns(json.optBoolean("hasPaperAns"));
		paper.setId(json.optString("id"));
		paper.setLinkPaperId(json.optString("linkPaperId"));
		paper.setMaxScore(json.optInt("maxScore"));
		// The description comes from the msjj key and the checksum from md5.
		paper.setDescription(json.optString("msjj"));
		paper.setChecksum(json.optString("md5"));
		paper.setNewsUrl(json.optString("newsUrl"));
		paper.setProblemCount(json.optInt("problemCount"));
		// total, completed and status have no setters, so they are assigned directly; a paper
		// without these keys reports 0, 0 and an empty status.
		paper.total = json.optInt("total");
		paper.completed = json.optInt("completed");
		paper.status = json.optString("status");
		return paper;
	}

	/** 专项练习: questions in all, done so far, and the state ("0" not started). */
	private int total;
	private int completed;
	private String status;

	/**
	 * title and paperName come from separate keys and are stored apart.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * id and paperId are distinct JSON keys, stored in separate fields.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns 0 when the JSON had no total, which callers cannot tell apart from a set with no
	 * questions.
	 */
	public int getTotal() {
		return total;
	}

	public int getCompleted() {
		return completed;
	}

	/**
	 * May be an empty string as well as "0" when the key was absent, since optString never returns
	 * null.
	 */
	public String getStatus() {
		return status;
	}


}
