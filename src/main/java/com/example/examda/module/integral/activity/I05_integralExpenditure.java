/*
 * Expenditure record screen: configures IntegralRecordsActivity with 2, its layout and its list
 * id, and supplies ExpenditureAdapter for its rows.
 */
package com.example.examda.module.integral.activity;

import android.widget.BaseAdapter;

import com.example.examda.R;

/**
 * 积分支出界面
 *
 */
public class I05_integralExpenditure extends IntegralRecordsActivity {
    public I05_integralExpenditure() {
        super(2, R.layout.i05_integral_expenditure, R.id.i05_list_records);
    }

    @Override
    BaseAdapter createAdapter() {
        return new ExpenditureAdapter(this);
    }
}
