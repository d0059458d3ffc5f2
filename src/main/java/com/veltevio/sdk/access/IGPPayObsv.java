package com.veltevio.sdk.access;

/**
 * pay: 0 paid, 4 cancelled, 1000 any other failure
 */
public interface IGPPayObsv {
    void onPayFinish(int resultCode);
}
