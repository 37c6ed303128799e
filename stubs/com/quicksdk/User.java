package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK (sign-in and billing, not rebuilt): a local account,
 * made once and kept, with a fresh token per login; the float button's switch makes another.
 */
public class User {
    private static final User INSTANCE = new User();
    private String uid;
    private UserInfo current;
    public GameRoleInfo gameRoleInfo;
    public boolean isCreateRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().inited) {
            QuickSDK.getInstance().loginNotifier.onFailed("-1", "not initialized");
            return;
        }
        if (uid == null) {
            // The account here is a random id kept for the process, with no sign-in screen or
            // server, unlike the real SDK's channel login.
            uid = UUID.randomUUID().toString();
        }
        current = new UserInfo(uid, UUID.randomUUID().toString());
        QuickSDK.getInstance().loginNotifier.onSuccess(current);
    }

    void switchAccount() {
        uid = UUID.randomUUID().toString();
        current = new UserInfo(uid, UUID.randomUUID().toString());
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(current);
    }

    public void logout(Activity activity) {
        if (current == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("-1", "not logged in");
            return;
        }
        current = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.isCreateRole = isCreateRole;
    }
}
