package com.veltevio.sdk.access;

/**
 * login: 0 ok, 1 failed; LOGOUT when the account logs out
 */
public interface IGPUserObsv {
    int LOGOUT = 2;

    void onGPUserFinish(int resultCode);
}
