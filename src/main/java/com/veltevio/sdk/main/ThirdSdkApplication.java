package com.veltevio.sdk.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.veltevio.h5.MainApplication;
import com.veltevio.sdk.bridge.ActivityLifeCycleHelper;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.dynamic.delegate.DelegateManager;
import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.HiddenApiBypassUtil;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;

public class ThirdSdkApplication extends MainApplication {

    private static boolean isInit = false;

    /**
     * 反射内部API
     */
    private static boolean sHasBypass = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
        ApplicationUtils.setApplication(this);

        ActivityLifeCycleHelper.startSupervision(); //监听activity的生命周期

        // Config is read once, and only in the main process, whose name equals the package name.
        if (isUIProcess(base) && !isInit) {
            isInit = true;
            Bundle guoPanMetaData = ManifestUtils.getManifestMetaData();
            // Missing meta-data returns early, which also skips the bypass attempt below for this
            // call.
            if (guoPanMetaData == null) {
                LogTool.e("IBridgeApi", "GP metaData is *NULL*!");
                return;
            }
            // Bundle.getInt returns 0 for a missing key, which gives "0".
            Config.CP_APP_ID = guoPanMetaData.getInt("gp_cp_appid") + "";
            Config.CP_APP_KEY = guoPanMetaData.getString("gp_cp_appkey");
        }
        // The bypass is retried on later calls until one succeeds.
        if (!sHasBypass) {
            sHasBypass = HiddenApiBypassUtil.bypassApiCheck();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DelegateManager.init();
        DelegateManager.hookAll();
    }

    /**
     * Looks up this pid among running processes. If it is not found, the name stays empty and the
     * check fails.
     */
    public boolean isUIProcess(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return TextUtils.equals(processName, context.getPackageName());
    }

}
