/*
 * Runs the first-generation timed exam on mock paper p103 with a one-minute limit and checks its
 * two exits. The countdown test answers one question, then cuts the remaining time so the time-up
 * dialog appears quickly; confirming that dialog hands the paper in and starts the result screen.
 * The back test shows that leaving with a question unanswered opens a prompt instead of finishing.
 * choose and find locate an option by its button text and climb to the ancestor that handles the
 * click.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The timed exam (activity/NQ09): what it does when the countdown runs out, and on back. */
public class TimedExamTest extends AppTest {

    @Test
    public void whenTheCountdownRunsOutThePaperIsHandedIn() throws Exception {
        logIn("zhangsan", "123456");
        // the mock paper p103 (e1008 single choice A, e1009 true/false), a one-minute exam, as the answer sheet reopens it
        Intent paper = new Intent(RuntimeEnvironment.getApplication(), NQ09_NewExamActivity.class)
                .putExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE).putExtra("paperId", "p103").putExtra("examTime", 1);
        NQ09_NewExamActivity exam = Robolectric.buildActivity(NQ09_NewExamActivity.class, paper).setup().get();
        // The paper loads asynchronously; both pages must exist before an option can be chosen.
        waitFor(() -> exam.configHelper.getPageCount() == 2);
        choose(exam, 0, "A");
        // two seconds before the end
        exam.remainingMillis = 2000;
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog timeUp = ShadowDialog.getLatestDialog();
        assertEquals(exam.getString(R.string.nqf_time_up), text(timeUp.findViewById(R.id.dialog_message)));
        // By the time the dialog shows, the seconds display has reached zero.
        assertEquals("00", text(exam.findViewById(R.id.nqf_timer_second)));
        timeUp.findViewById(R.id.dialog_right_btn).performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        Intent report = nextStarted();
        assertEquals(NQ06_QuesResultActivity.class.getName(), report.getComponent().getClassName());
        // The answer chosen before time ran out is still recorded in the shared static questions
        // list after the hand-in.
        assertEquals("A", NQ09_NewExamActivity.questions.get(0).getUserAnswer());
    }

    @Test
    public void backWithAQuestionLeftAsksBeforeLeaving() throws Exception {
        logIn("zhangsan", "123456");
        Intent paper = new Intent(RuntimeEnvironment.getApplication(), NQ09_NewExamActivity.class)
                .putExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE).putExtra("paperId", "p103").putExtra("examTime", 1);
        // visible() attaches the activity's window so the leave prompt can be shown over it.
        NQ09_NewExamActivity exam = Robolectric.buildActivity(NQ09_NewExamActivity.class, paper).setup().visible().get();
        waitFor(() -> exam.configHelper.getPageCount() == 2);
        choose(exam, 0, "A");
        // A full press, down then up, as a device would send it.
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // the exam stays open behind the prompt that counts the question left
        assertFalse(exam.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // With two questions and one answered, the message holds the count 1, padded by spaces,
        // after the localized prefix.
        assertTrue(text(ask.findViewById(R.id.dialog_message)).contains(exam.getString(R.string.nqn_submit_left1) + " 1 "));
    }

    /** Shows the question and taps the option row of the letter. */
    static void choose(NQ09_NewExamActivity exam, int question, String letter) throws InterruptedException {
        // Switches the pager to the question, then waits, because the page's views may appear
        // after the switch.
        exam.configHelper.setCurrentItem(question);
        waitFor(() -> find(exam.configHelper.getCurrentView(), letter) != null);
        View row = find(exam.configHelper.getCurrentView(), letter);
        // The button that carries the letter may not be clickable itself; walking up its parents
        // finds the row that owns the listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static Button find(View view, String letter) {
        // Searches depth-first in child order; the first Button whose whole text equals the letter
        // wins, and null means no match anywhere in the tree.
        if (view instanceof Button && letter.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), letter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
