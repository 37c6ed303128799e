package com.oding.gamesdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Stand-in for the game-SDK layer that TempApplication hands its hooks to: logs each.
 */
public class TempApi {
    private static final String TAG = "TempApi";

    public static void appAttachBaseContext(Application application, Context base) {
        Log.i(TAG, "appAttachBaseContext");
    }

    public static void appOnCreate(Application application) {
        Log.i(TAG, "appOnCreate");
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }
}
