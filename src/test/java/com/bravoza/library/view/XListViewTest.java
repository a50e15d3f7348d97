/*
 * Exercises XListView's pull-to-refresh header and load-more footer under Robolectric, counting
 * the listener's onRefresh and onLoadMore calls. The list holds two items; the header is taken as
 * the first child after layout, and the footer is the adapter's last item once pull-load is
 * enabled, which adds one to the count. The tests check the header's rest height, that a pull
 * shows it, that startRefresh fires onRefresh, and that onLoad is needed before the footer fires
 * again.
 */
package com.bravoza.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.bravoza.library.view.XListView.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * XListView 刷新、加载更多测试.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class XListViewTest {

    private XListView listView;
    /**
     * Bumped by the listener; JUnit makes a new test instance per test, so each test starts at
     * zero.
     */
    private int refreshCount;
    private int loadMoreCount;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        listView = new XListView(context, null);
        listView.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshCount++;
            }

            @Override
            public void onLoadMore() {
                loadMoreCount++;
            }
        });
    }

    /**
     * 当前的加载更多底部（列表最后一项）.
     */
    private View footer() {
        ListAdapter adapter = listView.getAdapter();
        // The last position is the footer only after setPullLoadEnable(true), as the count test
        // shows.
        return adapter.getView(adapter.getCount() - 1, null, listView);
    }

    /** The pull header's height, the list laid out on a 360x640 screen. */
    private int headerHeight() {
        // Measured and laid out each time, so the height reflects the latest touch events.
        listView.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 360, 640);
        return listView.getChildAt(0).getHeight();
    }

    @Test
    public void theHeaderIsHiddenAtRestAndShowsWhilePulled() {
        // Zero at rest: the header is collapsed.
        assertEquals(0, headerHeight());
        listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 200 px downward drag from y 10 to 210 with no up event, so the header is still pulled
        // when measured.
        listView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 210, 0));
        assertTrue(headerHeight() > 0);
    }

    @Test
    public void startRefreshCallsOnRefresh() {
        listView.startRefresh();
        assertEquals(1, refreshCount);
    }

    @Test
    public void footerClickCallsOnLoadMoreOncePullLoadIsEnabled() {
        int countWithoutFooter = listView.getAdapter().getCount();
        listView.setPullLoadEnable(true);
        // Enabling pull-load adds exactly one adapter item, the footer.
        assertEquals(countWithoutFooter + 1, listView.getAdapter().getCount());

        footer().performClick();
        assertEquals(1, loadMoreCount);
    }

    @Test
    public void onLoadLetsLoadMoreFireAgain() {
        listView.setPullLoadEnable(true);
        footer().performClick();
        // Still loading: a second click does nothing.
        footer().performClick();
        assertEquals(1, loadMoreCount);

        // onLoad ends the loading state, so the footer responds again.
        listView.onLoad();
        footer().performClick();
        assertEquals(2, loadMoreCount);
    }
}
