/*
 * Turns a login reply into a UserInfo and saves it through AppConfig as the user logged in during
 * this run.
 */
package com.example.examda.api;

import android.content.Context;

import com.example.examda.config.AppConfig;
import com.example.examda.entitys.UserInfo;

import org.json.JSONObject;

/**
 * Reads the user in "list", which the server sends once it has logged the user in (the session is
 * its cookie), and keeps it as the logged-in user.
 */
class UserInfoParser implements ResponseParser {
    final CaptchaLoader owner;
    private final Context context;

    UserInfoParser(CaptchaLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object parse(JSONObject data) {
        JSONObject userJson = data.optJSONObject("list");
        // An absent "list" still yields a user, built from an empty object, and that user is saved
        // too.
        UserInfo user = UserInfo.fromJson(userJson == null ? new JSONObject() : userJson);
        // Passing true sets the login status and clears the offline flag, so isLoginExpired turns
        // false.
        AppConfig.getInstance().saveUser(context, user, true);
        return user;
    }
}
