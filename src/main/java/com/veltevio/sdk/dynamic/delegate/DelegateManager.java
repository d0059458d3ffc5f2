/*
 * Runs extra Application classes named in the manifest alongside the real one: init builds one
 * instance per name, then hookAll gives each the app's base context and calls its onCreate. init
 * must run first, and both need ApplicationUtils to hold the application. A name that can't be
 * loaded is logged and skipped.
 */
package com.veltevio.sdk.dynamic.delegate;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the channel's Applications, named in meta-data gp_delegate_application (comma-separated),
 * inside the app's own start.
 */
public class DelegateManager {

    private static final String TAG = "DelegateManager";
    private static final List<Application> sDelegates = new ArrayList<>();

    public static void init() {
        // Clearing first keeps a repeated init from collecting the same delegates twice.
        sDelegates.clear();
        Bundle metaData = ManifestUtils.getManifestMetaData();
        String names = metaData == null ? null : metaData.getString("gp_delegate_application");
        if (names == null) {
            return;
        }
        for (String name : names.split(",")) {
            try {
                sDelegates.add((Application) Class.forName(name.trim()).newInstance());
            } catch (Exception e) {
                LogTool.e(TAG, "delegate " + name + " not created: " + e);
            }
        }
    }

    /** Attaches each delegate to the application's base context, then runs its onCreate. */
    public static void hookAll() {
        Application application = ApplicationUtils.getApplication();
        try {
            // attachBaseContext is protected, so reflection calls it from outside; one failure
            // ends the loop, leaving later delegates unattached and uncreated.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            for (Application delegate : sDelegates) {
                attach.invoke(delegate, application.getBaseContext());
                delegate.onCreate();
            }
        } catch (Exception e) {
            LogTool.e(TAG, "hook failed: " + e);
        }
    }
}
