/*
 * Opens NR10 course details the ways the app does: from a class-type tab of the course home, from
 * my courses after a paid order, or directly by intent for a package. details and chapters wait
 * for loaded content before any assertion. An unbought course shows a buy bar, and a bought one
 * shows a menu instead. fromMenu starts a menu screen and opens it, and back hands that screen's
 * result to NR10. Together they let the tests check that a version or record picked in the menu
 * updates the details.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.config.AppConfig;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.newActivity.NR01_CourseHomeActivity;
import com.example.examda.module.review.newActivity.NR02_MyCourseActivity;
import com.example.examda.module.review.newActivity.NR06_LearningRecordActivity;
import com.example.examda.module.review.newActivity.NR10_CourseDetailsActivity;
import com.example.examda.module.review.newActivity.NR11_ScreenActivity;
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
        // A visible nr10_content is the sign that the details have loaded; the tests read nothing
        // before it.
        waitFor(() -> details.findViewById(R.id.nr10_content).getVisibility() == View.VISIBLE);
        return details;
    }

    private static ListView chapters(NR10_CourseDetailsActivity details) throws InterruptedException {
        View pager = details.findViewById(R.id.nr10_pager);
        // The chapter list is found by its tag inside the pager, and the test waits until that
        // page has been added.
        waitFor(() -> pager.findViewWithTag("chapters") != null);
        return (ListView) pager.findViewWithTag("chapters");
    }

    /** The first course of the course home's class-type tab (精讲班, 冲刺班, 套餐), its row tapped. */
    private static NR10_CourseDetailsActivity fromCourseHome(int tab) throws Exception {
        NR01_CourseHomeActivity course = CourseHomeTest.courseHome("101", "一级建造师");
        LinearLayout tabs = course.findViewById(R.id.nr01_llheaderup);
        // The home loads its three class-type tabs asynchronously, so the tab index is only used
        // once all of them exist.
        waitFor(() -> tabs.getChildCount() == 3);
        tabs.getChildAt(tab).performClick();
        ViewPager pager = course.findViewById(R.id.nr01_vlbelow);
        // Waits until the pager has switched to the tab and holds enough children for
        // getChildAt(tab) to return that page's list.
        waitFor(() -> pager.getCurrentItem() == tab && pager.getChildCount() > tab);
        ListView list = (ListView) pager.getChildAt(tab);
        // Builds row 0 from the adapter and taps its inner view, which starts NR10 for that
        // course.
        list.getAdapter().getView(0, null, list).findViewById(R.id.fragment_item_rl).performClick();
        return details(nextStarted());
    }

    private static String title(NR10_CourseDetailsActivity details) {
        return text(details.findViewById(R.id.title_text));
    }

    /** Where a menu item of the course leads: the screen it starts for a result, opened. */
    private static <T extends Activity> T fromMenu(NR10_CourseDetailsActivity details, int item, Class<T> screen) {
        details.findViewById(item).performClick();
        // Lets up to 200 ms of main-looper time pass, so work the click posts with a delay runs
        // before the started screen is opened.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        return openNext(screen);
    }

    /** The screen's result, handed back to the course details. */
    private static void back(NR10_CourseDetailsActivity details, Activity screen) {
        assertTrue(screen.isFinishing());
        // Hands the finished screen's result code and intent to NR10; the shadow matches the
        // result to its request by the intent that started the screen.
        shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    @Test
    public void anUnboughtCourseShowsItsChapters_andGoesToTheCart() throws Exception {
        NR10_CourseDetailsActivity details = fromCourseHome(0);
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
        // Adding to the cart also records c1011 in AppConfig's local cart, alongside passing it in
        // the "productId" extra.
        assertTrue(AppConfig.getInstance().getCartClasses().contains("c1011"));
    }

    @Test
    public void aPackageListsItsCourses() throws Exception {
        Screens.allowScreensInTabs();
        // Opened directly with the package's extras: free 1, courseId "0" and myclassid c1031.
        NR10_CourseDetailsActivity details = details(new Intent(RuntimeEnvironment.getApplication(),
                NR10_CourseDetailsActivity.class).putExtra("free", 1).putExtra("courseId", "0")
                .putExtra("myclassid", "c1031").putExtra("teacherid", "0"));
        ListView courses = chapters(details);
        assertEquals(3, courses.getAdapter().getCount());
        // For a package, the adapter's items are the member courses' titles as plain strings.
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
        // 200 shows that the server accepted the notify before the test looks for the course under
        // my courses.
        assertEquals(200, notify.getResponseCode());

        NR01_CourseHomeActivity course = CourseHomeTest.courseHome("101", "一级建造师");
        course.findViewById(R.id.nr01_btn_lianheclass).performClick();
        Intent mine = nextStarted();
        assertEquals(NR02_MyCourseActivity.class.getName(), mine.getComponent().getClassName());
        NR02_MyCourseActivity myCourses = Robolectric.buildActivity(NR02_MyCourseActivity.class, mine).setup().get();
        ExpandableListView list = (ExpandableListView) myCourses.findViewById(R.id.nr02_listview_myclasses);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        View child = null;
        // Picks the child row by name; if no row matches, child stays null and the tap below
        // throws.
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
        // The same 200 ms of looper time fromMenu allows, so the note screen has been started
        // before nextStarted reads it.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent note = nextStarted();
        assertEquals(NR14_MeidiaNoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("c1012", note.getStringExtra("courseId"));
    }

    @Test
    public void aCourseBoughtThroughTheCartShowsAsBoughtFromTheCourseHome() throws Exception {
        // zhaoliu buys c1011 and c1021 through the cart, so the first course of the home's first
        // tab now counts as bought.
        CourseScreens.buyThroughTheCart("zhaoliu", "zhao2024", "c1011,c1021");
        NR10_CourseDetailsActivity details = fromCourseHome(0);
        assertEquals("建设工程经济 精讲班", title(details));
        assertEquals(View.VISIBLE, details.findViewById(R.id.nr10_menu).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.nr10_buy_bar).getVisibility());
    }

    @Test
    public void theVersionPickedInTheMenuShowsInTheIntroduction() throws Exception {
        CourseScreens.buyThroughTheCart("zhaoliu", "zhao2024", "c1011,c1021");
        NR10_CourseDetailsActivity details = fromCourseHome(0);
        NR11_ScreenActivity versions = fromMenu(details, R.id.nr10_menu_screen, NR11_ScreenActivity.class);
        ExpandableListView list = versions.findViewById(R.id.nr11_list);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // Group 1, child 0 of the versions list is the teacher row picked below.
        View teacher = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("李青", text(teacher.findViewById(R.id.zyt_wkx)));
        teacher.findViewById(R.id.zyt_ll).performClick();
        back(details, versions);
        // The introduction is an embedded activity kept by NR10's LocalActivityManager under
        // "intro"; its price changes to the picked version's ￥159.
        waitFor(() -> text(details.getLocalActivityManager().getActivity("intro").findViewById(R.id.nr12_price))
                .equals("￥159"));
    }

    @Test
    public void theRecordPickedInTheMenuOpensItsCourse() throws Exception {
        CourseScreens.buyThroughTheCart("zhaoliu", "zhao2024", "c1011,c1021");
        // Opening the sprint course first gives the record list an entry for it, which the search
        // below expects to find.
        assertEquals("建设工程经济 冲刺班", title(fromCourseHome(1)));
        NR10_CourseDetailsActivity details = fromCourseHome(0);
        NR06_LearningRecordActivity history = fromMenu(details, R.id.nr10_menu_history,
                NR06_LearningRecordActivity.class);
        ListView records = history.findViewById(R.id.nr06_list);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() > 1);
        int sprint = 0;
        // Walks the records until one starts with the sprint course's title.
        while (!records.getAdapter().getItem(sprint).toString().startsWith("建设工程经济 冲刺班")) {
            sprint++;
        }
        // Performs the item click with no view, using the record's position as both position and
        // id.
        records.performItemClick(null, sprint, sprint);
        back(details, history);
        // The details screen switches in place to the picked record's course, which shows as its
        // new title.
        waitFor(() -> title(details).equals("建设工程经济 冲刺班"));
    }
}
