/*
 * Confirms the dialog's text input: blank or whitespace-only text shows a toast and keeps the
 * dialog open, otherwise the trimmed text goes back to the caller as the "edittext" extra.
 */
package com.example.examda.module.consult.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

class DialogConfirmListener implements View.OnClickListener {

	final DialogActivity dialog;

	DialogConfirmListener(final DialogActivity activity) {
		this.dialog = activity;
	}

	@Override
	public void onClick(View v) {
		if (dialog.inputView.getText().toString().trim().equals("")) {
			ToastUtil.showToast(dialog.context, R.string.newsDetailC_enterContent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("edittext", dialog.inputView.getText().toString().trim());
			// RESULT_OK must be set before finish so that the caller's activity result receives
			// it.
			dialog.setResult(Activity.RESULT_OK, intent);
			dialog.finish();
		}
	}
}
