package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.config.AppConfig;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.newActivity.NR01_CourseHomeActivity;
import com.example.examda.module.review.newActivity.NR02_MyCourseActivity;
import com.example.examda.module.review.newActivity.NR10_CourseDetailsActivity;
import com.example.examda.module.review.newActivity.NR14_MeidiaNoteActivity;
import com.example.examda.module.review.newActivity.NR15_ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

/** The course details (NR10) as the course home and my courses open them: unbought, package, bought. */
public class CourseDetailsTest extends AppTest {

    private static NR10_CourseDetailsActivity details(Intent intent) throws InterruptedException {
        NR10_CourseDetailsActivity details = Robolectric.buildActivity(NR10_CourseDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.findViewById(R.id.nr10_content).getVisibility() == View.VISIBLE);
        return details;
    }

    private static ListView chapters(NR10_CourseDetailsActivity details) throws InterruptedException {
        View pager = details.findViewById(R.id.nr10_pager);
        waitFor(() -> pager.findViewWithTag("chapters") != null);
        return (ListView) pager.findViewWithTag("chapters");
    }

    @Test
    public void anUnboughtCourseShowsItsChapters_andGoesToTheCart() throws Exception {
        NR01_CourseHomeActivity course = CourseHomeTest.courseHome("101", "一级建造师");
        waitFor(() -> ((android.widget.LinearLayout) course.findViewById(R.id.nr01_llheaderup)).getChildCount() == 3);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) course.findViewById(R.id.nr01_vlbelow);
        waitFor(() -> pager.getChildCount() > 0);
        ListView first = (ListView) pager.getChildAt(0);
        first.getAdapter().getView(0, null, first).findViewById(R.id.fragment_item_rl).performClick();

        NR10_CourseDetailsActivity details = details(nextStarted());
        assertEquals("建设工程经济 精讲班", ((TextView) details.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.nr10_buy_bar).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.nr10_menu).getVisibility());
        assertEquals("￥199.0", ((TextView) details.findViewById(R.id.nr10_price)).getText().toString());
        ListView chapters = chapters(details);
        assertEquals(3, chapters.getAdapter().getCount());
        // only the first chapter can be heard before buying
        assertTrue(chapters.getAdapter().getItem(0).toString().endsWith("▶"));
        assertTrue(!chapters.getAdapter().getItem(1).toString().endsWith("▶"));

        details.findViewById(R.id.nr10_add_cart).performClick();
        Intent cart = nextStarted();
        assertEquals(NR15_ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("c1011", cart.getStringExtra("productId"));
        assertTrue(AppConfig.getInstance().getCartClasses().contains("c1011"));
    }

    @Test
    public void aPackageListsItsCourses() throws Exception {
        Screens.allowScreensInTabs();
        NR10_CourseDetailsActivity details = details(new Intent(RuntimeEnvironment.getApplication(),
                NR10_CourseDetailsActivity.class).putExtra("free", 1).putExtra("courseId", "0")
                .putExtra("myclassid", "c1031").putExtra("teacherid", "0"));
        ListView courses = chapters(details);
        assertEquals(3, courses.getAdapter().getCount());
        assertEquals("建设工程法规 精讲班", courses.getAdapter().getItem(1));
        assertEquals("￥399.0", ((TextView) details.findViewById(R.id.nr10_price)).getText().toString());
    }

    @Test
    public void aBoughtCourseIsUnderMyCourses_andItsMenuTakesANote() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        // the order, paid by the payment service's notify (the test plays the payment service)
        String orderNo = (String) new CourseListRequest().createOrder(RuntimeEnvironment.getApplication(), "c1012", "",
                "", "", "", 1).obj;
        HttpURLConnection notify = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/payNotify?out_trade_no="
                + orderNo + "&trade_status=TRADE_SUCCESS").openConnection();
        assertEquals(200, notify.getResponseCode());

        NR01_CourseHomeActivity course = CourseHomeTest.courseHome("101", "一级建造师");
        course.findViewById(R.id.nr01_btn_lianheclass).performClick();
        Intent mine = nextStarted();
        assertEquals(NR02_MyCourseActivity.class.getName(), mine.getComponent().getClassName());
        NR02_MyCourseActivity myCourses = Robolectric.buildActivity(NR02_MyCourseActivity.class, mine).setup().get();
        ExpandableListView list = (ExpandableListView) myCourses.findViewById(R.id.nr02_listview_myclasses);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        View child = null;
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(0); i++) {
            View row = list.getExpandableListAdapter().getChildView(0, i, false, null, list);
            if (((TextView) row.findViewById(R.id.nr02_child_name)).getText().toString().equals("建设工程经济 精讲班")) {
                child = row;
            }
        }
        child.performClick();

        NR10_CourseDetailsActivity details = details(nextStarted());
        assertEquals(View.VISIBLE, details.findViewById(R.id.nr10_menu).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.nr10_buy_bar).getVisibility());
        details.findViewById(R.id.nr10_menu_note).performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent note = nextStarted();
        assertEquals(NR14_MeidiaNoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("c1012", note.getStringExtra("courseId"));
    }
}
