package com.example.examda.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravoza.library.handler.ActivityStack;
import com.example.examda.application.CrashApplication;
import com.example.examda.data.UserManager;
import com.example.examda.db.ClassRecordStore;
import com.example.examda.entitys.Areas;
import com.example.examda.entitys.GetMarks;
import com.example.examda.entitys.UserInfo;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局配置: the current exam class (kept in preferences), the user's selected classes (kept in
 * ClassRecordStore), the question image cache path, the cart ids and the logged-in user (kept by
 * UserManager).
 */
public class AppConfig {

    private static final String PREFS = "app_config";
    private static final String KEY_CURRENT_CLASS = "current_class";
    private static final String KEY_CURRENT_AREA = "current_area";

    /** 数据变化广播, received by every open screen. */
    public static final String ACTION_DATA_CHANGED = "com.example.examda.DATA_CHANGED";
    /** The changed data's code, an int extra of ACTION_DATA_CHANGED. */
    public static final String EXTRA_CHANGED = "changed";

    /** QQ 互联的应用 id. */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static AppConfig instance;

    /** Set to open the login screen on its SMS tab, once. */
    public boolean openSmsLogin;
    /** 短信登录的手机号, the last one a code was sent to; the SMS tab fills it in again. */
    public String phoneNumber;

    /**
     * 题库缓存目录 under the SD card, set by the parsers before question HTML is parsed so that its
     * images are downloaded there: "/.233/233/TIKU", or "/.233/233/TIKUEND" for answer sheets.
     */
    public String pagePath = "/.233/233/TIKU";

    /** The application whose state this is. */
    private final Application owner = CrashApplication.getInstance();

    /** 地区列表, as the server last sent it. */
    private List<Areas> areaList;

    /** 购物车中的课程 id. */
    private final List<String> cartClasses = new ArrayList<String>();
    /** 购物车中的图书 id → 数量. */
    private final Map<String, Integer> cartBooks = new HashMap<String, Integer>();

    /** 当前用户, as UserManager last saved it; read once a run. */
    private UserInfo user;
    /**
     * 第三方登录参数, which a sign-in service's reply leaves for the login screen's request 3
     * (WeChat's; it is not installed here, so none come).
     */
    private final Map<String, Object> loginParams = new HashMap<String, Object>();

    public static synchronized AppConfig getInstance() {
        // The state in memory belongs to the running application.
        if (instance == null || instance.owner != CrashApplication.getInstance()) {
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
        // A login saved by an earlier run has no session at the server in this one.
        UserManager users = UserManager.getInstance(owner);
        if (users.isLoggedIn()) {
            users.setOfflineLogin(true);
        }
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Saves the class as the current one, as JSON in the preferences; the current class is one of
     * the user's selected classes.
     */
    public void setCurrentClass(Context context, GetMarks mark) {
        ClassRecordStore.getInstance(context).save(mark);
        JSONObject json = new JSONObject();
        try {
            json.put("classId", mark.getClassId());
            json.put("classCname", mark.getClassCname());
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(KEY_CURRENT_CLASS, json.toString()).commit();
    }

    /**
     * @return the current class; with none saved, a class with an empty id and name
     */
    public GetMarks getCurrentClass(Context context) {
        String saved = prefs(context).getString(KEY_CURRENT_CLASS, "{}");
        try {
            return GetMarks.getExamMarks(context, new JSONObject(saved));
        } catch (JSONException e) {
            return GetMarks.getExamMarks(context, new JSONObject());
        }
    }

    /**
     * @return the classes the user has selected, in the order they were saved
     */
    public List<GetMarks> getSelectedClasses(Context context) {
        return ClassRecordStore.getInstance(context).getClasses();
    }

    /** 清空购物车中的课程. */
    public void clearCart() {
        cartClasses.clear();
    }

    /** 清空购物车中的图书. */
    public void resetCart() {
        cartBooks.clear();
    }

    public void addCartClass(String classId) {
        if (!cartClasses.contains(classId)) {
            cartClasses.add(classId);
        }
    }

    public void addCartBook(String bookId, int count) {
        cartBooks.put(bookId, count);
    }

    public List<Areas> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Areas> areaList) {
        this.areaList = areaList;
    }

    /**
     * @return true, if the user has not chosen an area yet
     */
    public boolean noAreaSelected(Context context) {
        return !prefs(context).contains(KEY_CURRENT_AREA);
    }

    /**
     * @return the chosen area, or null when none is chosen
     */
    public Areas getCurrentArea(Context context) {
        try {
            return noAreaSelected(context) ? null
                    : Areas.getAreas(new JSONObject(prefs(context).getString(KEY_CURRENT_AREA, "{}")));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Saves the chosen area, as JSON in the preferences.
     */
    public void saveArea(Context context, Areas area) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", area.getId());
            json.put("areaName", area.getAreaName());
            json.put("areaCode", area.getAreaCode());
            json.put("parentId", area.getParentId());
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(KEY_CURRENT_AREA, json.toString()).commit();
    }

    /**
     * Tells every open screen that some data has changed; each gets it in onDataChanged.
     *
     * @param changed the code of what changed (3 the class, 8 the area ...)
     */
    public void sendDataChanged(Context context, int changed) {
        context.sendBroadcast(new Intent(ACTION_DATA_CHANGED).setPackage(context.getPackageName())
                .putExtra(EXTRA_CHANGED, changed));
    }

    /**
     * @return the logged-in user (the same object all run long), or null when none is saved
     */
    public UserInfo getUser(Context context) {
        if (user == null) {
            user = UserManager.getInstance(context).getLoginInfo();
        }
        return user;
    }

    /**
     * Keeps the user, in memory and in UserManager.
     *
     * @param login true when the server has just logged the user in: the user counts as logged in
     *              from now on, with a session in this run
     */
    public void saveUser(Context context, UserInfo user, boolean login) {
        UserManager users = UserManager.getInstance(context);
        this.user = user;
        users.setLoginInfo(user);
        if (login) {
            users.setLoginStatus(1);
            users.setOfflineLogin(false);
        }
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance(owner).isLoggedIn();
    }

    /**
     * @return true, if no user is logged in
     */
    public boolean isGuest(Context context) {
        return !UserManager.getInstance(context).isLoggedIn();
    }

    /**
     * @return true, if the login was saved by an earlier run and the server has not confirmed it in
     *         this one: its session went with that run
     */
    public boolean isLoginExpired(Context context) {
        UserManager users = UserManager.getInstance(context);
        return users.isLoggedIn() && users.isOfflineLogin();
    }

    public Map<String, Object> getLoginParams() {
        return loginParams;
    }

    /**
     * @return the QQ sign-in service of the app
     */
    public Tencent getQqClient(Context context) {
        return Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
    }

    /** 退出应用: closes every open screen. */
    public void exitApp(Context context) {
        ActivityStack.getInstance().finishAllActivities();
    }
}
