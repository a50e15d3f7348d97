/*
 * Click handler that opens NQ16_MyQuesDbActivity from the tab subject list, always passing the
 * boolean extra isVip set to true.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ16_MyQuesDbActivity;

class MyQuesDbClickListener implements View.OnClickListener {

    final VA03_TabSubjectListActivity activity;

    MyQuesDbClickListener(VA03_TabSubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, NQ16_MyQuesDbActivity.class)
				.putExtra("isVip", true);
		activity.startActivity(intent);
	}

}
