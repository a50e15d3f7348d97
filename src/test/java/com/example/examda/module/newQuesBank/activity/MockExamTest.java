/*
 * Tests the paper list (NQ07). It checks paging and the chapter and year filters, and buying and
 * downloading a paper with its audio through DownloadAudioService. It then answers that paper
 * offline in NQ09, where it is scored on the device, and checks the refusal when the price is
 * above the user's coins. paper reads a row's paper id from the adapter, and choose taps a row in
 * the filter popup's lists.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.data.UserManager;
import com.example.examda.db.DownloadDao;
import com.example.examda.module.newQuesBank.downcache.AudioDownloadManager;
import com.example.examda.module.newQuesBank.downcache.DownloadAudioService;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Mock, past and special papers (activity/NQ07): the list with its filters and pages, and a paper downloaded with its audio. */
public class MockExamTest extends AppTest {

    /**
     * The application context, used to build intents and to reach user storage and the DAOs.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static String paper(NQ07_MockExamActivity mock, int row) {
        // Reads the data adapter directly, so the row index does not count the list's header and
        // footer.
        return ((QuestionEntity) mock.paperListAdapter.getItem(row)).getPaperId();
    }

    /** Chooses a row of the filter popup's list (option_list, or the sections' sub_option_list). */
    private static void choose(NQ07_MockExamActivity mock, int list, int row) {
        // The filter lists live in the popup's content view, not in the activity's layout.
        ListView view = (ListView) mock.pop.getContentView().findViewById(list);
        // The click goes to a row view freshly made by the adapter, not through the ListView's
        // item click.
        view.getAdapter().getView(row, null, view).performClick();
    }

