package com.icefox.sdk.m;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the icefox channel SDK (sign-in and billing), which can't be had. It answers at
 * once through the kept callback, logs the other calls under TAG and takes no money.
 */
public class IFoxMsdk {

    public static final String TAG = "IFoxMsdk";
    public static final String PAY_SUCCESS = "pay_success";

    private static final IFoxMsdk sInstance = new IFoxMsdk();
    private static Application sApplication;

    private IFoxMsdkCallback mCallback;
    private String mNextPayAnswer;

    public static IFoxMsdk getInstance() {
        return sInstance;
    }

    public static void initApplication(Application application) {
        sApplication = application;
    }

    /** For tests: plays the channel's own events. */
    public IFoxMsdkCallback getCallback() {
        return mCallback;
    }

    /** For tests only: the next userPay answers PAY_SUCCESS or this failure message, not unpaid. */
    public void setNextPayAnswer(String answer) {
        mNextPayAnswer = answer;
    }

    public void doInit(Context context, String gameKey, IFoxMsdkCallback callback) {
        mCallback = callback;
        if (sApplication == null || TextUtils.isEmpty(gameKey)) {
            callback.onInitFail("no application or game key");
        } else {
            callback.onInitSuccess();
        }
    }

    public void userLogin(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("token", UUID.randomUUID().toString());
        mCallback.onLoginSuccess(bundle);
    }

    public void userLogout(Activity activity) {
        mCallback.onLogoutSuccess();
    }

    public void userPay(Activity activity, Map<String, String> params) {
        log("userPay", params);
        String answer = mNextPayAnswer;
        mNextPayAnswer = null;
        if (PAY_SUCCESS.equals(answer)) {
            mCallback.onPaySuccess(new Bundle());
        } else {
            mCallback.onPayFail(answer != null ? answer : "stand-in: no billing, unpaid");
        }
    }

    public void doExitGame(Activity activity) {
        mCallback.onExitGameSuccess();
    }

    public String getPid(Activity activity) {
        return metaData("icefox_pid");
    }

    public String getGid(Activity activity) {
        return metaData("icefox_gid");
    }

    public String getMid(Activity activity) {
        return metaData("icefox_mid");
    }

    private String metaData(String key) {
        try {
            return sApplication.getPackageManager().getApplicationInfo(sApplication.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void roleEnterGame(Map<String, String> params) {
        log("roleEnterGame", params);
    }

    public void roleLevelUp(Map<String, String> params) {
        log("roleLevelUp", params);
    }

    public void roleCreate(Map<String, String> params) {
        log("roleCreate", params);
    }

    public void openUserNameAuth(Activity activity, boolean flag) {
        log("openUserNameAuth", activity, flag);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent", intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged", newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    private static void log(String name, Object... args) {
        Log.i(TAG, name + " " + Arrays.toString(args));
    }
}
