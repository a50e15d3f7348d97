/*
 * Holds one answer option: its question id and its text. fromJson and quesoptToJson convert it to
 * and from a JSON object with the keys examId and content, so an option read back from a written
 * object has the same values.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 选项 of a question: its text ("A.xxx") and the question it belongs to.
 */
public class QuesOptionsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Links the option to its question; QuestionDetailEntity fills it from the question's examId
     * when options come as plain strings.
     */
    private String examId;
    private String content;

    public QuesOptionsEntity(String examId, String content) {
        this.examId = examId;
        this.content = content;
    }

    public static QuesOptionsEntity fromJson(JSONObject json) {
        // Missing keys become "", so fromJson never stores null even though the constructor
        // accepts it.
        return new QuesOptionsEntity(json.optString("examId"), json.optString("content"));
    }

    /**
     * putOpt skips null values, so an option built with null content is written without a content
     * key and reads back as "".
     */
    public static JSONObject quesoptToJson(QuesOptionsEntity option) throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("examId", option.examId);
        json.putOpt("content", option.content);
        return json;
    }

    public String getExamId() {
        return examId;
    }

    public String getContent() {
        return content;
    }
}
