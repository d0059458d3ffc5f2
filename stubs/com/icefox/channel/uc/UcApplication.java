package com.icefox.channel.uc;

import android.app.Application;

/**
 * Stand-in for the icefox channel SDK's UC Application, which can't be had.
 */
public class UcApplication extends Application {
}
