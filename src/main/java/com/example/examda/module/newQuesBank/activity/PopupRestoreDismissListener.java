/*
 * On dismissal it restores full window opacity. If the popup is no longer showing, it also copies
 * the checkbox states into the activity and saves the no-answer flag and the four text scales
 * through appState.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;

class PopupRestoreDismissListener implements PopupWindow.OnDismissListener {

    final NQ04_NewExActivity activity;
    private final PopupWindow popup;
    private final CheckBox modeBox;
    private final CheckBox noteBox;
    private final CheckBox answerBox;

    PopupRestoreDismissListener(NQ04_NewExActivity activity, PopupWindow popup, CheckBox modeBox, CheckBox noteBox, CheckBox answerBox) {
        this.activity = activity;
        this.popup = popup;
        this.modeBox = modeBox;
        this.noteBox = noteBox;
        this.answerBox = answerBox;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Alpha is reset to 1.0 before the isShowing check, so opacity comes back even when the
        // rest of the method is skipped.
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
        if (!this.popup.isShowing()) {
            activity.noAnswerMode = this.modeBox.isChecked();
            // While noAnswerMode is on, showAnswerPref and showAnalysisPref keep their earlier
            // values instead of taking the two boxes' states.
            if (!activity.noAnswerMode) {
                activity.showAnswerPref = this.noteBox.isChecked();
                activity.showAnalysisPref = this.answerBox.isChecked();
            }
            activity.appState.saveOptionChecked(activity.context, activity.noAnswerMode);
            // The four text scales are stored as one underscore-separated value
            activity.appState.setTextScales(activity.context, (activity.fontScale + "_") + activity.spacingScale + "_" + activity.lineScale + "_" + activity.paraScale);
        }
    }
}
