package com.veltevio.sdk.util;

import android.os.Build;

import java.lang.reflect.Method;

public class HiddenApiBypassUtil {

    /**
     * Exempts every class ("L" prefix) from the hidden-API check. VMRuntime's methods are
     * themselves hidden, so they are looked up through getDeclaredMethod taken by reflection,
     * whose caller is then the system. True when done or not needed (before SDK 28).
     */
    public static boolean bypassApiCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions",
                    new Class[]{String[].class});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
            return true;
        } catch (Throwable e) {
            LogTool.e("HiddenApiBypassUtil", "bypass failed: " + e);
            return false;
        }
    }
}
