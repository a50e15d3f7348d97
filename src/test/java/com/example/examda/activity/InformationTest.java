/*
 * Drives the information tab inside the home under Robolectric against the stub server's data. It
 * waits for the tab's lists to fill, checks their sizes, and clicks the category, banner and grid
 * entries to see which screen each one starts. It also reloads the tab after an area change and a
 * data-changed broadcast, and recreates the home from a saved state to check the restored banner.
 */
package com.example.examda.activity;

import static com.example.examda.Screens.home;
import static com.example.examda.Screens.homeTab;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.shownText;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.Areas;
import com.example.examda.module.consult.activity.C18_Special;
import com.example.examda.module.consult.activity.C20_NewsDetails;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home's information tab (E12): filled from the server, its news and special, its entries. */
public class InformationTest extends AppTest {

    /** The home on its first tab, the information tab, once filled. */
    private static E12_InformationActivity informationTab() throws Exception {
        // homeTab opens the home in 江苏 on this tab and returns the screen that
        // LocalActivityManager holds under the tab id as a string.
        final E12_InformationActivity tab = (E12_InformationActivity) homeTab(R.id.tab_information);
        // The list fills only after a worker answers, so the check waits and fails after about
        // five seconds.
        waitFor(() -> tab.questionList.size() > 0);
        return tab;
    }

    @Test
    public void theTabShowsTheAreasNewsAndOpensAnArticleAndTheSpecial() throws Exception {
        E12_InformationActivity tab = informationTab();
        assertEquals(6, tab.questionList.size());
        assertEquals(2, tab.latestList.size());
        assertEquals(2, tab.categoryLayout.getChildCount());
        assertEquals(4, tab.tabLayout.getChildCount());
        assertEquals("一建备考专题", tab.titleView.getText().toString());
        // five entries from the server and the online courses added on the phone
        assertEquals(6, tab.gridAdapter.getCount());

        // The first category child is an article; its intent carries the item's id under "id".
        tab.categoryLayout.getChildAt(0).performClick();
        Intent article = nextStarted();
        assertEquals(C20_NewsDetails.class.getName(), article.getComponent().getClassName());
        assertEquals("n1", article.getStringExtra("id"));

        tab.findViewById(R.id.bannerLayout).performClick();
        Intent intent = nextStarted();
        assertEquals(C18_Special.class.getName(), intent.getComponent().getClassName());
        // The special screen is built from the very intent the banner started, so it sees the same
        // extras.
        final C18_Special special = Robolectric.buildActivity(C18_Special.class, intent).setup().get();
        // The summary arrives from the server, so the wait checks both that the view exists and
        // that it holds text.
        waitFor(() -> special.findViewById(R.id.c18_summary) != null
                && ((TextView) special.findViewById(R.id.c18_summary)).getText().length() > 0);
        assertEquals("从报名到考试的全部要点。", ((TextView) special.findViewById(R.id.c18_summary)).getText().toString());
    }

    @Test
    public void anotherAreaReloadsTheTab() throws Exception {
        final E12_InformationActivity tab = informationTab();
        Context app = RuntimeEnvironment.getApplication();
        // The area is saved before the broadcast so that the tab reads the new one when it
        // refetches. The wait passes once the 北京 list of five items replaces the six from 江苏.
        AppConfig.getInstance().saveArea(app, new Areas("1", "北京", 1, "0"));
        AppConfig.getInstance().sendDataChanged(app, 8);
        waitFor(() -> tab.questionList.size() == 5);
    }

    @Test
    public void theOnlineCoursesEntryOpensTheCourseTab() throws Exception {
        E12_InformationActivity tab = informationTab();
        // The last grid position is the online-courses entry added on the phone; getView with no
        // view to reuse builds a new one to click.
        View entry = tab.gridAdapter.getView(tab.gridAdapter.getCount() - 1, null, tab.gridView);
        entry.performClick();
        Intent home = nextStarted();
        assertEquals(E03_HomeActivity.class.getName(), home.getComponent().getClassName());
        // The entry starts the home again with the course tab's button id under "tabid", the same
        // extra that home(...) uses.
        assertEquals(R.id.tab_detail, home.getIntExtra("tabid", 0));
    }

    @Test
    public void theTabRecreatedShowsItsBanner_andABannerPageOpensItsArticle() throws Exception {
        E03_HomeActivity home = home(R.id.tab_information);
        waitFor(() -> ((E12_InformationActivity) home.getLocalActivityManager().getActivity("" + R.id.tab_information)).questionList.size() > 0);
        Bundle saved = new Bundle();
        // Saves the home's state as the system would before recreating it, then builds a second
        // home from the same intent and that bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, saved);
        E03_HomeActivity again = Robolectric.buildActivity(E03_HomeActivity.class, home.getIntent()).setup(saved).get();
        // The recreated home holds a new tab screen, which fills again from the server before the
        // banner is checked.
        final E12_InformationActivity tab = (E12_InformationActivity) again.getLocalActivityManager().getActivity("" + R.id.tab_information);
        waitFor(() -> tab.questionList.size() > 0);
        assertEquals("新年备考季：全科课程上线", shownText(tab.bannerTitle));
        // a page the system restored keeps its item and opens it
        tab.getSupportFragmentManager().getFragments().get(0).getView().performClick();
        assertEquals(C20_NewsDetails.class.getName(), nextStarted().getComponent().getClassName());
    }
}
