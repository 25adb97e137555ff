package com.valvanex.ccwan.util;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

public class MyApplication extends Application {
    /** The device model and id that the game-list requests send. */
    public static String phoneType;
    public static String imei;

    @Override
    public void onCreate() {
        super.onCreate();
        phoneType = Build.MODEL;
        imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
