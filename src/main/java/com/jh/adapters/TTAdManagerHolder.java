package com.jh.adapters;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Shares Pangle's entry between the Pangle adapters and counts their failed requests.
 */
public class TTAdManagerHolder {
    /* After this many failed requests no more are made */
    public static final int MAX_FAIL_COUNT = 3;

    private static TTAdManagerHolder instance = null;

    private int failCount = 0;

    public static synchronized TTAdManagerHolder getInstance() {
        if (instance == null) {
            instance = new TTAdManagerHolder();
        }
        return instance;
    }

    public TTAdNative createAdNative(Context ctx, String appid) {
        return TTAdSdk.createAdNative(ctx, appid);
    }

    public void requestPermission(Context ctx) {
        TTAdSdk.requestPermissionIfNecessary(ctx);
    }

    public synchronized void setFailCount() {
        failCount++;
    }

    public synchronized boolean isFailRequest() {
        return failCount >= MAX_FAIL_COUNT;
    }
}
