package com.example.examda.module.integral.activity;

import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.IntegralRecord;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：积分记录界面
 *
 */
public class I06_integralPayDetail extends BaseActivity {
    List<IntegralRecord> records;   //积分记录
    /**
     * Taken from the first-load response only when it returned rows.
     */
    int totalCount = 0;             //列表总长度
    int currentPage = 1;            //当前页面
    PayDetailAdapter adapter;
    XListView listView;
    NetworkCallback callback = new PayDetailCallback(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i06_integral_pay_detail);

        initViews();
    }

    public void initViews() {
        records = new ArrayList<IntegralRecord>();
        listView = (XListView) findViewById(R.id.i06_list_records);
        adapter = new PayDetailAdapter(this);
        listView.setAdapter(adapter);
        // Load-more is off at first. PayDetailCallback turns it on while currentPage is less than
        // getPageCount().
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new PayDetailListViewListener(this));
        /** 加载积分记录 **/
        eventRegistry.request(1, callback);
    }

    final int getPageCount() {
        // Ceiling division by 4, the page size sent in doRequest. For example, 13 gives 4.
        return totalCount % 4 == 0 ? totalCount / 4 : totalCount / 4 + 1;
    }

}
