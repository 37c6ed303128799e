/*
 * Writes info lines under one fixed tag; null messages log as "null".
 */
package com.lanritra.basicprj.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CSDK";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
