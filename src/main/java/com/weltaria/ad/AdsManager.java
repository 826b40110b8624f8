package com.weltaria.ad;

import android.app.Activity;

import com.jh.manager.DAUAdsManagerBase;
import com.jh.sdk.DAUAdzManager;

/**
 * The game's entry to ads: loads the ad config, starts the managers' requests and shows a loaded
 * interstitial on the game's call.
 */
public class AdsManager {
    private static AdsManager instance = null;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Loads the ad config; false when it gave no zone.
     */
    public boolean initAds(Activity act) {
        DAUAdzManager.getInstance().init(act);
        return !DAUAdzManager.getInstance().adzConfigs.isEmpty();
    }

    public void startRquestAds(Activity act) {
        for (DAUAdsManagerBase manager : AdsClassLoader.getManagerClass().values()) {
            manager.requestAds(act);
        }
    }

    public boolean showInterstitial() {
        for (DAUAdsManagerBase manager : AdsClassLoader.getManagerClass().values()) {
            if (manager.showInterstitial()) {
                return true;
            }
        }
        return false;
    }
}
