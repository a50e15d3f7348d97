/*
 * Ends a login screen by setting RESULT_OK and finishing it. The user returns to the screen
 * beneath, and a screen that started it for a result receives that result.
 */
package com.example.examda.module.own.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 登录后的跳转.
 */
public class LoginNavigator {

    /**
     * After a login: the screen that made it closes with RESULT_OK, and the user is back on the
     * screen that opened the login. One that waits for the login (the cart opens the login screen
     * for a result, request 6544 with "isHideVoucher") reads the result in onActivityResult.
     *
     * @param context      the screen that made the login
     * @param firstLogin   true after the profile screen of a first third-party login, which the
     *                     login screen opened as it closed; the way back is the same
     */
    public static void finishLogin(Context context, boolean firstLogin) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        Activity screen = (Activity) context;
        screen.setResult(Activity.RESULT_OK);
        screen.finish();
    }
}
