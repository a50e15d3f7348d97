/*
 * Tests the chapter practice (NQ04) for class "101", chapter c11. practice opens the chapter
 * filter (NQ03), optionally picks a question type, starts the exercise, and builds NQ04 from the
 * started intent, waiting until a page is on show. shown flattens the visible texts under a view
 * into one string, so the tests can check what is shown and in what order. The tests cover answer
 * marking under the practice settings, the login a guest needs before handing in, favourites, the
 * answer sheet, the report, the type filter and the last question's prompt. They also cover a
 * first page that fails, both for favourites and for a paper that is then retried.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.started;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.network;
import static com.example.examda.Screens.shownText;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.config.AppConfig;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first generation's chapter practice (NQ04), as the chapter filter (NQ03) starts it. */
public class ChapterExerciseTest extends AppTest {

    /** The practice of chapter c11 (its set made by the server), opened from the chapter filter. */
    private static NQ04_NewExActivity practice(String type) throws Exception {
        // The chapter filter loads its options asynchronously for the class and chapter given in
        // the extras.
        NQ03_ChapterFilterActivity filter = Robolectric.buildActivity(NQ03_ChapterFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NQ03_ChapterFilterActivity.class)
                        .putExtra("classId", "101").putExtra("chapterId", "c11")).setup().get();
        // lLayout3 gets children only once loading ends; clicking earlier would find no options.
        waitFor(() -> ((LinearLayout) filter.findViewById(R.id.lLayout3)).getChildCount() > 0);
        if (type != null) {
            ArrayList<View> found = new ArrayList<View>();
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the type, ignoring case; if
            // nothing matches, found.get(0) throws and the test fails.
            filter.findViewById(R.id.lLayout2).findViewsWithText(found, type, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
        filter.findViewById(R.id.btn_startExercise).performClick();
        Intent next = started();
        assertEquals(NQ04_NewExActivity.class.getName(), next.getComponent().getClassName());
        NQ04_NewExActivity practice = Robolectric.buildActivity(NQ04_NewExActivity.class, next).setup().get();
        // Both conditions are needed, because the page count can turn positive before the current
        // page's view exists.
        waitFor(() -> practice.pageAdapter.getPageCount() > 0 && practice.pageAdapter.getCurrentView() != null);
        return practice;
    }

    /** The texts shown under the view, in the page's order. */
    private static String shown(View view) {
        // Hidden views add nothing, so the string holds only what is on screen.
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            // TextView and its subclasses are checked before the group walk. A blank text adds
            // nothing; any other text is trimmed and followed by one space, so "  D  " gives "D ".
            return text(view).trim().isEmpty() ? "" : text(view).trim() + " ";
        }
        StringBuilder texts = new StringBuilder();
        // The loop condition includes the instanceof check, so a leaf view that is not a TextView
        // adds an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void aGuestPractisesIsSentToLoginBeforeHandingInAndGetsTheReport() throws Exception {
        // 练习设置: show the answer and the analysis once answered
        AppConfig.getInstance().saveAnswerChecked(RuntimeEnvironment.getApplication(), true);
        // Both settings are stored before practice() builds NQ04, so the page is made with them
        // switched on.
        AppConfig.getInstance().saveAnalysisChecked(RuntimeEnvironment.getApplication(), true);
        NQ04_NewExActivity practice = practice(null);
        View page = practice.pageAdapter.getCurrentView();
        ViewGroup options = (ViewGroup) page.findViewById(R.id.nqf_options);
        // A fresh page shows 未答 before any pick.
        assertEquals("未答", text(page.findViewById(R.id.nqf_answer_state)));

        // e1001 (single choice, B): a wrong pick is marked at once, the right one shows the analysis
        options.getChildAt(0).performClick();
        // The wrong pick (option A) is marked at once, and the favourite box stays hidden.
        assertEquals("回答错误", text(page.findViewById(R.id.nqf_answer_state)));
        assertEquals(View.GONE, page.findViewById(R.id.nq_fav_box).getVisibility());
        options.getChildAt(1).performClick();
        // Picking B afterwards replaces the wrong answer and shows the favourite box and the
        // analysis.
        assertEquals("回答正确", text(page.findViewById(R.id.nqf_answer_state)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.nq_fav_box).getVisibility());
        assertTrue(text(page.findViewById(R.id.nqf_analysis)).contains("133.10"));

        // a guest is sent to login before handing in
        practice.findViewById(R.id.nq_rel_submit).performClick();
        // The prompt's left button leads to the login screen (NO01).
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        assertEquals(NO01_UserLoginActivity.class.getName(), started().getComponent().getClassName());
        // Completing the login lets the rest of the practice run for a logged-in user.
        logIn("zhangsan", "123456");

        // the favourite goes to the server
        practice.findViewById(R.id.nq_btn_submit).performClick();
        // favIds holds e1001 only after the server has answered, and the toast confirms it.
        waitFor(() -> practice.favIds.contains("e1001"));
        assertEquals("收藏成功", toast());

        // the answer sheet opens on this practice
        practice.findViewById(R.id.nq_btn_card).performClick();
        Intent sheet = started();
        assertEquals(NQ05_AnswerSheetActivity.class.getName(), sheet.getComponent().getClassName());
        // totalCount is the chapter's three questions; examFlag is passed on to the sheet as 2.
        assertEquals(3, sheet.getIntExtra("totalCount", 0));
        assertEquals(2, sheet.getIntExtra("examFlag", 0));

        // handed in, then the practice report
        practice.findViewById(R.id.nq_rel_submit).performClick();
        Intent handedIn = started();
        assertEquals(NQ32_ExerReportActivity.class.getName(), handedIn.getComponent().getClassName());
        NQ32_ExerReportActivity report = Robolectric.buildActivity(NQ32_ExerReportActivity.class, handedIn).setup().get();
        // Three questions in total: e1001 counts as right because its last answer was B, none
        // counts as wrong, and the two untouched questions are unanswered.
        assertEquals("共3题，答对1题，答错0题，未答2题", text(report.findViewById(R.id.nq32_tv_counts)));
    }

