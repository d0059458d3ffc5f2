package com.veltevio.sdk.access;

/**
 * real-name window: 0 by default
 */
public interface IGPOpenCertWindowObsv {
    void onOpenCertWindowFinish(int resultCode);
}
