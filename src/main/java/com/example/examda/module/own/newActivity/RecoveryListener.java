/*
 * Lets a host learn when PasswordRecoveryCallback has accepted a verification code.
 */
package com.example.examda.module.own.newActivity;

public interface RecoveryListener {

    void onVerified();
}
