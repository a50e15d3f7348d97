/*
 * Parses an exam batch from JSON into a tree: each object's scalar keys are copied into string
 * fields and an integer step, and every element of its "newList" array is parsed the same way and
 * appended as a child. Missing text keys become "" and a missing step becomes 0, as org.json's opt
 * getters return. Callers read the tree through getChildren and the per-field getters.
 */
package com.example.examda.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamBatch {
  public static ExamBatch fromJson (JSONObject obj) {
    ExamBatch examBatch = new ExamBatch();
    examBatch.setAreaName(obj.optString("areaName"));
    examBatch.setCjMark(obj.optString("cjMark"));
    examBatch.setBmMark(obj.optString("bmMark"));
    examBatch.setKsMark(obj.optString("ksMark"));
    examBatch.setSummary(obj.optString("summary"));
    examBatch.setPicPath(obj.optString("picPath"));
    examBatch.setMark(obj.optString("mark"));
    examBatch.setBmStartTime(obj.optString("bmStartTime"));
    examBatch.setBmEndTime(obj.optString("bmEndTime"));
    examBatch.setKsStartTime(obj.optString("ksStartTime"));
    examBatch.setBbmStartTime(obj.optString("bbmStartTime"));
    examBatch.setKsEndTime(obj.optString("ksEndTime"));
    // The remark is stored from the key "bbmbz", not from a key named after the field.
    examBatch.setBbmRemark(obj.optString("bbmbz"));
    examBatch.setId(obj.optString("id"));
    examBatch.setTitle(obj.optString("title"));
    examBatch.setCjTime(obj.optString("cjTime"));
    examBatch.setStep(obj.optInt("step"));
    // Recursion follows the nesting of "newList", so children whose objects carry their own
    // "newList" form a deeper tree; a missing or empty array leaves children empty.
    JSONArray newList = obj.optJSONArray("newList");
    if (newList != null && newList.length() > 0) {
      for (int i=0; i < newList.length(); i++) {
        // opt(i) is cast straight to JSONObject, so each array element must be a JSON object or
        // the cast throws ClassCastException.
        examBatch.addChild(ExamBatch.fromJson((JSONObject) newList.opt(i)));
      }
    }
    return examBatch;
  }
  private String id;
  private String title;
  /**
   * Created empty with each instance, so getChildren never returns null; children keep the order
   * of the JSON array.
   */
  private List<ExamBatch> children = new ArrayList<ExamBatch>();
  private String areaName;
  private String mark;
  private String bmStartTime;
  private String bmEndTime;
  private String ksStartTime;
  private String ksEndTime;
  private String extra;
  private String bbmStartTime;
  private String bbmRemark;

  public String getCjTime() {
    return cjTime;
  }

  public void setCjTime(String cjTime) {
    this.cjTime = cjTime;
  }

  private String cjTime;

  public int getStep() {
    return step;
  }

  public void setStep(int step) {
    this.step = step;
  }

  /**
   * Read with optInt, so it is 0 when the key is missing or not a number.
   */
  private int step;

  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  /**
   * Returns the live list, so changes a caller makes show up in this batch.
   */
  public List<ExamBatch> getChildren() {
    return children;
  }
  /**
   * Appends without checking for duplicates or null.
   */
  public void addChild(ExamBatch child) {
    this.children.add(child);
  }
  public void setAreaName(String areaName) {
    this.areaName = areaName;
  }
  public String getMark() {
    return mark;
  }
  public void setMark(String mark) {
    this.mark = mark;
  }
  public String getBmStartTime() {
    return bmStartTime;
  }
  public void setBmStartTime(String bmStartTime) {
    this.bmStartTime = bmStartTime;
  }
  public String getBmEndTime() {
    return bmEndTime;
  }
  public void setBmEndTime(String endTime) {
    this.bmEndTime = endTime;
  }
  public String getKsStartTime() {
    return ksStartTime;
  }
  public void setKsStartTime(String ksStartTime) {
    this.ksStartTime = ksStartTime;
  }
  public String getKsEndTime() {
    return ksEndTime;
  }
  public void setKsEndTime(String ksEndTime) {
    this.ksEndTime = ksEndTime;
  }
  public String getExtra() {
    return extra;
  }

  public String getBbmStartTime() {
    return bbmStartTime;
  }

  public void setBbmStartTime(String bbmStartTime) {
    this.bbmStartTime = bbmStartTime;
  }

  public void setBbmRemark(String bbmRemark) {
    this.bbmRemark = bbmRemark;
  }
  private String ksMark;
  private String bmMark;
  private String cjMark;
  private String summary;
  private String picPath;

  public String getKsMark() {
    return ksMark;
  }

  public void setKsMark(String ksMark) {
    this.ksMark = ksMark;
  }

  public String getBmMark() {
    return bmMark;
  }

  public void setBmMark(String bmMark) {
    this.bmMark = bmMark;
  }

  public String getCjMark() {
    return cjMark;
  }

  public void setCjMark(String cjMark) {
    this.cjMark = cjMark;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getPicPath() {
    return picPath;
  }

  public void setPicPath(String picPath) {
    this.picPath = picPath;
  }
}
