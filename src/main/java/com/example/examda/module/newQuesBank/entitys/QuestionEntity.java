/*
 * Reads one paper of a paper list from JSON, with each field taken from the key of the same name,
 * and sets its download state from a flag the caller passes. Afterwards the download state is the
 * only value that can change.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 试卷列表中的一份试卷.
 */
public class QuestionEntity {

    /** 已下载 (download state 100). */
    private static final int DOWNLOADED = 100;

    private String paperId;
    private String paperName;
    private int paperMode;
    /** 所属分类 id. */
    private String classifyId;
    private String md5;
    private int price;
    /** 1 已完成, -2 未完成. */
    private int exerciseStatus;
    private int questionCount;
    /**
     * Read as a long, so sizes above the int range are kept.
     */
    private long fileSize;
    private int pictureFlag;
    private int audioFlag;
    private int textFlag;
    private String answer;
    private int downloadState;

    /**
     * Reads each field from the key of the same name.
     *
     * @param downloaded whether the paper is already stored on the device (download state 100)
     */
    public static QuestionEntity fromJson(JSONObject json, boolean downloaded) {
        QuestionEntity paper = new QuestionEntity();
        paper.paperId = json.optString("paperId");
        paper.paperName = json.optString("paperName");
        paper.paperMode = json.optInt("paperMode");
        paper.classifyId = json.optString("classifyId");
        paper.md5 = json.optString("md5");
        paper.price = json.optInt("price");
        paper.exerciseStatus = json.optInt("exerciseStatus");
        paper.questionCount = json.optInt("questionCount");
        paper.fileSize = json.optLong("fileSize");
        paper.pictureFlag = json.optInt("pictureFlag");
        paper.audioFlag = json.optInt("audioFlag");
        paper.textFlag = json.optInt("textFlag");
        paper.answer = json.optString("answer");
        // Only two states come from here: 100 when downloaded is true, 0 otherwise. The value 1 is
        // set only through setDownloadState.
        paper.downloadState = downloaded ? DOWNLOADED : 0;
        return paper;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPaperMode() {
        return paperMode;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getMd5() {
        return md5;
    }

    public int getPrice() {
        return price;
    }

    public int getExerciseStatus() {
        return exerciseStatus;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPictureFlag() {
        return pictureFlag;
    }

    public int getAudioFlag() {
        return audioFlag;
    }

    public int getTextFlag() {
        return textFlag;
    }

    public String getAnswer() {
        return answer;
    }

    public int getDownloadState() {
        return downloadState;
    }

    /** 下载状态: 0 none, 1 chosen, 100 downloaded. */
    public void setDownloadState(int downloadState) {
        // Any int is accepted without a check.
        this.downloadState = downloadState;
    }
}
