/*
 * Application subclass that runs each SdkApplication step first, then passes attachBaseContext,
 * onCreate and configuration changes on to TempApi.
 */
package com.lanritra.quickchannel;

import android.content.Context;
import android.content.res.Configuration;

import com.oding.gamesdk.api.TempApi;

public class TempApplication extends SdkApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        TempApi.appAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TempApi.appOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TempApi.onConfigurationChanged(this, newConfig);
    }
}
