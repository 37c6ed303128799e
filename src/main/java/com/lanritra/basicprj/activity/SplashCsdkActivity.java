package com.lanritra.basicprj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanritra.basicprj.utils.FileUtil;

/**
 * The screen after the channel splash: starts the game's activity, named by GameActivity in the
 * ini, and finishes.
 */
public class SplashCsdkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent().setClassName(this, FileUtil.getStrConfigFassets(this, "GameActivity")));
        finish();
    }
}
