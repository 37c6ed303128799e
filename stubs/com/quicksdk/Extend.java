package com.quicksdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stand-in for the channel SDK (sign-in and billing, not rebuilt): function 103
 * shows a float button on the activity, the SDK's own account switch; 104 removes it.
 */
public class Extend {
    private static final Extend INSTANCE = new Extend();
    private static final String FLOAT = "QuickSDKFloat";

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int function) {
        return function == 103 || function == 104;
    }

    public void callFunction(Activity activity, int function) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewWithTag(FLOAT);
        content.removeView(old);
        if (function == 103) {
            Button button = new Button(activity);
            button.setTag(FLOAT);
            button.setText("切换账号");
            button.setOnClickListener(v -> User.getInstance().switchAccount());
            content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
