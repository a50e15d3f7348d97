/*
 * Checks that hiding a class type in NR13 removes its tab from NR01's header. The course home is
 * expected to start with three tabs. NR13 is built from the intent NR01 started, and the test taps
 * away the second of its two shown rows. NR01 is then resumed by hand through the instrumentation,
 * after which it must show only 精讲班 and 套餐.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.review.newActivity.NR01_CourseHomeActivity;
import com.example.examda.module.review.newActivity.NR13_XQBJActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import androidx.test.platform.app.InstrumentationRegistry;

/** Editing which class types the course home shows (NR13); a package type ("-1") always shows. */
public class CourseClassTypesTest extends AppTest {

    @Test
    public void aHiddenClassTypeLeavesTheCourseHomesTabs() throws Exception {
        NR01_CourseHomeActivity course = CourseHomeTest.courseHome("101", "一级建造师");
        LinearLayout tabs = (LinearLayout) course.findViewById(R.id.nr01_llheaderup);
        waitFor(() -> tabs.getChildCount() == 3);

        course.findViewById(R.id.nr01_btn_hobby).performClick();
        Intent intent = nextStarted();
        assertEquals(NR13_XQBJActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NR13_XQBJActivity> controller = Robolectric.buildActivity(NR13_XQBJActivity.class, intent).setup();
        NR13_XQBJActivity edit = controller.get();
        LinearLayout shown = (LinearLayout) edit.findViewById(R.id.nr13_shown);
        // NR13 lists two rows while the home shows three tabs, because the package tab, which
        // stays on the home, is not among them.
        assertEquals(2, shown.getChildCount());
        assertEquals("冲刺班", ((TextView) shown.getChildAt(1).findViewById(R.id.nr13_item_name)).getText().toString());
        // Tapping a shown row removes it from the shown list at once, with no confirm step.
        shown.getChildAt(1).performClick();
        assertEquals(1, shown.getChildCount());
        // Pauses the edit screen before NR01 resumes, the order in which a user's return would
        // run.
        controller.pause();

        // NR01 was set up in another helper, so its resume is driven directly through the
        // instrumentation rather than through a controller.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(course);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("精讲班", CourseHomeTest.tab(tabs, 0));
        assertEquals("套餐", CourseHomeTest.tab(tabs, 1));
    }
}
