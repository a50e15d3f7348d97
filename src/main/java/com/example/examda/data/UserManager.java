/*
 * Keeps the user's login state, account details and screen settings between runs in one private
 * SharedPreferences file named "user", with each value under its own key. Every setter writes with
 * commit, so the value is on disk when the call returns. Every getter reads the value back with a
 * fixed default when nothing is stored. The logged-in user is stored as Gson JSON by setLoginInfo
 * and read by getLoginInfo, which getUserInfo and getAccountType both build on. An instance holds
 * only the preferences handle and the application context, so every instance sees the same values.
 */
package com.example.examda.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.examda.entitys.UserInfo;
import com.google.gson.Gson;

/**
 * 用户数据: what the app keeps about the user between runs, in SharedPreferences.
 */
public class UserManager {

    /**
     * Name of the preferences file; every instance opens this same file, so all of them share one
     * set of values.
     */
    private static final String PREFS = "user";
    private static final String KEY_AREAS = "areas_json";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LAST_ACCOUNT = "last_account";
    /** Prefix of a saved password's key; the account follows it. */
    private static final String KEY_PASSWORD = "password_";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_LOGIN_SOURCE = "login_source";
    private static final String KEY_OFFLINE_LOGIN = "offline_login";

    private final SharedPreferences prefs;
    private final Context appContext;

    private UserManager(Context context) {
        // The application context is used so that no activity is held, and MODE_PRIVATE keeps the
        // file to this app.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        appContext = context.getApplicationContext();
    }

