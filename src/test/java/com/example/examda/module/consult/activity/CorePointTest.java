/*
 * Opens the core points screen from its guide entry and checks that it shows the sub-classes of
 * one class at a time, moving on to the next class with the right button. It then picks another
 * mode on the C24 type screen and passes the result back by hand, so the points screen reloads
 * with the classes of that mode.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The core points (C14) by class, switching class, and picking their mode (C24). */
public class CorePointTest extends AppTest {

    @Test
    public void theSubClassesOfOneClassAtATimeAndAnotherMode() throws Exception {
        C14_CorePointActivity points = Robolectric.buildActivity(C14_CorePointActivity.class,
                GuideEntries.open("考点精华")).setup().get();
        // Each class shows two sub-classes; after the right button, the list is replaced by the
        // next class's list rather than added to.
        waitFor(() -> points.classNames.size() == 2);
        assertEquals(Arrays.asList("一级建造师", "二级建造师"), points.classNames);
        View next = points.findViewById(R.id.btn_right);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        waitFor(() -> points.classNames.size() == 2 && points.classNames.get(0).equals("初级会计"));
        assertEquals(Arrays.asList("201", "202"), points.classIds);

        // the type row: C24 lists the modes with this one marked, and a tap picks another
        points.findViewById(R.id.c14_type).performClick();
        Intent pick = nextStarted();
        C24_ExamPoint_Type types = Robolectric.buildActivity(C24_ExamPoint_Type.class, pick).setup().get();
        // The type screen opens with the current mode, index 2, already marked.
        assertEquals(2, types.selectedIndex);
        android.widget.ListView list = (android.widget.ListView) types.findViewById(R.id.c24_list);
        // Position 1 is clicked with id 1; the null view is enough for performItemClick to reach
        // the list's item listener.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        // The two screens were built separately, so the result is passed to points by hand with
        // receiveResult, using the original request intent.
        shadowOf(points).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitFor(() -> points.classNames.size() == 3);
        // In the new mode, the class ids become "-2", "1" and "2", so three entries replace the
        // previous two.
        assertEquals(Arrays.asList("-2", "1", "2"), points.classIds);
    }
}
