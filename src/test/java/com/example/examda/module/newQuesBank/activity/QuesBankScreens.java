/*
 * Helpers shared by the first-generation question bank tests: reaching the bank's home through the
 * home tab, reading a list's rows once its adapter has filled, and building question entities from
 * JSON shaped like the server's payload. The question builders go through the entity's own JSON
 * parser, so tests that seed the shared question list get entities with the same shape as loaded
 * ones.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.homeTab;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import org.json.JSONObject;

/** What the question bank's tests share: the home's question-bank tab, the lists and the questions. */
public final class QuesBankScreens {

    private QuesBankScreens() {
    }

    /** The bank's home, as the home's question-bank tab shows it. */
    public static NQ01_NewQuestionDbActivity bankHome() throws Exception {
        Activity tab = homeTab(R.id.tab_quesbank);
        // Without this check, a wrong tab would surface as a ClassCastException on the cast below;
        // with it, the test fails on the assertion.
        assertTrue(tab instanceof NQ01_NewQuestionDbActivity);
        return (NQ01_NewQuestionDbActivity) tab;
    }

    /** Waits for the list's rows and gives them. */
    static String rows(Activity screen, int list) throws InterruptedException {
        ListView view = (ListView) screen.findViewById(list);
        // Rows are read only after the adapter holds at least one item. Each item adds its
        // toString and a newline, so items "a" and "b" give "a\nb\n".
        waitFor(() -> view.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.append(view.getAdapter().getItem(i)).append('\n');
        }
        return rows.toString();
    }

    /** A question as the server sends it, with the user's answer. */
    static QuestionDetailEntity question(String examId, int examType, String answer, String userAnswer)
            throws Exception {
        // A null mark is skipped by putOpt, so the JSON carries no rightOrWrong key at all.
        return question(examId, examType, answer, userAnswer, null);
    }

    /** A question as the server sends it, with the user's answer and its mark (rightOrWrong; none when null). */
    static QuestionDetailEntity question(String examId, int examType, String answer, String userAnswer, Integer mark)
            throws Exception {
        return QuestionDetailEntity.fromJson(new JSONObject().put("examId", examId).put("examType", examType)
                .put("answer", answer).put("userAnswer", userAnswer).putOpt("rightOrWrong", mark), false);
    }
}
