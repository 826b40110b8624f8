package com.jh.manager;

import android.content.Context;

/**
 * An ad manager: requests the ads of the configured zones and shows them on the game's call.
 */
public abstract class DAUAdsManagerBase {

    public abstract void requestAds(Context ctx);

    /**
     * Shows a loaded interstitial; false when none is loaded.
     */
    public abstract boolean showInterstitial();
}