    @Test
    public void anOrdinaryQuestionIsShownWithoutTheMaterialPart() throws Exception {
        NQ04_NewExActivity practice = practice(null);
        assertTrue(practice.pageAdapter.getCurrentView().isShown());
        // The current page is on show, while the nqf_root part stays gone for this question.
        assertEquals(View.GONE, practice.findViewById(R.id.nqf_root).getVisibility());
    }

    @Test
    public void aQuestionAnsweredRightShowsItsAnalysisBelowItsOptionsAndIsRatedFromIt() throws Exception {
        AppConfig.getInstance().saveAnalysisChecked(RuntimeEnvironment.getApplication(), true);
        NQ04_NewExActivity practice = practice(null);
        View page = practice.pageAdapter.getCurrentView();
        // the second generation's 纠错 and 评价 are not this page's
        assertFalse(page.findViewById(R.id.nqn_q_correct).isShown());
        assertFalse(page.findViewById(R.id.nqn_q_evaluate).isShown());
        ((ViewGroup) page.findViewById(R.id.nqf_options)).getChildAt(1).performClick();
        // the question and its options, then the analysis panel, whose answer row shows once
        String shown = shown(page);
        // The string is built in layout order: the type label, the position "1 /3", then the
        // question text.
        assertTrue(shown, shown.startsWith("单选题 1 /3 某企业年初借款100万元"));
        // After the last option (D) come the answer state and then the analysis panel, with the
        // correct answer B and the user's answer B.
        assertTrue(shown, shown.contains(" D D.110.00 回答正确 我的作答 正确答案： B 你的答案： B 难度： "));
        // The split count minus one is the number of 正确答案 in the string. For example, "a正确答案b"
        // splits into 2 parts, giving 1. Each occurrence here is followed by more text, so
        // trailing empty parts are not dropped.
        assertEquals(shown, 1, shown.split("正确答案").length - 1);
        // an ordinary question has no audio player; the bar below stays
        assertFalse(practice.findViewById(R.id.nqf_audio_bar).isShown());
        // The bottom bar, with its card button, stays on show.
        assertTrue(practice.findViewById(R.id.nq_btn_card).isShown());
        View rate = page.findViewById(R.id.nqf_action_text);
        assertTrue(rate.isShown());
        // The action reads 评价本题, and the tap opens NQ24 with this question's examId.
        assertEquals("评价本题", text(rate));
        rate.performClick();
        Intent evaluation = started();
        assertEquals(NQ24_QuestEvaluationActivity.class.getName(), evaluation.getComponent().getClassName());
        assertEquals("e1001", evaluation.getStringExtra("examId"));
    }

