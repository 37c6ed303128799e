package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK: a result listener.
 */
public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
