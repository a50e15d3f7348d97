/*
 * Holds app-wide settings and shared state in a singleton tied to the running CrashApplication.
 * The cart, area list, refresh flags and exam screens live in memory for the run. The current
 * class and area, practice and display settings, pay flags and scores live in the "app_config"
 * preferences. Selected classes and the logged-in user are delegated to ClassRecordStore and
 * UserManager. Screens read and write the public flags directly and hear of changes through the
 * broadcast sent by sendDataChanged.
 */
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

    /**
     * Replaced whenever the application object changes; see getInstance.
     */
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
            // A new instance drops all in-memory state, such as the cart, flags and cached user,
            // and reruns the offline marking. Preference values survive.
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
        // A login saved by an earlier run has no session at the server in this one.
        UserManager users = UserManager.getInstance(owner);
        if (users.isLoggedIn()) {
            // Stays set until saveUser is called with login true. isLoginExpired reads it.
            users.setOfflineLogin(true);
        }
    }

    /**
     * Every context of the app resolves to the same named file, so the context passed does not
     * change what is read.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Saves the class as the current one, as JSON in the preferences; the current class is one of
     * the user's selected classes.
     */
    public void setCurrentClass(Context context, GetMarks mark) {
        // The class is recorded among the selected classes first, so it is kept there even if the
        // JSON step below fails.
        ClassRecordStore.getInstance(context).save(mark);
        JSONObject json = new JSONObject();
        try {
            json.put("classId", mark.getClassId());
            json.put("classCname", mark.getClassCname());
            json.put("isBookEnable", mark.getIsBookEnable());
            json.put("vipTypes", mark.getVipTypes());
        } catch (JSONException e) {
            // On failure, the previously saved current class stays in the preferences.
            return;
        }
        // commit writes to disk before returning, unlike the apply used by the practice settings.
        prefs(context).edit().putString(KEY_CURRENT_CLASS, json.toString()).commit();
    }

    /**
     * @return the current class; with none saved, a class with an empty id and name
     */
    public GetMarks getCurrentClass(Context context) {
        // With nothing saved, "{}" parses to an empty object, which becomes the empty class that
        // isDefaultClass tests for.
        String saved = prefs(context).getString(KEY_CURRENT_CLASS, "{}");
        try {
            return GetMarks.getExamMarks(context, new JSONObject(saved));
        } catch (JSONException e) {
            // Unreadable saved JSON falls back to the same empty class as no saved value.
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
        // Duplicates are ignored, so a course counts once in getCartCount, and the order of first
        // addition is kept.
        if (!cartClasses.contains(classId)) {
            cartClasses.add(classId);
        }
    }

    public void addCartBook(String bookId, int count) {
        // Re-adding a book replaces its count rather than adding to it: "b1" with 2 and then with
        // 3 leaves 3.
        cartBooks.put(bookId, count);
    }

    /** 购物车中的课程 id, in the order added. */
    public List<String> getCartClasses() {
        // Returns the live list, so changes made by callers alter the cart directly.
        return cartClasses;
    }

    /** 购物车中的图书 id → 数量. */
    public Map<String, Integer> getCartBooks() {
        return cartBooks;
    }

    /** 购物车角标: the courses and the books in the cart. */
    public int getCartCount() {
        // Counts distinct courses plus distinct books, not book quantities: two courses and one
        // book with count 5 give 3.
        return cartClasses.size() + cartBooks.size();
    }

    /** 我的课程变了 (a course was bought): my courses loads again when shown. */
    public boolean myClassListChanged;
    /** 课程首页要重建班型标签 (the shown class types changed). */
    private boolean courseTypesChanged;
    /** 课程首页的班型, handed to the class type editor. */
    private Object courseData;

    /**
     * The flag is cleared only by setNeedsRefresh(false).
     */
    public boolean needsRefresh() {
        return courseTypesChanged;
    }

    public void setNeedsRefresh(boolean refresh) {
        courseTypesChanged = refresh;
    }

    public void saveCourseData(Object data) {
        courseData = data;
    }

    public Object getCourseData() {
        return courseData;
    }

    /**
     * @return whether the user has hidden the class type (班型) on the course home
     */
    public boolean isClassTypeHidden(String bzNum) {
        // An absent key reads as an empty set, so every class type is shown until it is hidden.
        return prefs(owner).getStringSet("hidden_class_types", new java.util.HashSet<String>()).contains(bzNum);
    }

    public void setClassTypeHidden(String bzNum, boolean hidden) {
        // The set from getStringSet must not be changed in place, so it is copied and the copy is
        // written back.
        java.util.Set<String> types = new java.util.HashSet<String>(
                prefs(owner).getStringSet("hidden_class_types", new java.util.HashSet<String>()));
        if (hidden) {
            types.add(bzNum);
        } else {
            types.remove(bzNum);
        }
        prefs(owner).edit().putStringSet("hidden_class_types", types).commit();
    }

    public List<Areas> getAreaList() {
        // Null until setAreaList is called on this instance.
        return areaList;
    }

    public void setAreaList(List<Areas> areaList) {
        this.areaList = areaList;
    }

    /**
     * @return true, if the user has not chosen an area yet
     */
    public boolean noAreaSelected(Context context) {
        // Tests for the key itself, so a saved area counts as selected even if its JSON is
        // unreadable.
        return !prefs(context).contains(KEY_CURRENT_AREA);
    }

    /**
     * @return the chosen area, or null when none is chosen
     */
    public Areas getCurrentArea(Context context) {
        try {
            // An unreadable saved area gives null, the same as having no area.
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
        // setPackage limits delivery to receivers in this app. Delivery is asynchronous, so
        // screens see the change after this returns.
        context.sendBroadcast(new Intent(ACTION_DATA_CHANGED).setPackage(context.getPackageName())
                .putExtra(EXTRA_CHANGED, changed));
    }

    /**
     * @return the logged-in user (the same object all run long), or null when none is saved
     */
    public UserInfo getUser(Context context) {
        // UserManager is queried only while the cache is null, so a null result is looked up again
        // on the next call.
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
        // Memory is updated before storage, so getUser returns this object at once.
        this.user = user;
        users.setLoginInfo(user);
        if (login) {
            // Together with clearing the offline flag, this makes isLoginExpired false for the
            // rest of the run.
            users.setLoginStatus(1);
            users.setOfflineLogin(false);
        }
    }

    public boolean isLoggedIn() {
        // Uses the owning application as the context, so unlike isGuest it needs none from the
        // caller.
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
        // True only for a login carried over from an earlier run: the constructor set offline, and
        // no saveUser with login true has cleared it.
        return users.isLoggedIn() && users.isOfflineLogin();
    }

    public Map<String, Object> getLoginParams() {
        return loginParams;
    }

    /**
     * @return the QQ sign-in service of the app
     */
    public Tencent getQqClient(Context context) {
        // Always passes the application context, never the caller's.
        return Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
    }

    /** 退出应用: closes every open screen. */
    public void exitApp(Context context) {
        ActivityStack.getInstance().finishAllActivities();
    }

    // ---- 做题 (the question banks' settings and the state their screens share) ----

    /** 收藏有变化: the favourites lists load again. */
    public boolean favListChanged;
    public boolean vipFavListChanged;
    /** 错题 / 章节 practised: the error book and the chapter list load again. */
    public boolean errorListChanged, chapterListChanged;
    /** 返回时刷新: the screen returned to loads its list again. */
    public boolean needRefresh;
    /** 分享来源 of the last share. */
    public String shareSourceId;
    public String shareSourceName;
    /** The answer sheet that is handing in. */
    public Context submitContext;
    /** 退出做题: set when the exam screen is closed by its exit button. */
    public boolean isExiting;
    /** 做题页面 kept open under the answer sheet and the result, closed by {@link #reset()}. */
    private final List<android.app.Activity> examScreens = new ArrayList<android.app.Activity>();

    public void addActivity(android.app.Activity activity) {
        examScreens.add(activity);
    }

    /** Closes the kept exam screens (a new round starts). */
    public void reset() {
        // Finishes the kept screens in the order added, then empties the list so a later reset
        // does not finish them again.
        for (android.app.Activity activity : examScreens) {
            activity.finish();
        }
        examScreens.clear();
    }

    /** 分享 pending: the exam report hands the share's result on when the user comes back. */
    public boolean sharePending;

    /** 试卷进度 of the paper: "paperId_score" kept by {@link #saveScore} when its report closed, "" if none. */
    public String getProgress(Context context, String paperId) {
        // The key is "progress_" plus the paper id: saveScore(ctx, "p1", "80") stores "p1_80"
        // under "progress_p1".
        return prefs(context).getString("progress_" + paperId, "");
    }

    public void saveScore(Context context, String paperId, String score) {
        // A null score leaves the earlier progress untouched.
        if (score != null) {
            prefs(context).edit().putString("progress_" + paperId, paperId + "_" + score).apply();
        }
    }

    /** 主题: 0 default, 1 night, 2 colourful. */
    public int getThemeIndex(Context context) {
        // 0, the default theme, when nothing is saved.
        return prefs(context).getInt("theme_index", 0);
    }

    public void saveThemeIndex(Context context, int index) {
        prefs(context).edit().putInt("theme_index", index).apply();
    }

    /** 答对自动下一题. */
    public void saveAutoAdvance(Context context, boolean on) {
        prefs(context).edit().putBoolean("auto_advance", on).apply();
    }

    public boolean isAutoAdvance(Context context) {
        // The practice switches all default to off until saved.
        return prefs(context).getBoolean("auto_advance", false);
    }

    /** 筛选条件, "a_b_c_d". */
    public void saveFilterKey(Context context, String key) {
        prefs(context).edit().putString("filter_key", key).apply();
    }

    /** 练习设置: show the answer at once, the analysis, the options. */
    public void saveAnswerChecked(Context context, boolean on) {
        prefs(context).edit().putBoolean("answer_checked", on).apply();
    }

    public boolean isAnswerChecked(Context context) {
        return prefs(context).getBoolean("answer_checked", false);
    }

    public void saveAnalysisChecked(Context context, boolean on) {
        prefs(context).edit().putBoolean("analysis_checked", on).apply();
    }

    public boolean isAnalysisChecked(Context context) {
        return prefs(context).getBoolean("analysis_checked", false);
    }

    public void saveOptionChecked(Context context, boolean on) {
        prefs(context).edit().putBoolean("option_checked", on).apply();
    }

    public boolean isOptionChecked(Context context) {
        return prefs(context).getBoolean("option_checked", false);
    }

    /** 显示设置, numbers joined with "_". */
    public void saveDisplaySettings(Context context, String settings) {
        prefs(context).edit().putString("display_settings", settings).apply();
    }

    /** 第一代做题页的文字大小: font, spacing, line and paragraph scales joined with "_". */
    public void setTextScales(Context context, String scales) {
        prefs(context).edit().putString("text_scales", scales).apply();
    }

    /** @return the text scales saved by setTextScales, or null before any */
    public String getFontScales(Context context) {
        // Null means no scales are saved, so callers must supply their own defaults.
        return prefs(context).getString("text_scales", null);
    }

    /** 练习提示: shown until the user turns it off. */
    public boolean isPracticePromptEnabled(Context context) {
        // Defaults to true, so the prompt shows on first use.
        return prefs(context).getBoolean("practice_prompt", true);
    }

    // ---- VIP题库 (quesbank-vip) ----

    /** 返回时刷新 of the VIP bank's screens, set where their data changed. */
    public boolean refreshVipQues, refreshVipSubjects, refreshVipSubjectsTab3, needsRefreshSpot, needsRefreshSpotList,
            learningPointChanged, examPointChanged, protocolListChanged, examListChanged, examRecordChanged,
            vipListChanged, wrongQuestionsChanged;

    /** Keeps a VIP course's pay flag (0 not opened, 1 opened) as the server last sent it. */
    public void savePayFlag(Context context, String classChildId, int payFlag) {
        // One key per course child id, such as "vip_pay_12", committed at once.
        prefs(context).edit().putInt("vip_pay_" + classChildId, payFlag).commit();
    }

    /** @return the VIP course's pay flag as the server last sent it; 0 (not opened) before that */
    public int getPayState(Context context, String classChildId) {
        // A course the server has never reported reads as 0.
        return prefs(context).getInt("vip_pay_" + classChildId, 0);
    }

    /** @return true when every VIP course is open for free: the server grants this to no one here */
    public boolean isFreeAccess(Context context) {
        return false;
    }

    /** @return the web view's user agent, which the app's pages are sent */
    public String getUserAgent(Context context, android.webkit.WebView webView) {
        return webView.getSettings().getUserAgentString();
    }

    /**
     * 打开应用内页面 (an item with jumpType 1): the screen is the class named by the target, under the
     * app's package (e.g. "module.consult.activity.C07_ExamFAQ"); the param "key=value&amp;..." gives
     * its String extras.
     */
    public void open(android.app.Activity activity, String target, String param) {
        // The class name is the package plus the target. A target that names no activity makes
        // startActivity throw ActivityNotFoundException.
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + target);
        // Splits on "&" and then on the first "=" only, so "a=1&b=x=y" gives a="1" and b="x=y".
        // Pairs without "=" are dropped.
        for (String pair : param.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        activity.startActivity(intent);
    }

    /** Opens the page in the web view, with JavaScript on (type 3: the protocol pages). */
    public void loadUrl(android.webkit.WebView webView, Context context, String url, int type) {
        // JavaScript stays enabled on this web view for later loads too.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    /** Shows the server's HTML text in the web view (type 1: the text as it is). */
    public void loadHtml(android.webkit.WebView webView, Context context, String html, int type) {
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    // ---- 考试分类选择 (view/classpicker) ----

    /** 全部考试分类, as the server last sent them; null until loaded. */
    private List<GetMarks> allMarks;

    public List<GetMarks> getAllMarks() {
        return allMarks;
    }

    public void setAllMarks(List<GetMarks> allMarks) {
        this.allMarks = allMarks;
    }

    /** @return true while no current class is chosen (the default, empty one) */
    public boolean isDefaultClass(Context context) {
        // Relies on the empty id that getCurrentClass returns when no class is saved.
        return getCurrentClass(context).getClassId().length() == 0;
    }

    /** @return true when the class is one of the user's selected classes */
    public boolean isClassSelected(Context context, String classId) {
        // Reloads the stored classes on every call and compares ids exactly.
        for (GetMarks mark : getSelectedClasses(context)) {
            if (mark.getClassId().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    /** @param type how the current class was set (3: in place of a removed one) */
    public void setCurrentClassType(Context context, int type) {
        // commit, so the type is on disk before the caller continues.
        prefs(context).edit().putInt("current_class_type", type).commit();
    }
}
