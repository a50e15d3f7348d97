package com.example.examda.module.integral.activity;

import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.entitys.IntegralRecord;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;

/**
 * 积分支出界面
 *
 */
public class I05_integralExpenditure extends IntegralRecordsActivity {
    public I05_integralExpenditure() {
        super(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i05_integral_expenditure);

        initViews();
    }

    public void initViews() {
        records = new ArrayList<IntegralRecord>();   //记录集合
        listView = (XListView) findViewById(R.id.i05_list_records);
        adapter = new ExpenditureAdapter(this);
        listView.setAdapter(adapter);
        // Load-more is turned on only after a response reports more pages.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new PayDetailListViewListener(this));
        /** 加载积分支出记录 **/
        eventRegistry.request(1, callback);
    }
}
