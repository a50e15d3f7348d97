/*
 * Tests the course home activity that the home screen hosts on its tab_detail tab. Most tests
 * first store a current class, built from a JSON object holding only classId and classCname, and
 * only then open the tab, so the tab shows that class. Each test then waits for views that fill in
 * later, reads tab titles, header text and list rows, clicks views, and checks the started intent
 * or the opened activity. courseHome and tab are the shared helpers.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.home;
import static com.example.examda.Screens.homeTab;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.onScreen;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.shownText;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.activity.E03_HomeActivity;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.GetMarks;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.review.activity.R14_MyOrdersActivity;
import com.example.examda.module.review.newActivity.NR01_CourseHomeActivity;
import com.example.examda.module.review.newActivity.NR02_MyCourseActivity;
import com.example.examda.module.review.newActivity.NR10_CourseDetailsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The home's tab 课程 (NR01): the current class's courses by class type, a course opened from it, and a class picked in its header's menu. */
public class CourseHomeTest extends AppTest {

    /** The course home on the home's tab, for the class. */
    static NR01_CourseHomeActivity courseHome(String classId, String className) throws Exception {
        // The class is stored before homeTab runs so the tab opens on it; the second test opens
        // the tab without this step and its header shows "综合".
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setCurrentClass(app,
                GetMarks.getExamMarks(app, new JSONObject().put("classId", classId).put("classCname", className)));
        // The cast only works because the tab_detail tab hosts the course home activity.
        return (NR01_CourseHomeActivity) homeTab(R.id.tab_detail);
    }

    /**
     * Reads the category label of the i-th child of the tab strip; i must be below getChildCount,
     * or getChildAt returns null and the lookup throws.
     */
    static String tab(LinearLayout tabs, int i) {
        return ((TextView) tabs.getChildAt(i).findViewById(R.id.nr01_text_category)).getText().toString();
    }

