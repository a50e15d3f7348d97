package com.bravoza.library.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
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
        return adapter.getView(adapter.getCount() - 1, null, listView);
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

        listView.onLoad();
        footer().performClick();
        assertEquals(2, loadMoreCount);
    }
}
