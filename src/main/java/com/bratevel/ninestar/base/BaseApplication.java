/*
 * Application class that can install a CrashHandler at startup; dealCrash is false as declared,
 * and onCreate registers the handler only when it is true.
 */
package com.bratevel.ninestar.base;

import android.app.Application;

import com.bratevel.ninestar.utils.CrashHandler;

public class BaseApplication extends Application {

    boolean dealCrash = false;

    @Override
    public void onCreate() {
        super.onCreate();
        if (dealCrash) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            //注册crashHandler
            crashHandler.init(this);
        }
    }

}
