/*
 * Checks the launch chain under Robolectric. The Application the runner creates is the one
 * ChannelApplication holds. The landscape SplashActivity starts SplashCsdkActivity within a second
 * of main-looper time and finishes. SplashCsdkActivity then starts the GameActivity named in the
 * ini and finishes too.
 */
package com.lanritra.quickchannel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.example.game.GameActivity;
import com.lanritra.basicprj.activity.SplashCsdkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appSplashAndCsdkSplashHandOverToTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TempApplication);
        assertSame(app, ChannelApplication.getInstance().getApplication());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        // Nothing starts until the main looper runs the splash's delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashCsdkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the recorded intent, so it starts just as Android would start it from the
        // splash.
        SplashCsdkActivity csdkSplash = Robolectric.buildActivity(SplashCsdkActivity.class, next).setup().get();
        assertEquals(GameActivity.class.getName(), shadowOf(csdkSplash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(csdkSplash.isFinishing());
    }
}
