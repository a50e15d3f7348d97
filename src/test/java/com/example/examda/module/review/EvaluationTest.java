/*
 * Drives the course details screen (NR10) in Robolectric to its evaluation tab (R07). It checks
 * the label chips, paging through the list footer, the sort by likes, and that a second like of
 * the same evaluation is refused. The expected row total is read first from CartApi.getMyClassPage
 * with the same course and page size, so the count after paging follows what that call returns. A
 * like is an item click that opens a popup whose agree button is tapped. The helpers read a row's
 * like count and do that tap, so one row can be liked twice.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravoza.library.view.XListView.XListView;
import com.bravoza.library.view.custom.FlowLayout;
import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.review.activity.R07_CourseEvaluationActivity;
import com.example.examda.module.review.newActivity.NR10_CourseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The course details' evaluation page (R07): label chips, paging, sort by likes, and one like a user. */
public class EvaluationTest extends AppTest {

    /**
     * Reads the like count a row shows as plain text, so it is compared with strings such as "4"
     * and "5".
     */
    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.r07_item_agree_count)).getText().toString();
    }

    /** Taps the row, then the popup's agree. */
    private static void like(ListView list, View row) {
        // The position is the header count because the XListView's positions include its
        // pull-to-refresh header, so the click always lands on the first evaluation row.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // The popup opened by the item click is taken as the application's most recent popup
        // window, so it must be read straight after the click.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.g03_popup_menu_agree).performClick();
    }

    @Test
    public void evaluationsPage_sortByLikes_andALikeCountsOnce() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        // The course's evaluation total, read from the first page of 10 through the same API call;
        // it sets how many rows must be loaded once paging ends.
        int total = ((PageResult<?>) new CartApi().getMyClassPage(RuntimeEnvironment.getApplication(), "c1011", 0, 1, 10).obj)
                .getTotal();
        Screens.allowScreensInTabs();
        NR10_CourseDetailsActivity details = Robolectric.buildActivity(NR10_CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NR10_CourseDetailsActivity.class).putExtra("free", 3)
                        .putExtra("courseId", "c1011").putExtra("myclassid", "0").putExtra("teacherid", "0"))
                .setup().get();
        // Tab activities in the LocalActivityManager are keyed by the tab's resource id as a
        // string, so the R07 tab is found only once it has been started.
        waitFor(() -> details.getLocalActivityManager().getActivity(R.id.course_student_details_layout_memtab + "") != null);
        R07_CourseEvaluationActivity r07 = (R07_CourseEvaluationActivity) details.getLocalActivityManager()
                .getActivity(R.id.course_student_details_layout_memtab + "");
        XListView list = (XListView) r07.findViewById(R.id.r07_activity_course_evaluation_list_lv);
        // The first page holds ten rows; rows() skips the header and footer, and the null check
        // covers the time before an adapter is set.
        waitFor(() -> NoteTest.rows(list) != null && NoteTest.rows(list).getCount() == 10);
        FlowLayout tags = (FlowLayout) r07.findViewById(R.id.r07_listview_header_labels_f);
        // Three label chips, the first showing its label with its count, 5, in brackets.
        assertEquals(3, tags.getChildCount());
        assertEquals("讲得透彻(5)", ((TextView) tags.getChildAt(0).findViewById(R.id.r07_course_adapter_label_content_tv))
                .getText().toString());

        // the next page, from the list's footer
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // After the footer's tap the wrapped adapter must hold every evaluation the API counted,
        // not just the first ten.
        waitFor(() -> NoteTest.rows(list).getCount() == total);

        // most liked first
        r07.findViewById(R.id.r07_activity_course_evaluation_sort_lv).performClick();
        // The sort is done when the top row shows 4 likes.
        waitFor(() -> count(NoteTest.rows(list).getView(0, null, list)).equals("4"));

        // The same row view is liked twice, and its count is reread from that view.
        View row = NoteTest.rows(list).getView(0, null, list);
        like(list, row);
        // One like raises the count from 4 to 5.
        waitFor(() -> count(row).equals("5"));
        like(list, row);
        // A second like on the same row is answered with the R.string.like toast.
        assertEquals(r07.getString(R.string.like), toast());
        // Likes add no evaluations: the page total read again equals the one read before.
        assertEquals(total, ((PageResult<?>) new CartApi().getMyClassPage(RuntimeEnvironment.getApplication(), "c1011",
                0, 1, 10).obj).getTotal());
    }
}
