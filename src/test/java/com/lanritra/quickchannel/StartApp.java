package com.lanritra.quickchannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

/**
 * Starts the app as Android would, under Robolectric, and prints its log:
 * mvn test -Dtest=StartApp -Drobolectric.logging=stdout. A launcher, not a test: the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SplashActivity orientation: " + (activity.getRequestedOrientation() == 0 ? "landscape" : "portrait"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            System.out.println("started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // The user allows what csdkInit asks for; Android hands the answer to the game.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("permission request " + request.requestCode + ": allowed");
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }
}
