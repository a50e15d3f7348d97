package com.example.examda.module.integral.activity;

import android.widget.BaseAdapter;

import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.IntegralRecord;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;

import java.util.List;

/**
 * 积分记录: what the three record screens (all 0, income 1, spending 2) share: the records of one
 * type, loaded 4 a page by PayDetailCallback and refreshed or paged by PayDetailListViewListener.
 */
abstract class IntegralRecordsActivity extends BaseActivity {
    final int recordType;
    XListView listView;
    BaseAdapter adapter;
    List<IntegralRecord> records;
    int totalCount = 0;             //总条数
    int currentPage = 1;            //当前页面
    NetworkCallback callback = new PayDetailCallback(this);

    IntegralRecordsActivity(int recordType) {
        this.recordType = recordType;
    }

    final int getPageCount() {
        // Ceiling division by 4, the page size sent in doRequest. For example, 13 gives 4.
        return totalCount % 4 == 0 ? totalCount / 4 : totalCount / 4 + 1;
    }
}
