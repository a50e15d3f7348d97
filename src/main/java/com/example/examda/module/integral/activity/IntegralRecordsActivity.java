/*
 * Base of the points record screens: a subclass passes its record type, layout and list id, and
 * onCreate inflates that layout before building the list. The fields below are the state shared
 * with PayDetailCallback and PayDetailListViewListener, which both receive this activity and read
 * or write records, totalCount and currentPage directly. initViews must run after setContentView,
 * since it looks listId up in that layout.
 */
package com.example.examda.module.integral.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.IntegralRecord;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录: what the three record screens (all 0, income 1, spending 2) share: the records of one
 * type, loaded 4 a page by PayDetailCallback and refreshed or paged by PayDetailListViewListener,
 * in the list listId of the screen's layout.
 */
abstract class IntegralRecordsActivity extends BaseActivity {
    final int recordType;
    XListView listView;
    BaseAdapter adapter;
    List<IntegralRecord> records;
    /**
     * Set apart from records, so it is the full count and not the number loaded; 0 gives a page
     * count of 0.
     */
    int totalCount = 0;             //总条数
    /**
     * 1-based; refresh sets it back to 1 and load-more raises it before each request.
     */
    int currentPage = 1;            //当前页面
    /**
     * Built at field initialisation, so one instance serves the first load, refresh and load-more
     * alike.
     */
    NetworkCallback callback = new PayDetailCallback(this);

    private final int layout;
    private final int listId;

    IntegralRecordsActivity(int recordType, int layout, int listId) {
        this.recordType = recordType;
        this.layout = layout;
        this.listId = listId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        initViews();
    }

    /**
     * 界面初始化加载
     */
    public void initViews() {
        records = new ArrayList<IntegralRecord>();
        listView = (XListView) findViewById(listId);
        // Called after records exists, so an adapter that reads it from its constructor finds a
        // list.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        // Load-more is off at first. PayDetailCallback turns it on while currentPage is less than
        // getPageCount().
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new PayDetailListViewListener(this));
        /** 加载积分记录 **/
        eventRegistry.request(1, callback);
    }

    /** The list's adapter: PayDetailAdapter (ExpenditureAdapter in I05). */
    BaseAdapter createAdapter() {
        return new PayDetailAdapter(this);
    }

    final int getPageCount() {
        // Ceiling division by 4, the page size sent in doRequest. For example, 13 gives 4.
        return totalCount % 4 == 0 ? totalCount / 4 : totalCount / 4 + 1;
    }
}
