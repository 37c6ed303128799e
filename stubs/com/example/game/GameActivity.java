package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.quickchannel.QuickCsdkMain;

/**
 * Stand-in for the game (the host): inits the channel, forwards its lifecycle and results to it,
 * logs each result, and logs in once init succeeds.
 */
public class GameActivity extends Activity implements CallBackAll {
    private static final String TAG = "Game";
    private final QuickCsdkMain csdk = new QuickCsdkMain();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        csdk.csdkInit(this, this);
    }

    @Override protected void onStart() { super.onStart(); csdk.csdkOnStart(this); }
    @Override protected void onResume() { super.onResume(); csdk.csdkOnResume(this); }
    @Override protected void onRestart() { super.onRestart(); csdk.csdkOnRestart(this); }
    @Override protected void onPause() { super.onPause(); csdk.csdkOnPause(this); }
    @Override protected void onStop() { super.onStop(); csdk.csdkOnStop(this); }
    @Override protected void onDestroy() { super.onDestroy(); csdk.csdkOnDestroy(this); }
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); csdk.csdkOnNewIntent(this, intent); }

    @Override protected void onActivityResult(int request, int result, Intent data) { super.onActivityResult(request, result, data); csdk.csdkOnActivityResult(this, request, result, data); }

    @Override public void onRequestPermissionsResult(int request, String[] permissions, int[] results) { csdk.csdkOnRequestPermissionsResult(this, request, permissions, results); }

    @Override
    public void authSuccess() {
        Log.i(TAG, "authSuccess");
        csdk.csdkLogin(this, (code, msg) -> Log.i(TAG, "login " + code + " " + msg));
    }

    @Override public void loginSuccess(CsdkLoginBean bean) { Log.i(TAG, "loginSuccess uid=" + bean.getUserId() + " token=" + bean.getToken()); }

    @Override public void authFail(int code, String msg) { Log.i(TAG, "authFail " + code + " " + msg); }
    @Override public void loginCancel() { Log.i(TAG, "loginCancel"); }
    @Override public void loginFaild(int code, String msg) { Log.i(TAG, "loginFaild " + code + " " + msg); }
    @Override public void logoutSuccess() { Log.i(TAG, "logoutSuccess"); }
    @Override public void logoutCancel() { Log.i(TAG, "logoutCancel"); }
    @Override public void logoutFaild(int code, String msg) { Log.i(TAG, "logoutFaild " + code + " " + msg); }
    @Override public void paySuccess(String msg) { Log.i(TAG, "paySuccess " + msg); }
    @Override public void payCancel() { Log.i(TAG, "payCancel"); }
    @Override public void payFail(int code, String msg) { Log.i(TAG, "payFail " + code + " " + msg); }
    @Override public void exitFail(int code, String msg) { Log.i(TAG, "exitFail " + code + " " + msg); }
}
