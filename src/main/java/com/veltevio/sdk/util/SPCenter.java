/*
 * Reads and writes strings in the private preferences file gp_sdk of the application
 * ApplicationUtils holds; apply writes in the background, but the value reads back at once.
 */
package com.veltevio.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's SharedPreferences.
 */
public class SPCenter {

    private static SharedPreferences sp() {
        return ApplicationUtils.getApplication().getSharedPreferences("gp_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
