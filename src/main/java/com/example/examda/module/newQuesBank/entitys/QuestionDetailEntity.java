/*
 * Builds a question from either a server page or a stored local copy, accepting both key styles:
 * questionArr or content and material, options or optionList, linkQuestions or subQuestion, and
 * isFav or isFavorites. Linked sub questions are read by the same method, so material questions
 * nest. isRedo leaves out the user's answer state on every level. After reading, screens record
 * the user's answer, mark and score through the setters.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题 of the first generation's question screens: the question (text and material), its options,
 * the right answer and analysis, the user's answer and mark, its scoring rule and its linked sub
 * questions (a material question). Read from a question of the server's pages (questionList) or
 * of the local copy that AnswerSheetJsonBuilder writes.
 */
public class QuestionDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String examId;
    private String paperId;
    private String classId;
    private String orderId;
    private String addDate;
    private int examType;
    private String content;
    private String answer;
    private String analysis;
    private String videoAnalysis;
    private String videoCoverUrl;
    private String userAnswer;
    /** 1 right, 0 wrong, -1 not marked. */
    private int rightOrWrong = -1;
    private double userScore;
    private double score;
    private int selectNum;
    /**
     * Read as a double and narrowed to float, so very precise values lose digits.
     */
    private float deNum;
    private int analysisNum;
    private int diggUp;
    private int diggDown;
    private int examDoNum;
    private double examRightNum;
    private boolean fav;
    private QuestionArrEntity questionArr;
    private ScoreRules scoreRules;
    private List<QuesOptionsEntity> options = new ArrayList<QuesOptionsEntity>();
    /**
     * Empty for an ordinary question; isMaterialQues depends on it having entries.
     */
    private ArrayList<QuestionDetailEntity> linkSubQuestion = new ArrayList<QuestionDetailEntity>();

    /**
     * @param isRedo 重做: the user's earlier answer and mark are left out
     */
    public static QuestionDetailEntity fromJson(JSONObject json, boolean isRedo) {
        // A null json throws on the first read, which matters for a null element inside an options
        // or link array.
        QuestionDetailEntity q = new QuestionDetailEntity();
        q.examId = json.optString("examId");
        q.paperId = json.optString("paperId");
        q.classId = json.optString("classId");
        q.orderId = json.optString("orderId");
        q.addDate = json.optString("addDate");
        q.examType = json.optInt("examType");
        q.content = json.optString("content");
        q.answer = json.optString("answer");
        q.analysis = json.optString("analysis");
        q.videoAnalysis = json.optString("videoAnalysis");
        q.videoCoverUrl = json.optString("videoCoverUrl");
        // Missing number keys read as 0 and missing strings as "".
        q.score = json.optDouble("score", 0);
        q.selectNum = json.optInt("selectNum");
        q.deNum = (float) json.optDouble("deNum", 0);
        q.analysisNum = json.optInt("analysisNum");
        q.diggUp = json.optInt("diggUp");
        q.diggDown = json.optInt("diggDown");
        q.examDoNum = json.optInt("examDoNum");
        q.examRightNum = json.optDouble("examRightNum", 0);
        // isFav wins whenever it is present; isFavorites is used only as its default, and the
        // result is false when neither key exists.
        q.fav = json.optBoolean("isFav", json.optBoolean("isFavorites"));
        if (!isRedo) {
            // Only reached when isRedo is false. On a redo userAnswer stays null rather than "",
            // userScore stays 0 and rightOrWrong stays -1.
            q.userAnswer = json.optString("userAnswer");
            q.rightOrWrong = json.optInt("rightOrWrong", -1);
            q.userScore = json.optDouble("userScore", 0);
        }
        JSONObject arr = json.optJSONObject("questionArr");
        // Without a questionArr object the stem is built from the flat keys; for example, content
        // "Q1" and material "M" give returnQuestion "Q1" and returnMaterial "M".
        q.questionArr = arr != null ? QuestionArrEntity.fromJson(arr)
                : new QuestionArrEntity(json.optString("content"), json.optString("material"));
        // The result may be null; that depends on ScoreRules.fromJson.
        q.scoreRules = ScoreRules.fromJson(json.optJSONObject("scoreRules"));
        // the server's options are "A.text"; the local copy keeps them as objects
        JSONArray options = json.optJSONArray("options");
        JSONArray optionList = json.optJSONArray("optionList");
        // An options array wins; each element is read as an object with examId and content.
        for (int i = 0; options != null && i < options.length(); i++) {
            q.options.add(QuesOptionsEntity.fromJson(options.optJSONObject(i)));
        }
        // Runs only when options is absent; for example, optionList ["A.x", "B.y"] with examId "7"
        // gives two options, both with examId "7".
        for (int i = 0; options == null && optionList != null && i < optionList.length(); i++) {
            q.options.add(new QuesOptionsEntity(q.examId, optionList.optString(i)));
        }
        JSONArray links = json.optJSONArray("linkQuestions");
        // subQuestion is read only when linkQuestions is missing or is not an array, so an empty
        // linkQuestions array hides any subQuestion.
        if (links == null) {
            links = json.optJSONArray("subQuestion");
        }
        for (int i = 0; links != null && i < links.length(); i++) {
            // The same isRedo goes down, so a redo clears the answers of the sub questions as
            // well.
            q.linkSubQuestion.add(fromJson(links.optJSONObject(i), isRedo));
        }
        return q;
    }

    /** 材料题: a question with linked sub questions. */
    public boolean isMaterialQues() {
        // True as soon as one linked sub question was read.
        return linkSubQuestion.size() > 0;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getClassId() {
        return classId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAddDate() {
        return addDate;
    }

    public int getExamType() {
        return examType;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getVideoAnalysis() {
        return videoAnalysis;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getRightOrWrong() {
        return rightOrWrong;
    }

    /**
     * Not tied to userAnswer or userScore, so a caller that marks an answer must set all three.
     */
    public void setRightOrWrong(int rightOrWrong) {
        this.rightOrWrong = rightOrWrong;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public double getScore() {
        return score;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public float getDeNum() {
        return deNum;
    }

    public int getAnalysisNum() {
        return analysisNum;
    }

    public int getDiggUp() {
        return diggUp;
    }

    public int getDiggDown() {
        return diggDown;
    }

    public int getExamDoNum() {
        return examDoNum;
    }

    public double getExamRightNum() {
        return examRightNum;
    }

    public boolean isFav() {
        return fav;
    }

    public QuestionArrEntity getQuestionArr() {
        return questionArr;
    }

    public ScoreRules getScoreRules() {
        return scoreRules;
    }

    public List<QuesOptionsEntity> getOptions() {
        return options;
    }

    public ArrayList<QuestionDetailEntity> getLinkSubQuestion() {
        return linkSubQuestion;
    }
}
