/*
 * Follows a purchase through to the user's screens. An order for package c1031 is created through
 * CourseListRequest and marked paid by calling the local server's payment notification directly;
 * the package is then expected among my courses with its VIP benefits. The requests run on the
 * test thread and their Message.obj is read. The order of steps carries the checks: benefits are
 * refused before the notification, listed after it, and a learning record appears only after
 * getCourseDetail.
 */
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
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.newActivity.NR01_CourseHomeActivity;
import com.example.examda.module.review.newActivity.NR02_MyCourseActivity;
import com.example.examda.module.review.newActivity.NR05_VIPIamelloseActivity;
import com.example.examda.module.review.newActivity.NR06_LearningRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/** A bought package under my courses (NR02) shows its VIP benefits (NR05); the learning record (NR06). */
public class CourseMineTest extends AppTest {

    @Test
    public void aBoughtPackageShowsItsVipBenefits_andTheLearningRecordLists() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        // The home for class 101 is kept, because its buttons open NR02 and NR06 later.
        NR01_CourseHomeActivity course = CourseHomeTest.courseHome("101", "一级建造师");
        // before buying, the package's benefits are refused
        assertEquals("购买后才能享受VIP权益", new CourseListRequest().getVipWelfare(RuntimeEnvironment.getApplication(), "c1031").obj);

        String orderNo = (String) new CourseListRequest().createOrder(RuntimeEnvironment.getApplication(), "c1031", "",
                "", "", "", 1).obj;
        // TRADE_SUCCESS with the order number as out_trade_no marks the order paid without any
        // payment screen; the server must answer 200.
        HttpURLConnection notify = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/payNotify?out_trade_no="
                + orderNo + "&trade_status=TRADE_SUCCESS").openConnection();
        assertEquals(200, notify.getResponseCode());

        course.findViewById(R.id.nr01_btn_lianheclass).performClick();
        NR02_MyCourseActivity mine = Robolectric.buildActivity(NR02_MyCourseActivity.class, nextStarted()).setup().get();
        ExpandableListView list = (ExpandableListView) mine.findViewById(R.id.nr02_listview_myclasses);
        // One group is expected; within it, the package is found by its name, not by its position.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        int children = list.getExpandableListAdapter().getChildrenCount(0);
        View pack = null;
        // Each child is bound with isLastChild true only for the final one; if none is named 一级建造师
        // 全科套餐, pack stays null and the click below throws.
        for (int i = 0; i < children; i++) {
            View child = list.getExpandableListAdapter().getChildView(0, i, i == children - 1, null, list);
            if (((TextView) child.findViewById(R.id.nr02_child_name)).getText().toString().equals("一级建造师 全科套餐")) {
                pack = child;
            }
        }
        pack.performClick();
        Intent intent = nextStarted();
        // The target is checked before NR05 is built from the same intent.
        assertEquals(NR05_VIPIamelloseActivity.class.getName(), intent.getComponent().getClassName());
        NR05_VIPIamelloseActivity vip = Robolectric.buildActivity(NR05_VIPIamelloseActivity.class, intent).setup().get();
        ListView benefits = (ListView) vip.findViewById(R.id.nr05_vip_content);
        waitFor(() -> benefits.getAdapter().getCount() == 2);
        assertEquals("VIP题库", ((TextView) benefits.getAdapter().getView(0, null, benefits)
                .findViewById(R.id.nr05_item_title)).getText().toString());

        // a course of the package opened as bought is recorded
        new CourseListRequest().getCourseDetail(RuntimeEnvironment.getApplication(), "c1013", "c1031", "0");
        // The record is opened after getCourseDetail for c1013 within c1031, so its first row is
        // that course's first lecture.
        course.findViewById(R.id.nr01_iv_learn_record).performClick();
        NR06_LearningRecordActivity record = Robolectric.buildActivity(NR06_LearningRecordActivity.class, nextStarted())
                .setup().get();
        ListView records = (ListView) record.findViewById(R.id.nr06_list);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        // Compared by prefix, leaving unchecked whatever the item's text adds after the lecture.
        assertTrue(records.getAdapter().getItem(0).toString().startsWith("建设工程法规 精讲班 第1讲"));
    }
}
