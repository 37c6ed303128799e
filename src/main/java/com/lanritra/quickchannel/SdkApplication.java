/*
 * Application subclass that owns one channel instance. It forwards attachBaseContext, onCreate and
 * configuration changes to that instance.
 */
package com.lanritra.quickchannel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lanritra.basicprj.inf.CsdkViewInfImpl;

/**
 * Hands the Application's hooks to the channel.
 */
public class SdkApplication extends Application {
    /**
     * Built with the Application object itself, so it exists before attachBaseContext forwards to
     * it.
     */
    private final CsdkViewInfImpl csdk = new QuickCsdkMain();

    @Override
    protected void attachBaseContext(Context base) {
        // The super call runs first so the base context is attached before the channel sees it.
        super.attachBaseContext(base);
        csdk.csdkOnAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        csdk.csdkAppOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        csdk.csdkOnAppConfigurationChanged(this, newConfig);
    }
}
