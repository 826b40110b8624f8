package com.jh.utils;

import android.util.Log;

import com.weltaria.common.UserApp;

public class DAULogger {
    private static final String TAG = "DAU";
    private static final String CONFIG_TAG = "DAU-Config";

    /* Debug logs show in a debug build, or where UserApp's log tag is set loggable */
    private static boolean isShowDebug() {
        return UserApp.isDebugVersion() || UserApp.isShowLog();
    }

    public static void LogDByDebug(String msg) {
        if (isShowDebug()) {
            Log.d(TAG, msg);
        }
    }

    public static void LogDForConfig(String msg) {
        if (isShowDebug()) {
            Log.d(CONFIG_TAG, msg);
        }
    }

    public static void LogE(String msg) {
        Log.e(TAG, msg);
    }
}
