/*
 * Covers buying the VIP courses and what the paying user may then open: protocol signing, every
 * chapter, the forecast paper, a special practice set, and practice of a wrong-question section.
 * buyAllCourses and firstSpotSet are public static so other tests can reuse them. buyAllCourses
 * goes from the course list through the order confirmation to a payment made on its own thread,
 * and firstSpotSet returns the Intent that starting the first set produces. The main test buys
 * first and then expects the VIP home to offer protocol signing and the chapters to open without a
 * dialog.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.started;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.module.newQuesBank.vipdbActivity.VipBankTest.chapters;
import static com.example.examda.module.newQuesBank.vipdbActivity.VipBankTest.logIn;
import static com.example.examda.module.newQuesBank.vipdbActivity.VipBankTest.open;
import static com.example.examda.module.newQuesBank.vipdbActivity.VipBankTest.vipHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.api.CartApi;
import com.example.examda.module.newQuesBank.newActivity.NQ09_NewExamActivity;
import com.example.examda.module.review.newActivity.NR03_SignProtocolActivity;
import com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying VIP courses, and what a user who paid for them may open. */
public class VipPaidTest extends AppTest {

    /** The user logs in and buys every VIP course of the class, paid by the test's own payment. */
    public static void buyAllCourses(String account, String password) throws Exception {
        logIn(account, password, "101", 0);
        final Context app = RuntimeEnvironment.getApplication();
        final VA02_OpenVipListActivity buy = open(VA02_OpenVipListActivity.class, new Intent(app, VA02_OpenVipListActivity.class));
        // All three courses must be loaded before select_all, so that the order covers every one
        // of them.
        waitFor(() -> buy.totalCount == 3);
        buy.findViewById(R.id.select_all).performClick();
        buy.findViewById(R.id.openvip_button).performClick();
        // One-element arrays let the payment thread's lambda read the order and hand the result
        // back to the test thread.
        final Intent[] order = {started()};
        assertEquals(NR16_ConfirmOrderActivity.class.getName(), order[0].getComponent().getClassName());
        assertEquals(4, order[0].getIntExtra("orderType", 0));

        // the test's own payment: the Alipay stand-in pays the order the server signed
        final String[] paid = new String[1];
        Thread payment = new Thread(() -> {
            // submitOrder takes the order number from the confirmation Intent, and its obj is the
            // order string that pay then receives.
            String orderInfo = (String) new CartApi().submitOrder(app, order[0].getStringExtra("orderNo"), 1, "", "", "", "").obj;
            // payForTests is switched on only around the pay call and switched off again right
            // after it.
            PayTask.payForTests(true);
            paid[0] = new PayTask(buy).pay(orderInfo, true);
            PayTask.payForTests(false);
        });
        payment.start();
        // join waits for the payment to end and makes paid[0], written on that thread, visible
        // here.
        payment.join();
        assertTrue(paid[0].contains("9000"));
    }

