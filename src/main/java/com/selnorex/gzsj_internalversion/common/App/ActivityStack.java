/*
 * Keeps open activities in a static Stack behind a lazily created singleton. Activities can be
 * tracked, the top one can be read, and they can be finished one at a time, by class, or all at
 * once. pushActivity is the only method that creates the stack, so it must be called before any
 * other method.
 */
package com.selnorex.gzsj_internalversion.common.App;

import android.app.Activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

import java.util.ArrayList;
import java.util.Stack;

/**
 * activity栈管理
 */
public class ActivityStack {

    private static Stack<Activity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Removes the first matching entry and finishes that activity; a null argument does nothing.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            LogUtil.logDebug(ActivityStack.class, "========popActivity========>" + activity);
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishActivitiesOf(Class<?> cls) {
        if (cls != null) {
            // 遍历副本，避免出栈时修改正在遍历的栈
            for (Activity activity : new ArrayList<Activity>(activities)) {
                // Exact class match, so instances of subclasses of cls are not finished.
                if (activity.getClass().equals(cls))
                    this.popActivity(activity);
            }
        }
    }

    /**
     * The top is the most recently pushed activity; the method returns null when the stack is
     * empty.
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (!activities.empty())
            activity = activities.lastElement();
        return activity;
    }

    public void pushActivity(Activity activity) {

        if (activities == null) {
            activities = new Stack<Activity>();
        }
        LogUtil.logDebug(ActivityStack.class, "========pushActivity========>" + activity);
        activities.add(activity);
    }

    /**
     * Pops from the top until the stack is empty. With [A, B] it finishes B, then A, then reads
     * null, passes it to popActivity as a no-op, and stops.
     */
    public void finishAllActivities() {
        Activity activity = currentActivity();
        while (activity != null) {
            activity = currentActivity();
            popActivity(activity);
        }
    }

    // The forms the screens call: adding/registering pushes; removing/finishing pops and finishes.
    public void addActivity(Activity activity) { pushActivity(activity); }

    public void registerActivity(Activity activity) { pushActivity(activity); }

    public void removeActivity(Activity activity) { popActivity(activity); }

    public void finishActivity(Activity activity) { popActivity(activity); }

    public void finishCurrentActivity() { popActivity(currentActivity()); }

    public Activity getCurrentActivity() { return currentActivity(); }

    public void finishAll() { finishAllActivities(); }

}
