/*
 * Callbacks an interstitial adapter sends to its manager; each one carries the adapter, so the
 * manager can find its zone and platform.
 */
package com.jh.listenser;

import com.jh.adapters.DAUInterstitialAdapter;

/**
 * What an interstitial adapter reports to its manager.
 */
public interface DAUInterstitialCoreListener {
    void onReceiveAdSuccess(DAUInterstitialAdapter adapter);

    void onReceiveAdFailed(DAUInterstitialAdapter adapter, String error);

    void onShowAd(DAUInterstitialAdapter adapter);

    void onCloseAd(DAUInterstitialAdapter adapter);

    void onClickAd(DAUInterstitialAdapter adapter);
}
