package com.example.examda.module.integral.activity;

import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.entitys.IntegralRecord;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;

/**
 * 访问积分收入界面
 *
 */
public class I04_integralIncome extends IntegralRecordsActivity {
    public I04_integralIncome() {
        super(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i04_integral_income);

        initViews();
    }

    /**
     * 界面初始化加载
     */
    public void initViews() {
        records = new ArrayList<IntegralRecord>();
        listView = (XListView) findViewById(R.id.i04_list_records);
        adapter = new PayDetailAdapter(this);
        listView.setAdapter(adapter);
        // Load-more stays off until a result shows more pages exist.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new PayDetailListViewListener(this));

        eventRegistry.request(1, callback);
    }

}
