/*
 * Checks three rules for second-generation results by clicking through Robolectric screens. The
 * answer sheet must start the right result screen for each exam type number. A VIP result may be
 * redone only in certain cases, and a battle's win is decided from its rate of right answers. Each
 * test logs in or fills NQ09_NewExamActivity's static question list itself, then reads the Intents
 * started or the result a screen hands back.
 */
package com.example.examda.module.newQuesBank.newActivity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.config.AppConfig;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;
import com.example.examda.module.newQuesBank.vipdbActivity.VA02_OpenVipListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules of the second generation's results where they differ from the first generation's. */
public class ResultRulesTest extends AppTest {

    /**
     * Builds an explicit Intent for the screen against the application context, so each test can
     * add its extras before building the activity.
     */
    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The answer sheet reads the second generation's numbers: 10 is a special paper (logged by its paper), 104 a VIP paper. */
    @Test
    public void theAnswerSheetRoutesBySecondGenerationTypeNumbers() throws Exception {
        logIn("zhangsan", "123456");
        // The question list is static and outlives a screen, so it is emptied first; questions
        // left by another test would otherwise reach the answer sheet.
        NQ09_NewExamActivity.examDtoList.clear();
        NQ05_AnswerSheetActivity special = Robolectric.buildActivity(NQ05_AnswerSheetActivity.class, to(NQ05_AnswerSheetActivity.class)
                .putExtra("isExamMode", true).putExtra("examFlag", 10).putExtra("paperId", "p103").putExtra("examLogId", "log1"))
                .setup().get();
        special.findViewById(R.id.newquesbank3_answersheet_commit_exam_btn).performClick();
        Intent score = started();
        assertEquals(NQ06_QuesResultActivity.class.getName(), score.getComponent().getClassName());
        // The special paper's result is keyed by its paper: the result screen gets p103, the
        // paperId, as its examLogId, not the log1 that was passed in as examLogId.
        assertEquals("p103", score.getStringExtra("examLogId"));

        NQ05_AnswerSheetActivity vip = Robolectric.buildActivity(NQ05_AnswerSheetActivity.class, to(NQ05_AnswerSheetActivity.class)
                .putExtra("isExamMode", true).putExtra("examFlag", ExamTypeEnum.VIPPAPER.TYPEVALUE)).setup().get();
        vip.findViewById(R.id.newquesbank3_answersheet_commit_exam_btn).performClick();
        assertEquals(VA07_QuesResultActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Redo of a VIP result needs the VIP course opened; without it the VIP list opens. */
    @Test
    public void aVipResultIsRedoneOnlyWithTheVipCourseOpened() throws Exception {
        logIn("zhangsan", "123456");
        Intent result = to(VA07_QuesResultActivity.class).putExtra("classId", "102").putExtra("action", "answersheet")
                .putExtra("examFlag", ExamTypeEnum.VIPEXERCISEQUES.TYPEVALUE);
        VA07_QuesResultActivity closed = Robolectric.buildActivity(VA07_QuesResultActivity.class, result).setup().get();
        // The Intent carries classId 102 and no pay flag has been saved for it yet, so the redo
        // link starts the VIP list and leaves the result screen open.
        closed.findViewById(R.id.suggest_tv_excercise).performClick();
        assertEquals(VA02_OpenVipListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(!closed.isFinishing());

        // Saving pay flag 1 for class 102 opens the course; the same Intent is reused, so only the
        // flag differs between the two screens.
        AppConfig.getInstance().savePayFlag(closed, "102", 1);
        VA07_QuesResultActivity open = Robolectric.buildActivity(VA07_QuesResultActivity.class, result).setup().get();
        open.findViewById(R.id.suggest_tv_excercise).performClick();
        assertTrue(open.isFinishing());
        // With the course open, the screen finishes and hands back isRedo true instead of starting
        // another screen.
        assertTrue(shadowOf(open).getResultIntent().getBooleanExtra("isRedo", false));
    }

    /** A battle is won when the right rate over the answered questions reaches the rate it asks for. */
    @Test
    public void aBattleIsWonAtItsPassRate() {
        // Builds two answered questions whose right answer is A: one answered A and one answered
        // B, so 1 of 2 is right, a rate of 50.
        NQ09_NewExamActivity.examDtoList.clear();
        for (String answer : new String[] {"A", "B"}) {
            ExamDtoListBean bean = new ExamDtoListBean();
            bean.setExamId("e" + answer);
            bean.setAnswer("A");
            bean.setUserAnswer(answer);
            NQ09_NewExamActivity.examDtoList.add(bean);
        }
        NQ36_BattleResultsActivity lost = Robolectric.buildActivity(NQ36_BattleResultsActivity.class,
                to(NQ36_BattleResultsActivity.class).putExtra("passRightRate", 60)).setup().get();
        // At pass rate 60 the rate of 50 falls short, so the text is the losing one, formatted
        // with 50 and 60.
        assertEquals(lost.getString(R.string.nqn_battle_lose, 50, 60), ((TextView) lost.findViewById(R.id.nqn36_result)).getText().toString());
        NQ36_BattleResultsActivity won = Robolectric.buildActivity(NQ36_BattleResultsActivity.class,
                to(NQ36_BattleResultsActivity.class).putExtra("passRightRate", 50)).setup().get();
        // At pass rate 50 the same 50 wins, so reaching the rate exactly is enough.
        assertEquals(won.getString(R.string.nqn_battle_win, 50, 50), ((TextView) won.findViewById(R.id.nqn36_result)).getText().toString());
    }
}
