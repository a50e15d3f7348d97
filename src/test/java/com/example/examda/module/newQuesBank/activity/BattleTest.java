/*
 * Tests the battle mode of the question bank, reached through the lobby on the bank's home. A
 * battle is passed when its share of right answers reaches the pass rate, and a pass adds the
 * battle's coins to the lobby's total. The first test submits papers straight through ExamRequest,
 * then reads the lobby and one battle's record. The second starts battles from the lobby, hands
 * them in through the exam's submit bar, and reads the result screen and the coin total. The
 * helpers build each screen from its started intent and wait for its data.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.bankHome;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.openNext;
import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.rows;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static com.example.examda.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.entitys.GetMarks;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Battles: handed in, passed or failed by the pass rate; a pass wins the coins the lobby then shows. */
public class BattleTest extends AppTest {

    @Test
    public void aBattleIsPassedByItsPassRateAndWinsItsCoins() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        logIn("13900139000", "abc12345");
        // b2 needs every answer right: one of two is wrong, failed
        new ExamRequest().submitPaperType(context, "2", 1, "e1003[-]1[-]4[|]e1009[-]1[-]4[|]", 6);
        // b1 needs 60%: two of three right, passed, 10 coins
        new ExamRequest().submitPaperType(context, "1", 1, "e1001[-]B[-]1[|]e1002[-]A,B,C,D[-]2[|]e1008[-]B[-]1[|]", 6);

        // The papers are submitted before the bank opens, so the lobby loads with both results
        // already recorded.
        NQ01_NewQuestionDbActivity bank = bankHome();
        // this user has chosen no class yet: the class the battles are in
        bank.appState.setCurrentClass(bank, GetMarks.getExamMarks(bank, new JSONObject().put("classId", "101").put("classCname", "一级建造师")));
        // The battle button opens the lobby for the class just set.
        bank.findViewById(R.id.nq01_battle).performClick();
        NQ33_BattleWinIntegralActivity lobby = openNext(NQ33_BattleWinIntegralActivity.class);
        // rows returns the list's text, each line ending in a newline, so the whole list is
        // compared as one string.
        String battles = rows(lobby, R.id.nq33_list);
        assertEquals("我的金币：10", text(lobby.findViewById(R.id.nq33_summary)));
        // The first battle shows the one pass from the paper above, and the second shows none
        // because it was failed.
        assertEquals("资金时间价值闯关　3星\n过关正确率60%　奖励10金币　已过关1次\n"
                + "经济效果评价闯关　5星\n过关正确率100%　奖励20金币　已过关0次\n", battles);

        ((ListView) lobby.findViewById(R.id.nq33_list)).performItemClick(null, 1, 1);
        NQ35_BattleRecordActivity record = openNext(NQ35_BattleRecordActivity.class);
        assertEquals("1", text(record.findViewById(R.id.tv_battle_succeed_number)));
        assertEquals("0", text(record.findViewById(R.id.tv_success_number)));
        assertEquals("1", text(record.findViewById(R.id.tv_defeat_number)));
    }

    @Test
    public void aBattleExamFromTheLobbyIsJudgedByItsPassRate() throws Exception {
        logIn("zhangsan", "123456");
        // The starting total is read from the lobby, so the test does not depend on coins won
        // earlier.
        int coins = coins(lobby());
        // 开始闯关 opens the first battle not passed (资金时间价值闯关: 3 questions, 60%); handed in with nothing answered: defeated
        NQ36_BattleResultsActivity result = handIn(startBattle(lobby()));
        // Handing in with nothing answered gives the defeated text, and the coin total is
        // unchanged.
        assertEquals(result.getString(R.string.nq_exer_report_defeated), text(result.findViewById(R.id.tv_defeat_succeed)));
        assertEquals(coins, coins(lobby()));
        // one single choice answered, and right: judged on the answered ones, passed, and the battle's 10 coins are the user's
        NQ09_NewExamActivity exam = startBattle(lobby());
        // Question 0 is answered with option B.
        TimedExamTest.choose(exam, 0, "B");
        result = handIn(exam);
        assertEquals(result.getString(R.string.nq_exer_report_passed), text(result.findViewById(R.id.tv_defeat_succeed)));
        // The pass adds exactly the battle's 10 coins.
        assertEquals(coins + 10, coins(lobby()));
    }

    /**
     * Each call opens a fresh bank home and lobby, so the coins read come from a fresh load.
     */
    static NQ33_BattleWinIntegralActivity lobby() throws Exception {
        NQ01_NewQuestionDbActivity bank = bankHome();
        bank.appState.setCurrentClass(bank, GetMarks.getExamMarks(bank, new JSONObject().put("classId", "101").put("classCname", "一级建造师")));
        bank.findViewById(R.id.nq01_battle).performClick();
        NQ33_BattleWinIntegralActivity lobby = openNext(NQ33_BattleWinIntegralActivity.class);
        rows(lobby, R.id.nq33_list);
        return lobby;
    }

    static int coins(NQ33_BattleWinIntegralActivity lobby) {
        String summary = text(lobby.findViewById(R.id.nq33_summary));
        // The total is the number after the full-width colon: 我的金币：10 gives 10.
        return Integer.parseInt(summary.substring(summary.indexOf('：') + 1));
    }

    private static NQ09_NewExamActivity startBattle(NQ33_BattleWinIntegralActivity lobby) throws InterruptedException {
        lobby.findViewById(R.id.nq33_start).performClick();
        NQ09_NewExamActivity exam = openNext(NQ09_NewExamActivity.class);
        // Three pages means all three of the battle's questions are in.
        waitFor(() -> exam.configHelper.getPageCount() == 3);
        return exam;
    }

    /** 交卷 on the exam's bar, confirmed: the battle's result. */
    private static NQ36_BattleResultsActivity handIn(NQ09_NewExamActivity exam) throws InterruptedException {
        exam.findViewById(R.id.nq_btn_submit).performClick();
        // The confirm dialog's left button is the one that hands in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        // The result screen starts asynchronously after handing in, so the test waits for a
        // started intent before building it.
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        return openNext(NQ36_BattleResultsActivity.class);
    }
}
