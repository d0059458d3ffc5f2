package com.veltevio.sdk;

import com.icefox.channel.uc.UcApplication;
import com.icefox.sdk.m.IFoxMsdk;

/**
 * Runs the UC channel application setup before the channel SDK's own application init.
 */
public class BingHuApplication extends UcApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        IFoxMsdk.initApplication(this);
    }
}
