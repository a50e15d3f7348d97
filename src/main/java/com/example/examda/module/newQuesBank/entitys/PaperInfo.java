/*
 * Reads a paper, or one page of it, from JSON: its id, the total question count and each entry of
 * questionList as a QuestionDetailEntity, in order. The isRedo flag is passed down to every
 * question, so a redo clears earlier answers on all of them. addQuestion builds the list by hand
 * instead, and exercise is only ever set through its setter.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 试卷 (or one page of it): the paper id, its number of questions, and the questions of this
 * reply in order.
 */
public class PaperInfo {

    private String paperId;
    /** 试题总数 ("questionNum"). */
    private int total;
    /**
     * Never null; it is empty when questionList is absent.
     */
    private ArrayList<QuestionDetailEntity> questions = new ArrayList<QuestionDetailEntity>();
    /**
     * Not read by fromJson, so it is 0 unless setExercise is called.
     */
    private int exercise;

    public static PaperInfo fromJson(JSONObject json) {
        // Same as fromJson(json, false): earlier answers are kept.
        return fromJson(json, false);
    }

    /**
     * Reads paperId, questionNum and the questionList array.
     *
     * @param isRedo 重做: the user's earlier answers are cleared from the questions
     */
    public static PaperInfo fromJson(JSONObject json, boolean isRedo) {
        PaperInfo info = new PaperInfo();
        info.paperId = json.optString("paperId");
        info.total = json.optInt("questionNum");
        JSONArray questionList = json.optJSONArray("questionList");
        // A missing or non-array questionList gives size 0, so the paper has no questions while
        // total can still be non-zero.
        int size = questionList != null ? questionList.length() : 0;
        for (int i = 0; i < size; i++) {
            // Each element is read with the same isRedo, so one flag clears or keeps the answers
            // of the whole page.
            info.questions.add(QuestionDetailEntity.fromJson(questionList.optJSONObject(i), isRedo));
        }
        return info;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the live list; adding through it does not update total, unlike addQuestion.
     */
    public List<QuestionDetailEntity> getQuestions() {
        return questions;
    }

    public void addQuestion(QuestionDetailEntity question) {
        questions.add(question);
        // Resets total to the count actually held. For example, after fromJson with questionNum 50
        // and 20 questions, one addQuestion makes total 21.
        total = questions.size();
    }

    /** 练习 (1) or exam (0), as the local copy of a sheet keeps it. */
    public int getExercise() {
        return exercise;
    }

    public void setExercise(int exercise) {
        this.exercise = exercise;
    }
}
