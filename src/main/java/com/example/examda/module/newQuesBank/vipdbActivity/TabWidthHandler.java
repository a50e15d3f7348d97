/*
 * Handler that, on each dispatched message, gives every tab view an equal share of the screen
 * width when the tab row fits on screen and has at most three tabs; otherwise it leaves the widths
 * as laid out.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravoza.library.methods.screen.ScreenSize;

class TabWidthHandler extends Handler {

    final VA03_TabSubjectListActivity activity;

    private final LinearLayout layout;

	TabWidthHandler(VA03_TabSubjectListActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void dispatchMessage(Message msg) {
		int screenWidth = new ScreenSize().getWidth(activity.context);

		// 标签总宽不超过屏幕且不多于3个时，平分屏幕宽度
		if (layout.getWidth() <= screenWidth && activity.tabs.size() <= 3) {

			// An empty tabs list skips this loop, so the division is never by zero; three tabs on
			// a 1080-pixel screen get 360 pixels each.
			for (TabView view : activity.tabs) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
						screenWidth / activity.tabs.size(), ViewGroup.LayoutParams.MATCH_PARENT));
				view.getView().setLayoutParams(params);
			}
		}

		super.dispatchMessage(msg);
	}

}
