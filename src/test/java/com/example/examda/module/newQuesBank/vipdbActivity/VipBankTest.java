/*
 * Drives the VIP question bank's screens under Robolectric. It covers the home that lists a
 * class's VIP courses, the purchase list with its counts and totals, one course's chapters, its
 * papers and special practice sets, and a VIP result screen. The static helpers build on one
 * another: logIn sets the current class, vipHome opens and loads the home, and chapters clicks
 * through to the first course's chapter list; VipPaidTest reuses them. With no pay flag saved the
 * tests meet locks and the pay tip, and a few run at a phone's size to check that views lie on the
 * screen.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.onScreen;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.shownText;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.GetMarks;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The VIP question bank: its home, buying VIP courses, one course's chapters and papers. */
public class VipBankTest extends AppTest {

    /** Logs the user in (the old login) and makes the class the current one. */
    static void logIn(String account, String password, String classId, int vipTypes) throws Exception {
        // Logs in through the shared login first, then builds the class record from JSON through
        // GetMarks.getExamMarks and stores it as the current class, which the VIP screens then
        // read; vipTypes is passed on as given.
        Screens.logIn(account, password);
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setCurrentClass(app, GetMarks.getExamMarks(app,
                new JSONObject().put("classId", classId).put("classCname", "一级建造师").put("vipTypes", vipTypes)));
    }

