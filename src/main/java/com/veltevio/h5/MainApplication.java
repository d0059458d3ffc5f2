package com.veltevio.h5;

import android.app.Application;

/**
 * The app's base Application.
 */
public class MainApplication extends Application {
}