    /** The exam that the start of the first special practice set of the VIP home's course v101 opens. */
    public static Intent firstSpotSet() throws Exception {
        vipHome();
        final VA05_VipSpotQuesActivity spots = open(VA05_VipSpotQuesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VA05_VipSpotQuesActivity.class).putExtra("classId", "v101").putExtra("tabType", 2));
        // Waits until both practice sets are listed, then clicks the start button of the first.
        waitFor(() -> spots.adapter.getCount() == 2);
        spots.adapter.getView(0, null, spots.listView).findViewById(R.id.spot_start).performClick();
        return started();
    }

    @Test
    public void aUserWhoPaidForTheCoursesOpensEveryChapterAndSignsTheProtocols() throws Exception {
        buyAllCourses("wangwu", "wang2024");
        final Context app = RuntimeEnvironment.getApplication();
        VA01_VipQuesListActivity home = vipHome();
        // Just after opening, the home is still refreshing and the banner is hidden.
        assertTrue(home.isRefreshing);
        assertEquals(View.GONE, home.findViewById(R.id.banner_layout).getVisibility());
        // The button only becomes visible after loading, and for this paid user it carries the
        // sign-protocol label.
        waitFor(() -> home.buyButton.getVisibility() == View.VISIBLE);
        assertEquals("签署协议", home.buyButton.getText().toString());
        home.buyButton.performClick();
        final VA10_VipProtocalListActivity protocols = openNext(VA10_VipProtocalListActivity.class);
        // Both protocols must be listed before the first row's button is read.
        waitFor(() -> protocols.protocols != null && protocols.adapter.getCount() == 2);
        ListView list = protocols.findViewById(R.id.content_view);
        View first = protocols.adapter.getView(0, null, list);
        assertEquals("签署协议", text(first.findViewById(R.id.btn_protocol_action)));
        first.findViewById(R.id.btn_protocol_action).performClick();
        final NR03_SignProtocolActivity sign = openNext(NR03_SignProtocolActivity.class);
        waitFor(() -> sign.findViewById(R.id.nr03_my_class) != null && text(sign.findViewById(R.id.nr03_my_class)).length() > 0);
        Screens.type(sign.findViewById(R.id.nr03_trueName), "王五");
        Screens.type(sign.findViewById(R.id.nr03_codeId), "110101199001011234");
        Screens.type(sign.findViewById(R.id.nr03_tel_phone), "13700000000");
        ((CheckBox) sign.findViewById(R.id.nr03_check_isagree)).setChecked(true);
        sign.findViewById(R.id.nr04_agree).performClick();
        // Agreeing finishes the sign screen, and a new protocol list is then opened to see the
        // signed state.
        waitFor(sign::isFinishing);
        final VA10_VipProtocalListActivity signed = open(VA10_VipProtocalListActivity.class, new Intent(app, VA10_VipProtocalListActivity.class));
        waitFor(() -> signed.protocols != null && signed.adapter.getCount() == 2);
        // After signing, the first protocol's button switches from signing to viewing.
        assertEquals("查看协议", text(signed.adapter.getView(0, null, list).findViewById(R.id.btn_protocol_action)));

        VA04_VipSubjectListActivity chapters = chapters(home);
        assertEquals(1, chapters.isPay);
        View second = chapters.expandAdapter.getGroupView(1, false, null, chapters.expandListView);
        // With the dialog record cleared, a null latest dialog afterwards means tapping the second
        // group only expanded it and asked for nothing.
        ShadowDialog.reset();
        second.findViewById(R.id.vip_id_09ea).performClick();
        assertTrue(chapters.expandListView.isGroupExpanded(1));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // the course's forecast paper, and a special practice set, open for the paid user
        chapters.findViewById(R.id.know_progress).performClick();
        Intent forecast = started();
        assertEquals(NQ09_NewExamActivity.class.getName(), forecast.getComponent().getClassName());
        assertTrue(forecast.getStringExtra("md5").length() > 0);
        Intent exam = firstSpotSet();
        assertEquals(NQ09_NewExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(104, exam.getIntExtra("examFlag", 0));

        // a section of the wrong questions' tab practised with its analysis shown
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.ly_chapter_list)).getChildAt(0).findViewById(R.id.ly_chapters_layout)).getChildAt(0).performClick();
        VA03_TabSubjectListActivity tabs = openNext(VA03_TabSubjectListActivity.class);
        ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(3).performClick();
        // The tab's content is an activity hosted by the LocalActivityManager under the id "3",
        // matching the fourth tab clicked above.
        final VA04_VipSubjectListActivity wrong = (VA04_VipSubjectListActivity) tabs.getLocalActivityManager().getActivity("3");
        waitFor(() -> wrong.expandAdapter.getGroupCount() > 0);
        wrong.expandAdapter.getChildView(0, 0, false, null, wrong.expandListView).findViewById(R.id.btnSubjectPractice).performClick();
        // The practice click first asks in a dialog, and its left button goes on to start the
        // practice.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        Intent practice = started();
        assertTrue(practice.getBooleanExtra("isDisplayAnalyze", false));
        // The default passed is true, so this fails unless the Intent sets isAutoDelete to false
        // itself.
        assertFalse(practice.getBooleanExtra("isAutoDelete", true));
    }
}
