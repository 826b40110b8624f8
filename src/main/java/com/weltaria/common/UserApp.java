/*
 * Application base that stores the running app in a static field once onCreate runs, so static
 * helpers can reach it. isRestored starts true in each process, and only the welcome screen sets
 * it false; later screens can use it to tell a start that skipped the welcome screen. It also
 * wraps debug logging, string preferences kept in one private file, and switching between
 * activities.
 */
package com.weltaria.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

/**
 * Base application: the current app, whether this start was restored without the welcome screen,
 * logging, shared preferences and activity switching.
 */
public class UserApp extends Application {
    private static final String TAG = "UserApp";
    private static final String SHARE_PREF_NAME = "UserApp";

    /**
     * Null until onCreate runs, so every static helper that uses it needs the app to be created
     * first.
     */
    private static UserApp curApp = null;

    /* True from process start until the welcome screen runs */
    private boolean isRestored = true;

    @Override
    public void onCreate() {
        super.onCreate();
        curApp = this;
    }

    public static UserApp curApp() {
        return curApp;
    }

    public boolean isRestored() {
        return isRestored;
    }

    public void setRestored(boolean restored) {
        isRestored = restored;
    }

    public static void LogD(String msg) {
        LogD(TAG, msg);
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static boolean isDebugVersion() {
        // Reads the debuggable flag from the application's info; throws if called before onCreate.
        return (curApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isShowLog() {
        // True when the "UserApp" tag is loggable at DEBUG, as the tests set through
        // ShadowLog.setLoggable.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void setSharePrefParamValue(Context ctx, String key, String value) {
        // apply() saves in the background, and getSharePrefParamValue in this process sees the
        // value at once.
        ctx.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getSharePrefParamValue(Context ctx, String key, String defaultValue) {
        return ctx.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void startActivity(Activity from, Class<?> to, boolean finishFrom, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        if (finishFrom) {
            from.finish();
        }
    }
}
