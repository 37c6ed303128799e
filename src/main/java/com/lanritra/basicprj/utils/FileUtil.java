package com.lanritra.basicprj.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the channel's settings from assets/YL-CsdkPramsConfig.ini.
 */
public class FileUtil {
    private static final String CONFIG = "YL-CsdkPramsConfig.ini";

    /** null when the file or the key is missing. */
    public static String getStrConfigFassets(Context context, String key) {
        try (InputStream is = context.getAssets().open(CONFIG)) {
            Properties config = new Properties();
            config.load(is);
            return config.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 0 when the key is missing or not a number. */
    public static int getIntConfigFassets(Context context, String key) {
        try {
            return Integer.parseInt(getStrConfigFassets(context, key).trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
