/*
 * Runs the second-generation mock-paper list for class 101. It waits for the single paper, applies
 * the count filter, downloads the paper after the price prompt, and opens its detail from the copy
 * stored on the device. The list's filter, selection and download state are read straight from its
 * fields. The download is checked by loading the paper back through DownloadCacheHelper.
 */
package com.example.examda.module.newQuesBank.newActivity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.newQuesBank.activity.NQ08_ExamPaperDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MockPapersTest extends AppTest {

    @Test
    public void aMockPaperIsFilteredChosenDownloadedAndOpenedFromTheCache() throws Exception {
        logIn("zhangsan", "123456");
        // the list as the bank's mock-paper entry opened it before the entry moved to activity/NQ07
        // (nothing in the program starts this screen now): class 101, mock papers (paperType 2)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NQ07_MockExamActivity.class)
                .putExtra("classId", "101").putExtra("paperType", 2);
        final NQ07_MockExamActivity mock = Robolectric.buildActivity(NQ07_MockExamActivity.class, intent).setup().visible().get();
        // The list loads asynchronously; exactly one paper is expected for this class and paper
        // type.
        waitFor(() -> mock.paperAdapter.getCount() == 1);
        assertEquals("p103", ((com.example.examda.module.newQuesBank.entitys.QuestionEntity) mock.paperAdapter.getItem(0)).getPaperId());

        // the count filter: papers of at most 1 question leave none
        mock.findViewById(R.id.tv_txt_number).performClick();
        ListView counts = (ListView) mock.filterPopup.getContentView().findViewById(R.id.nqn07_filter_list);
        // Clicks the first entry of the filter popup's list, which the screen records as
        // selectedNumber 0.
        counts.getAdapter().getView(0, null, counts).performClick();
        assertEquals(0, mock.selectedNumber);

        // chosen for download: the price prompt (nothing paid here), confirmed, then kept on the device
        mock.isSelectMode = true;
        ListView papers = mock.paperListView;
        View row = mock.paperAdapter.getView(0, null, papers);
        row.findViewById(R.id.tv_paper_action).performClick();
        // Confirms the price prompt with its right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        // The download counts as done only once the id is recorded and the downloading flag has
        // cleared.
        waitFor(() -> mock.downloadedIds.contains("p103") && !mock.isDownloading);
        assertTrue(new com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper()
                .loadQuestionDetail(mock, "", "p103").arg2 == 10006);

        // After the download, the row's set button opens the detail with isloc true, so the detail
        // works from the stored copy.
        mock.paperAdapter.getView(0, null, papers).findViewById(R.id.tv_paper_set).performClick();
        Intent detail = nextStarted();
        assertEquals(NQ08_ExamPaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("isloc", false));
    }
}
