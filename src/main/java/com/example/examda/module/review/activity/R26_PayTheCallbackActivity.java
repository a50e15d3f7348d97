package com.example.examda.module.review.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;

/**
 * Confirmation screen shown after a successful payment, built from the "msg" and "bmTime" extras.
 */
public class R26_PayTheCallbackActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903459);
		setTitleBar(2131231551, 2131099745, 2131099744);
		setLeftIcon(2130837626);
		showResult();
	}


	private void showResult() {
		TextView  resultText = (TextView) findViewById(R.id.callback_order_num);
		// A missing "msg" extra is shown as the text "null" after the label.
		resultText.setText(getString(2131231527)+getIntent().getStringExtra("msg"));
		TextView  bmTimeText = (TextView) findViewById(R.id.callback_order_name);
		bmTimeText.setText(getIntent().getStringExtra("bmTime"));
		findViewById(R.id.callback_order_ok).setOnClickListener(new BackHomeClickListener(this));
	}
	
}
