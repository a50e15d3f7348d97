/*
 * Drives the answer sheet and the three report screens under Robolectric, feeding them the static
 * question list NQ_BaseActivity.questions, which answered() and downloadedReport() fill before
 * each screen is built. Each screen is started from an Intent carrying the extras its caller would
 * pass. It is then checked through its views, its adapter and the result Intent it sets when a
 * button is pressed. Because the list is static and shared, it is refilled before every screen,
 * which is why the first test calls answered() again before building the exam sheet.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.question;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The answer sheet (NQ05) and the reports: practice (NQ32, reached by handing in on the sheet), exam
 * (NQ06, the paper scored by the server) and battle (NQ36).
 */
public class ReportsTest extends AppTest {

    /**
     * The Robolectric application, used as the Intent context for every screen built in this
     * class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The exam screens' shared list: e1001 right, e1002 wrong, e1003 not answered. */
    private static void answered() throws Exception {
        // A fresh ArrayList on each call, so a screen that changed the list in an earlier step
        // cannot leak its changes into the next screen built from it.
        NQ_BaseActivity.questions = new ArrayList<>(Arrays.asList(question("e1001", 1, "B", "B", 1),
                question("e1002", 2, "A,B,C,D", "A,B", 0), question("e1003", 4, "1", "", -1)));
    }

    /** The sheet as NQ_BaseActivity.startAnswerSheetActivity opens it. */
    private NQ05_AnswerSheetActivity sheet(boolean examMode, int examFlag, int totalCount) {
        // currentPosition is fixed at 3, so on the four-cell practice sheet the padded fourth cell
        // is also the current one, and the first test expects it to get its own background.
        Intent intent = new Intent(context, NQ05_AnswerSheetActivity.class).putExtra("isExamMode", examMode)
                .putExtra("examFlag", examFlag).putExtra("totalCount", totalCount).putExtra("currentPosition", 3)
                .putExtra("classId", "101").putExtra("examLogId", "c11").putExtra("paperId", "p101")
                .putExtra("isDisplayAnalyze", false).putExtra("isOffline", false);
        // setup() runs the activity through create, start and resume, so the adapter and views
        // exist when it returns.
        return Robolectric.buildActivity(NQ05_AnswerSheetActivity.class, intent).setup().get();
    }

