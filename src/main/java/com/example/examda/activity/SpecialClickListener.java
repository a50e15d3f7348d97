/*
 * Opens the special screen for the first examList entry, passing its id, title, summary and
 * picture path. InformationHandler attaches it to the banner only when examList is non-empty.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.consult.activity.C18_Special;

class SpecialClickListener implements View.OnClickListener {
	final InformationHandler handler;

	SpecialClickListener(InformationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(handler.activity.context, C18_Special.class);
		intent.putExtra("id", handler.activity.examList.get(0).getId());
		intent.putExtra("title", handler.activity.examList.get(0).getTitle());
		intent.putExtra("summary", handler.activity.examList.get(0).getSummary());
		intent.putExtra("picPath", handler.activity.examList.get(0).getPicPath());
		handler.activity.startActivity(intent);
	}

}
