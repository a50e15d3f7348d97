/*
 * Follows the weekly news list from its guide entry through paging and a refresh. Each page adds
 * periods, pageMark holds the mark for the next request, and the list's footer stays present while
 * more pages remain. The first period's row shows its date range and its pinned news, one of which
 * opens the news details with its title.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The weekly news (C12): periods with their pinned news, paged by the page mark. */
public class WeeklyTest extends AppTest {

    /**
     * The footer count is 1 while further pages can be loaded and 0 after the last page.
     */
    private static int footers(C12_Weekly weekly) {
        return ((HeaderViewListAdapter) weekly.listView.getAdapter()).getFootersCount();
    }

    private static void loadMore(C12_Weekly weekly) {
        HeaderViewListAdapter rows = (HeaderViewListAdapter) weekly.listView.getAdapter();
        // The last adapter position is the load-more footer; a view for it is made and clicked.
        rows.getView(rows.getCount() - 1, null, weekly.listView).performClick();
    }

    @Test
    public void periodsComePageByPageToTheLastAndAPinnedItemOpensItsNews() throws Exception {
        C12_Weekly weekly = Robolectric.buildActivity(C12_Weekly.class, GuideEntries.open("每周资讯")).setup().get();
        waitFor(() -> weekly.periods.size() == 2);
        // In this data, the mark equals the number of periods loaded so far: 2, then 4 after the
        // next page.
        assertEquals("2", weekly.pageMark);
        assertEquals(1, footers(weekly));

        View row = weekly.adapter.getView(0, null, weekly.listView);
        assertEquals("11月01日-11月07日", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        View pinned = ((android.view.ViewGroup) row.findViewById(R.id.image_container)).getChildAt(0);
        // image_container holds one child per pinned news item, two for this period.
        assertEquals(2, ((android.view.ViewGroup) row.findViewById(R.id.image_container)).getChildCount());
        assertEquals("第1周资讯1", ((TextView) pinned.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.more).getVisibility());
        pinned.performClick();
        Intent news = nextStarted();
        assertEquals(C20_NewsDetails.class.getName(), news.getComponent().getClassName());
        assertEquals("第1周资讯1", news.getStringExtra("title"));

        loadMore(weekly);
        waitFor(() -> weekly.periods.size() == 4);
        assertEquals("4", weekly.pageMark);
        loadMore(weekly);
        // The third page adds a single period, so the list ends at five and the footer is removed.
        waitFor(() -> weekly.periods.size() == 5);
        // the last page: no more to load
        assertEquals(0, footers(weekly));

        // A refresh drops the loaded pages and starts again from the first, bringing back two
        // periods, mark 2 and the footer.
        new WeeklyRefreshListener(weekly).onRefresh();
        waitFor(() -> weekly.periods.size() == 2);
        assertEquals("2", weekly.pageMark);
        assertEquals(1, footers(weekly));
    }
}
