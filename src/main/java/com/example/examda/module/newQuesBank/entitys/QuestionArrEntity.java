/*
 * Holds a question's text and material as two strings, converted to and from a JSON object with
 * the keys returnQuestion and returnMaterial.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 题干 of a question as the pages show it: the question text and its material (which may hold an
 * audio tag).
 */
public class QuestionArrEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String returnQuestion;
    /**
     * May carry markup such as an audio tag, which is kept as raw text here.
     */
    private String returnMaterial;

    public QuestionArrEntity(String returnQuestion, String returnMaterial) {
        this.returnQuestion = returnQuestion;
        this.returnMaterial = returnMaterial;
    }

    public static QuestionArrEntity fromJson(JSONObject json) {
        // Missing keys become "", so a read entity never holds null.
        return new QuestionArrEntity(json.optString("returnQuestion"), json.optString("returnMaterial"));
    }

    /**
     * A null argument gives an empty object, which fromJson later reads back as two "" values.
     */
    public static JSONObject questionArrToJson(QuestionArrEntity arr) throws JSONException {
        JSONObject json = new JSONObject();
        if (arr != null) {
            // putOpt drops a null value, so fields that were constructed as null are not written.
            json.putOpt("returnQuestion", arr.returnQuestion);
            json.putOpt("returnMaterial", arr.returnMaterial);
        }
        return json;
    }

    public String getReturnQuestion() {
        return returnQuestion;
    }

    public String getReturnMaterial() {
        return returnMaterial;
    }
}
