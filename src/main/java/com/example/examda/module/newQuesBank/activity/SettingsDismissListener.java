/*
 * Runs when the exam's settings popup closes: it restores full window opacity, then stores the
 * auto-advance choice and the four text scales through the activity's appState. The popup's
 * choices therefore reach storage once, on dismissal.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;

/**
 * Settings popup of the exam closed: the window is no longer dimmed, and the auto-advance box and
 * the text sizes ("font_spacing_line_para", read back in initData) are kept.
 */
class SettingsDismissListener implements PopupWindow.OnDismissListener {
    final NQ09_NewExamActivity activity;
    private final PopupWindow popup;
    private final CheckBox autoAdvanceBox;

    SettingsDismissListener(NQ09_NewExamActivity activity, PopupWindow popup, CheckBox autoAdvanceBox) {
        this.activity = activity;
        this.popup = popup;
        this.autoAdvanceBox = autoAdvanceBox;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
        // A null box means this popup had no auto-advance option; the activity's flag and the
        // stored value are then left as they were.
        if (autoAdvanceBox != null) {
            activity.autoAdvance = autoAdvanceBox.isChecked();
            activity.appState.saveAutoAdvance(activity.context, activity.autoAdvance);
        }
        // The four scales are joined with underscores in this fixed order, e.g. a, b, c, d become
        // "a_b_c_d"; whatever reads the string must split it in the same order.
        activity.appState.setTextScales(activity.context, activity.fontScale + "_" + activity.spacingScale
                + "_" + activity.lineScale + "_" + activity.paraScale);
    }
}
