package com.veltevio.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils {

    /**
     * The application's meta-data, or null when it has none or the package can't be read.
     */
    public static Bundle getManifestMetaData() {
        Context context = ApplicationUtils.getApplication();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogTool.e("ManifestUtils", e.toString());
            return null;
        }
    }
}
