/*
 * Follows a logged-in user from the course home's my-courses button to NR02 and then, through its
 * right header button, to the NR08 collection. Two favorites are added through CourseListRequest
 * beforehand. swipeItem and title build row views straight from the adapter, so no layout pass is
 * needed. The test taps share and then delete on the first row, and expects one row fewer, no row
 * with the first row's title, and the success toast.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.newActivity.NR01_CourseHomeActivity;
import com.example.examda.module.review.newActivity.NR02_MyCourseActivity;
import com.example.examda.module.review.newActivity.NR08_CourseCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My collected courses (NR08, from my courses' manage button): swipe to share or to delete. */
public class CourseCollectionTest extends AppTest {

    /** The swipe menu's item of the row: 0 share, 1 delete. */
    private static View swipeItem(ListView list, int row, int item) {
        // Asks the adapter for a new view of the row, passing no convert view. The swipe menu is
        // the row's last child, and items are taken from it by index.
        ViewGroup swipeRow = (ViewGroup) list.getAdapter().getView(row, null, list);
        return ((ViewGroup) swipeRow.getChildAt(swipeRow.getChildCount() - 1)).getChildAt(item);
    }

    private static String title(ListView list, int row) {
        // The row's first child is its content, which carries the course title.
        View content = ((ViewGroup) list.getAdapter().getView(row, null, list)).getChildAt(0);
        return ((TextView) content.findViewById(R.id.course_title)).getText().toString();
    }

    @Test
    public void aCollectedCourseIsSharedThenDeleted() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        // Both favorites are added as the logged-in user before any screen opens, so the
        // collection has at least two rows to show.
        new CourseListRequest().addFavorite(RuntimeEnvironment.getApplication(), "c2011");
        new CourseListRequest().addFavorite(RuntimeEnvironment.getApplication(), "c2021");

        NR01_CourseHomeActivity course = CourseHomeTest.courseHome("201", "初级会计");
        course.findViewById(R.id.nr01_btn_lianheclass).performClick();
        NR02_MyCourseActivity mine = Robolectric.buildActivity(NR02_MyCourseActivity.class, nextStarted()).setup().get();
        mine.findViewById(R.id.btn_right).performClick();
        Intent intent = nextStarted();
        assertEquals(NR08_CourseCollectionActivity.class.getName(), intent.getComponent().getClassName());
        NR08_CourseCollectionActivity collection = Robolectric.buildActivity(NR08_CourseCollectionActivity.class, intent)
                .setup().get();
        ListView list = (ListView) collection.findViewById(R.id.nr08_list);
        // At least two, since the user may hold other favorites; the actual count is recorded as
        // the baseline for the deletion.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        int before = list.getAdapter().getCount();
        String first = title(list, 0);

        // Share is tapped before delete on the same row, so sharing must not stop the later
        // delete.
        swipeItem(list, 0, 0).performClick();
        swipeItem(list, 0, 1).performClick();
        waitFor(() -> list.getAdapter().getCount() == before - 1);
        // Assumes the titles are distinct, so no remaining row may carry the deleted row's title.
        for (int i = 0; i < before - 1; i++) {
            assertNotEquals(first, title(list, i));
        }
        assertEquals("删除成功", toast());
    }
}
