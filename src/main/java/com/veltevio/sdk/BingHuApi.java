/*
 * Adapts the IFoxMsdk client to the IBridgeApi contract through a lazily created singleton that
 * reads its game key and gp_pid from manifest meta-data. initSdk registers a single IFoxMsdk
 * callback, which reports login, account switch, payment and exit results for the rest of the
 * session. login, buy and exit store their observer in a field and then call IFoxMsdk, and the
 * callback later reports to whichever observer was stored last. initSdk must therefore run before
 * those calls for their results to reach anyone. Activity lifecycle events go to the base class
 * first and are then forwarded to IFoxMsdk.
 */
package com.veltevio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPOpenCertWindowObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPQueryCertInfoObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdk.bridge.IBridgeApi;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;
import com.veltevio.sdk.util.SPCenter;
import com.veltevio.sdk.util.StringUtils;
import com.icefox.sdk.m.IFoxMsdk;
import com.icefox.sdk.m.IFoxMsdkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 冰狐SDK bridge接口实现类
 */
public class BingHuApi extends IBridgeApi {

    private final static String TAG = "BingHuApi";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile BingHuApi instance;

    /**
     * Replaced on every login call, so only the most recent caller hears the asynchronous result.
     */
    private IGPUserObsv mUserObsv;
    private IGPPayObsv mPayObsv;
    private IGPExitObsv mExitObsv;
    private String payKey;
    /**
     * Taken from the "binghu_game_key" meta-data entry and used as the key for doInit, ignoring
     * the strings passed to initSdk.
     */
    private String gameKey;

    public static BingHuApi getInstance() {
        if (null == instance) {
            synchronized (BingHuApi.class) {
                if (null == instance) {
                    instance = new BingHuApi();
                }
            }
        }

        return instance;
    }


    private BingHuApi() {
        // When no meta-data is returned, gp_pid and gameKey keep their default values.
        Bundle guoPanMetaData = ManifestUtils.getManifestMetaData();
        if (guoPanMetaData != null) {
            // Bundle.getInt yields 0 when the key is absent.
            gp_pid = guoPanMetaData.getInt("gp_pid");
            gameKey = guoPanMetaData.getString("binghu_game_key");
        }
    }

    @Override
    public void initSdk(final Context context, String s, String s1, final IGPSDKInitObsv obsv) {
        LogTool.i(TAG, "binghu init");
        // This anonymous callback is the only place IFoxMsdk results arrive, so every asynchronous
        // outcome below passes through it.
        IFoxMsdk.getInstance().doInit(context, gameKey, new IFoxMsdkCallback() {
            @Override
            public void onInitSuccess() {
                LogTool.i(TAG, "init success");
                // Init outcome codes: 0 on success, 2 on failure.
                notifyGuopanInitObsv(obsv, 0);
            }

            @Override
            public void onInitFail(String msg) {
                notifyGuopanInitObsv(obsv, 2);
            }

            @Override
            public void onLoginSuccess(Bundle bundle) {
                // A login result that arrives before any login call has set an observer is
                // dropped.
                if (mUserObsv != null) {
                    // The IFoxMsdk token goes to the base login flow with empty first two strings,
                    // the manifest gp_pid and the pid/gid/mid map from getLoginExtendInfo.
                    loginSimulation("", "", bundle.getString("token"), gp_pid, getLoginExtendInfo(), mUserObsv);
                }
            }

            @Override
            public void onLoginFail(String msg) {
                notifyGuopanUserObsv(mUserObsv, 1);
            }

            @Override
            public void onLogoutSuccess() {

            }

            @Override
            public void onLogoutFail(String msg) {

            }

            @Override
            public void onUserSwitchSuccess(Bundle bundle) {
                // A switch of account is reported to the game as a logout, and the new account's
                // bundle is not used.
                notifySDKLogoutSuccess();
            }

            @Override
            public void onUserSwitchFail(String msg) {

            }

            @Override
            public void onPaySuccess(Bundle bundle) {
                Log.i(TAG, "pay success");
                notifyGuopanPayObsv(mPayObsv, 0);
            }

            @Override
            public void onPayFail(String msg) {
                Log.i(TAG, "pay failed: " + msg);
                // Only the exact message "pay_cancel" gives code 4; any other message, null
                // included, gives 1000.
                if ("pay_cancel".equals(msg)) {
                    notifyGuopanPayObsv(mPayObsv, 4);
                } else {
                    notifyGuopanPayObsv(mPayObsv, 1000);
                }
            }

            @Override
            public void onExitGameSuccess() {
                // Exit confirmed by IFoxMsdk goes through the base class's positive-button path
                // with the observer stored by exit().
                BingHuApi.super.onClickExitPositiveButton(mExitObsv);
            }

            @Override
            public void onExitGameFail() {

            }
        });
    }

    @Override
    public boolean isLogin() {
        Log.i(TAG, "invoke isLogin");
        Log.i(TAG, "isLogin " + (mDataMap.get("gp_3rd_loginkey") != null && !StringUtils.isEmpty(mDataMap.get("gp_3rd_loginkey"))));
        // Login state is read from the base class's mDataMap, not from IFoxMsdk: true only for a
        // non-null, non-empty "gp_3rd_loginkey".
        return mDataMap.get("gp_3rd_loginkey") != null && !StringUtils.isEmpty(mDataMap.get("gp_3rd_loginkey"));
    }

    @Override
    public void login(final Activity context, IGPUserObsv userObsv) {
        mUserObsv = userObsv;
        IFoxMsdk.getInstance().userLogin(context);
    }

