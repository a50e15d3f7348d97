/*
 * Follows chapter practice from the bank's home into the chapter list. It switches the year
 * through the list's popup and opens one chapter's filter, waiting at each step for the data
 * loaded asynchronously. Group rows are read through the group helper, which builds each row from
 * the list's adapter.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.waitFor;
import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.bankHome;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;

/** Chapter practice from the bank's home: the chapter list (NQ02) with its year filter, then the chapter filter (NQ03). */
public class ChapterPracticeTest extends AppTest {

    @Test
    public void theHomeOpensTheChaptersOfAYearAndAChapterOpensItsFilter() throws Exception {
        logIn("zhangsan", "123456");
        bankHome().findViewById(R.id.nq01_chapter).performClick();
        NQ02_ChapterExerciseActivity chapters = openNext(NQ02_ChapterExerciseActivity.class);
        ExpandableListView list = (ExpandableListView) chapters.findViewById(R.id.nq02_chapter_list);
        // The chapters load asynchronously; before the wait the adapter may hold no groups, and
        // group(list, 0) would fail.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // the first year (2024) shows its one chapter
        assertEquals("2024", text(chapters.yearText));
        assertEquals("第一章 工程经济", text(group(list, 0).findViewById(R.id.nq02_chapter_title)));

        // the year filter: 2023 has the second chapter only
        chapters.findViewById(R.id.nq02_tab_year).performClick();
        ListView years = (ListView) chapters.popupWindow.getContentView().findViewById(R.id.nq02_pop_list);
        int y = 0;
        // Items are compared with equals(2023), so they must be Integer values. A String item
        // "2023" would never match, and the loop would run past the end and throw.
        while (!years.getAdapter().getItem(y).equals(2023)) {
            y++;
        }
        // performItemClick with a null view still calls the list's item listener for position y.
        years.performItemClick(null, y, y);
        // The title is checked as well as the count, because 2024 also shows exactly one group;
        // the count alone could pass before the switch.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1
                && "第二章 工程财务".equals(text(group(list, 0).findViewById(R.id.nq02_chapter_title))));

        // the chapter opens its filter, whose question types come from the server
        group(list, 0).findViewById(R.id.nq02_group_row).performClick();
        NQ03_ChapterFilterActivity filter = openNext(NQ03_ChapterFilterActivity.class);
        // The filter receives the clicked chapter's id, c2, under chapterId.
        assertEquals("c2", filter.getIntent().getStringExtra("chapterId"));
        waitFor(() -> ((LinearLayout) filter.findViewById(R.id.lLayout2)).getChildCount() > 0);
    }

    /**
     * Each call builds a new group view from the adapter with no convertView. Clicks on it run the
     * adapter's own listeners, but the list on screen is not changed.
     */
    private static View group(ExpandableListView list, int position) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        return adapter.getGroupView(position, false, null, list);
    }
}
