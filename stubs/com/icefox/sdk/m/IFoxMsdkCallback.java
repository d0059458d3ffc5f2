package com.icefox.sdk.m;

import android.os.Bundle;

/**
 * Stand-in for the icefox channel SDK's callback, which can't be had: the events the channel reports.
 */
public interface IFoxMsdkCallback {
    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(Bundle bundle);

    void onLoginFail(String msg);

    void onLogoutSuccess();

    void onLogoutFail(String msg);

    void onUserSwitchSuccess(Bundle bundle);

    void onUserSwitchFail(String msg);

    void onPaySuccess(Bundle bundle);

    void onPayFail(String msg);

    void onExitGameSuccess();

    void onExitGameFail();
}
