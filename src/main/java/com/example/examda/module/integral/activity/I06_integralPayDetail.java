package com.example.examda.module.integral.activity;

import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.entitys.IntegralRecord;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;

/**
 * 功能：积分记录界面
 *
 */
public class I06_integralPayDetail extends IntegralRecordsActivity {
    public I06_integralPayDetail() {
        super(0);
    }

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

}
