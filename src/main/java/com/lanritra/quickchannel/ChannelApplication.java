/*
 * Holds the Application for the whole process. Whichever of attachBaseContext or onCreate runs
 * sets it, and the later call wins. getApplication returns null before either has run.
 */
package com.lanritra.quickchannel;

import android.app.Application;

/**
 * Keeps the Application that the channel runs in.
 */
public class ChannelApplication {
    private static final ChannelApplication INSTANCE = new ChannelApplication();
    private Application application;

    public static ChannelApplication getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void attachBaseContext(Application application) {
        this.application = application;
    }

    public void onCreate(Application application) {
        this.application = application;
    }
}
