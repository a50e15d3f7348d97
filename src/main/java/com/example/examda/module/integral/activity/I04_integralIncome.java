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
 * 访问积分收入界面
 *
 */
public class I04_integralIncome extends BaseActivity {
    XListView listView;          //自定义的ListView

    IncomeAdapter adapter;       //积分收入列表适配器定义
    List<IntegralRecord> records;    //积分记录列表
    /**
     * Total record count reported by the server. getPageCount divides it by the page size of 4.
     */
    int totalCount = 0;          //总条数
    /**
     * Pages start at 1.
     */
    int currentPage = 1;         //当前页面
    NetworkCallback callback = new IncomeCallback(this);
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
        adapter = new IncomeAdapter(this);
        listView.setAdapter(adapter);
        // Load-more stays off until a result shows more pages exist.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new IncomeListViewListener(this));

        eventRegistry.request(1, callback);
    }

    final int getPageCount() {
        // Ceiling of totalCount / 4. For example, 9 records give 3 pages and 8 records give 2. A
        // count of 0 gives 0 pages.
        return totalCount % 4 == 0 ? totalCount / 4 : totalCount / 4 + 1;
    }

}
