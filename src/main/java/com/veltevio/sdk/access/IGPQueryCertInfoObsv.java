package com.veltevio.sdk.access;

/**
 * real-name info: 0 by default
 */
public interface IGPQueryCertInfoObsv {
    void onQueryCertInfoFinish(int resultCode);
}
