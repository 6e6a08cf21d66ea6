package com.welratro;

public final class BuildConfig {
    public static final String APPLICATION_ID = "org.example.WelraTro";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "WELRATRO";
    public static final String HOST = "https://services.example/Services/";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "3.4";
}