    @Override
    public void reLogin(final Context context, IGPUserObsv userObsv) {
        // The passed context is ignored; login uses the current activity from getActivity().
        login(getActivity(), userObsv);
    }

    @Override
    public void logout() {
        // The base class logout runs before IFoxMsdk is asked to log out.
        super.logout();
        IFoxMsdk.getInstance().userLogout(getActivity());
    }

    @Override
    public void buy(GPSDKGamePayment param, IGPPayObsv payObsv) {
        // Read later by onPaySuccess and onPayFail in the init callback.
        mPayObsv = payObsv;
        Map<String, String> extraParams = new HashMap<>();
        // The amount is unit price times count, so price 6 with count 3 sends 18.
        extraParams.put("money", String.valueOf(param.mItemPrice * param.mItemCount));
        extraParams.put("order_no", param.mSerialNumber);
        extraParams.put("order_name", param.mItemName);
        // An empty or null field is replaced with "无" on the caller's own payment object, not just
        // in the map.
        if (TextUtils.isEmpty(param.mReserved)) {
            param.mReserved = "无";
        }
        extraParams.put("order_ext", param.mReserved);
        extraParams.put("role_id", param.mPlayerId);
        if (TextUtils.isEmpty(param.mPlayerNickName)) {
            param.mPlayerNickName = "无";
        }
        extraParams.put("role_name", param.mPlayerNickName);
        // The role level comes from the stored "SP_PLAYER_LEVEL" value, falling back to "-1", not
        // from the payment object.
        extraParams.put("role_level", SPCenter.getString("SP_PLAYER_LEVEL", "-1"));
        extraParams.put("server_id", param.mServerId);
        extraParams.put("server_name", param.mServerName);
        Log.i(TAG, "buy: " + extraParams);
        IFoxMsdk.getInstance().userPay(getActivity(), extraParams);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo param, IGPUploadPlayerInfoObsv obsv) {
        // The base class handles the upload first; the IFoxMsdk role report follows.
        super.uploadPlayerInfo(param, obsv);
        Map<String, String> roleParams = new HashMap<>();
        roleParams.put("server_id", param.mServerId);
        roleParams.put("server_name", param.mServerName);
        roleParams.put("role_id", param.mPlayerId);
        roleParams.put("role_level", param.mGameLevel);
        roleParams.put("role_name", param.mPlayerNickName);
        roleParams.put("role_oldname", "无");
        // The create time is computed here and again in the log line below, where it sits next to
        // the current time in seconds.
        roleParams.put("role_createtime", String.valueOf(getRoleCreateTime(param)));
        Log.i(TAG, "当前时间:System.currentTimeMillis() " + System.currentTimeMillis() / 1000);
        Log.i(TAG, "当前时间getRoleCreateTime: " + getRoleCreateTime(param));

        // Gender, fight value, profession, old name and extra are fixed values, not taken from the
        // player info.
        roleParams.put("role_gender", "男");
        roleParams.put("role_vip", param.mGameVipLevel);
        roleParams.put("role_balance", String.valueOf(param.mBalance));
        roleParams.put("role_fightvalue", "0");
        roleParams.put("role_profession", "无");
        roleParams.put("role_partyname", param.mPartyName);
        roleParams.put("role_extra", "无");

        // Type 100 reports entering the game, 101 and 103 both report a level-up, 102 reports role
        // creation, and any other type sends nothing.
        switch (param.mType) {
            case 100:
                IFoxMsdk.getInstance().roleEnterGame(roleParams);
                break;
            case 101:
                IFoxMsdk.getInstance().roleLevelUp(roleParams);
                break;
            case 102:
                IFoxMsdk.getInstance().roleCreate(roleParams);
                break;
            case 103:
                IFoxMsdk.getInstance().roleLevelUp(roleParams);
                break;
            default:
                break;
        }
    }

    @Override
    public void queryCertInfo(IGPQueryCertInfoObsv queryCertInfoObsv) {
        // The default result is reported at once, without waiting for the real-name dialog that
        // was just opened.
        IFoxMsdk.getInstance().openUserNameAuth(getActivity(), true);
        notifyDefaultQueryCerInfoObsv(queryCertInfoObsv);
    }

    @Override
    public void openCertWindow(IGPOpenCertWindowObsv openCertWindowObsv) {
        IFoxMsdk.getInstance().openUserNameAuth(getActivity(), true);
        // Same as queryCertInfo: the window is opened and the default outcome is reported straight
        // away.
        notifyDefaultOpenCertWindowObsv(openCertWindowObsv);
    }

    @Override
    public void exit(IGPExitObsv exitObsv) {
        // If IFoxMsdk reports an exit failure, this observer is never notified.
        mExitObsv = exitObsv;
        IFoxMsdk.getInstance().doExitGame(getActivity());
    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle hook calls the base class first and then the matching IFoxMsdk method.
        super.onStart(activity);
        IFoxMsdk.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        IFoxMsdk.getInstance().onRestart();

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        IFoxMsdk.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        IFoxMsdk.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        IFoxMsdk.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        IFoxMsdk.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        IFoxMsdk.getInstance().onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        IFoxMsdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        IFoxMsdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Also not an override; permission results reach IFoxMsdk only through a direct call.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        IFoxMsdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The ids are read from IFoxMsdk for the current activity and sent with each login in
     * onLoginSuccess.
     */
    @Override
    public Map<String, String> getLoginExtendInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("pid", IFoxMsdk.getInstance().getPid(getActivity()));
        params.put("gid", IFoxMsdk.getInstance().getGid(getActivity()));
        params.put("mid", IFoxMsdk.getInstance().getMid(getActivity()));
        return params;
    }
}
