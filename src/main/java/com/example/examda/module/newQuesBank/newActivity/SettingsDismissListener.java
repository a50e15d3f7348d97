/*
 * Runs when the settings popup closes. It restores full window opacity, then copies the checkbox
 * states into the activity's flags. Finally it saves answerChecked and the four display settings,
 * joined into one string.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;

/**
 * 设置弹出框消失监听器类
 */
class SettingsDismissListener implements PopupWindow.OnDismissListener {
    private final CheckBox answerCheckBox;
    private final CheckBox analysisCheckBox;
    private final CheckBox optionCheckBox;
    private final PopupWindow popupWindow;
    final NQ04_NewExActivity activity;

    SettingsDismissListener(NQ04_NewExActivity nQ04_NewExActivity, PopupWindow popupWindow2, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3) {
        this.activity = nQ04_NewExActivity;
        this.popupWindow = popupWindow2;
        this.answerCheckBox = checkBox;
        this.analysisCheckBox = checkBox2;
        this.optionCheckBox = checkBox3;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        // Alpha 1.0 makes the activity window fully opaque again.
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
        // Flags are copied and saved only when the popup is no longer showing.
        if (!this.popupWindow.isShowing()) {
            this.activity.answerChecked = this.answerCheckBox.isChecked();
            // While answers are hidden, analysisChecked and optionChecked keep their previous
            // values rather than taking the states of their boxes.
            if (!this.activity.answerChecked) {
                this.activity.analysisChecked = this.analysisCheckBox.isChecked();
                this.activity.optionChecked = this.optionCheckBox.isChecked();
            }
            this.activity.appState.saveAnswerChecked(this.activity.context, this.activity.answerChecked);
            // Display settings 1, 0, 2 and 3, for example, are saved as "1_0_2_3".
            this.activity.appState.saveDisplaySettings(this.activity.context, new StringBuilder(String.valueOf(this.activity.firstDisplaySetting)).append("_").append(this.activity.secondDisplaySetting).append("_").append(this.activity.thirdDisplaySetting).append("_").append(this.activity.fourthDisplaySetting).toString());
        }
    }
}
