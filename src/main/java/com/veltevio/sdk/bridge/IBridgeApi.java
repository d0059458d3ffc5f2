/*
 * Base class each channel adapter extends: the game calls the abstract init, login, buy, cert and
 * exit methods, and results return through the access package's observers with the codes they
 * document. Login state lives in mDataMap, filled by loginSimulation and emptied by logout or by a
 * channel logout, which also tells the observer kept from the last login. uploadPlayerInfo and
 * getRoleCreateTime persist through SPCenter, so ApplicationUtils must hold the application first.
 * The lifecycle hooks are empty for a channel to override.
 */
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPOpenCertWindowObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPQueryCertInfoObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdk.util.SPCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge a channel implements. mDataMap holds the login state: it is empty when logged out.
 */
public abstract class IBridgeApi {

    protected int gp_pid;
    /**
     * Holds gp_3rd_uid, gp_3rd_username, gp_3rd_loginkey and gp_pid plus the channel extras; an
     * extra with one of those keys overwrites it.
     */
    protected Map<String, String> mDataMap = new HashMap<>();

    /** Told when the channel logs the account out. */
    private IGPUserObsv mLoginObsv;

    public abstract void initSdk(Context context, String s, String s1, IGPSDKInitObsv obsv);

    public abstract boolean isLogin();

    public abstract void login(Activity context, IGPUserObsv userObsv);

    public abstract void reLogin(Context context, IGPUserObsv userObsv);

    public abstract void buy(GPSDKGamePayment param, IGPPayObsv payObsv);

    public abstract void queryCertInfo(IGPQueryCertInfoObsv queryCertInfoObsv);

    public abstract void openCertWindow(IGPOpenCertWindowObsv openCertWindowObsv);

    public abstract void exit(IGPExitObsv exitObsv);

    public abstract Map<String, String> getLoginExtendInfo();

    public void logout() {
        // Only the map is cleared: no observer is told and mLoginObsv is kept, so a later channel
        // logout still reaches the last login's observer.
        mDataMap.clear();
    }

    /** Caches the level, which buy() sends as role_level. */
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        // Overwrites any earlier level; a null mGameLevel removes the key, as
        // SharedPreferences.Editor does for null.
        SPCenter.putString("SP_PLAYER_LEVEL", info.mGameLevel);
        // obsv must not be null; it always gets 0 once the write is queued.
        obsv.onUploadFinish(0);
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public Activity getActivity() {
        // Null before the helper has seen an activity or after the held one is destroyed.
        return ActivityLifeCycleHelper.getCurrentActivity();
    }

    // A channel callback may come before the game handed in an observer: then nobody is told.
    protected void notifyGuopanInitObsv(IGPSDKInitObsv obsv, int code) {
        if (obsv != null) {
            obsv.onInitFinish(code);
        }
    }

    protected void notifyGuopanUserObsv(IGPUserObsv obsv, int code) {
        if (obsv != null) {
            obsv.onGPUserFinish(code);
        }
    }

    protected void notifyGuopanPayObsv(IGPPayObsv obsv, int code) {
        if (obsv != null) {
            obsv.onPayFinish(code);
        }
    }

    protected void loginSimulation(String uid, String userName, String token, int pid,
                                   Map<String, String> extendInfo, IGPUserObsv obsv) {
        mDataMap.put("gp_3rd_uid", uid);
        mDataMap.put("gp_3rd_username", userName);
        mDataMap.put("gp_3rd_loginkey", token);
        mDataMap.put("gp_pid", String.valueOf(pid));
        mDataMap.putAll(extendInfo);
        mLoginObsv = obsv;
        obsv.onGPUserFinish(0);
    }

    /** A logout the channel started: the channel is not told again. */
    protected void notifySDKLogoutSuccess() {
        mDataMap.clear();
        // With no recorded login, mLoginObsv is null and nobody is told.
        notifyGuopanUserObsv(mLoginObsv, IGPUserObsv.LOGOUT);
    }

    protected void onClickExitPositiveButton(IGPExitObsv obsv) {
        obsv.onExitFinish(IGPExitObsv.EXIT);
    }

    /**
     * Both cert answers are the fixed 0, given without asking the channel.
     */
    protected void notifyDefaultQueryCerInfoObsv(IGPQueryCertInfoObsv obsv) {
        obsv.onQueryCertInfoFinish(0);
    }

    protected void notifyDefaultOpenCertWindowObsv(IGPOpenCertWindowObsv obsv) {
        obsv.onOpenCertWindowFinish(0);
    }

    /** Seconds since the epoch when this role id was first seen. */
    protected long getRoleCreateTime(GPSDKPlayerInfo info) {
        // One key per role id; a null mPlayerId yields the suffix "null", shared by all such
        // roles.
        String key = "SP_ROLE_CREATE_TIME_" + info.mPlayerId;
        String saved = SPCenter.getString(key, null);
        if (saved != null) {
            return Long.parseLong(saved);
        }
        // Integer division truncates to whole seconds, e.g. 12345678999 ms gives 12345678.
        long now = System.currentTimeMillis() / 1000;
        SPCenter.putString(key, String.valueOf(now));
        return now;
    }
}
