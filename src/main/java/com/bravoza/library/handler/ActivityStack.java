/*
 * Tracks the app's live activities in one static stack behind a lazily created singleton, so code
 * anywhere can finish one activity, every activity of a class, or all of them. push adds an
 * activity only when ContextChecker.isValid accepts it, and it creates the stack on that first
 * accepted push. finishAllActivities finishes each entry, then drops the stack, so the next push
 * starts a fresh one. restartApplication runs finishAllActivities first, then asks ActivityManager
 * to restart the package and ends the process.
 */
package com.bravoza.library.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 活动组件栈类.
 */
public class ActivityStack {
    /** 实例. */
    private static ActivityStack instance;

    /** The activity stack. */
    private static Stack<Activity> activityStack;

    /**
     * 私有化活动组件栈.
     */
    private ActivityStack() {
    }

    /**
     * 获取实例.
     *
     * @return the activity manager
     */
    public static ActivityStack getInstance() {

        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    /**
     * 压入到栈.
     *
     * @param activity
     *            the activity
     */
    public void push(Activity activity) {

        // The stack stays null until the first activity passes this check, so the other methods
        // may see a null stack before then.
        if (ContextChecker.isValid(activity)) {

            if (activityStack == null) {
                activityStack = new Stack<Activity>();
            }

            activityStack.add(activity);
        }

    }

    /**
     * 从栈中移除一个已销毁的活动组件.
     *
     * @param activity
     *            the activity
     */
    public void remove(Activity activity) {
        // The null check is needed because the stack is null before the first push and again after
        // finishAllActivities.
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束某个活动组件.
     *
     * @param activity
     *            the activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && ContextChecker.isValid(activity)) {
            // The activity is removed before finish() so the stack stops listing it at once.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束一类活动组件.
     *
     * @param cls
     *            the cls
     */
    public void finishActivitiesOfClass(Class<?> cls) {

        // 遍历副本, finishActivity 会从栈中移除元素.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {

            // A rejected entry ends the whole scan rather than being skipped, so activities after
            // it in the stack are not examined.
            if (!ContextChecker.isValid(activity)) {
                return;
            }

            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }

        }

    }

    /**
     * 存在有这个活动组件.
     *
     * @param cls
     *            the cls
     * @return true, if successful
     */
    public boolean hasActivityOfClass(Class<?> cls) {

        for (Activity activity : activityStack) {

            // As in finishActivitiesOfClass, the first rejected entry ends the search with false,
            // even if a matching activity comes later.
            if (!ContextChecker.isValid(activity)) {
                return false;
            }

            if (activity.getClass().equals(cls)) {
                return true;
            }

        }

        return false;

    }

    /**
     * 结束所有活动组件.
     */
    public void finishAllActivities() {
        if (activityStack == null) {
            return;
        }
        // The size is read once; nothing in this loop changes the stack, so indices 0 to count-1
        // stay valid.
        int count = activityStack.size();
        for (int i = 0; i < count; i++) {

            if (activityStack.get(i) != null) {

                if (!ContextChecker.isValid(activityStack.get(i))) {
                    // Entries that are already finishing are skipped; the rest are still finished.
                    continue;
                }

                activityStack.get(i).finish();

            }

        }
        // Nulling the field, not just clearing it, makes the next push build a new stack.
        activityStack.clear();
        activityStack = null;
    }

    /**
     * Restart application.
     *
     * @param context
     *            the context
     */
    public void restartApplication(Context context) {
        if (ContextChecker.isValid(context)) {
            try {
                finishAllActivities();
                // If the service call throws, the trace is printed and the process keeps running,
                // but its activities are already finished.
                ActivityManager activityMgr = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
                activityMgr.restartPackage(context.getPackageName());
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
