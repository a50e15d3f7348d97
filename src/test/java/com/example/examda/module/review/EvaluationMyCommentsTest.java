/*
 * Submits two evaluations through CartApi for a logged-in user, opens R17_MyCommentsActivity from
 * the personal centre and checks that they are listed newest first. A long press enters the edit
 * mode and shows the delete bar. Ticking the top row and deleting must remove only that row and
 * hide the bar. Finally, the course page for c1011, read back through getMyClassPage, shows the
 * other evaluation untouched.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.review.activity.R17_MyCommentsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My comments (R17) from the personal centre: the user's course evaluations, several deleted at once. */
public class EvaluationMyCommentsTest extends AppTest {

    @Test
    public void theUserTicksComments_andDeletesOnlyThem() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        CartApi api = new CartApi();
        // Submitted in this order so that the c1013 comment is newest and listed first.
        api.submitEvaluation(RuntimeEnvironment.getApplication(), "c1011", "讲得很清楚", "t11", "");
        api.submitEvaluation(RuntimeEnvironment.getApplication(), "c1013", "例题再多一些就好了", "t13", "");

        R17_MyCommentsActivity comments = CourseScreens.fromPersonalCentre(R.id.o09_my_course_comments,
                R17_MyCommentsActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.r17_activity_my_comments_list_lv);
        waitFor(() -> NoteTest.rows(list) != null && NoteTest.rows(list).getCount() == 2);
        View newest = NoteTest.rows(list).getView(0, null, list);
        assertEquals("例题再多一些就好了", ((TextView) newest.findViewById(R.id.r17_comment_content)).getText().toString());
        assertEquals("建设工程法规 精讲班", ((TextView) newest.findViewById(R.id.r17_comment_course)).getText().toString());

        // a long press starts the edit mode; the newest is ticked and deleted
        View bar = comments.findViewById(R.id.r17_activity_my_comments_edit_mode_bar_ll);
        assertEquals(View.GONE, bar.getVisibility());
        newest.performLongClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The row is bound again after the long press, so the click reaches a view bound in edit
        // mode, where it is expected to tick.
        NoteTest.rows(list).getView(0, null, list).performClick();
        comments.findViewById(R.id.r17_activity_my_comments_delete_button).performClick();
        // One row left and the bar hidden show that the deletion also ended the edit mode.
        waitFor(() -> NoteTest.rows(list).getCount() == 1);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("讲得很清楚", ((TextView) NoteTest.rows(list).getView(0, null, list)
                .findViewById(R.id.r17_comment_content)).getText().toString());

        // other users' evaluations of the course stay: 13 in the seed and the user's own
        PageResult<?> page = (PageResult<?>) api.getMyClassPage(RuntimeEnvironment.getApplication(), "c1011", 0, 1, 10).obj;
        assertEquals(14, page.getTotal());
        // The course page carries tags too, and the test checks only that some exist.
        assertTrue(page.getTags().size() > 0);
    }
}
