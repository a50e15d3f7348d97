package com.example.examda.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据: what the app keeps about the user between runs, in SharedPreferences.
 */
public class UserManager {

    private static final String PREFS = "user";
    private static final String KEY_AREAS = "areas_json";

    private final SharedPreferences prefs;

    private UserManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @return the store of the running application; it keeps nothing but its preferences
     */
    public static UserManager getInstance(Context context) {
        return new UserManager(context);
    }

    /**
     * Caches the reply of the area list (the whole envelope) for offline use.
     */
    public void setAreasJson(String json) {
        prefs.edit().putString(KEY_AREAS, json).commit();
    }
}
