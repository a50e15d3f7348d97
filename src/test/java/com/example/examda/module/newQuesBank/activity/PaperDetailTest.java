/*
 * Tests the paper detail (NQ08) for paper p101. The first test shows the paper online and starts
 * its exam; the second opens the detail of a downloaded paper offline and starts a practice.
 * detail builds the extras the list would send, and only isloc varies between the two tests.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.module.newQuesBank.newActivity.NQ04_NewExActivity;
import com.example.examda.module.newQuesBank.newActivity.NQ09_NewExamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A paper's detail (NQ08), as the mock-paper list opens it: the paper, then its exam; a downloaded paper offline. */
public class PaperDetailTest extends AppTest {

    /** The extras the mock-paper list's detail button gives (newActivity OpenPaperDetailListener). */
    private static Intent detail(boolean local) {
        // Every extra is fixed except isloc, which marks the downloaded copy.
        return new Intent(RuntimeEnvironment.getApplication(), NQ08_ExamPaperDetailActivity.class)
                .putExtra("paperId", "p101").putExtra("classId", "101").putExtra("classifyId", "101")
                .putExtra("paperMode", 0).putExtra("completeTF", 0).putExtra("examFlag", 1).putExtra("isloc", local);
    }

    @Test
    public void thePaperIsShownAndItsExamStartsOnANewPaper() throws Exception {
        logIn("zhangsan", "123456");
        final NQ08_ExamPaperDetailActivity paper = Robolectric.buildActivity(NQ08_ExamPaperDetailActivity.class,
                detail(false)).setup().get();
        // The detail loads asynchronously, and paperDetail is set once it has arrived.
        waitFor(() -> paper.paperDetail != null);
        assertEquals("2024年一级建造师《建设工程经济》真题", text(paper.findViewById(R.id.exampape_title)));
        assertEquals("2024年", text(paper.findViewById(R.id.exampape_year_1)));
        assertEquals("真题", text(paper.findViewById(R.id.exampape_type)));
        assertEquals("60.00分", text(paper.findViewById(R.id.exampape_standardscore_1)));
        assertEquals("120分钟", text(paper.findViewById(R.id.exampape_time)));
        // Four rule rows are added under rules_container.
        assertEquals(4, ((LinearLayout) paper.findViewById(R.id.rules_container)).getChildCount());

        paper.findViewById(R.id.exam_button).performClick();
        // The detail finishes itself after starting the exam, so once it is finishing the exam's
        // intent is already queued.
        waitFor(paper::isFinishing);
        Intent exam = shadowOf(paper).getNextStartedActivity();
        assertEquals(NQ09_NewExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam receives a non-empty md5.
        assertTrue(exam.getStringExtra("md5").length() > 0);
        // examTime, 120, matches the "120分钟" shown on the detail.
        assertEquals(120, exam.getIntExtra("examTime", 0));
    }

    @Test
    public void aDownloadedPaperOpensAndIsPractisedWithoutANetwork() throws Exception {
        logIn("zhangsan", "123456");
        // seen once online (its detail is kept), then opened from the downloaded papers with no network
        final NQ08_ExamPaperDetailActivity online = Robolectric.buildActivity(NQ08_ExamPaperDetailActivity.class,
                detail(false)).setup().get();
        waitFor(() -> online.paperDetail != null);
        // The network goes off only after the online detail has arrived, so the second screen has
        // only what was kept.
        Screens.network(false);

        final NQ08_ExamPaperDetailActivity paper = Robolectric.buildActivity(NQ08_ExamPaperDetailActivity.class,
                detail(true).putExtra("md5", "7a1f0c2e")).setup().get();
        waitFor(() -> paper.paperDetail != null);
        assertEquals("2024年一级建造师《建设工程经济》真题", text(paper.findViewById(R.id.exampape_title)));
        paper.findViewById(R.id.practice_button).performClick();
        // The practice intent is read at once, with no wait.
        Intent practice = shadowOf(paper).getNextStartedActivity();
        assertEquals(NQ04_NewExActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("7a1f0c2e", practice.getStringExtra("md5"));
        // isloc is passed on to the practice, and its default of false makes a missing extra fail
        // the check.
        assertTrue(practice.getBooleanExtra("isloc", false));
    }
}
