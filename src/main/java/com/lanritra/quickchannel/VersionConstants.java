/*
 * Exposes one compile-time constant, the version string, with no other state.
 */
package com.lanritra.quickchannel;

/**
 * 版本常量类，用于记录SDK版本号
 */
public class VersionConstants {
    public static final String SDK_VERSION = "1.8";
}
