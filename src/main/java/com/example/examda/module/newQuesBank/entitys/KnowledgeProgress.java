/*
 * Holds one node of a chapter and knowledge-point progress tree. fromJson reads counts and
 * forecast data from a JSON object and derives a status code from the counts. It then recurses
 * into childList, so one call builds the whole subtree, adding each child in array order.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KnowledgeProgress {
	
	private String chapterId;
	private String chapterName;
	private String knowledgeId;
	private String knowledgeName;
	private String parentId;
	private int problemCount;
	private int finishCount;
	private int errorCount;
	private double accuracy;
	private int forecastScore;
	private int forecastRatio;
	private String examTypeId;
	private String examType;
	private int forecastFlag;
	/**
	 * Set only by fromJson's rule: 1, 2 or 0 for a node with questions, and -1 otherwise or when
	 * knowledgeId is "0".
	 */
	private int status;
	
	/**
	 * Created empty with each instance, so getChildren never returns null; the list itself is
	 * returned, and changes made through it alter this node.
	 */
	private List<KnowledgeProgress> children = new ArrayList<KnowledgeProgress>();
	
	public KnowledgeProgress() {
		super();
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(String knowledgeId) {
		this.knowledgeId = knowledgeId;
	}

	public void setKnowledgeName(String knowledgeName) {
		this.knowledgeName = knowledgeName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public int getProblemCount() {
		return problemCount;
	}

	public void setProblemCount(int problemCount) {
		this.problemCount = problemCount;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public int getForecastScore() {
		return forecastScore;
	}

	public void setForecastScore(int forecastScore) {
		this.forecastScore = forecastScore;
	}

	public int getForecastRatio() {
		return forecastRatio;
	}

	public void setForecastRatio(int forecastRatio) {
		this.forecastRatio = forecastRatio;
	}

	public void setExamTypeId(String examTypeId) {
		this.examTypeId = examTypeId;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public void setForecastFlag(int forecastFlag) {
		this.forecastFlag = forecastFlag;
	}

	public int getForecastFlag() {
		return forecastFlag;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public List<KnowledgeProgress> getChildren() {
		return children;
	}
	
	public void addChild(KnowledgeProgress progress) {
		children.add(progress);
	}

	public static KnowledgeProgress fromJson(JSONObject json) {
		KnowledgeProgress progress = new KnowledgeProgress();
		// The three counts are kept in locals because the status rule below tests them as well as
		// storing them.
		int finishCount = json.optInt("finishProblemCount");
		int problemCount = json.optInt("problemCount");
		int errorCount = json.optInt("errorProblemCount");
		String knowledgeId = json.optString("knowledgeId");
		// optDouble gives NaN, not 0, when accuracy is missing.
		progress.setAccuracy(json.optDouble("accuracy"));
		progress.setChapterId(json.optString("chapterId"));
		progress.setChapterName(json.optString("chapterName"));
		progress.setErrorCount(errorCount);
		progress.setExamType(json.optString("examType"));
		progress.setExamTypeId(json.optString("examTypeId"));
		progress.setFinishCount(finishCount);
		progress.setForecastRatio(json.optInt("forecastRatio"));
		progress.setForecastScore(json.optInt("forecastScore"));
		progress.setKnowledgeId(knowledgeId);
		progress.setKnowledgeName(json.optString("knowledgeName"));
		progress.setProblemCount(problemCount);
		progress.setParentId(json.optString("parentId"));
		progress.setForecastFlag(json.optInt("isForecast"));
		// Worked cases for a node whose knowledgeId is not "0": 10 problems with 0 finished gives
		// 1; 10 finished with 2 errors also gives 1; 10 finished with no errors gives 2; 4 of 10
		// finished gives 0; 0 problems stays -1.
		int state = -1;
		if((finishCount == 0 && problemCount > 0) ||
				(errorCount > 0 && problemCount > 0 && finishCount == problemCount)) {
			// A knowledgeId of "0" leaves the state at -1 in every branch, so such nodes get no
			// status even when they have questions.
			if(!knowledgeId.equals("0")) {
				state = 1;
			}
		}else if(finishCount == problemCount && errorCount == 0 && problemCount > 0){
			if(!knowledgeId.equals("0")) {
				state = 2;
			}
		}else if(problemCount > 0){
			if(!knowledgeId.equals("0")) {
				state = 0;
			}
		}
		progress.setStatus(state);
		// A missing or non-array childList gives null from optJSONArray; count then stays 0 and no
		// children are added.
		JSONArray children = json.optJSONArray("childList");
		int count = 0;
		if(children != null) {
			count = children.length();
		}
		for(int i = 0; i < count; i++) {
			JSONObject object = children.optJSONObject(i);
			progress.addChild(KnowledgeProgress.fromJson(object));
		}
		return progress;
	}
}
