/*
 * Income record screen: configures IntegralRecordsActivity with 1, its own layout and its list id.
 */
package com.example.examda.module.integral.activity;

import com.example.examda.R;

/**
 * 访问积分收入界面
 *
 */
public class I04_integralIncome extends IntegralRecordsActivity {
    public I04_integralIncome() {
        super(1, R.layout.i04_integral_income, R.id.i04_list_records);
    }

}
