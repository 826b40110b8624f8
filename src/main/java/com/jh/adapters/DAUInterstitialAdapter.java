/*
 * Base for one platform's interstitial adapter within a zone. handle() clears the time-out flag
 * and asks the subclass to start a request; only when one starts does it post timeOutRunnable on
 * the main looper for REQUEST_TIME_OUT. Success, failure and finish() each remove that runnable,
 * so a request that has ended is not later reported as timed out. When the time-out does fire, it
 * sets the flag, lets the subclass react, then reports failure. Results and show, close and click
 * events go to the listener together with the adapter, from which the manager reads the zone and
 * platform.
 */
package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;

/**
 * Base of the interstitial adapters: one platform of one zone. A request that has not ended when
 * the time-out fires is ended as a failure.
 */
public abstract class DAUInterstitialAdapter {
    /**
     * In milliseconds, as postDelayed takes it: ten seconds.
     */
    public static final long REQUEST_TIME_OUT = 10000;

    protected Context ctx;
    protected DAUInterstitialConfig adzConfig;
    protected DAUAdPlatDistribConfig adPlatConfig;
    protected DAUInterstitialCoreListener listener;
    /**
     * Set just before requestTimeOut runs and cleared by handle, so a subclass can tell a result
     * that arrives after the time-out.
     */
    protected boolean isTimeOut = false;

    /**
     * Main-looper handler, so the time-out runs on the UI thread whichever thread called handle.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isTimeOut = true;
            requestTimeOut();
            // Reported as an ordinary failure, so the manager moves on to the zone's next platform
            // as for any other error.
            notifyRequestAdFail("time out");
        }
    };

    public DAUInterstitialAdapter(Context ctx, DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig,
                                  DAUInterstitialCoreListener listener) {
        this.ctx = ctx;
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    /**
     * Starts a request and its time-out; false when the platform made no request.
     */
    public boolean handle() {
        isTimeOut = false;
        boolean started = startRequestAd();
        if (started) {
            // Posted only when a request started, so a platform that made no request is never
            // reported as timed out.
            handler.postDelayed(timeOutRunnable, REQUEST_TIME_OUT);
        }
        return started;
    }

    public DAUInterstitialConfig getAdzConfig() {
        return adzConfig;
    }

    public DAUAdPlatDistribConfig getAdPlatConfig() {
        return adPlatConfig;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();

    public void finish() {
        // Cancelling first means an adapter the manager has dropped cannot report a time-out
        // failure afterwards.
        handler.removeCallbacks(timeOutRunnable);
        onFinishClearCache();
    }

    public void notifyRequestAdSuccess() {
        // Cancelled before reporting, so an ad that loads before the deadline is not followed by a
        // "time out" failure.
        handler.removeCallbacks(timeOutRunnable);
        listener.onReceiveAdSuccess(this);
    }

    public void notifyRequestAdFail(String error) {
        handler.removeCallbacks(timeOutRunnable);
        listener.onReceiveAdFailed(this, error);
    }

    public void notifyShowAd() {
        listener.onShowAd(this);
    }

    public void notifyCloseAd() {
        listener.onCloseAd(this);
    }

    public void notifyClickAd() {
        listener.onClickAd(this);
    }
}
