/*
 * Sends the back button through onBackPressed, so leaving takes the same path as the system back
 * key, including any override.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 挑战记录的返回按钮: leaves the record.
 */
class BattleRecordBackListener implements View.OnClickListener {

    final NQ35_BattleRecordActivity activity;

    BattleRecordBackListener(NQ35_BattleRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
