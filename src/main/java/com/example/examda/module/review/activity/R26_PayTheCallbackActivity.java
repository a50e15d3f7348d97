/*
 * Shows the outcome of a payment: the "msg" extra after the order-number label, the "bmTime"
 * extra, which the payment screen fills with the order summary, and a button handled by
 * BackHomeClickListener.
 */
package com.example.examda.module.review.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;

public class R26_PayTheCallbackActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.r26_paythecallbackactivity);
		setTitleBar(R.string.rp_result_title, R.color.title_bar_background, R.color.title_bar_text);
		setLeftIcon(R.drawable.title_back_icon);
		showResult();
	}


	private void showResult() {
		TextView  resultText = (TextView) findViewById(R.id.callback_order_num);
		resultText.setText(getString(R.string.rc_order_no)+getIntent().getStringExtra("msg"));
		TextView  bmTimeText = (TextView) findViewById(R.id.callback_order_name);
		bmTimeText.setText(getIntent().getStringExtra("bmTime"));
		findViewById(R.id.callback_order_ok).setOnClickListener(new BackHomeClickListener(this));
	}
	
}
