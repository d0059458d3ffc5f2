/*
 * Static holder of the Application that the util and bridge classes read; null until
 * setApplication runs.
 */
package com.veltevio.sdk.util;

import android.app.Application;

public class ApplicationUtils {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
