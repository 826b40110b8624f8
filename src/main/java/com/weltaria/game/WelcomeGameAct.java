/*
 * Welcome screen base: marks the start as not restored, loads the ad config, sets up payment, then
 * calls initSuccess or initFail depending on whether the config gave any zone.
 */
package com.weltaria.game;

import android.app.Activity;
import android.os.Bundle;

import com.weltaria.ad.AdsManager;
import com.weltaria.ad.PayManager;
import com.weltaria.common.UserApp;

/**
 * Welcome screen: inits ads and payment, then reports whether an ad config was loaded.
 */
public abstract class WelcomeGameAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first, so screens opened after this one see the start as not restored.
        UserApp.curApp().setRestored(false);
        boolean adsLoaded = AdsManager.getInstance().initAds(this);
        PayManager.getInstance().init(this);
        if (adsLoaded) {
            initSuccess();
        } else {
            initFail();
        }
    }

    public abstract void initSuccess();

    public abstract void initFail();
}
