package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK: a result listener.
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);
    void onCancel(String cpOrderId);
    void onFailed(String cpOrderId, String msg, String extrasParams);
}
