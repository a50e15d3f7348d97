/*
 * Moves the bind-change activity to its second step once the RecoveryListener reports that
 * verification passed.
 */
package com.example.examda.module.own.newActivity;

class ModifyBindCallback implements RecoveryListener {

    final NO06_ChangeModifyBindActivity activity;

    ModifyBindCallback(NO06_ChangeModifyBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified() {
        activity.switchToSecondStep();
    }
}
