package com.bratevel.common.base;

import android.app.Application;

/**
 * Does no setup of its own; BratevelSdk.init still has to be called.
 */
public class BratevelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
