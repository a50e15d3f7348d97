/*
 * Drives the error-report screen and the rating screen directly through Robolectric, passing only
 * the intent extras the question pages would give. The report test first checks that submitting
 * empty content is refused, then picks a type, types text and checks that submitting finishes the
 * screen with a thank-you toast. The rating test logs in first and checks that a second rating by
 * the same user replaces the first row instead of adding one.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.rows;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RatingBar;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Reporting an error in a question (NQ18) and rating it (NQ24), opened with the extras the question pages give. */
public class QuestionFeedbackTest extends AppTest {

    @Test
    public void anErrorReportIsSent() throws Exception {
        NQ18_QuestCorrectActivity correct = Robolectric.buildActivity(NQ18_QuestCorrectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NQ18_QuestCorrectActivity.class).putExtra("examId", "e1004")).setup().get();
        // This click comes before any input, so it must be refused with a toast and leave the
        // screen open.
        correct.findViewById(R.id.nq18_submit).performClick();
        assertEquals("请填写纠错内容", toast());
        correct.findViewById(R.id.nq18_type_answer).performClick();
        type(correct.findViewById(R.id.nq18_content), "答案应为5年");
        correct.findViewById(R.id.nq18_submit).performClick();
        // The screen finishes only after the submission completes, so the toast is read after this
        // wait rather than right after the click.
        waitFor(correct::isFinishing);
        assertEquals("感谢您的纠错", toast());
    }

    @Test
    public void aUserRatesAQuestionOnce() throws Exception {
        logIn("wangwu", "wang2024");
        NQ24_QuestEvaluationActivity evaluation = Robolectric.buildActivity(NQ24_QuestEvaluationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NQ24_QuestEvaluationActivity.class)
                        .putExtra("examId", "e1006").putExtra("pagerId", "p102")).setup().get();
        // Waiting for the empty-ratings summary means the screen's first load has finished before
        // the rating is made.
        waitFor(() -> text(evaluation.findViewById(R.id.nq24_summary)).equals("暂无评价，快来评价吧"));
        ((RatingBar) evaluation.findViewById(R.id.nq24_rating)).setRating(4);
        type(evaluation.findViewById(R.id.nq24_content), "基础题");
        evaluation.findViewById(R.id.nq24_submit).performClick();
        assertEquals("王五　4星\n基础题\n", rows(evaluation, R.id.nq24_list));
        ((RatingBar) evaluation.findViewById(R.id.nq24_rating)).setRating(2);
        evaluation.findViewById(R.id.nq24_submit).performClick();
        // The second submit, with 2 stars, must rewrite the same row: the first item changes and
        // the count stays 1.
        waitFor(() -> evaluation.adapter.getItem(0).startsWith("王五　2星"));
        assertEquals(1, evaluation.adapter.getCount());
    }
}
