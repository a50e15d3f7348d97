/*
 * Holds a paper's summary values and its rules list. getPaperDetailEntity fills it in one step
 * with Gson from a JSON string, and getJsonStr writes it back out. With no SerializedName mapping,
 * field names must match the JSON keys exactly.
 */
package com.example.examda.module.newQuesBank.newDto;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A plain Gson-mapped paper header; no field is derived, so each value is exactly what Gson or a
 * setter put there.
 */
public class NewPaperDetailEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -9214813816925348659L;
    private String paperId;
    private String classId;
    private String paperName;
    private int year;
    private int paperType;
    private int passScore;
    /**
     * score is a double while passScore is an int, so a fractional total is kept but the pass mark
     * holds whole numbers only.
     */
    private double score;
    private int makeTime;
    private String agency;
    private int qualityLevel;
    private int makePeopleCount;
    private int commentCount;
    private int isHasJiKao;
    /**
     * Mapped by Gson from the examdaRulesList array and left null when the key is missing.
     */
    private List<ExamdaRulesEntity> examdaRulesList;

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

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(int makeTime) {
        this.makeTime = makeTime;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public int getMakePeopleCount() {
        return makePeopleCount;
    }

    public void setMakePeopleCount(int makePeopleCount) {
        this.makePeopleCount = makePeopleCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsHasJiKao() {
        return isHasJiKao;
    }

    public void setIsHasJiKao(int isHasJiKao) {
        this.isHasJiKao = isHasJiKao;
    }

    public List<ExamdaRulesEntity> getExamdaRulesList() {
        return examdaRulesList;
    }

    public void setExamdaRulesList(List<ExamdaRulesEntity> examdaRulesList) {
        this.examdaRulesList = examdaRulesList;
    }

    /**
     * Returns null for a null or empty string and throws JsonSyntaxException on malformed JSON;
     * keys that match no field are ignored.
     */
    public static NewPaperDetailEntity getPaperDetailEntity(String paperDetail) {
        Gson gson = new Gson();
        return gson.fromJson(paperDetail, NewPaperDetailEntity.class);
    }


    /**
     * Serializes the argument rather than this instance; null fields are left out, because Gson
     * skips nulls by default.
     */
    public String getJsonStr(NewPaperDetailEntity bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

}
