package com.cyrelix.tcm;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.cyrelix.tcm";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String WX_KEY = "YOUR_WX_APP_ID";
    public static final int VERSION_CODE = 260520;
    public static final String VERSION_NAME = "1.0.260520";
}
