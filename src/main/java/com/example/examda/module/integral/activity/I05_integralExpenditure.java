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
 * 积分支出界面
 *
 */
public class I05_integralExpenditure extends BaseActivity {
    XListView listView;        //自定义的ListView

    List<IntegralRecord> records;   //积分记录表
    ExpenditureAdapter adapter;     //积分适配器
    /**
     * Server total, used by getPageCount with a page size of 4.
     */
    int totalCount = 0;          //总条数
    int currentPage = 1;         //当前页码

    NetworkCallback callback = new ExpenditureCallback(this);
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
        listView.setXListViewListener(new ExpenditureListViewListener(this));
        /** 加载积分支出记录 **/
        eventRegistry.request(1, callback);
    }

    final int getPageCount() {
        // Ceiling division by the page size of 4. For example, 5 gives 2 and 4 gives 1.
        return totalCount % 4 == 0 ? totalCount / 4 : totalCount / 4 + 1;
    }
}
