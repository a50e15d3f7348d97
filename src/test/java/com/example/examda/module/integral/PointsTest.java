/*
 * Tests the points screens reached from the personal centre after logging in. The details screen
 * hosts one child activity per radio tab in its LocalActivityManager, keyed by the tab's id. Each
 * child has a record list that loads four records a page behind a header row and a load-more
 * footer. Other tests open the task list and the recharge screen. On the recharge screen a package
 * must be chosen before paying, and paying makes an order of type 3 for the confirm-order screen.
 */
package com.example.examda.module.integral;

import static com.example.examda.Screens.homeTab;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.integral.activity.I01_integralRecharge;
import com.example.examda.module.integral.activity.I02_integralDetails;
import com.example.examda.module.integral.activity.I03_integralTask;

import org.junit.Test;

/** Points from the personal centre: the balance and records (I02 with I06/I04/I05), the tasks (I03), the recharge (I01). */
public class PointsTest extends AppTest {

    /** zhangsan's points screen, opened from the personal centre of the home's tab for the user. */
    static I02_integralDetails openPoints() throws Exception {
        logIn("zhangsan", "123456");
        Activity centre = homeTab(R.id.tab_own);
        centre.findViewById(R.id.o09_points).performClick();
        I02_integralDetails points = openNext(I02_integralDetails.class);
        // The balance arrives asynchronously, and any text in it means the screen has loaded.
        waitFor(() -> text(points.findViewById(R.id.i02_tv_balance)).length() > 0);
        return points;
    }

    /** The records page of a tab, once its first page is in. */
    static ListView records(I02_integralDetails points, int tab, int list) throws InterruptedException {
        // Each tab's page is a child activity named by the tab's id as a string.
        Activity page = points.getLocalActivityManager().getActivity("" + tab);
        ListView view = (ListView) page.findViewById(list);
        // More than two adapter rows means records are in beyond the header and the footer.
        waitFor(() -> view.getAdapter().getCount() > 2);
        return view;
    }

    @Test
    public void theBalanceAndTheRecordsOfEachTab() throws Exception {
        I02_integralDetails points = openPoints();
        assertEquals("55", text(points.findViewById(R.id.i02_tv_balance)));
        // page 1 of all records (4 a page, newest first), then income and spending
        ListView all = records(points, R.id.i02_rb_payDetail, R.id.i06_list_records);
        // Position 1 is the first record, since the header takes position 0.
        assertEquals("抽奖", text(all.getAdapter().getView(1, null, all).findViewById(R.id.i05_record_title)));
        assertEquals("-10", text(all.getAdapter().getView(1, null, all).findViewById(R.id.i05_record_value)));

        points.findViewById(R.id.i02_rb_income).performClick();
        // The tab's page is set up through work posted to the main looper, so the looper is
        // drained before the page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView income = records(points, R.id.i02_rb_income, R.id.i04_list_records);
        assertEquals("+100", text(income.getAdapter().getView(1, null, income).findViewById(R.id.i05_record_value)));

        points.findViewById(R.id.i02_rb_expenditure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView spending = records(points, R.id.i02_rb_expenditure, R.id.i05_list_records);
        // header + 3 records: all spending
        assertEquals(4, spending.getAdapter().getCount());
        // Position 3 is the third spending record; its type view holds the record's time.
        assertEquals("2026-12-03 10:00", text(spending.getAdapter().getView(3, null, spending).findViewById(R.id.i05_record_type)));
    }

    @Test
    public void loadingMoreRecordsGoesPageByPageToTheLast() throws Exception {
        I02_integralDetails points = openPoints();
        ListView all = records(points, R.id.i02_rb_payDetail, R.id.i06_list_records);
        // The footer is read by reflection from the list's footerView field, so the same view can
        // be clicked for each page.
        TextView more = footer(all);
        // 9 records at 4 a page: header + 4 rows + the footer
        assertEquals(6, all.getAdapter().getCount());
        more.performClick();
        // page 2: header + 8 rows + the footer
        waitFor(() -> all.getAdapter().getCount() == 10 && !footerGone(all));
        more.performClick();
        // page 3 is the last: header + 9 rows, no more to load
        waitFor(() -> footerGone(all));
        // Nine records came in pages of 4, 4 and 1, so the list ends with the header and nine
        // rows.
        assertEquals(1 + 9, all.getAdapter().getCount());
    }

    @Test
    public void theTasksTellWhatIsDoneToday() throws Exception {
        I02_integralDetails points = openPoints();
        points.findViewById(R.id.i02_btn_task).performClick();
        I03_integralTask tasks = openNext(I03_integralTask.class);
        // The today line stays blank until the task data arrives.
        waitFor(() -> text(tasks.findViewById(R.id.i03_tv_today)).length() > 0);
        assertEquals("今日已完成0个任务", text(tasks.findViewById(R.id.i03_tv_today)));
        // The flat count takes in the header, both groups and all five tasks, so every group's
        // children are counted.
        ExpandableListView list = (ExpandableListView) tasks.findViewById(R.id.i01_list_category);
        // header + 2 groups + 5 tasks
        assertEquals(8, list.getAdapter().getCount());
    }

    @Test
    public void aRechargeMakesAnOrderOfType3ForTheCartsConfirmation() throws Exception {
        I02_integralDetails points = openPoints();
        points.findViewById(R.id.i02_btn_details).performClick();
        I01_integralRecharge recharge = openNext(I01_integralRecharge.class);
        GridView grid = (GridView) recharge.findViewById(R.id.i01_gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Paying before a package is chosen leaves the screen open.
        recharge.findViewById(R.id.i01_btn_payIntegral).performClick();
        assertFalse(recharge.isFinishing());
        // Position 1 chooses a package, with the grid's first child passed as the clicked view.
        grid.performItemClick(grid.getChildAt(0), 1, 1);
        recharge.findViewById(R.id.i01_btn_payIntegral).performClick();
        // Paying with a package finishes the recharge screen and starts the review module's
        // confirm-order screen.
        waitFor(recharge::isFinishing);
        Intent order = nextStarted();
        assertEquals("com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity",
                order.getComponent().getClassName());
        // The extra's default is 0, so a missing orderType fails rather than passing by chance.
        assertEquals(3, order.getIntExtra("orderType", 0));
        assertTrue(order.getStringExtra("orderNo").length() > 0);
    }

    private static TextView footer(ListView list) throws Exception {
        // getDeclaredField searches only the list's own runtime class, so the field must be
        // declared on that class itself.
        java.lang.reflect.Field f = list.getClass().getDeclaredField("footerView");
        f.setAccessible(true);
        return (TextView) f.get(list);
    }

    private static boolean footerGone(ListView list) {
        return list.getFooterViewsCount() == 0;
    }
}
