/*
 * Shows the QuickSDK splash screen with an orientation taken from Screentype in the
 * YL-CsdkPramsConfig.ini asset, chosen before the superclass creates the splash. The background is
 * white, and when the splash stops it starts SplashCsdkActivity and finishes itself. The static
 * ActionCallBack holder is only stored and returned by its accessors; nothing in this class reads
 * it.
 */
package com.lanritra.quickchannel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import com.lanritra.basicprj.activity.SplashCsdkActivity;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.quicksdk.QuickSdkSplashActivity;

import java.io.InputStream;
import java.util.Properties;

public class SplashActivity extends QuickSdkSplashActivity {
    /**
     * Static, so the stored callback is shared by all instances and outlives any one activity.
     */
    public static ActionCallBack mActionCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays 1 (landscape) if the asset is missing, lacks Screentype or holds a non-integer
        // value, since each of those throws into the catch.
        int screentype = 1;
        try (InputStream is = getBaseContext().getResources().getAssets().open("YL-CsdkPramsConfig.ini")) {
            Properties config = new Properties();
            config.load(is);
            screentype = Integer.parseInt(config.get("Screentype").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Screentype 1 means landscape and any other value portrait, as in QuickCsdkMain.
        if (screentype == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
    }

    public static void setActionCallBack(ActionCallBack actionCallBack) {
        mActionCallBack = actionCallBack;
    }

    public static ActionCallBack getActionCallBack() {
        return mActionCallBack;
    }

    /**
     * 设置SplashActivity 的背景颜色。 请返回一个颜色值
     *
     * @return 颜色值， 例如:   return Color.parseColor("#ffffff");
     */
    @Override
    public int getBackgroundColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    public void onSplashStop() {
        // Hands off to the next splash before finishing, so the user never returns to this screen.
        startActivity(new Intent(this, SplashCsdkActivity.class));
        finish();
    }

}
