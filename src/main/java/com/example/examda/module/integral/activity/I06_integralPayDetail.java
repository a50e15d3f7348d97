/*
 * All-records screen: configures IntegralRecordsActivity with 0, its own layout and its list id.
 */
package com.example.examda.module.integral.activity;

import com.example.examda.R;

/**
 * 功能：积分记录界面
 *
 */
public class I06_integralPayDetail extends IntegralRecordsActivity {
    public I06_integralPayDetail() {
        super(0, R.layout.i06_integral_pay_detail, R.id.i06_list_records);
    }

}
