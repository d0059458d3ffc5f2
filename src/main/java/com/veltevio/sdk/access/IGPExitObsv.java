package com.veltevio.sdk.access;

/**
 * exit: EXIT when the player confirmed
 */
public interface IGPExitObsv {
    int EXIT = 6;

    void onExitFinish(int resultCode);
}