    /**
     * @return the folder of the downloaded audio of the papers (paperId_examId.mp3), in the app's files
     */
    public String getAudioDir() {
        java.io.File dir = new java.io.File(appContext.getFilesDir(), "audio");
        // mkdirs creates the folder under the app's files on the first call; when the folder
        // already exists nothing changes and the same path comes back.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * @return the store of the running application; it keeps nothing but its preferences
     */
    public static UserManager getInstance(Context context) {
        // A fresh object is built on every call, and any two of them agree because everything they
        // return is read from the shared preferences file.
        return new UserManager(context);
    }

    /**
     * @return the logged-in user as last saved, or, for a guest, a user with no data (user id "")
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo user = getInstance(context).getLoginInfo();
        // When nothing is saved, an empty JSON object is parsed instead, so callers never need a
        // null check.
        return user != null ? user : UserInfo.fromJson(new org.json.JSONObject());
    }

    /**
     * Caches the reply of the area list (the whole envelope) for offline use.
     */
    public void setAreasJson(String json) {
        // commit writes synchronously and replaces any reply cached earlier.
        prefs.edit().putString(KEY_AREAS, json).commit();
    }

    /**
     * @return how the user last logged in: "ZHANGHAO" (account and password), "tel" (phone and
     *         code), or "" before any login
     */
    public String getLoginType() {
        return prefs.getString(KEY_LOGIN_TYPE, "");
    }

    public void setLoginType(String loginType) {
        prefs.edit().putString(KEY_LOGIN_TYPE, loginType).commit();
    }

    /** 最近订单的支付状态 (1 or less unpaid, 2 in progress, 3 or more paid), as the server last said. */
    public int getOrderStatus() {
        // Reads 0 when the server has not reported a status yet, which falls in the unpaid range.
        return prefs.getInt("order_status", 0);
    }

    /** 账户密码状态 (0 set, 1 no password, 3 neither account name nor password), as the server last said. */
    public int getPasswordStatus() {
        // Reads 0 when nothing is stored, which is the same as the password-set case.
        return prefs.getInt("password_status", 0);
    }

    public void setPayStatus(int orderStatus, int passwordStatus) {
        // Both statuses go out in one commit, so a reader never sees one updated without the
        // other.
        prefs.edit().putInt("order_status", orderStatus).putInt("password_status", passwordStatus).commit();
    }

    /** 手机号, as the user last confirmed it with an SMS code (the cart's checkout by phone). */
    public void setPhone(String phone) {
        prefs.edit().putString("phone", phone).commit();
    }

    /**
     * @return the account (or phone) the user last logged in with, "" before any login
     */
    public String getLastAccount() {
        return prefs.getString(KEY_LAST_ACCOUNT, "");
    }

    public void setLastAccount(String account) {
        prefs.edit().putString(KEY_LAST_ACCOUNT, account).commit();
    }

    /**
     * 记住密码: keeps the password of an account, as the user typed it, for the login form.
     */
    public void saveAccount(String account, String password) {
        // The key is the prefix followed by the account, so each account has its own entry. For
        // example, account "abc" is stored under "password_abc". Saving again for the same account
        // replaces the old password.
        prefs.edit().putString(KEY_PASSWORD + account, password).commit();
    }

    /**
     * @return the password kept for the account, "" when none is kept
     */
    public String getSavedPassword(String account) {
        // Uses the same prefix-plus-account key that saveAccount writes.
        return prefs.getString(KEY_PASSWORD + account, "");
    }

    /**
     * @return the logged-in user as last saved (AppConfig.saveUser), or null when none is saved
     */
    public UserInfo getLoginInfo() {
        String json = prefs.getString(KEY_LOGIN_INFO, null);
        // Gson maps the stored JSON back onto UserInfo's fields. A key that was never written
        // gives null here, not an empty user.
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void setLoginInfo(UserInfo user) {
        // The whole user is serialized with Gson and replaces any user saved earlier.
        prefs.edit().putString(KEY_LOGIN_INFO, new Gson().toJson(user)).commit();
    }

    /**
     * @return what the saved user still lacks: 2 for the account plus 1 for the password, so 0 to
     *         3 (3: a third-party user who has set neither)
     */
    public int getAccountType() {
        UserInfo user = getLoginInfo();
        if (user == null) {
            return 0;
        }
        // Example: no account name and isUpdatePwd false gives 2 + 1 = 3; an account but no
        // password update gives 0 + 1 = 1; both present gives 0. When no user is saved, the result
        // is also 0.
        return (TextUtils.isEmpty(user.getAccount()) ? 2 : 0) + (user.isUpdatePwd() ? 0 : 1);
    }

    /**
     * @param status 1 logged in, 0 not
     */
    public void setLoginStatus(int status) {
        prefs.edit().putInt(KEY_LOGIN_STATUS, status).commit();
    }

    public boolean isLoggedIn() {
        // Any stored value other than 1, including the default 0, counts as logged out.
        return prefs.getInt(KEY_LOGIN_STATUS, 0) == 1;
    }

    /**
     * @param source how the login was made (3: phone and code)
     */
    public void setLoginSource(int source) {
        prefs.edit().putInt(KEY_LOGIN_SOURCE, source).commit();
    }

    /**
     * @return true while the login is one saved by an earlier run, which the server has not
     *         confirmed in this run
     */
    public boolean isOfflineLogin() {
        // Reads false when the flag has never been written.
        return prefs.getBoolean(KEY_OFFLINE_LOGIN, false);
    }

    public void setOfflineLogin(boolean offline) {
        prefs.edit().putBoolean(KEY_OFFLINE_LOGIN, offline).commit();
    }

    /**
     * @return true when videos draw through the Android native window (the player's video output
     *         setting; false, the plain surface, until it is set)
     */
    public boolean getAnw() {
        // Reads false when the key "anw" has never been written.
        return prefs.getBoolean("anw", false);
    }

    /**
     * @return whether the question bank's home shows its slide-in panel (shown until the user closes it)
     */
    public boolean isPanelShown() {
        // Reads true until setPanelShown(false) is stored.
        return prefs.getBoolean("quesbank_panel_shown", true);
    }

    public void setPanelShown(boolean shown) {
        prefs.edit().putBoolean("quesbank_panel_shown", shown).commit();
    }

    /**
     * @return whether the course home shows its textbook panel (shown until the user closes it)
     */
    public boolean isTextbookPanelEnabled() {
        return prefs.getBoolean("textbook_panel_shown", true);
    }

    /** The user closed the course home's textbook panel. */
    public void markDismissed() {
        // Writes false under the same key that isTextbookPanelEnabled reads, so the panel stays
        // hidden in later runs.
        prefs.edit().putBoolean("textbook_panel_shown", false).commit();
    }

    /**
     * @return whether the user has paid for the mock papers (their download); nothing here pays them,
     *         so the price prompt shows
     */
    public boolean isPaid() {
        // Reads false unless true has been stored under "mock_papers_paid".
        return prefs.getBoolean("mock_papers_paid", false);
    }

    /** @return whether the exam screens show their tips (favourite tip, answer tip); on unless turned off */
    public boolean isTipEnabled() {
        // Reads true when the key is absent.
        return prefs.getBoolean("exam_tip_enabled", true);
    }

    /** @return whether the practice shows the answer tip after a choice */
    public boolean isShowAnswerHint() {
        // Reads true when the key is absent.
        return prefs.getBoolean("exam_answer_hint", true);
    }

    /** @return whether the practice shows the favourite tip after marking */
    public boolean isShowFavHint() {
        // Reads true when the key is absent.
        return prefs.getBoolean("exam_fav_hint", true);
    }
}