    /**
     * Takes the screen through its whole start-up with setup(), then idles the main looper, so
     * work posted during start-up has run before the test reads any view.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** The VIP bank's home, once its courses are listed. */
    static VA01_VipQuesListActivity vipHome() throws Exception {
        final VA01_VipQuesListActivity home = open(VA01_VipQuesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VA01_VipQuesListActivity.class));
        final ViewGroup sections = home.findViewById(R.id.ly_chapter_list);
        // The sections are added once the course list has arrived, so a first child means the home
        // is loaded.
        waitFor(() -> sections.getChildCount() > 0);
        return home;
    }

    /** The first VIP course of the home (its tabs), with its chapters listed. */
    static VA04_VipSubjectListActivity chapters(VA01_VipQuesListActivity home) throws Exception {
        // Takes the first section's course rows and clicks the first of them, which starts the
        // tabbed course screen.
        ViewGroup vip = ((ViewGroup) home.findViewById(R.id.ly_chapter_list)).getChildAt(0).findViewById(R.id.ly_chapters_layout);
        vip.getChildAt(0).performClick();
        Screens.allowScreensInTabs();
        VA03_TabSubjectListActivity tabs = openNext(VA03_TabSubjectListActivity.class);
        // The chapter list is the tab screen's child activity kept under id "1"; once its adapter
        // has groups, the chapters are loaded.
        final VA04_VipSubjectListActivity list = (VA04_VipSubjectListActivity) tabs.getLocalActivityManager().getActivity("1");
        waitFor(() -> list.expandAdapter.getGroupCount() > 0);
        return list;
    }

    static Dialog payTip() throws Exception {
        // The tip is read as the newest dialog, so a test that expects no tip must reset
        // ShadowDialog first, as VipPaidTest does.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_pay_tip_msg),
                text(tip.findViewById(R.id.dialog_message)));
        return tip;
    }

    @Test
    public void theHomeListsTheClassesCoursesNotOpenedAndOffersVip() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        VA01_VipQuesListActivity home = vipHome();
        ViewGroup sections = home.findViewById(R.id.ly_chapter_list);
        // An unpaid class shows two sections, the VIP one first, and the first course row is named
        // after its subject.
        assertEquals(2, sections.getChildCount());
        assertEquals("VIP班", text(sections.getChildAt(0).findViewById(R.id.tv_chapter_title)));
        assertEquals("电话答疑班", text(sections.getChildAt(1).findViewById(R.id.tv_chapter_title)));
        View course = ((ViewGroup) sections.getChildAt(0).findViewById(R.id.ly_chapters_layout)).getChildAt(0);
        assertEquals("建设工程经济 VIP班", text(course.findViewById(R.id.exam_name)));
        // With no pay flag saved, the row's state view and the buy banner both show and the home
        // is not refreshing.
        assertEquals(View.VISIBLE, course.findViewById(R.id.state).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_layout).getVisibility());
        assertFalse(home.isRefreshing);

        // The banner leads to the purchase list and the VIP image to the big data page, which is
        // then opened from the very Intent the home started, to check its tips.
        home.findViewById(R.id.banner_layout).performClick();
        assertEquals(VA02_OpenVipListActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.img_vip).performClick();
        Intent bigData = nextStarted();
        assertEquals(VA09_BigDataDetailActivity.class.getName(), bigData.getComponent().getClassName());
        VA09_BigDataDetailActivity page = open(VA09_BigDataDetailActivity.class, bigData);
        assertEquals(View.VISIBLE, page.findViewById(R.id.na08_tv_tips).getVisibility());
    }

    @Test
    public void theChosenProductsAreCountedAndTotalled() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        final VA02_OpenVipListActivity buy = open(VA02_OpenVipListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VA02_OpenVipListActivity.class));
        // The products have loaded once totalCount reaches 3; selecting all then picks the 2
        // single courses, for a total of 298.
        waitFor(() -> buy.totalCount == 3);
        buy.findViewById(R.id.select_all).performClick();
        assertEquals("已选2门课程", text(buy.findViewById(R.id.vip_course_check_count)));
        assertEquals("合计：¥298", text(buy.findViewById(R.id.vip_course_check_money)));
        assertTrue(buy.findViewById(R.id.openvip_button).isEnabled());

        // the package is of the other group: choosing it drops the single courses
        ExpandableListView list = buy.findViewById(R.id.listview);
        // Builds and clicks the first child of group 1, as the list would show it; this package
        // clears the single courses, leaving one item for 259, and getSelectedIds gives only vp3.
        buy.adapter.getChildView(1, 0, true, null, list).performClick();
        assertEquals("已选1门课程", text(buy.findViewById(R.id.vip_course_check_count)));
        assertEquals("合计：¥259", text(buy.findViewById(R.id.vip_course_check_money)));
        assertEquals("vp3", buy.getSelectedIds());

        // Clearing the choice brings the total to 0 and disables the open button, so an empty
        // order cannot be placed.
        buy.findViewById(R.id.select_none).performClick();
        assertEquals("合计：¥0", text(buy.findViewById(R.id.vip_course_check_money)));
        assertFalse(buy.findViewById(R.id.openvip_button).isEnabled());
    }

    @Test
    public void aCoursesChaptersShowTheForecastAndProgress() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        VA04_VipSubjectListActivity list = chapters(vipHome());
        // Group views are built straight from the adapter, with no view to reuse, so their texts
        // can be read without any scrolling.
        View first = list.expandAdapter.getGroupView(0, false, null, list.expandListView);
        assertEquals("第一章 工程经济", text(first.findViewById(R.id.vip_id_09ec)));
        // The forecast ends in 分, the rate ends in %, and the progress reads done over 6, for
        // example 4/6.
        assertTrue(text(first.findViewById(R.id.vip_id_09f1)).endsWith("分"));
        assertTrue(text(first.findViewById(R.id.vip_id_09f3)).endsWith("%"));
        assertTrue(text(first.findViewById(R.id.vip_id_09f7)).matches("\\d+/6"));
    }

    @Test
    public void anUnpaidUserOpensTheFirstChapterOnlyAndGetsThePayTip() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        VA04_VipSubjectListActivity list = chapters(vipHome());
        // The course is unpaid here, yet the first chapter still expands when its header is
        // clicked.
        assertEquals(0, list.isPay);
        View first = list.expandAdapter.getGroupView(0, false, null, list.expandListView);
        first.findViewById(R.id.vip_id_09ea).performClick();
        assertTrue(list.expandListView.isGroupExpanded(0));

        View second = list.expandAdapter.getGroupView(1, false, null, list.expandListView);
        // The second chapter shows its lock view; clicking its header raises the pay tip and
        // leaves the group closed.
        assertEquals(View.VISIBLE, second.findViewById(R.id.vip_id_09ed).getVisibility());
        second.findViewById(R.id.vip_id_09ea).performClick();
        payTip();
        assertFalse(list.expandListView.isGroupExpanded(1));
    }

    @Test
    public void anExamPointOfTheFirstChapterShowsItsText() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        VA04_VipSubjectListActivity list = chapters(vipHome());
        // Expands the first chapter before building its first child row, as a user would, then
        // opens the exam point through that row's link.
        list.expandListView.expandGroup(0);
        View section = list.expandAdapter.getChildView(0, 0, false, null, list.expandListView);
        section.findViewById(R.id.vip_id_02a8).performClick();
        final VA06_ExamPointDetailActivity detail = openNext(VA06_ExamPointDetailActivity.class);
        waitFor(() -> detail.loaded);
        assertEquals("第一节 资金时间价值", text(detail.findViewById(R.id.na03_tv_title)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.na03_webview_content).getVisibility());
    }

    @Test
    public void aChaptersLearningPointsAreListed() throws Exception {
        // Class 102 with vipTypes 1 makes the same click path open the learning points screen
        // instead of the exam point detail.
        logIn("zhangsan", "123456", "102", 1);
        VA01_VipQuesListActivity home = vipHome();
        VA04_VipSubjectListActivity list = chapters(home);
        list.expandListView.expandGroup(0);
        list.expandAdapter.getChildView(0, 0, false, null, list.expandListView).findViewById(R.id.vip_id_02a8).performClick();
        final VA08_LearningPointActivity points = openNext(VA08_LearningPointActivity.class);
        // The container turns visible only once the points are loaded; the learning button stays
        // gone on this screen.
        waitFor(() -> points.findViewById(R.id.container_root).getVisibility() == View.VISIBLE);
        assertTrue(text(points.findViewById(R.id.text_practice_time)).startsWith("已练习"));
        assertEquals(View.GONE, points.findViewById(R.id.btn_learning).getVisibility());
    }

    @Test
    public void aVipPaperRowTellsHowManyOfItsQuestionsTheUserDid() throws Exception {
        // 李四 answered three questions of the 2024 paper and none of the 2023 one
        logIn("13900139000", "abc12345", "101", 0);
        // tabType 1 lists the course's papers; each row gives the paper's 80 questions and how
        // many this user has done, 3 in the first row and 0 in the second.
        final VA05_VipSpotQuesActivity papers = open(VA05_VipSpotQuesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VA05_VipSpotQuesActivity.class).putExtra("classId", "v101").putExtra("tabType", 1));
        waitFor(() -> papers.adapter.getCount() == 2);
        assertEquals("共80题，已做3题", text(papers.adapter.getView(0, null, papers.listView).findViewById(R.id.spot_info)));
        assertEquals("共80题，已做0题", text(papers.adapter.getView(1, null, papers.listView).findViewById(R.id.spot_info)));
    }

    @Test
    public void anUnpaidUserCannotStartAVipPaperAndSeesTheHtmlOfACourseWithoutSets() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        Context app = RuntimeEnvironment.getApplication();
        final VA05_VipSpotQuesActivity spots = open(VA05_VipSpotQuesActivity.class, new Intent(app, VA05_VipSpotQuesActivity.class)
                .putExtra("classId", "v101").putExtra("tabType", 2));
        // tabType 2 lists the special practice sets, of which course v101 has two.
        waitFor(() -> spots.adapter.getCount() == 2);
        View row = spots.adapter.getView(0, null, spots.listView);
        assertEquals("资金时间价值 专项突破", text(row.findViewById(R.id.spot_title)));
        // Starting a set without payment brings the pay tip instead of an exam.
        row.findViewById(R.id.spot_start).performClick();
        payTip();

        // Course v102 has no sets, so the screen shows its web view and hides the list.
        final VA05_VipSpotQuesActivity phone = open(VA05_VipSpotQuesActivity.class, new Intent(app, VA05_VipSpotQuesActivity.class)
                .putExtra("classId", "v102").putExtra("tabType", 2));
        waitFor(() -> phone.findViewById(R.id.ques_web_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, phone.listView.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBigDataBannerShowsItsWord() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        VA01_VipQuesListActivity home = vipHome();
        assertTrue(onScreen(home.findViewById(R.id.img_vip)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheVipPurchasesTipHasAClose() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        vipHome().findViewById(R.id.banner_layout).performClick();
        VA02_OpenVipListActivity buy = openNext(VA02_OpenVipListActivity.class);
        // At phone size the tip's close view must lie on the screen; clicking it hides its parent,
        // the whole tip.
        View close = buy.findViewById(R.id.vip_course_open_message);
        assertTrue(onScreen(close));
        close.performClick();
        assertEquals(View.GONE, ((View) close.getParent()).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheVipResultsAnalysisAndRedoReadTheirWords() throws Exception {
        logIn("zhangsan", "123456", "101", 0);
        // as the first generation's exam opens it when a VIP exam is handed in
        VA07_QuesResultActivity result = open(VA07_QuesResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VA07_QuesResultActivity.class).putExtra("isExamMode", true).putExtra("classId", "101"));
        // In exam mode the right button offers the redo and the left one offers all analyses.
        assertEquals("重做", shownText(result.findViewById(R.id.na05_tv_right_click)));
        View analysis = result.findViewById(R.id.na05_tv_left_click);
        assertEquals("全部解析", shownText(analysis));
        analysis.performClick();
        // The analysis button finishes the screen and hands back isDisplayAnalyze true to the exam
        // that opened it.
        assertTrue(result.isFinishing());
        assertTrue(shadowOf(result).getResultIntent().getBooleanExtra("isDisplayAnalyze", false));
    }
}
