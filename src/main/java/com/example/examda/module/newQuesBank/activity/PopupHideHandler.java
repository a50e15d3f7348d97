/*
 * Hides the filter popup's second-level panel once the popup has been laid out. It finds the
 * section list and its panel inside the popup view and hides the panel when nothing fills the
 * list.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.examda.R;

/**
 * Runs after the filter popup's first layout (message 1, 10 ms after showing it): the second-level
 * panel is hidden when nothing fills its list (the year and area tabs, or a group without sections).
 */
class PopupHideHandler extends Handler {

	final NQ07_MockExamActivity activity;
	private final ViewGroup popupView;

	PopupHideHandler(NQ07_MockExamActivity activity, ViewGroup popupView) {
		this.activity = activity;
		this.popupView = popupView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message other than 1 is ignored.
		if (msg.what != 1) {
			return;
		}
		ListView subList = (ListView) popupView.findViewById(R.id.sub_option_list);
		View subLayout = popupView.findViewById(R.id.second_option_layout);
		// Hides the panel when the list is missing, has no adapter, or its adapter has no rows.
		// Nothing here shows it again; OptionAdapter.choose does that.
		if (subLayout != null && (subList == null || subList.getAdapter() == null || subList.getAdapter().getCount() == 0)) {
			subLayout.setVisibility(View.GONE);
		}
	}
}
