/*
 * Converts a question's scoring rule to and from a JSONObject with the keys ruleScore, itemScore
 * and errorScore. fromJson and entity2Json mirror each other, so a rule written out and read back
 * keeps its three values, and null maps to null both ways.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 评分规则 of a question: the score of a right answer (ruleScore), of each right option of a
 * partly right multiple choice (itemScore), and of a wrong answer (errorScore).
 */
public class ScoreRules implements Serializable {

    private static final long serialVersionUID = 1L;

    private double ruleScore;
    private double itemScore;
    private double errorScore;

    /** @return the rules, or null when the question has none */
    public static ScoreRules fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ScoreRules rules = new ScoreRules();
        // optDouble falls back to 0 when the key is absent or its value is not a number, so a
        // partial object still yields a rule, with zero for each missing score.
        rules.ruleScore = json.optDouble("ruleScore", 0);
        rules.itemScore = json.optDouble("itemScore", 0);
        rules.errorScore = json.optDouble("errorScore", 0);
        return rules;
    }

    public static JSONObject entity2Json(ScoreRules rules) throws JSONException {
        if (rules == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // JSONObject.put with a double throws JSONException for NaN or infinite values, which is
        // why this method declares that exception.
        json.put("ruleScore", rules.ruleScore);
        json.put("itemScore", rules.itemScore);
        json.put("errorScore", rules.errorScore);
        return json;
    }

    public double getRuleScore() {
        return ruleScore;
    }

    public double getItemScore() {
        return itemScore;
    }

    public double getErrorScore() {
        return errorScore;
    }
}