    @Test
    public void theFiltersQuestionTypeMakesTheSet() throws Exception {
        // chapter c11 holds two single choices and one multiple choice
        NQ04_NewExActivity practice = practice("多选题");
        // Picking 多选题 leaves the single multiple-choice question, e1002.
        assertEquals(1, practice.questionCount);
        assertEquals("e1002", practice.questionList.get(0).getExamId());
    }

    @Test
    public void theLastQuestionsPromptHandsIn() throws Exception {
        // The user logs in first, so the hand-in prompt leads straight to the report, without the
        // guest's login step.
        logIn("zhangsan", "123456");
        NQ04_NewExActivity practice = practice("单选题");
        // With 单选题 the set holds two questions, so moving right reaches e1008, the last one.
        practice.findViewById(R.id.right_paging).performClick();
        // Paging is asynchronous, so the wait checks both that a view exists and that the current
        // index points at e1008.
        waitFor(() -> practice.pageAdapter.getCurrentView() != null
                && "e1008".equals(practice.questionList.get(practice.currentIndex).getExamId()));
        ((ViewGroup) practice.pageAdapter.getCurrentView().findViewById(R.id.nqf_options)).getChildAt(0).performClick();
        // Answering the last question raises a prompt whose right button reads 交卷.
        View handIn = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn);
        assertEquals("交卷", text(handIn));
        handIn.performClick();
        assertEquals(NQ32_ExerReportActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theFavouritesFirstPageFailingShowsTheLoadFailureToRetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        network(false);
        // the favourites of chapter c11 (its pages by chapter), opened with no network
        NQ04_NewExActivity favourites = Robolectric.buildActivity(NQ04_NewExActivity.class,
                new Intent(app, NQ04_NewExActivity.class).putExtra("examFlag", ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE)
                        .putExtra("typeId", "101").putExtra("chapterId", "c11")).setup().get();
        // The favourites' first page fails with no network, and status_text then shows
        // load_failure.
        View status = favourites.findViewById(R.id.status_text);
        waitFor(status::isShown);
        assertEquals(favourites.getString(R.string.load_failure), shownText(status));
    }

    @Test
    public void aPaperWhoseFirstPageFailedLoadsOnTheRetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        network(false);
        // paper p101 (five questions) opened with no network, then the network is back
        final NQ04_NewExActivity paper = Robolectric.buildActivity(NQ04_NewExActivity.class, new Intent(app, NQ04_NewExActivity.class)
                .putExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE).putExtra("paperId", "p101").putExtra("classId", "101")).setup().get();
        View status = paper.findViewById(R.id.status_text);
        waitFor(status::isShown);
        // The network is back before the tap on the status text's parent, which is the view that
        // retries.
        network(true);
        ((View) status.getParent()).performClick();
        // The retry loads all five questions of p101 as pages.
        waitFor(() -> paper.pageAdapter.getPageCount() == 5);
    }
}
