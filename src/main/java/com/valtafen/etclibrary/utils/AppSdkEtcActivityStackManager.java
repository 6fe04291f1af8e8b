package com.valtafen.etclibrary.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the SDK's open screens. Each screen registers itself in onCreate, so a flow can be
 * closed by class (killActivity) or all at once (killAllActivity). Only weak references are kept,
 * so a registered screen can still be collected after it is destroyed.
 */
public class AppSdkEtcActivityStackManager {
    private static AppSdkEtcActivityStackManager instance;
    private final Stack<WeakReference<? extends Activity>> activityStack = new Stack<>();

    private AppSdkEtcActivityStackManager() {
    }

    public static synchronized AppSdkEtcActivityStackManager getInstance() {
        if (instance == null) {
            instance = new AppSdkEtcActivityStackManager();
        }
        return instance;
    }

    public synchronized void addActivity(WeakReference<? extends Activity> activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes every registered screen of exactly this class and drops it from the stack.
     */
    public synchronized void killActivity(Class<?> cls) {
        Iterator<WeakReference<? extends Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null) {
                iterator.remove();
            } else if (activity.getClass().equals(cls)) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    /**
     * Finishes every registered screen and empties the stack. A screen started just before this
     * call registers itself later, in its own onCreate, so it stays open.
     */
    public synchronized void killAllActivity() {
        for (WeakReference<? extends Activity> reference : activityStack) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
