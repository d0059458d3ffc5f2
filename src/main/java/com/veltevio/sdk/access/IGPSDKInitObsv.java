package com.veltevio.sdk.access;

/**
 * init: 0 ok, 2 failed
 */
public interface IGPSDKInitObsv {
    void onInitFinish(int resultCode);
}