    @Test
    public void theTabListsTheClassesCoursesByType_andATapOpensTheCourse() throws Exception {
        NR01_CourseHomeActivity course = courseHome("101", "一级建造师");
        LinearLayout tabs = (LinearLayout) course.findViewById(R.id.nr01_llheaderup);
        // The tabs are filled after the activity starts, so the test waits for exactly three
        // before reading their titles.
        waitFor(() -> tabs.getChildCount() == 3);
        assertEquals("精讲班", tab(tabs, 0));
        assertEquals("冲刺班", tab(tabs, 1));
        assertEquals("套餐", tab(tabs, 2));
        assertEquals("一级建造师", ((TextView) course.findViewById(R.id.reviewheadertext)).getText().toString().trim());

        ViewPager pager = (ViewPager) course.findViewById(R.id.nr01_vlbelow);
        // The pager adds its pages after the tabs, so the test waits for its first page.
        waitFor(() -> pager.getChildCount() > 0);
        ListView first = (ListView) pager.getChildAt(0);
        assertEquals(3, first.getAdapter().getCount());
        // Passing null as convertView makes the adapter build a new row view for position 0.
        View row = first.getAdapter().getView(0, null, first);
        assertEquals("建设工程经济 精讲班", ((TextView) row.findViewById(R.id.item_form_title_tv)).getText().toString());
        assertEquals("￥199.0", ((TextView) row.findViewById(R.id.item_form_price_tv)).getText().toString());

        row.findViewById(R.id.fragment_item_rl).performClick();
        Intent details = nextStarted();
        assertEquals(NR10_CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The -1 default makes the check fail if the "free" extra is missing.
        assertEquals(3, details.getIntExtra("free", -1));
        assertEquals("c1011", details.getStringExtra("courseId"));
    }

    @Test
    public void aClassPickedInTheHeadersMenuFromTheCombinedHomeShowsItsCourses() throws Exception {
        // No current class is stored in this test, so the header shows the combined "综合" class.
        NR01_CourseHomeActivity course = (NR01_CourseHomeActivity) homeTab(R.id.tab_detail);
        TextView header = (TextView) course.findViewById(R.id.reviewheadertext);
        assertEquals("综合", text(header).trim());
        course.findViewById(R.id.reviewheaderclickarea).performClick();
        // The header click opens a popup window, and Robolectric's application shadow returns the
        // latest one.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText appends its matches to found, so the condition is checked again until
        // the menu lists "初级会计". Only the first match is clicked.
        waitFor(() -> {
            menu.findViewById(R.id.FlowLayoutContainer).findViewsWithText(found, "初级会计", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        found.get(0).performClick();

        LinearLayout tabs = (LinearLayout) course.findViewById(R.id.nr01_llheaderup);
        // Picking the class rebuilds the tab strip, here with two tabs instead of three.
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("初级会计", text(header).trim());
        assertEquals("精讲班", tab(tabs, 0));
        assertEquals("冲刺班", tab(tabs, 1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHomesCartAndClassArrowsShow_andTheHeaderButtonsOfMyCoursesAndMyOrders() throws Exception {
        // Logs in first, so the header buttons open the user's course and order screens.
        CourseScreens.logIn("zhangsan", "123456");
        NR01_CourseHomeActivity course = courseHome("101", "一级建造师");
        waitFor(() -> ((LinearLayout) course.findViewById(R.id.nr01_llheaderup)).getChildCount() == 3);
        assertTrue(onScreen(((ViewGroup) course.findViewById(R.id.buttonshop)).getChildAt(0)));
        assertTrue(onScreen(course.findViewById(R.id.nr01_button01)));
        assertTrue(onScreen(course.findViewById(R.id.nr01_btn_newclass_left)));
        assertTrue(onScreen(course.findViewById(R.id.nr01_btn_newcourseschedule_right)));

        // Each click is followed by openNext with the expected activity class, so each screen is
        // checked right after its own button.
        course.findViewById(R.id.nr01_btn_lianheclass).performClick();
        NR02_MyCourseActivity mine = openNext(NR02_MyCourseActivity.class);
        assertTrue(onScreen(mine.findViewById(R.id.btn_right)));
        course.findViewById(R.id.nr01_iv_coursemyorder).performClick();
        R14_MyOrdersActivity orders = openNext(R14_MyOrdersActivity.class);
        assertTrue(onScreen(orders.findViewById(R.id.btn_right)));
        assertTrue(onScreen(orders.findViewById(R.id.btn_left)));
    }

    @Test
    public void theTabRecreatedShowsTheClassesCouponCard_andATapOnItAsksTheGuestToLogIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setCurrentClass(app,
                GetMarks.getExamMarks(app, new JSONObject().put("classId", "101").put("classCname", "一级建造师")));
        E03_HomeActivity home = home(R.id.tab_detail);
        // The local activity manager keys the embedded tab by the tab's id turned into a string.
        ViewGroup cards = (ViewGroup) home.getLocalActivityManager().getActivity("" + R.id.tab_detail).findViewById(R.id.nr01_banner_viewpager);
        waitFor(() -> cards.getChildCount() > 0);
        Bundle saved = new Bundle();
        // The state is saved into a bundle, and a new home is built from the same intent with that
        // bundle, which simulates the activity being recreated.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, saved);
        home = Robolectric.buildActivity(E03_HomeActivity.class, home.getIntent()).setup(saved).get();
        ViewGroup again = (ViewGroup) home.getLocalActivityManager().getActivity("" + R.id.tab_detail).findViewById(R.id.nr01_banner_viewpager);
        // The coupon price view only exists once the rebuilt banner has its cards, so the test
        // waits until it is present and on screen.
        waitFor(() -> again.findViewById(R.id.coupon_pirce) != null && onScreen(again.findViewById(R.id.coupon_pirce)));
        assertEquals("30", shownText(again.findViewById(R.id.coupon_pirce)));
        again.findViewById(R.id.fragment_item_rl).performClick();
        // This test never logs in, so tapping the card as a guest starts the login activity.
        assertEquals(NO01_UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
