/*
 * Robolectric tests of the Quick channel, driven through the calls a game makes on
 * CsdkViewInfImpl. A proxy CallBackAll and an ActionCallBack record each callback by name into
 * calls, and most tests compare that list. IniActivity lets a test replace the ini the channel
 * reads. Tests reach the shared QuickSDK, User and Payment instances directly to fire notifiers or
 * set flags. They restore those flags in finally blocks so later tests start from the defaults.
 */
package com.lanritra.quickchannel;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.lanritra.basicprj.bean.*;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.*;
import com.quicksdk.*;
import com.quicksdk.entity.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuickCsdkMainTest {
    /** The game's activity; reads the ini given in `ini` instead of the shipped one when set. */
    public static class IniActivity extends Activity {
        /**
         * Text of the ini to serve; null reads the packaged asset.
         */
        String ini;

        @Override
        public AssetManager getAssets() {
            // The mock's default answer returns a new stream over the text for every call, so
            // opening any asset name yields this ini.
            return ini == null ? super.getAssets() : mock(AssetManager.class, i -> new ByteArrayInputStream(ini.getBytes()));
        }
    }

    private final QuickCsdkMain csdk = new QuickCsdkMain();
    private final List<String> calls = new ArrayList<>();
    /**
     * Records only the code, e.g. code 2 becomes "action2".
     */
    private final ActionCallBack action = (code, msg) -> calls.add("action" + code);
    private CsdkLoginBean login;
    private final CallBackAll callBack = (CallBackAll) Proxy.newProxyInstance(CallBackAll.class.getClassLoader(),
            new Class[]{CallBackAll.class}, (proxy, method, args) -> {
                // A CsdkLoginBean argument is kept in login so tests can read the account, and its
                // entry is recorded as the bare method name.
                if (args != null && args[0] instanceof CsdkLoginBean) {
                    login = (CsdkLoginBean) args[0];
                }
                // Calls without arguments record just the name. Others append Arrays.toString,
                // e.g. authFail(0, "-1;x") records "authFail[0, -1;x]".
                calls.add(method.getName() + (args == null || login == args[0] ? "" : Arrays.toString(args)));
                return null;
            });
    private IniActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(IniActivity.class).setup().get();
        // Both permissions the channel asks for are granted by default; a test denies one to take
        // the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
    }

    private void init(String ini) {
        activity.ini = ini;
        csdk.csdkInit(activity, callBack);
        // Init's own success is dropped so the tests compare only what follows it.
        calls.remove("authSuccess");
    }

    private String last() {
        return calls.get(calls.size() - 1);
    }

    private RoleInfoBean role(int level) {
        RoleInfoBean role = new RoleInfoBean();
        // The server id is blank and the server name unset; roleUploadFillsBlanksAndFlagsNewRoles
        // expects both replaced by the default text.
        role.setServer_id(" ");
        role.setRole_id("r1");
        role.setRole_level(level);
        return role;
    }

    @Test
    public void initWithPermissionsGivesAuthSuccessInLandscape() {
        csdk.csdkInit(activity, callBack);
        assertEquals(List.of("authSuccess"), calls);
        // With the packaged ini the channel runs landscape; Screentype=2 in the next test turns it
        // portrait.
        assertTrue(QuickSDK.getInstance().landScape);
    }

    @Test
    public void initWithEmptyProductKeyFailsInPortrait() {
        init("Screentype=2\nProductCode=1\nProductKey=\n");
        // An empty ProductKey fails init with code 0, and the message carries the SDK code,
        // "-1;...".
        assertEquals(List.of("authFail[0, -1;productCode or productKey is empty]"), calls);
        assertFalse(QuickSDK.getInstance().landScape);
    }

    @Test
    public void initWithoutPermissionAsksThenInitsOnGrantOrToastsOnDenial() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_PHONE_STATE);
        csdk.csdkInit(activity, callBack);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Both permissions are asked with request code 1, even though only READ_PHONE_STATE is
        // denied.
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(calls.isEmpty());

        // Neither an empty answer nor one with a denial may call back. The denial shows the toast
        // that asks the user to restart or enable permissions.
        csdk.csdkOnRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        csdk.csdkOnRequestPermissionsResult(activity, 1, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("quick权限申请失败，请重新启动游戏或到应用管理开启权限！", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
        csdk.csdkOnRequestPermissionsResult(activity, 1, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        csdk.csdkOnRequestPermissionsResult(activity, 2, new String[]{READ_PHONE_STATE}, new int[]{PERMISSION_GRANTED});
        // After the further answers, the only callback is a single authSuccess.
        assertEquals(List.of("authSuccess"), calls);
    }

    @Test
    public void loginGivesTheAccountAndDropsTheRole() {
        init(null);
        // This role is uploaded before login, and login drops it, so the pay after login fails
        // with action2 for lack of a role.
        csdk.csdkUpRoleMsg(activity, role(3), action);
        csdk.csdkLogin(activity, action);
        assertEquals(List.of("loginSuccess"), calls);
        assertNotNull(login.getToken());
        assertEquals(login.getUserId(), login.getOpenId());
        csdk.csdkPay(activity, new PayOrderInfoBean(), new DeepCreateResponse(), action);
        assertEquals("action2", last());
    }

    @Test
    public void logoutAndSwitchAccountLogOut() {
        init(null);
        csdk.csdkLogin(activity, action);
        csdk.csdkLogout(activity, action);
        csdk.csdkSwitchAccount(activity, action);
        // Switching after logout reports "not logged in" through logoutFaild rather than starting
        // a login.
        assertEquals(List.of("loginSuccess", "logoutSuccess", "logoutFaild[0, -1;not logged in]"), calls);
    }

    /**
     * SDK codes go into the message: onFailed("7", "x") reaches the game as code 0 with "7;x".
     * Switch-account results arrive on the logout callbacks.
     */
    @Test
    public void sdkCancelsAndFailuresReachTheGameWithCodeZero() {
        init(null);
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.loginNotifier.onCancel();
        sdk.loginNotifier.onFailed("7", "x");
        sdk.switchAccountNotifier.onCancel();
        sdk.switchAccountNotifier.onFailed("7", "x");
        sdk.payNotifier.onCancel("o1");
        assertEquals(List.of("loginCancel", "loginFaild[0, 7;x]", "logoutCancel", "logoutFaild[0, 7;x]", "payCancel"), calls);
    }

    @Test
    public void floatButtonSwitchesToTheNewAccountWhenAllowed() {
        init(null);
        csdk.csdkLogin(activity, action);
        String first = login.getUserId();
        ViewGroup content = activity.findViewById(android.R.id.content);
        csdk.csdkShowFloatView(activity);
        // The float view is the first child of the content view. Clicking it switches account,
        // reported as a second loginSuccess with a different user id.
        content.getChildAt(0).performClick();
        assertEquals(List.of("loginSuccess", "loginSuccess"), calls);
        assertNotEquals(first, login.getUserId());

        // A switch success with a null user id adds no callback.
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo(null, "t"));
        assertEquals(2, calls.size());
        csdk.csdkCloseFloatView(activity);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void switchInTheSdkLogsOutWhenNotAllowed() {
        // CAN_ACCOUNT_SWITCH=false turns the same click into a logout.
        init("ProductCode=1\nProductKey=2\nCAN_ACCOUNT_SWITCH=false\n");
        csdk.csdkLogin(activity, action);
        csdk.csdkShowFloatView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(List.of("loginSuccess", "logoutSuccess"), calls);
    }

    @Test
    public void roleUploadFillsBlanksAndFlagsNewRoles() {
        // Runs without init; the upload is read straight from the shared User instance.
        User user = User.getInstance();
        csdk.csdkUpRoleMsg(activity, role(1), action);
        GameRoleInfo info = user.gameRoleInfo;
        assertEquals(Arrays.asList("quick_default_data", "quick_default_data", "r1", "1"),
                Arrays.asList(info.serverID, info.serverName, info.gameRoleID, info.gameUserLevel));
        // Ten digits, as a seconds timestamp has.
        assertTrue(info.roleCreateTime.matches("\\d{10}"));
        // The first upload flags the role as new; the next upload of the same role id, at level 2,
        // clears the flag.
        assertTrue(user.isCreateRole);
        csdk.csdkUpRoleMsg(activity, role(2), action);
        assertFalse(user.isCreateRole);

        user.gameRoleInfo = null;
        // A null activity leaves the role unset.
        csdk.csdkUpRoleMsg(null, role(2), action);
        assertNull(user.gameRoleInfo);
    }

    @Test
    public void payNeedsARoleThenAnswersUnpaidOrPaid() {
        init(null);
        PayOrderInfoBean order = new PayOrderInfoBean();
        order.setAmount("6.0");
        order.setExtra("ex");
        DeepCreateResponse response = new DeepCreateResponse();
        response.setOrderid("cp1");
        csdk.csdkPay(activity, order, response, action);
        assertEquals(List.of("action2"), calls);

        csdk.csdkUpRoleMsg(activity, role(3), action);
        csdk.csdkPay(activity, order, response, action);
        // An unpaid result reports payFail with the game's order id and the extra, joined by ';'.
        assertEquals("payFail[0, cp1;unpaid;ex]", last());
        // The paid flag is reset in finally so other tests see the payment as unpaid.
        Payment.getInstance().setPaid(true);
        try {
            csdk.csdkPay(activity, order, response, action);
        } finally {
            Payment.getInstance().setPaid(false);
        }
        // The success message holds an SDK order id starting with qk, then the game's order id and
        // the extra.
        assertTrue(last(), last().matches("paySuccess\\[qk\\d+;cp1;ex]"));
    }

    @Test
    public void exitShowsTheSdkDialogOrLeavesItToTheGame() {
        init(null);
        csdk.csdkExit(activity, action);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper delivers the negative button's click, which the channel reports
        // as exitFail.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exitFail[0, -1;cancel]"), calls);
        // With the SDK's dialog off, exit hands the choice to the game as action code 5.
        QuickSDK.getInstance().showExitDialog = false;
        try {
            csdk.csdkExit(activity, action);
        } finally {
            QuickSDK.getInstance().showExitDialog = true;
        }
        assertEquals("action5", last());
    }

    @Test
    public void lifecycleReachesTheSdkAndParamsPassThrough() {
        ShadowLog.clear();
        csdk.csdkOnStart(activity);
        csdk.csdkOnResume(activity);
        csdk.csdkOnRestart(activity);
        csdk.csdkOnPause(activity);
        csdk.csdkOnStop(activity);
        csdk.csdkOnDestroy(activity);
        csdk.csdkOnActivityResult(activity, 3, Activity.RESULT_OK, null);
        csdk.csdkOnNewIntent(activity, new Intent());
        // Each lifecycle call reaches the SDK in order under Sdk.TAG, and the activity result
        // carries its request code, 3.
        assertEquals(List.of("onStart", "onResume", "onRestart", "onPause", "onStop", "onDestroy", "onActivityResult 3", "onNewIntent"),
                ShadowLog.getLogsForTag(Sdk.TAG).stream().map(item -> item.msg).collect(Collectors.toList()));

        JSONObject params = new JSONObject();
        // The params come back as the same object, and no WeChat ids are set.
        assertSame(params, csdk.setChannelParams(params));
        assertNull(csdk.getWXAppId());
        assertNull(csdk.getWXAppKey());
    }
}
