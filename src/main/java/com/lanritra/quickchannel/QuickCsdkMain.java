/*
 * Connects a QuickSDK channel to the CsdkViewInfImpl interface. csdkInit reads the orientation and
 * product credentials from asset config. If READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both
 * granted, it registers the notifiers and initializes the SDK at once; otherwise it requests them
 * and csdkOnRequestPermissionsResult finishes the job. The notifiers turn SDK results into calls
 * on the static CallBackAll, joining code and message with ";". csdkUpRoleMsg caches the role that
 * csdkPay requires, and every login clears that cache, so role data must be uploaded after each
 * login before paying; lifecycle hooks pass straight to Sdk.
 */
package com.lanritra.quickchannel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInfImpl;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONObject;

public class QuickCsdkMain extends CsdkViewInfImpl {
    /**
     * Static and set only in csdkInit; every notifier dereferences it, so csdkInit must run before
     * any SDK callback can fire.
     */
    private static CallBackAll mCallBackAll;
    /**
     * Read in csdkInit and kept static so csdkOnRequestPermissionsResult can run the deferred init
     * with the same credentials.
     */
    private static String productCode;
    private static String productKey;
    /**
     * The role last uploaded by csdkUpRoleMsg; cleared on every login and account-switch login,
     * and csdkPay refuses to pay while it is null.
     */
    private RoleInfoBean mRoleInfoBean;

