/*
 * Holds the filter data for chapter selection, parsed from one JSON object into two id strings
 * plus lists of tree nodes, chapters and years. getChapterConditionEntity builds the object and
 * hands each array element to ChapterNode.fromJson or ChapterEntity.fromJson. Each list starts
 * null and is created on its first add, so it stays null when its array is absent or empty.
 */
package com.example.examda.module.newQuesBank.newDto;

import com.example.examda.module.newQuesBank.entitys.ChapterNode;
import com.example.examda.module.newQuesBank.entitys.ChapterEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterConditionEntity implements Serializable {

	private static final long serialVersionUID = -7084132922534863558L;

	private String secondId;//二级考试id
	private String thirdId;//三级考试id
	
	private List<ChapterNode> classes;//考试树节点列表
	
	private List<Integer> yearArr;//年份列表
	private List<ChapterEntity> chapterList;//章节列表
	
	
	public String getSecondId() {
		return secondId;
	}
	public void setSecondId(String secondId) {
		this.secondId = secondId;
	}
	public String getThirdId() {
		return thirdId;
	}
	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}
	/**
	 * Returns the stored list itself, or null if nothing was added, so changes made through it
	 * affect this object.
	 */
	public List<ChapterNode> getClasses() {
		return classes;
	}
	
	public List<Integer> getYearArr() {
		return yearArr;
	}
	public List<ChapterEntity> getChapterList() {
		return chapterList;
	}
	
	
	public void addClasses(ChapterNode chapterNode){
		if(classes == null){
			classes = new ArrayList<ChapterNode>();
		}
		
		classes.add(chapterNode);
	}
	
	public void addChapterList(ChapterEntity chapterEntity){
		if(chapterList == null){
			chapterList = new ArrayList<ChapterEntity>();
		}
		
		chapterList.add(chapterEntity);
	}
	
	/**
	 * Private, so years can only be added by the JSON factory.
	 */
	private void addYearArr(int year){
		if(yearArr == null){
			yearArr = new ArrayList<Integer>();
		}
		
		yearArr.add(year);
	}
	
	public static ChapterConditionEntity getChapterConditionEntity(JSONObject jsObj){
		ChapterConditionEntity chapterConditionEntity = new ChapterConditionEntity();
		chapterConditionEntity.setSecondId(jsObj.optString("secondId"));
		chapterConditionEntity.setThirdId(jsObj.optString("thirdId"));
		
		JSONArray classesArr = jsObj.optJSONArray("classes");
		if(classesArr != null && classesArr.length() > 0){
			JSONObject tempData = null;
			// Elements are read with optJSONObject, so an entry that is not a JSON object is
			// passed to fromJson as null.
			for(int i = 0,j=classesArr.length(); i < j;i++){
				tempData = classesArr.optJSONObject(i);
				
				chapterConditionEntity.addClasses(ChapterNode.fromJson(tempData));
			}
		}
		
		JSONArray chapterArray = jsObj.optJSONArray("chapterList");
		if(chapterArray != null && chapterArray.length() > 0){
			JSONObject tempData = null;
			for(int i = 0,j=chapterArray.length(); i < j; i++){
				tempData = chapterArray.optJSONObject(i);
			
				chapterConditionEntity.addChapterList(ChapterEntity.fromJson(tempData));
			}
		}
		
		JSONArray yearArr = jsObj.optJSONArray("yearArr");
		if(yearArr != null && yearArr.length() > 0){
			for(int i = 0,j=yearArr.length(); i < j;i++){
				
				// optInt yields 0 for an entry that is not a number rather than throwing.
				chapterConditionEntity.addYearArr(yearArr.optInt(i));
			}
		}
		
		return chapterConditionEntity;
	}

}
