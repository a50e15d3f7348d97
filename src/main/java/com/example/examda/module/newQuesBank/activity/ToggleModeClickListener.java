/*
 * Flips the activity's isDownload flag from a button and relabels the button, but only while the
 * paper list adapter exists and holds at least one item; an empty list leaves the flag and the
 * label unchanged.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.Button;

import com.example.examda.R;

class ToggleModeClickListener implements View.OnClickListener {
	
	final NQ07_MockExamActivity activity;
	private final Button toggleBtn;
	
	ToggleModeClickListener(NQ07_MockExamActivity activity, Button toggleBtn) {
		this.activity = activity;
		this.toggleBtn = toggleBtn;
	}

	@Override
	public void onClick(View v) {
		if ((activity.paperListAdapter != null) && (activity.paperListAdapter.getCount() > 0)) {
			activity.isDownload = !activity.isDownload;
			if (activity.isDownload) {
				toggleBtn.setText(activity.getString(R.string.sys_download_begin_text));
			} else {
				toggleBtn.setText(activity.getString(R.string.sys_download_pause_text));
			}
			// Redraws the rows so they can show the new flag.
			if (activity.paperListAdapter != null)
				activity.paperListAdapter.notifyDataSetChanged();
		}
	}

}