    private static int cell(NQ05_AnswerSheetActivity sheet, int position) {
        // A null convertView makes the adapter inflate a new cell on each call, so repeated calls
        // never share a recycled view.
        View cell = sheet.adapter.getView(position, null, null).findViewById(R.id.userAnswerSheet);
        // Cells are compared by the drawable resource their background was loaded from, not by
        // pixels.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theSheetMarksRightWrongUnansweredAndTheCurrentQuestionAndJumps() throws Exception {
        answered();
        // Three questions with totalCount 4, so the adapter adds one cell.
        NQ05_AnswerSheetActivity practice = sheet(false, ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE, 4);
        // padded with a blank question up to totalCount
        assertEquals(4, practice.adapter.getCount());
        // In order, the cells show right (themeAttr4), wrong (themeAttr5), not answered
        // (themeAttr1), and the padded current cell (themeAttr3).
        assertEquals(practice.themeAttr4.resourceId, cell(practice, 0));
        assertEquals(practice.themeAttr5.resourceId, cell(practice, 1));
        assertEquals(practice.themeAttr1.resourceId, cell(practice, 2));
        assertEquals(practice.themeAttr3.resourceId, cell(practice, 3));
        // Four distinct resource ids prove that the four attributes resolve to different
        // drawables, so the equalities above cannot all pass by sharing one resource.
        assertEquals(4, new java.util.HashSet<>(Arrays.asList(cell(practice, 0), cell(practice, 1), cell(practice, 2),
                cell(practice, 3))).size());

        // in an exam, before the analysis, an answer is only marked as given
        answered();
        // totalCount 3 matches the list, so this sheet has no padded cell.
        NQ05_AnswerSheetActivity exam = sheet(true, ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE, 3);
        assertEquals(exam.themeAttr2.resourceId, cell(exam, 0));
        assertEquals(exam.themeAttr2.resourceId, cell(exam, 1));
        assertEquals(exam.themeAttr1.resourceId, cell(exam, 2));

        // a number takes the user back to that question
        exam.adapter.getView(1, null, null).findViewById(R.id.userAnswerSheet).performClick();
        // A tapped cell finishes the sheet and hands its index back in the result's "position"
        // extra, which is 1 here.
        assertTrue(exam.isFinishing());
        assertEquals(1, shadowOf(exam).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void aPracticeHandedInOnTheSheetIsReportedAndCanBeRedone() throws Exception {
        logIn("zhaoliu", "zhao2024");
        answered();
        NQ05_AnswerSheetActivity sheet = sheet(false, ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE, 5);
        // btn_collection hands the practice in, and the report is started for a result once that
        // completes, which is why the next line waits for it.
        sheet.findViewById(R.id.btn_collection).performClick();
        // peek leaves the started Intent in place, so the get on the next line can still take it.
        waitFor(() -> shadowOf(sheet).peekNextStartedActivityForResult() != null);
        Intent report = shadowOf(sheet).getNextStartedActivityForResult().intent;
        assertEquals(NQ32_ExerReportActivity.class.getName(), report.getComponent().getClassName());

        NQ32_ExerReportActivity screen = Robolectric.buildActivity(NQ32_ExerReportActivity.class, report).setup().get();
        // Accuracy counts only answered questions: 1 right out of 1 right plus 1 wrong gives 50%,
        // not 1 out of 5.
        assertEquals("正确率 50%", text(screen, R.id.nq32_tv_accuracy));
        // Of totalCount 5, one is right and one is wrong, and the other three are unanswered:
        // e1003 and the two padded cells.
        assertEquals("共5题，答对1题，答错1题，未答3题", text(screen, R.id.nq32_tv_counts));
        screen.findViewById(R.id.nq32_btn_redo).performClick();
        // Redo does not start the sheet itself. It returns an Intent aimed at NQ05 with isRedo
        // set.
        Intent redo = shadowOf(screen).getResultIntent();
        assertEquals(NQ05_AnswerSheetActivity.class.getName(), redo.getComponent().getClassName());
        assertTrue(redo.getBooleanExtra("isRedo", false));
    }

    @Test
    public void theExamReportShowsThePaperAsTheServerScoredIt() throws Exception {
        logIn("zhaoliu", "zhao2024");
        // Submits two answers, for e1006 and e1007, in the [-]/[|]-separated form that
        // submitPaperType takes, so that the server holds a scored p102 before the report asks for
        // it.
        assertEquals(10006, new ExamRequest().submitPaperType(context, "p102", 1, "e1006[-]A[-]1[|]e1007[-]0[-]4[|]", 1).arg2);
        answered();
        // Time used is totalTime minus remainExamTime: 600000 − 450000 = 150000 ms, which is 2 min
        // 30 s and appears below as "02" and "30".
        Intent intent = new Intent(context, NQ06_QuesResultActivity.class).putExtra("isExamMode", true)
                .putExtra("examFlag", 1).putExtra("paperId", "p102").putExtra("totalCount", 2)
                .putExtra("totalTime", 600000L).putExtra("remainExamTime", 450000L);
        NQ06_QuesResultActivity report = Robolectric.buildActivity(NQ06_QuesResultActivity.class, intent).setup().get();
        // The score arrives from the server after setup, so the test waits until the view has
        // text.
        waitFor(() -> text(report, R.id.tv_score).length() > 0);
        // One of the two questions is scored right, giving 1.0 out of a full 2.0, with one right
        // and one wrong.
        assertEquals("1.0", text(report, R.id.tv_score));
        assertTrue(text(report, R.id.tv_paperfullscore).contains("2.0"));
        assertTrue(text(report, R.id.tv_zheng_count_wrong).contains("1"));
        assertTrue(text(report, R.id.tv_cuo_count_wrong).contains("1"));
        assertEquals("02", text(report, R.id.tv_actuallasttime_min));
        assertEquals("30", text(report, R.id.tv_actuallasttime_sec));
        report.findViewById(R.id.btn_redo).performClick();
        // Unlike the practice report, the exam report's redo returns an Intent for
        // NQ09_NewExamActivity.
        assertEquals(NQ09_NewExamActivity.class.getName(), shadowOf(report).getResultIntent().getComponent().getClassName());
        assertTrue(shadowOf(report).getResultIntent().getBooleanExtra("isRedo", false));
    }

    /** The report of a downloaded paper, scored on the device: each question {examId, examType, answer, userAnswer}. */
    private NQ06_QuesResultActivity downloadedReport(JSONObject rules, String[][] questions) throws Exception {
        // Replaces the static list, and every question gets the same scoreRules object.
        NQ_BaseActivity.questions = new ArrayList<>();
        for (String[] q : questions) {
            NQ_BaseActivity.questions.add(QuestionDetailEntity.fromJson(new JSONObject().put("examId", q[0])
                    .put("examType", Integer.parseInt(q[1])).put("answer", q[2]).put("userAnswer", q[3]).put("scoreRules", rules), false));
        }
        // isDownload selects on-device scoring, and totalCount matches the number of questions
        // supplied, so nothing is padded.
        Intent intent = new Intent(context, NQ06_QuesResultActivity.class).putExtra("isExamMode", true)
                .putExtra("isDownload", true).putExtra("paperId", "p101").putExtra("totalCount", questions.length);
        return Robolectric.buildActivity(NQ06_QuesResultActivity.class, intent).setup().get();
    }

    @Test
    public void aDownloadedPaperIsScoredOnTheDeviceByItsScoreRules() throws Exception {
        // ruleScore 2 is awarded for a fully right question, itemScore 0.5 for each right pick,
        // and errorScore 1 is taken off for a wrong pick.
        JSONObject rules = new JSONObject().put("ruleScore", 2).put("itemScore", 0.5).put("errorScore", 1);
        NQ06_QuesResultActivity report = downloadedReport(rules,
                new String[][] {{"e1", "1", "B", "B"}, {"e2", "2", "A,B,C,D", "A,B"}, {"e3", "2", "A,B,C,D", "A,E"}});
        // right in full 2, two right options 2 x 0.5, a wrong option takes 1 off
        assertEquals("2.0", text(report, R.id.tv_score));
        // Only e1 is fully right: 1 of 3, shown as 33.
        assertEquals("33", text(report, R.id.tv_zhengquelv));
    }

    @Test
    public void aPartlyRightMultipleChoiceEarnsItsRightPicksOnly() throws Exception {
        // no deduction for a wrong option
        JSONObject rules = new JSONObject().put("ruleScore", 2).put("itemScore", 0.5);
        // The 1.0 total shows that e1 keeps 0.5 for its right pick A even with two wrong picks,
        // since no errorScore is set.
        NQ06_QuesResultActivity report = downloadedReport(rules, new String[][] {{"e1", "2", "A,B,C,D", "A,E,F"}, {"e2", "2", "A,B,C,D", "C"}});
        // A of A,E,F and the single C: 0.5 each
        assertEquals("1.0", text(report, R.id.tv_score));
    }

    @Test
    public void theBattleResultShowsThePassTimeCoinsAccuracyAndTheCard() throws Exception {
        answered();
        // battleTime is in milliseconds: 65000 ms is 1 min 5 s, shown as 00:01:05, and rewardsCoin
        // 10 is shown as +10.
        Intent intent = new Intent(context, NQ36_BattleResultsActivity.class).putExtra("passRightRate", 50)
                .putExtra("battleTime", 65000).putExtra("rewardsCoin", 10);
        NQ36_BattleResultsActivity result = Robolectric.buildActivity(NQ36_BattleResultsActivity.class, intent).setup().get();
        assertEquals(context.getString(R.string.nq_exer_report_passed), text(result, R.id.tv_defeat_succeed));
        assertTrue(text(result, R.id.tv_battle_results_time).contains("00:01:05"));
        assertTrue(text(result, R.id.tv_reward_number).startsWith("+10"));
        assertEquals("50", text(result, R.id.tv_correct_rate));
        // The expected backgrounds follow answered()'s order: right, wrong, not answered.
        int[] cards = {R.drawable.nq71_answer_card_number_bg, R.drawable.nq72_card_wrong_bg, R.drawable.nq_answer_card_number_bg};
        for (int i = 0; i < 3; i++) {
            // fl_answer_card holds one child per question, in list order.
            View card = ((android.view.ViewGroup) result.findViewById(R.id.fl_answer_card)).getChildAt(i)
                    .findViewById(R.id.tv_answer_number);
            assertEquals(cards[i], shadowOf(card.getBackground()).getCreatedFromResId());
        }
        result.findViewById(R.id.tv_check_analysis).performClick();
        // Check analysis returns isDisplayAnalyze true in its result instead of opening a screen.
        assertTrue(shadowOf(result).getResultIntent().getBooleanExtra("isDisplayAnalyze", false));
    }
}
