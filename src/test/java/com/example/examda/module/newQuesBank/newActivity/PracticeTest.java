/*
 * Exercises NQ04_NewExActivity in practice mode and in notes-analysis mode. The first test follows
 * the user's path from paper detail to practice, answer sheet and practice report, building each
 * screen from the Intent that the previous one started. The other tests build NQ04 directly from
 * paper and md5 extras. They switch the network through Screens.network to check that a failed
 * page load leaves the loaded questions on screen with a toast, and that a question not on the
 * paper shows the no-data status.
 */
package com.example.examda.module.newQuesBank.newActivity;

import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.network;
import static com.example.examda.module.newQuesBank.newActivity.NewQuesBankScreens.option;
import static com.example.examda.Screens.started;
import static com.example.examda.Screens.shownText;
import static com.example.examda.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.newQuesBank.activity.NQ08_ExamPaperDetailActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PracticeTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void anAnswerIsCheckedAtOnceAndTheReportCountsTheWrongOne() throws Exception {
        // The paper detail and practice screens are opened with this user logged in.
        logIn("zhangsan", "123456");
        // paper p101 practised from its detail, as the mock-paper list opens it (the chapter filter opens the first generation's practice)
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), NQ08_ExamPaperDetailActivity.class)
                .putExtra("paperId", "p101").putExtra("classId", "101").putExtra("classifyId", "101")
                .putExtra("paperMode", 0).putExtra("completeTF", 0).putExtra("examFlag", 1).putExtra("isloc", false);
        final NQ08_ExamPaperDetailActivity paper = Robolectric.buildActivity(NQ08_ExamPaperDetailActivity.class, detail).setup().get();
        // The title is filled once the paper has loaded, so the practice click acts on a loaded
        // paper.
        waitFor(() -> ((TextView) paper.findViewById(R.id.exampape_title)).getText().length() > 0);
        paper.findViewById(R.id.practice_button).performClick();
        Intent intent = started();
        assertEquals(ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE, intent.getIntExtra("examFlag", 0));
        final NQ04_NewExActivity practice = Robolectric.buildActivity(NQ04_NewExActivity.class, intent).setup().get();
        waitFor(() -> practice.pageAdapter.getPageCount() > 0);
        View page = practice.pageAdapter.getCurrentView();
        assertEquals(View.GONE, page.findViewById(R.id.nqn_q_analysis_box).getVisibility());
        // a wrong option of the first (single choice) question: the page says so, with the analysis
        option(page, "A".equals(practice.examList.get(0).getAnswer()) ? "B" : "A").performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.nqn_q_analysis_box).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.nqn_q_answer)).getText().toString().endsWith("✗"));
        // The wrong question is recorded as soon as it is answered, before anything is handed in.
        assertEquals(1, practice.wrongExamList.size());

        // ll_files opens the answer sheet, whose started Intent is built into NQ05 below.
        practice.findViewById(R.id.ll_files).performClick();
        Intent card = started();
        NQ05_AnswerSheetActivity sheet = Robolectric.buildActivity(NQ05_AnswerSheetActivity.class, card).setup().get();
        sheet.findViewById(R.id.newquesbank3_answersheet_commit_exam_btn).performClick();
        Intent report = started();
        assertEquals(NQ32_ExerReportActivity.class.getName(), report.getComponent().getClassName());
        NQ32_ExerReportActivity exerReport = Robolectric.buildActivity(NQ32_ExerReportActivity.class, report).setup().get();
        assertTrue(((TextView) exerReport.findViewById(R.id.nqn32_counts)).getText().toString().contains("答错 1 题"));
        // wrongList is filled later than the counts text, so the test waits for it before reading
        // its size.
        waitFor(() -> exerReport.wrongList != null);
        assertEquals(1, exerReport.wrongList.size());
    }

    @Test
    public void aLaterPageThatFailsIsToldInAToastOverTheQuestionsShown() throws Exception {
        // paper p101 (five questions) practised two a page
        final NQ04_NewExActivity practice = Robolectric.buildActivity(NQ04_NewExActivity.class,
                new Intent(app, NQ04_NewExActivity.class).putExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE)
                        .putExtra("md5", "7a1f0c2e").putExtra("paperId", "p101").putExtra("classId", "101")).setup().get();
        // All five questions load as pages at the default page size.
        waitFor(() -> practice.pageAdapter.getPageCount() == 5);
        practice.pageSize = 2;
        // After pageSize is set to 2, reload starts again from the first page, so only two
        // questions remain.
        practice.reload();
        waitFor(() -> practice.pageAdapter.getPageCount() == 2);
        // with no network, the second question (the last loaded) asks for the next page
        network(false);
        // Moving to index 1, the last loaded question, requests the next page, which fails while
        // the network is off.
        practice.viewPager.setCurrentItem(1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.network_error), toast());
        // The failure goes to a toast only: the status view stays hidden and the loaded question
        // stays visible.
        assertFalse(practice.findViewById(R.id.status_text).isShown());
        assertTrue(practice.pageAdapter.getCurrentView().isShown());
        // with the network back, coming to that question again asks for the page again
        network(true);
        practice.viewPager.setCurrentItem(0);
        // Leaving index 1 and coming back to it requests the page again. Its two questions bring
        // the count from 2 to 4.
        practice.viewPager.setCurrentItem(1);
        waitFor(() -> practice.pageAdapter.getPageCount() == 4);
    }

    @Test
    public void theNotesAnalysisOfAQuestionNotOnThePaperSaysThereIsNoData() throws Exception {
        // e1006 is on p102, not on p101
        final NQ04_NewExActivity analysis = Robolectric.buildActivity(NQ04_NewExActivity.class,
                new Intent(app, NQ04_NewExActivity.class).putExtra("examFlag", ExamTypeEnum.NOTEANALYZE.TYPEVALUE)
                        .putExtra("md5", "7a1f0c2e").putExtra("examId", "e1006")).setup().get();
        // status_text is where the screen reports that it has no data, and it only becomes visible
        // once the lookup has failed.
        View status = analysis.findViewById(R.id.status_text);
        waitFor(status::isShown);
        assertEquals(app.getString(R.string.no_data), shownText(status));
    }
}
