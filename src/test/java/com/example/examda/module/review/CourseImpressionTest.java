/*
 * Builds NR10_CourseDetailsActivity straight from the extras the home passes and follows its
 * clicks to NR09_CourseImpressionActivity and R08_CurriculumAnsweringActivity. Both tests log in
 * first, since agreeing, adding and asking are done for a user. Typed text never goes through a
 * real input screen. Instead, answerDialog answers the screen started for a result with RESULT_OK
 * and an edittext extra.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.module.review.activity.R08_CurriculumAnsweringActivity;
import com.example.examda.module.review.newActivity.NR09_CourseImpressionActivity;
import com.example.examda.module.review.newActivity.NR10_CourseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** From the course details: the impressions (NR09: agree once, add) and the Q&A (R08: ask). */
public class CourseImpressionTest extends AppTest {

    /**
     * Built on its own after Screens.allowScreensInTabs rather than through the home; it returns
     * only once nr10_content is visible, the sign that the details have loaded, so callers can
     * click its entries at once.
     */
    private static NR10_CourseDetailsActivity details() throws Exception {
        Screens.allowScreensInTabs();
        NR10_CourseDetailsActivity details = Robolectric.buildActivity(NR10_CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NR10_CourseDetailsActivity.class).putExtra("free", 3)
                        .putExtra("courseId", "c1011").putExtra("myclassid", "0").putExtra("teacherid", "0"))
                .setup().get();
        waitFor(() -> details.findViewById(R.id.nr10_content).getVisibility() == View.VISIBLE);
        return details;
    }

    /** The dialog the screen opened for a text answers with it. */
    private static void answerDialog(Activity screen, String text) {
        // Fails with a NullPointerException if the preceding click started nothing for a result,
        // since the next such start is then null.
        ShadowActivity.IntentForResult dialog = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra("edittext", text));
    }

    private static String label(ViewGroup labels, int i) {
        return ((TextView) labels.getChildAt(i)).getText().toString();
    }

    @Test
    public void impressionsAreAgreedOnce_andAdded() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        details().findViewById(R.id.nr10_impression).performClick();
        NR09_CourseImpressionActivity impressions = Robolectric.buildActivity(NR09_CourseImpressionActivity.class,
                nextStarted()).setup().get();
        ViewGroup course = (ViewGroup) impressions.findViewById(R.id.nr09_course_labels);
        ViewGroup teacher = (ViewGroup) impressions.findViewById(R.id.nr09_teacher_labels);
        // Two course labels mark the impressions as loaded; the teacher labels are read without a
        // wait of their own.
        waitFor(() -> course.getChildCount() == 2);
        assertEquals("讲得透彻(12)", label(course, 0));
        assertEquals("幽默风趣(15)", label(teacher, 0));

        // The first tap agrees, raising the count from 12 to 13.
        course.getChildAt(0).performClick();
        waitFor(() -> label(course, 0).equals("讲得透彻(13)"));
        // A second tap must not count again. With no change to wait for, the test sleeps briefly
        // and drains the main looper so that a late answer would already show, then checks that
        // the count stayed 13.
        course.getChildAt(0).performClick();
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("讲得透彻(13)", label(course, 0));

        // The entered 案例丰富 is appended as a third course label, starting at a count of 0.
        impressions.findViewById(R.id.nr09_add_course).performClick();
        answerDialog(impressions, "案例丰富");
        waitFor(() -> course.getChildCount() == 3);
        assertEquals("案例丰富(0)", label(course, 2));
    }

    @Test
    public void aQuestionAskedIsListedFirst() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        details().findViewById(R.id.nr10_questions).performClick();
        R08_CurriculumAnsweringActivity questions = Robolectric.buildActivity(R08_CurriculumAnsweringActivity.class,
                nextStarted()).setup().get();
        ListView list = (ListView) questions.findViewById(R.id.r08_activity_curriculum_answering_list_lv);
        // NoteTest.rows is null until the list has rows, so it is checked before getCount; ten
        // questions are listed before asking.
        waitFor(() -> NoteTest.rows(list) != null && NoteTest.rows(list).getCount() == 10);

        questions.findViewById(R.id.r08_activity_curriculum_answering_ask_lv).performClick();
        // The new question must come back as row 0, ahead of the ten loaded ones, with the
        // not_answered text as its answer.
        answerDialog(questions, "精讲班和冲刺班的内容重复吗？");
        waitFor(() -> ((TextView) NoteTest.rows(list).getView(0, null, list).findViewById(R.id.r08_item_question))
                .getText().toString().equals("精讲班和冲刺班的内容重复吗？"));
        assertEquals(questions.getString(R.string.not_answered), ((TextView) NoteTest.rows(list).getView(0, null, list)
                .findViewById(R.id.r08_item_answer)).getText().toString());
    }
}
