/*
 * Builds the bank's home through bankHome and follows each entry to the screen it opens. Each
 * check reads only the screen's summary or list rows. A guest with no class is stopped at the
 * gate, and closing the panel is kept in UserManager. The guest tests set a current class through
 * appState, so the gate passes and the login check or VIP entry is reached. A phone-sized
 * configuration checks that the last entry can be reached.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.bankHome;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.onScreen;
import static com.example.examda.Screens.openNext;
import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.rows;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.GetMarks;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The bank's home (NQ01) on the home's tab, its gate, its panel, and the screens its entries open. */
public class QuesBankHomeTest extends AppTest {

    @Test
    public void aGuestWithNoClassIsStoppedAtTheGateAndClosesThePanel() throws Exception {
        NQ01_NewQuestionDbActivity bank = bankHome();
        bank.findViewById(R.id.nq01_error_prone).performClick();
        // With no class the entry starts nothing and only shows the waiting toast.
        assertNull(nextStarted());
        assertEquals(bank.getString(R.string.nq01_error_prone_wait), toast());

        // the panel: closed for good
        bank.findViewById(R.id.nq01_panel_close).performClick();
        assertEquals(View.GONE, bank.panelView.getVisibility());
        // The closed state is stored in UserManager, not just in the view, so the panel stays
        // closed on later openings.
        assertTrue(!UserManager.getInstance(bank).isPanelShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheLastEntryIsReached() throws Exception {
        logIn("zhangsan", "123456");
        assertTrue(onScreen(bankHome().findViewById(R.id.nq01_report)));
    }

    @Test
    public void theEntriesOpenTheRankingErrorProneOutlineRecordsReportAndBattles() throws Exception {
        logIn("zhangsan", "123456");
        NQ01_NewQuestionDbActivity bank = bankHome();
        assertEquals("一级建造师", text(bank.findViewById(R.id.nq01_class_name)));

        bank.findViewById(R.id.nq01_ranking).performClick();
        NQ15_RankingListActivity01 ranking = openNext(NQ15_RankingListActivity01.class);
        // the summary's place is the user's row of the list
        String[] ranks = rows(ranking, R.id.nq15_list).split("\n");
        int mine = 0;
        while (!ranks[mine].contains("张三")) {
            mine++;
        }
        String accuracy = ranks[mine].substring(ranks[mine].indexOf("正确率"));
        assertEquals("我的排名：第" + (mine + 1) + "名，" + accuracy, text(ranking.findViewById(R.id.nq15_summary)));

        bank.findViewById(R.id.nq01_error_prone).performClick();
        NQ14_ErrorProneActivity errorProne = openNext(NQ14_ErrorProneActivity.class);
        assertTrue(rows(errorProne, R.id.nq14_list).contains("\n错误率 "));

        bank.findViewById(R.id.nq01_outline).performClick();
        assertTrue(rows(openNext(NQ12_OfflineSubjectActivity.class), R.id.nq12_list)
                .startsWith("第一章 工程经济（6题）\n    第一节 资金时间价值（3题）"));

        bank.findViewById(R.id.nq01_record).performClick();
        assertTrue(rows(openNext(NQ17_DoQuesRecordActivity.class), R.id.nq17_list)
                .contains("一级建造师《建设工程经济》模拟试卷一\n已做1/2题，答对1题"));

        bank.findViewById(R.id.nq01_report).performClick();
        // the accuracy is the right answers of those done
        String[] report = rows(openNext(Q25_QuestionPGActivity.class), R.id.q25_list).split("\n");
        // Both counts come from the first row, so "已做4题，答对3题" gives done 4 and right 3. 3 × 100 /
        // 4 = 75 with integer division, and a nonzero remainder is dropped. A row with 0 done
        // would throw ArithmeticException.
        int done = Integer.parseInt(report[0].replaceAll("已做(\\d+)题.*", "$1"));
        int right = Integer.parseInt(report[0].replaceAll(".*答对(\\d+)题", "$1"));
        assertEquals("正确率：" + right * 100 / done + "%", report[1]);

        bank.findViewById(R.id.nq01_battle).performClick();
        NQ33_BattleWinIntegralActivity lobby = openNext(NQ33_BattleWinIntegralActivity.class);
        assertTrue(rows(lobby, R.id.nq33_list).startsWith("资金时间价值闯关　3星\n过关正确率60%　奖励10金币　已过关"));
        ListView battles = (ListView) lobby.findViewById(R.id.nq33_list);
        // Position 0 of the lobby opens that battle's record screen.
        battles.performItemClick(null, 0, 0);
        NQ35_BattleRecordActivity record = openNext(NQ35_BattleRecordActivity.class);
        assertTrue(text(record.findViewById(R.id.tv_battle_progress)).startsWith("共3题，已做"));
        assertEquals("资金时间价值闯关", text(record.findViewById(R.id.tv_battle_name)));
    }

    @Test
    public void aGuestIsSentToLoginForTheBattles() throws Exception {
        NQ01_NewQuestionDbActivity bank = bankHome();
        // A class is set without logging in, so the gate passes and the battle entry reaches its
        // login check.
        bank.appState.setCurrentClass(bank, GetMarks.getExamMarks(bank,
                new JSONObject().put("classId", "101").put("classCname", "一级建造师")));
        bank.findViewById(R.id.nq01_battle).performClick();
        assertEquals(NO01_UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theClasssVipBankOpensFromItsEntry() throws Exception {
        NQ01_NewQuestionDbActivity bank = bankHome();
        bank.appState.setCurrentClass(bank, GetMarks.getExamMarks(bank,
                new JSONObject().put("classId", "102").put("classCname", "二级建造师").put("vipTypes", 1)));
        // A fresh home is built so it starts with class 102, which carries vipTypes 1.
        NQ01_NewQuestionDbActivity again = org.robolectric.Robolectric.buildActivity(NQ01_NewQuestionDbActivity.class).setup().get();
        again.findViewById(R.id.nq01_vip).performClick();
        android.content.Intent vip = nextStarted();
        assertEquals(com.example.examda.module.newQuesBank.vipdbActivity.VA01_VipQuesListActivity.class.getName(),
                vip.getComponent().getClassName());
        // The VIP list's url ends with the class id, 102.
        assertTrue(vip.getStringExtra("url").endsWith("102"));
    }
}
