// Stand-in for Pangle's SDK entry (the Pangle SDK is not served here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static TTAdNative createAdNative(Context ctx, String appId) {
        return new TTAdNative();
    }

    /** Asks nothing: the stand-in needs no permission. */
    public static void requestPermissionIfNecessary(Context ctx) {
    }
}
