/*
 * Static helpers that set up Bugly's Tinker hot-patching and load native libraries through it,
 * sending every message through LogD under one tag. installTinker starts Tinker and tinkerSetting
 * sets the patch download policy and a listener, all held in static fields on Beta. The two
 * loaders turn any Exception into a false result instead of letting it reach the caller.
 */
package com.weltaria.third.manager;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.weltaria.common.UserApp;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

import java.util.Locale;

/**
 * 腾讯bugly管理(升级补丁)
 */
@Keep
public class BuglyManager {
    private static final String TAG = BuglyManager.class.getSimpleName();

    /*判断是否检测了bugly补丁*/
    private static boolean isCheckedBuglyPatch = false;



    public static void installTinker(Context context) {
        //bugly初始化
        Beta.installTinker();
        LogD("初始化Tinker热更新");
    }

    /**
     * Tinker设置
     */
    public static void tinkerSetting(Context context) {
        LogD("Tinker设置");
        // Registration needs both a debug or log-enabled build and a non-null context; otherwise
        // this step is skipped silently.
        if ((UserApp.isDebugVersion() || UserApp.isShowLog()) && null != context) {
            //调试版本或显示日志时注册为bugly测试设备
            LogD("注册Bugly测试设备");
            Bugly.setIsDevelopmentDevice(context, true);
        }

        //是否wifi自动下载补丁
        Beta.autoDownloadOnWifi = true;

        //是否数据流量自动下载补丁
        Beta.autoDownloadOn4g = false;

        Beta.setPatchRestartOnScreenOff = false;
        // Every callback only logs, so no patch event triggers retries, UI or other state changes
        // here.
        Beta.betaPatchListener = new BetaPatchListener() {

            @Override
            public void onPatchReceived(String s) {
                // An empty or null patch address is dropped without a log line.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                LogD("获取补丁下载地址:" + s);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The percentage is computed in long before the int cast, so large sizes do not
                // overflow; e.g. 512 of 2048 bytes gives 51200/2048 = 25, and a zero total reports
                // 0 instead of dividing by zero.
                String msg = String.format(Locale.getDefault(), "%s %d%%",
                        Beta.strNotificationDownloading,
                        totalLength != 0 ? (int) (savedLength * 100 / totalLength) : 0);
                LogD(msg);
            }

            @Override
            public void onDownloadSuccess(String s) {
                String msg = "补丁下载成功:" + s;
                LogD(msg);
            }

            @Override
            public void onDownloadFailure(String s) {
                String msg = "补丁下载失败:" + s;
                LogD(msg);
            }

            @Override
            public void onApplySuccess(String s) {
                String msg = "补丁应用成功:" + s;
                LogD(msg);
            }

            @Override
            public void onApplyFailure(String s) {
                String msg = "补丁应用失败:" + s;
                LogD(msg);
            }

            @Override
            public void onPatchRollback() {
                String msg = "补丁回滚";
                LogD(msg);
            }
        };

    }

    /**
     * 加载v7a动态库
     */
    public static boolean loadArmV7LibraryByBugly(Context context, String libName) {
        LogD("Tinker开始加载v7a so");
        boolean result = false;
        // Only Exception subclasses are caught, so an Error such as UnsatisfiedLinkError still
        // propagates to the caller.
        try {
            Beta.loadArmV7Library(context, libName);
            result = true;
        } catch (Exception e) {
            LogD(e.getMessage());
        }
        return result;
    }

    /**
     * 加载默认的动态库
     */
    public static boolean loadLibraryByBugly(String libName) {
        LogD("Tinker开始加载so");
        boolean result = false;
        // Same contract as the v7a loader: true only when Beta.loadLibrary returns normally.
        try {
            Beta.loadLibrary(libName);
            result = true;
        } catch (Exception e) {
            LogD(e.getMessage());
        }
        return result;
    }


    private static void LogD(String msg) {
        // Log.d rejects a null message, e.g. that of an exception thrown with none.
        Log.d(TAG, String.valueOf(msg));
    }

}
