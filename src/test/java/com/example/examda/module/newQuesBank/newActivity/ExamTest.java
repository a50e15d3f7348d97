/*
 * Covers the second-generation exam flow from start to finish. A mock paper is answered, its
 * correction link is checked, and it is handed in through the answer sheet and scored. A paid
 * spot-check set is then answered right, left blank and answered wrong to check the result counts.
 * Each screen is built from the intent the previous one started, read with started(), so the chain
 * follows the same extras the program passes.
 */
package com.example.examda.module.newQuesBank.newActivity;

import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static com.example.examda.module.newQuesBank.newActivity.NewQuesBankScreens.option;
import static com.example.examda.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.newQuesBank.activity.NQ18_QuestCorrectActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.vipdbActivity.VipPaidTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExamTest extends AppTest {

    /** The mock paper p103 (2 questions of 1 point), opened as the paper detail opens it. */
    static Intent mockPaper() {
        return new Intent(RuntimeEnvironment.getApplication(), NQ09_NewExamActivity.class).putExtra("md5", "0c4d7e19")
                .putExtra("paperId", "p103").putExtra("objectId", "p103")
                .putExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
    }

    @Test
    public void aPaperIsAnsweredHandedInOnTheAnswerSheetAndScored() throws Exception {
        logIn("zhangsan", "123456");
        final NQ09_NewExamActivity exam = Robolectric.buildActivity(NQ09_NewExamActivity.class, mockPaper()).setup().get();
        // Pages are created only once the paper has loaded.
        waitFor(() -> exam.pageAdapter.getPageCount() == 2);
        // the first question (single choice, right answer in the seed) answered right
        String right = exam.examList.get(0).getAnswer();
        option(exam.pageAdapter.getCurrentView(), right).performClick();
        // Choosing an option records it on the question at once, before any hand-in.
        assertEquals(right, exam.examList.get(0).getUserAnswer());
        // 纠错 of the question shown
        View correction = exam.pageAdapter.getCurrentView().findViewById(R.id.nqn_q_correct);
        assertTrue(correction.isShown());
        correction.performClick();
        // started() gives the intent the exam just launched; it must name the correction screen
        // and carry the id of the question shown.
        Intent correct = started();
        assertEquals(NQ18_QuestCorrectActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals(exam.examList.get(0).getExamId(), correct.getStringExtra("examId"));

        exam.findViewById(R.id.nq_btn_card).performClick();
        Intent card = started();
        assertEquals(NQ05_AnswerSheetActivity.class.getName(), card.getComponent().getClassName());
        NQ05_AnswerSheetActivity sheet = Robolectric.buildActivity(NQ05_AnswerSheetActivity.class, card).setup().get();
        // Handing in on the sheet starts the result screen directly, without going back to the
        // exam.
        sheet.findViewById(R.id.newquesbank3_answersheet_commit_exam_btn).performClick();
        Intent result = started();
        assertEquals(NQ06_QuesResultActivity.class.getName(), result.getComponent().getClassName());

        final NQ06_QuesResultActivity score = Robolectric.buildActivity(NQ06_QuesResultActivity.class, result).setup().get();
        final TextView scoreText = (TextView) score.findViewById(R.id.nqn06_score);
        waitFor(() -> scoreText.getText().length() > 0);
        // One of two 1-point questions answered right gives a score of 1 out of 2, formatted
        // through the nqn_score string.
        assertEquals(score.getString(R.string.nqn_score, "1", "2"), scoreText.getText().toString());
        assertTrue(((TextView) score.findViewById(R.id.nqn06_counts)).getText().toString().contains("答对 1 题"));
    }

    @Test
    public void theVipResultCountsARightAWrongAndABlankAnswer() throws Exception {
        // Buying all courses first gives this user access to the paid set that
        // VipPaidTest.firstSpotSet opens.
        VipPaidTest.buyAllCourses("zhaoliu", "zhao2024");
        final NQ09_NewExamActivity exam = Robolectric.buildActivity(NQ09_NewExamActivity.class, VipPaidTest.firstSpotSet()).setup().get();
        waitFor(() -> exam.pageAdapter.getPageCount() == 3);
        // the first (single choice, B) right, the second left blank, the third (single choice, A) wrong
        option(exam.pageAdapter.getCurrentView(), "B").performClick();
        // Two taps on next move from the first question to the third, leaving the second blank.
        exam.findViewById(R.id.nq_btn_next).performClick();
        exam.findViewById(R.id.nq_btn_next).performClick();
        // The third question's answer is A, so choosing B makes it wrong.
        option(exam.pageAdapter.getCurrentView(), "B").performClick();
        exam.findViewById(R.id.nq_btn_card).performClick();
        NQ05_AnswerSheetActivity sheet = Robolectric.buildActivity(NQ05_AnswerSheetActivity.class, started()).setup().get();
        sheet.findViewById(R.id.newquesbank3_answersheet_commit_exam_btn).performClick();
        Intent result = started();
        // A paid set hands in to its own result screen, not NQ06.
        assertEquals(VA07_QuesResultActivity.class.getName(), result.getComponent().getClassName());
        VA07_QuesResultActivity counts = Robolectric.buildActivity(VA07_QuesResultActivity.class, result).setup().get();
        // Of 3 questions, 2 are answered (one right, one wrong) and one is left blank.
        assertEquals("共 3 题，已做 2 题，答对 1 题，答错 1 题", ((TextView) counts.findViewById(R.id.nqn_va07_counts)).getText().toString());
    }
}
