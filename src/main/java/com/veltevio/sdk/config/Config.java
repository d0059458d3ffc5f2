package com.veltevio.sdk.config;

/**
 * CP settings, read from the manifest at start-up by ThirdSdkApplication.
 */
public class Config {
    public static String CP_APP_ID;
    public static String CP_APP_KEY;
}
