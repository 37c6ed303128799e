package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the third-party channel SDK's billing (not rebuilt): every order stays unpaid
 * unless a test's own call sets paid.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean paid;
    private int orders;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("qk" + ++orders, orderInfo.cpOrderID, orderInfo.extrasParams);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "unpaid", orderInfo.extrasParams);
        }
    }
}