    @Override
    public void csdkInit(Activity activity, CallBackAll callBackAll) {
        try {
            mCallBackAll = callBackAll;
            // Screentype 1 selects landscape; any other value gives portrait.
            int screentype = FileUtil.getIntConfigFassets(activity, "Screentype");
            productCode = FileUtil.getStrConfigFassets(activity, "ProductCode");
            productKey = FileUtil.getStrConfigFassets(activity, "ProductKey");
            LogUtil.i(productCode);
            QuickSDK.getInstance().setIsLandScape(screentype == 1);

            // Runs on every csdkInit, before the permission check, so it also happens when init is
            // deferred.
            Sdk.getInstance().onCreate(activity);
            try {
                // Both permissions must be granted; if either is missing, both are requested with
                // request code 1, the only code csdkOnRequestPermissionsResult acts on.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Notifiers are registered before init so the InitNotifier is in place to
                    // receive the init result.
                    initQkNotifiers(activity);
                    Sdk.getInstance().init(activity, productCode, productKey);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } catch (Exception e) {
                // A failing permission check falls back to the same request as a denial.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            // Failures in config reading or SDK setup are printed only; no CallBackAll method is
            // called for them.
            e.printStackTrace();
        }
    }

    /**
     * Registers all six notifiers in one chain; activity is captured for the switch-account config
     * lookup and logout.
     */
    private void initQkNotifiers(final Activity activity) {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                //初始化成功
                mCallBackAll.authSuccess();
            }

            @Override
            public void onFailed(String code, String msg) {
                //初始化失败
                mCallBackAll.authFail(0, code + ";" + msg);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                CsdkLoginBean csdkLoginBean = new CsdkLoginBean();
                // The SDK UID fills both userId and openId.
                csdkLoginBean.setUserId(userInfo.getUID());
                csdkLoginBean.setToken(userInfo.getToken());
                csdkLoginBean.setOpenId(userInfo.getUID());
                // Clearing the cached role forces a fresh csdkUpRoleMsg before the new account can
                // pay.
                mRoleInfoBean = null;
                mCallBackAll.loginSuccess(csdkLoginBean);
            }

            @Override
            public void onCancel() {
                mCallBackAll.loginCancel();
            }

            @Override
            public void onFailed(String code, String msg) {
                mCallBackAll.loginFaild(0, code + ";" + msg);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                mCallBackAll.logoutSuccess();
            }

            @Override
            public void onFailed(String code, String msg) {
                mCallBackAll.logoutFaild(0, code + ";" + msg);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Boolean.parseBoolean yields true only for "true" in any case; a missing key or
                // any other text means false, which takes the logout branch.
                boolean canSwitchAccount = Boolean.parseBoolean(FileUtil.getStrConfigFassets(activity, "CAN_ACCOUNT_SWITCH"));
                if (canSwitchAccount) {
                    LogUtil.i("账号切换登录成功，准备登录聚合层");
                    // If userInfo, its UID or its token is null, nothing is reported to
                    // CallBackAll.
                    if (userInfo != null && userInfo.getUID() != null && userInfo.getToken() != null) {
                        CsdkLoginBean csdkLoginBean = new CsdkLoginBean();
                        csdkLoginBean.setUserId(userInfo.getUID());
                        csdkLoginBean.setToken(userInfo.getToken());
                        csdkLoginBean.setOpenId(userInfo.getUID());
                        mRoleInfoBean = null;
                        mCallBackAll.loginSuccess(csdkLoginBean);
                    }
                } else {
                    LogUtil.i("账号切换成功，准备注销账号");
                    // With switching disabled, the new account is logged out, and the
                    // LogoutNotifier then reports the outcome.
                    User.getInstance().logout(activity);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled or failed switch is reported as a logout event, not a login event.
                mCallBackAll.logoutCancel();
            }

            @Override
            public void onFailed(String code, String msg) {
                mCallBackAll.logoutFaild(0, code + ";" + msg);
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                // The three SDK strings are joined with ";".
                mCallBackAll.paySuccess(sdkOrderId + ";" + cpOrderId + ";" + extrasParams);
            }

            @Override
            public void onCancel(String cpOrderId) {
                // The cancelled order's id is dropped.
                mCallBackAll.payCancel();
            }

            @Override
            public void onFailed(String cpOrderId, String msg, String extrasParams) {
                // Joins three values; a null part becomes the text "null", e.g. "A1;closed;null".
                mCallBackAll.payFail(0, cpOrderId + ";" + msg + ";" + extrasParams);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // On exit success the process is killed directly; the game gets no callback.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String code, String msg) {
                mCallBackAll.exitFail(0, code + ";" + msg);
            }
        });
    }

    /**
     * Returns null, and the four WeChat result hooks below do nothing.
     */
    @Override
    public String getWXAppId() {
        return null;
    }

    @Override
    public String getWXAppKey() {
        return null;
    }

    @Override
    public void authWechatRestlt(String s, String s1, int i) {

    }

    @Override
    public void loginWechatRestlt(String s, String s1, int i) {

    }

    @Override
    public void payResultFromWechat(int i) {

    }

    @Override
    public void wechatShareResult(int i) {

    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack actionCallBack) {
        // actionCallBack is unused; the login result arrives through LoginNotifier to CallBackAll.
        User.getInstance().login(activity);
    }

    @Override
    public void csdkSwitchAccount(Activity activity, ActionCallBack actionCallBack) {
        // Account switching is done as a logout, so its result comes through LogoutNotifier.
        User.getInstance().logout(activity);
    }

    @Override
    public void csdkLogout(Activity activity, ActionCallBack actionCallBack) {
        User.getInstance().logout(activity);
    }

    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack actionCallBack) {
        if (activity == null) {
            Log.w("Quick角色采集", "Quick角色采集接口Context 不为Actiivty， 取消调用");
            return;
        }
        // Cached before the upload so csdkPay can take the role level from it.
        mRoleInfoBean = roleInfoBean;
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // strCheck replaces null or blank values with "quick_default_data".
        gameRoleInfo.setServerID(strCheck(roleInfoBean.getServer_id()));//游戏区服ID
        gameRoleInfo.setServerName(strCheck(roleInfoBean.getServer_name()));//游戏区服名称
        gameRoleInfo.setGameRoleName(strCheck(roleInfoBean.getRole_name()));//角色名称
        gameRoleInfo.setGameRoleID(strCheck(roleInfoBean.getRole_id()));//角色id
        gameRoleInfo.setGameUserLevel(String.valueOf(roleInfoBean.getRole_level()));//角色等级
        // VIP level, balance and the party, gender and profession fields below are fixed values,
        // not taken from roleInfoBean.
        gameRoleInfo.setVipLevel("0");//vip等级
        gameRoleInfo.setGameBalance("0");//角色拥有游戏币数量
        gameRoleInfo.setPartyName("1");//帮派公会
        String createTime = System.currentTimeMillis() + "";
        // The first 10 digits of a 13-digit millisecond count are the seconds, e.g. 1234567890123
        // becomes "1234567890".
        createTime = createTime.substring(0, 10);
        gameRoleInfo.setRoleCreateTime(createTime);//创建角色时间，10位时间戳
        gameRoleInfo.setPartyId("1");
        gameRoleInfo.setGameRoleGender("未知");
        gameRoleInfo.setGameRolePower("1");
        gameRoleInfo.setPartyRoleId("1");
        gameRoleInfo.setPartyRoleName("无");
        gameRoleInfo.setProfessionId("1");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");
        // The third argument is true only when the role level is 1 or lower.
        User.getInstance().setGameRoleInfo(activity,gameRoleInfo,roleInfoBean.getRole_level()<=1);
    }

    /**
     * Pay results come back through PayNotifier to CallBackAll; actionCallBack is used only when
     * no role is cached.
     */
    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse deepCreateResponse, ActionCallBack actionCallBack) {
        // Requires a csdkUpRoleMsg since the last login; otherwise the failure is reported with
        // code 2.
        if (mRoleInfoBean == null) {
            // 2：支付失败
            actionCallBack.onActionResult(2, "支付失败：role data is null");
            return;
        }
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // Role fields come from the order bean; only the level comes from the cached role.
        gameRoleInfo.setServerID(strCheck(payOrderInfoBean.getServerNum()));//游戏区服ID
        gameRoleInfo.setServerName(strCheck(payOrderInfoBean.getServerName()));//游戏区服名称
        gameRoleInfo.setGameRoleName(strCheck(payOrderInfoBean.getPlayerName()));//角色名称
        gameRoleInfo.setGameRoleID(strCheck(payOrderInfoBean.getPlayerCode()));//角色id
        gameRoleInfo.setGameUserLevel(String.valueOf(mRoleInfoBean.getRole_level()));//角色等级
        gameRoleInfo.setVipLevel("0");//vip等级
        gameRoleInfo.setGameBalance("0");//角色拥有游戏币数量
        gameRoleInfo.setPartyName("");//帮派公会
        // Dividing by 1000 gives the same 10-digit seconds form as csdkUpRoleMsg's substring.
        gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000L));//创建角色时间，10位时间戳

        OrderInfo orderInfo = new OrderInfo();
        // deepCreateResponse is dereferenced without a null check, so callers must pass the
        // created order.
        orderInfo.setCpOrderID(deepCreateResponse.getOrderid());//订单号唯一
        orderInfo.setGoodsName(strCheck(payOrderInfoBean.getProductName()));//商品名称
        orderInfo.setCount(1);//购买数量
        // The amount goes through its string form, so 6 becomes 6.0, and text that is not a number
        // throws NumberFormatException.
        orderInfo.setAmount(Double.parseDouble(payOrderInfoBean.getAmount() + ""));//此次购买的总金额
        orderInfo.setGoodsID(strCheck(payOrderInfoBean.getProductId()));//商品ID
        orderInfo.setGoodsDesc(strCheck(payOrderInfoBean.getProductDesc()));//商品描述信息
        orderInfo.setExtrasParams(strCheck(payOrderInfoBean.getExtra()));//扩展字段

        //调用支付接口
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
    }

    @Override
    public void csdkExit(Activity activity, ActionCallBack actionCallBack) {
        // When the SDK shows its own exit dialog, the outcome arrives through ExitNotifier;
        // otherwise code 5 hands the exit to the game.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            // 5：退出成功，交由游戏处理
            actionCallBack.onActionResult(5, "");
        }
    }

    @Override
    public void csdkExitFinish(Activity activity) {

    }

    @Override
    public void csdkOnBackPressed(Activity activity) {

    }

    /**
     * Does nothing when the channel does not support the function.
     */
    @Override
    public void csdkShowFloatView(Activity activity) {
        // 103：显示悬浮窗
        if (Extend.getInstance().isFunctionSupported(103)) {
            Extend.getInstance().callFunction(activity, 103);
        }
    }

    /**
     * Like csdkShowFloatView, this is a no-op when the function is unsupported.
     */
    @Override
    public void csdkCloseFloatView(Activity activity) {
        // 104：隐藏悬浮窗
        if (Extend.getInstance().isFunctionSupported(104)) {
            Extend.getInstance().callFunction(activity, 104);
        }
    }

    @Override
    public void csdkOnAppConfigurationChanged(Application application, Configuration configuration) {

    }

    @Override
    public void csdkOnConfigurationChanged(Activity activity, Configuration configuration) {

    }

    /**
     * This hook and the ones below it pass each Activity lifecycle event to the Sdk method with
     * the same name.
     */
    @Override
    public void csdkOnStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void csdkOnResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void csdkOnRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void csdkOnStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only csdkInit's request (code 1) counts, and its first result, READ_PHONE_STATE,
        // decides. An empty grantResults array (interrupted request) counts as denied.
        if (requestCode != 1) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Runs the same notifier registration and init as csdkInit's granted path.
            initQkNotifiers(activity);
            Sdk.getInstance().init(activity, productCode, productKey);
        } else {
            // On denial only a toast is shown; the SDK stays uninitialized until csdkInit runs
            // again.
            Toast.makeText(activity, "quick权限申请失败，请重新启动游戏或到应用管理开启权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void csdkOnNewIntent(Activity activity, Intent intent) {
        // Only the intent is passed; the activity is not.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void csdkOnPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void csdkOnDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public JSONObject setChannelParams(JSONObject jsonObject) {
        // Channel params are returned unchanged.
        return jsonObject;
    }

    /**
     * Null, empty or whitespace-only input gives "quick_default_data"; any other string is
     * returned untrimmed, so "  s1 " stays "  s1 ".
     */
    public String strCheck(String str) {
        if (str == null || str.trim().length() <= 0) {
            return "quick_default_data";
        }
        return str;
    }

    /**
     * 执行 Application 的onCreate接口
     *
     * @param application Application 对象
     */
    @Override
    public void csdkAppOnCreate(Application application) {
        super.csdkAppOnCreate(application);
        // Runs after the superclass hook, so base setup happens before the channel's.
        ChannelApplication.getInstance().onCreate(application);
    }

    /**
     * 执行 Application 的attachBaseContext接口
     *
     * @param application Application 对象
     * @param paramContext Context 对象
     */
    @Override
    public void csdkOnAppAttachBaseContext(Application application, Context paramContext) {
        super.csdkOnAppAttachBaseContext(application, paramContext);
        // The channel receives the application itself, not paramContext.
        ChannelApplication.getInstance().attachBaseContext(application);
    }
}
