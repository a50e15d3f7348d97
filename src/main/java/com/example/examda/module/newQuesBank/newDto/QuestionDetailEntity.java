/*
 * Holds one exam question parsed from JSON: its HTML text fields, options, scores, the user's
 * answer and result, statistics, and any child questions. getQuestionDetail fills an instance key
 * by key with the org.json opt* readers, so absent keys become 0, false, an empty string or, for
 * userScore, NaN. While parsing, it runs four HTML fields through a shared ImageDownloadGetter, so
 * images that are not cached start downloading before display. Child questions are built by the
 * same method recursively and appended in array order.
 */
package com.example.examda.module.newQuesBank.newDto;

import android.text.Html;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionDetailEntity implements Serializable {

	private static final long serialVersionUID = -894799686777209523L;

	/**
	 * Static, so every instance and every parse shares it, and it is not part of the serialized
	 * state. Html.fromHtml calls it once per img tag, and those calls start the downloads.
	 */
	static Html.ImageGetter imageGetter = new ImageDownloadGetter();

	/**
	 * 答案
	 */
	private String answer;
	/**
	 * 解析
	 */
	private String analysis;

	/**
	 * 提干
	 */
	private String content;

	private String videoAnalysis;

	/**
	 * 材料
	 */
	private String material;

	private String teacher;

	private String knowledge;

	/**
	 * 试题类型
	 */
	private int examType;

	/**
	 * 多选题选择答案的个数
	 */
	private int selectNum;

	/**
	 * 是否关联试题
	 */
	private String linkExam;

	/**
	 * 序号
	 */
	private String orderId;

	/**
	 * 考试规则id
	 */
	private String rulesId;

	/**
	 * 试题id
	 */
	private String examId;

	/**
	 * 顶
	 */
	private int diggUp;

	/**
	 * 踩
	 */
	private int diggDown;

	/**
	 * 难度
	 */
	private int weight;

	/**
	 * 试题讨论次数
	 */
	private int discussCount;

	/**
	 * 我的试题次数
	 */
	private int myDiscussCount;

	/**
	 * 难度系数
	 */
	private int deNums;

	/**
	 * 大家正确率
	 */
	private String expandPercent;

	/**
	 * 用户本题得分
	 */
	private double userScore;

	/**
	 * 对错
	 */
	private int rightOrWrong = -1; // -1 --> 未作答 0 --> 错误 1-->正确

	/**
	 * 用户答案
	 */
	private String userAnswer;

	/**
	 * 用户难度
	 */
	private int userDeNum;
	/**
	 * 难度列表
	 */
	private List<Integer> userDeNumStats;

	/**
	 * 收藏
	 */
	private boolean isFavorites;

	/**
	 * 统计数据
	 */
	private ExamNewStats examNewStats;

	/* 选项列表 */
	private List<String> optionList;

	/**
	 * 小题数
	 */
	private int questionCount;

	/**
	 * 材料子试题
	 */
	private List<QuestionDetailEntity> subQuestion;

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVideoAnalysis() {
		return videoAnalysis;
	}

	public void setVideoAnalysis(String videoAnalysis) {
		this.videoAnalysis = videoAnalysis;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public int getExamType() {
		return examType;
	}

	public void setExamType(int examType) {
		this.examType = examType;
	}

	public int getSelectNum() {
		return selectNum;
	}

	public void setSelectNum(int selectNum) {
		this.selectNum = selectNum;
	}

	public String getLinkExam() {
		return linkExam;
	}

	public void setLinkExam(String linkExam) {
		this.linkExam = linkExam;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRulesId() {
		return rulesId;
	}

	public void setRulesId(String rulesId) {
		this.rulesId = rulesId;
	}

	public int getDiggUp() {
		return diggUp;
	}

	public void setDiggUp(int diggUp) {
		this.diggUp = diggUp;
	}

	public int getDiggDown() {
		return diggDown;
	}

	public void setDiggDown(int diggDown) {
		this.diggDown = diggDown;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getDeNums() {
		return deNums;
	}

	public void setDeNums(int deNums) {
		this.deNums = deNums;
	}

	public int getUserDeNum() {
		return userDeNum;
	}

	public void setUserDeNum(int userDeNum) {
		this.userDeNum = userDeNum;
	}

	public List<Integer> getUserDeNumStats() {
		return userDeNumStats;
	}

	/**
	 * Appends one value. The list is created on the first call, so getUserDeNumStats returns null
	 * until something has been added.
	 */
	public void addUserDeNumStats(int userDeNumStats) {
		if (this.userDeNumStats == null) {
			this.userDeNumStats = new ArrayList<Integer>();
		}
		this.userDeNumStats.add(userDeNumStats);
	}

	public int getDiscussCount() {
		return discussCount;
	}

	public void setDiscussCount(int discussCount) {
		this.discussCount = discussCount;
	}

	public int getMyDiscussCount() {
		return myDiscussCount;
	}

	public void setMyDiscussCount(int myDiscussCount) {
		this.myDiscussCount = myDiscussCount;
	}

	public String getExpandPercent() {
		return expandPercent;
	}

	public void setExpandPercent(String expandPercent) {
		this.expandPercent = expandPercent;
	}

	public boolean isFavorites() {
		return isFavorites;
	}

	public void setFavorites(boolean isFavorites) {
		this.isFavorites = isFavorites;
	}

	public ExamNewStats getExamNewStats() {
		return examNewStats;
	}

	public void setExamNewStats(ExamNewStats examNewStats) {
		this.examNewStats = examNewStats;
	}

	public List<String> getOptionList() {
		return optionList;
	}

	/**
	 * The option list is created on the first add, so a question parsed with no options keeps it
	 * null, not empty.
	 */
	public void addOptionList(String optionList) {
		if (this.optionList == null) {
			this.optionList = new ArrayList<String>();
		}
		this.optionList.add(optionList);
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public double getUserScore() {
		return userScore;
	}

	public void setUserScore(double userScore) {
		this.userScore = userScore;
	}

	public int getRightOrWrong() {
		return rightOrWrong;
	}

	public void setRightOrWrong(int rightOrWrong) {
		this.rightOrWrong = rightOrWrong;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public List<QuestionDetailEntity> getSubQuestion() {
		return subQuestion;
	}

	/**
	 * Child questions keep insertion order; as with the other lists, getSubQuestion returns null
	 * when none were added.
	 */
	public void addSubQuestion(QuestionDetailEntity subQuestion) {
		if (this.subQuestion == null) {
			this.subQuestion = new ArrayList<QuestionDetailEntity>();
		}
		this.subQuestion.add(subQuestion);
	}

	/**
	 * 老师
	 */
	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	/**
	 * 知识点
	 */
	public String getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	/**
	 * Parses with isEverSubmit false, so the stored user answer is kept.
	 */
	public static QuestionDetailEntity getQuestionDetail(JSONObject json,
			JSONObject parent) {
		return getQuestionDetail(json, parent, false);
	}

	/**
	 * Builds an entity from one question object. When isEverSubmit is true, only the user answer
	 * is forced to an empty string; every other field, including rightOrWrong and userScore, is
	 * still read from the JSON. The current object is passed as the parent to each child call.
	 */
	public static QuestionDetailEntity getQuestionDetail(JSONObject json,
			JSONObject parent, boolean isEverSubmit) {
		QuestionDetailEntity qde = new QuestionDetailEntity();
		// 解析时触发图片预加载
		Html.fromHtml(json.optString("analysis"), imageGetter, null);
		qde.setAnalysis(json.optString("analysis"));
		Html.fromHtml(json.optString("answer"), imageGetter, null);
		qde.setAnswer(json.optString("answer"));
		qde.setDeNums(json.optInt("deNums"));
		qde.setDiggDown(json.optInt("diggDown"));
		qde.setDiggUp(json.optInt("diggUp"));
		qde.setVideoAnalysis(json.optString("videoAnalysis"));
		// optDouble yields NaN, not 0, when userScore is absent or not numeric.
		qde.setUserScore(json.optDouble("userScore"));
		if (isEverSubmit) {
			// An empty string matches what optString returns for a missing key, so a resubmitted
			// question's answer looks the same as one never answered.
			qde.setUserAnswer("");
		} else {
			qde.setUserAnswer(json.optString("userAnswer"));
		}
		qde.setSelectNum(json.optInt("selectNum"));
		// optInt gives 0 for a missing key, so a question without rightOrWrong reads as 0 (wrong),
		// not the field's -1 not-answered default.
		qde.setRightOrWrong(json.optInt("rightOrWrong"));
		qde.setOrderId(json.optString("orderId"));
		qde.setExamId(json.optString("examId"));
		qde.setExamType(json.optInt("examType"));
		qde.setFavorites(json.optBoolean("isFavorites"));
		qde.setExpandPercent(json.optString("expandPercent"));
		Html.fromHtml(json.optString("material"), imageGetter, null);
		qde.setMaterial(json.optString("material"));
		Html.fromHtml(json.optString("content"), imageGetter, null);
		qde.setContent(json.optString("content"));
		JSONArray optionList = json.optJSONArray("optionList");
		// The length check gives the same result as a plain null check: an empty array gives 0
		// either way, and the loop is skipped.
		int len = optionList != null && optionList.length() > 0 ? optionList
				.length() : 0;
		for (int i = 0; i < len; i++) {
			// optString turns each element into text and a JSON null into an empty string, so
			// every array slot adds one entry; for example ["A","B",3] yields "A", "B" and "3".
			qde.addOptionList(optionList.optString(i));
		}
		JSONArray ja = json.optJSONArray("subQuestion");
		len = ja != null ? ja.length() : 0;
		for (int i = 0; i < len; i++) {
			// Sub-questions are parsed with the parent's isEverSubmit, so their user answers are
			// cleared along with the parent's. A non-object element passes null down, and
			// the recursive call would throw on json.optString.
			qde.addSubQuestion(getQuestionDetail(ja.optJSONObject(i), json, isEverSubmit));
		}
		// The nested statistics object is handed whole to ExamNewStats.fromJson, which reads its
		// own keys from it.
		qde.setExamNewStats(ExamNewStats.fromJson(json
				.optJSONObject("examNewStats")));
		ja = json.optJSONArray("userDeNumStats");
		len = ja != null ? ja.length() : 0;
		for (int i = 0; i < len; i++) {
			// optInt gives 0 for an element that is not a number, so the list gets one entry per
			// array slot; for example [3,"x",5] becomes 3, 0, 5.
			qde.addUserDeNumStats(ja.optInt(i));
		}
		// The remaining keys are plain copies, and their order does not matter because no setter
		// depends on another field.
		qde.setDiscussCount(json.optInt("discussCount"));
		qde.setKnowledge(json.optString("knowledge"));
		qde.setLinkExam(json.optString("linkExam"));
		qde.setMyDiscussCount(json.optInt("myDiscussCount"));
		qde.setQuestionCount(json.optInt("questionCount"));
		qde.setRulesId(json.optString("rulesId"));
		qde.setTeacher(json.optString("teacher"));
		qde.setUserDeNum(json.optInt("userDeNum"));
		qde.setWeight(json.optInt("weight"));
		return qde;
	}
}
