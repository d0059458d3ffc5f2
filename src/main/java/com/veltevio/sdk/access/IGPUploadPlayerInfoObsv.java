package com.veltevio.sdk.access;

/**
 * upload player info: 0 ok
 */
public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(int resultCode);
}