    @Test
    public void theBankListsTheClasssPapersByPagesAndFiltersThemByChapterAndYear() throws Exception {
        logIn("zhangsan", "123456");
        QuesBankScreens.bankHome().findViewById(R.id.nq01_mock).performClick();
        Intent intent = nextStarted();
        assertEquals(NQ07_MockExamActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, so the list and the filter popup can lay out.
        final NQ07_MockExamActivity mock = Robolectric.buildActivity(NQ07_MockExamActivity.class, intent).setup().visible().get();
        waitFor(() -> mock.paperListAdapter.getCount() == 3);
        // rowcount holds the total of 3, matching the rows loaded first.
        assertEquals(3, mock.rowcount);

        // two a page: pulling down gives the first page, the footer the rest, then no more
        mock.pageSize = 2;
        // A refresh with pageSize 2 reloads from page 1, leaving two rows.
        mock.mPaperListView.startRefresh();
        waitFor(() -> mock.paperListAdapter.getCount() == 2);
        ListView list = mock.mPaperListView;
        // The wrapped adapter's last item is the footer; tapping it loads page 2, which brings the
        // total to 3 with pageNo at 2.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        waitFor(() -> mock.paperListAdapter.getCount() == 3);
        assertEquals(2, mock.pageNo);
        // Headers plus exactly 3 rows: with every paper loaded, no footer is left.
        assertEquals(list.getHeaderViewsCount() + 3, list.getAdapter().getCount());

        // the chapter tab: 第二章 opens its sections; 第一节 财务会计基础 keeps the papers with its questions
        mock.findViewById(R.id.option0_tab).performClick();
        choose(mock, R.id.option_list, 2);
        choose(mock, R.id.sub_option_list, 0);
        // A filter restarts paging, so the wait also requires pageNo to be back at 1.
        waitFor(() -> mock.paperListAdapter.getCount() == 2 && mock.pageNo == 1);
        assertEquals("第一节 财务会计基础", ((TextView) mock.findViewById(R.id.option0_tab)).getText().toString());
        assertEquals("p101", paper(mock, 0));
        assertEquals("p102", paper(mock, 1));

        // the year tab (全部, 2024, 2023): 2023 leaves one paper
        mock.findViewById(R.id.option1_tab).performClick();
        // Row 2 of the year list is 2023, with 全部 at row 0.
        choose(mock, R.id.option_list, 2);
        waitFor(() -> mock.paperListAdapter.getCount() == 1);
        assertEquals("p102", paper(mock, 0));
        assertEquals("2023年", ((TextView) mock.findViewById(R.id.option1_tab)).getText().toString());
    }

    @Test
    public void aPaperBoughtAndDownloadedWithItsAudioIsAnsweredAndHandedInWithNoNetwork() throws Exception {
        logIn("zhangsan", "123456");
        // The coins are read before buying, so the price taken can be checked afterwards.
        int coins = BattleTest.coins(BattleTest.lobby());
        // the bank's entry, for a class whose mock paper has a listening question
        final NQ07_MockExamActivity mock = Robolectric.buildActivity(NQ07_MockExamActivity.class,
                new Intent(app, NQ07_MockExamActivity.class).putExtra("classId", "103").putExtra("paperType", 2))
                .setup().visible().get();
        waitFor(() -> mock.paperListAdapter.getCount() == 1);
        final QuestionEntity p301 = (QuestionEntity) mock.paperListAdapter.getItem(0);
        // btn_right switches the list into download mode, which the next line checks.
        mock.findViewById(R.id.btn_right).performClick();
        assertTrue(mock.isDownload);
        ListView list = mock.mPaperListView;
        // Tapping the row's state view starts the purchase and the download.
        mock.paperListAdapter.getView(0, null, list).findViewById(R.id.nq07_paper_state).performClick();

        // the paper and its pages are kept, then its audio is fetched by the download service
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Peek only waits for the service; this call takes its intent off the queue.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(999, service.getIntExtra("servicetype", 0));
        // The paper is not yet marked as downloaded, because its audio has not been fetched.
        assertFalse(mock.paperListAdapter.isDownloaded(p301));
        // Robolectric does not run a started service by itself, so the test creates it and starts
        // it by hand with startId 1.
        Robolectric.buildService(DownloadAudioService.class, service).create().startCommand(0, 1);
        // The download ends when the row is marked as downloaded and examdaSectionIdList is empty.
        waitFor(() -> mock.paperListAdapter.isDownloaded(p301) && mock.examdaSectionIdList.isEmpty());
        // The audio file is named after the paper id and the question id.
        File audio = new File(UserManager.getInstance(app).getAudioDir(), "p301_e3001.mp3");
        assertTrue(audio.length() > 0);
        assertEquals(audio.getAbsolutePath(), AudioDownloadManager.getInstance(app).getDownload("e3001").getDownlocalUrl());
        assertEquals("p301", DownloadDao.getInstance(app).queryByClassId("103").get(0).getSectionId());
        // One record is kept for p301, under class 103.
        assertEquals(1, DownloadDao.getInstance(app).queryByKey("p301").size());
        // its price, 5 coins, is taken
        assertEquals(coins - 5, BattleTest.coins(BattleTest.lobby()));

        // with no network the downloaded paper opens in the exam, on the pages kept
        Screens.network(false);
        // Tapping the row itself, not its state view, opens the exam, with isloc true for the
        // downloaded copy.
        mock.paperListAdapter.getView(0, null, list).performClick();
        Intent exam = nextStarted();
        assertEquals(NQ09_NewExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("p301", exam.getStringExtra("paperId"));
        assertTrue(exam.getBooleanExtra("isloc", false));
        final NQ09_NewExamActivity offline = Robolectric.buildActivity(NQ09_NewExamActivity.class, exam).setup().get();
        // The paper is read from storage asynchronously.
        waitFor(() -> offline.paperInfo != null);
        assertEquals(2, offline.paperInfo.getQuestions().size());
        assertEquals("e3001", offline.paperInfo.getQuestions().get(0).getExamId());
        // its clock shows whole in the title bar: the full line of its digits, none cut off
        TextView hours = (TextView) offline.findViewById(R.id.nqf_timer_hour);
        Rect shown = new Rect();
        assertTrue(hours.getGlobalVisibleRect(shown));
        // getGlobalVisibleRect returns false when the view is wholly clipped; a visible height of
        // at least one line height means a whole row of digits is on show.
        assertTrue(shown.height() >= hours.getLineHeight());

        // both answered: the last one's prompt hands the paper in, and its report follows
        TimedExamTest.choose(offline, 0, "A");
        // Answering the second and last question raises the all-done prompt.
        TimedExamTest.choose(offline, 1, "A");
        Dialog handIn = ShadowDialog.getLatestDialog();
        assertEquals(offline.getString(R.string.nqf_all_done), text(handIn.findViewById(R.id.dialog_message)));
        assertEquals(offline.getString(R.string.nqn_submit), text(handIn.findViewById(R.id.dialog_right_btn)));
        handIn.findViewById(R.id.dialog_right_btn).performClick();
        // The report is started asynchronously after the paper is handed in.
        waitFor(() -> shadowOf(offline).peekNextStartedActivity() != null);
        NQ06_QuesResultActivity report = openNext(NQ06_QuesResultActivity.class);
        // scored on the device: both right
        assertEquals("2题", text(report.findViewById(R.id.tv_zheng_count_wrong)));
        assertEquals("0题", text(report.findViewById(R.id.tv_cuo_count_wrong)));
        // Two right answers give a score of 2.0, equal to the full score shown below.
        assertEquals("2.0", text(report.findViewById(R.id.tv_score)));
        // the paper's kept detail: its name, full score and time
        assertEquals("英语听力模拟试卷一", text(report.findViewById(R.id.tv_pname)));
        assertEquals("试卷满分：2.0分", text(report.findViewById(R.id.tv_paperfullscore)));
        assertEquals("建议用时：30分钟", text(report.findViewById(R.id.tv_recommendlasttime)));
    }

    @Test
    public void aPaperPricedAboveTheUsersCoinsIsNotDownloaded() throws Exception {
        // This account is expected to hold fewer coins than the paper's price.
        logIn("wangwu", "wang2024");
        final NQ07_MockExamActivity mock = Robolectric.buildActivity(NQ07_MockExamActivity.class,
                new Intent(app, NQ07_MockExamActivity.class).putExtra("classId", "103").putExtra("paperType", 2))
                .setup().visible().get();
        waitFor(() -> mock.paperListAdapter.getCount() == 1);
        mock.findViewById(R.id.btn_right).performClick();
        mock.paperListAdapter.getView(0, null, mock.mPaperListView).findViewById(R.id.nq07_paper_state).performClick();
        // The wait ends only once a dialog is actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.dialog_points_short_msg),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)));
        // After the refusal, the paper is not marked as downloaded.
        assertFalse(mock.paperListAdapter.isDownloaded((QuestionEntity) mock.paperListAdapter.getItem(0)));
    }
}
