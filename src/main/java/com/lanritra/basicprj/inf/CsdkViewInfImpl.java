/*
 * Defines what a game drives on a channel. csdkInit takes a CallBackAll that receives lasting
 * results, and the per-call actions each take their own ActionCallBack. There are WeChat result
 * hooks and pass-throughs for Activity and Application lifecycle events. A channel class extends
 * this, and SdkApplication holds one instance and forwards its own hooks to it. Per the
 * CallBackAll contract, the CallBackAll handed in at init is where later login, logout, pay and
 * exit results go.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

/**
 * The calls a game makes on a channel. Each channel extends this class and maps them onto its SDK.
 */
public abstract class CsdkViewInfImpl {
    /**
     * Supplies the CallBackAll that the later asynchronous results reach. In the Quick tests, init
     * asks for permissions first and only reports authSuccess or authFail once they are settled.
     */
    public abstract void csdkInit(Activity activity, CallBackAll callBackAll);

    public abstract String getWXAppId();

    public abstract String getWXAppKey();

    public abstract void authWechatRestlt(String s, String s1, int i);

    public abstract void loginWechatRestlt(String s, String s1, int i);

    public abstract void payResultFromWechat(int i);

    public abstract void wechatShareResult(int i);

    public abstract void csdkLogin(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkSwitchAccount(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkLogout(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack actionCallBack);

    /**
     * Takes the game's order and the server-side order id. The tests see a missing role answered
     * on the ActionCallBack, and paid or unpaid results on the CallBackAll.
     */
    public abstract void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse deepCreateResponse, ActionCallBack actionCallBack);

    /**
     * The tests see the SDK's dialog cancel reported as exitFail, or the choice handed to the game
     * as action code 5 when the SDK shows no dialog.
     */
    public abstract void csdkExit(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkExitFinish(Activity activity);

    public abstract void csdkOnBackPressed(Activity activity);

    public abstract void csdkShowFloatView(Activity activity);

    public abstract void csdkCloseFloatView(Activity activity);

    public abstract void csdkOnAppConfigurationChanged(Application application, Configuration configuration);

    public abstract void csdkOnConfigurationChanged(Activity activity, Configuration configuration);

    public abstract void csdkOnStart(Activity activity);

    public abstract void csdkOnResume(Activity activity);

    public abstract void csdkOnRestart(Activity activity);

    public abstract void csdkOnStop(Activity activity);

    public abstract void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    public abstract void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void csdkOnNewIntent(Activity activity, Intent intent);

    public abstract void csdkOnPause(Activity activity);

    public abstract void csdkOnDestroy(Activity activity);

    /**
     * Receives the object the channel adds its extras to and returns it. The Quick tests expect
     * the same object back unchanged.
     */
    public abstract JSONObject setChannelParams(JSONObject jsonObject);

    /**
     * These two Application hooks are the only members with bodies, and they do nothing. A channel
     * overrides them only if it needs the Application before any Activity exists.
     */
    public void csdkAppOnCreate(Application application) {
    }

    public void csdkOnAppAttachBaseContext(Application application, Context paramContext) {
    }
}
