/*
 * When the settings popup closes, restores full window opacity. If the popup is no longer showing,
 * it stores the checkbox state as autoAdvance and persists that value along with a filter key.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;

class SettingsDismissListener2 implements PopupWindow.OnDismissListener {
	private final PopupWindow popup;
	private final CheckBox checkBox;
	final NQ09_NewExamActivity activity;

	SettingsDismissListener2(NQ09_NewExamActivity activity, PopupWindow popup,
			CheckBox checkBox) {
		this.activity = activity;
		this.popup = popup;
		this.checkBox = checkBox;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		// Alpha 1.0 makes the window fully opaque again.
		params.alpha = 1.0F;
		this.activity.getWindow().setAttributes(params);
		if(!this.popup.isShowing()) {
			this.activity.autoAdvance = this.checkBox.isChecked();
			this.activity.appState.saveAutoAdvance(this.activity.context, this.activity.autoAdvance);
			// The key joins category, subject, level and sort key with underscores. Example: 3,
			// 12, 5 and asc give "3_12_5_asc".
			this.activity.appState.saveFilterKey(this.activity.context, this.activity.categoryId + "_" + this.activity.subjectId + "_" +
					this.activity.levelId + "_" + this.activity.sortKey);
		}

	}
}
