/*
 * Tracks which activity the bridge uses by listening to every activity's lifecycle once registered
 * on the application. startSupervision needs ApplicationUtils to hold the application first, or it
 * throws on null. Only create, resume and destroy touch the shared static field.
 */
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veltevio.sdk.util.ApplicationUtils;

/**
 * Keeps the current activity: the last one created or resumed, until it is destroyed.
 */
public class ActivityLifeCycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every listener instance writes the same slot; it stays null until some activity
     * is created or resumed.
     */
    private static Activity sCurrentActivity;

    public static void startSupervision() {
        ApplicationUtils.getApplication().registerActivityLifecycleCallbacks(new ActivityLifeCycleHelper());
    }

    static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the held activity itself is destroyed, so destroying a background
        // activity keeps the current one.
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
