/*
 * Passes tag and message straight to android.util.Log at info or error level.
 */
package com.veltevio.sdk.util;

import android.util.Log;

public class LogTool {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
