/*
 * Drives the interstitial zones held in DAUAdzManager and keeps at most one adapter per zone in
 * intersAdapters. requestInters finishes the zone's previous adapter, then walks the zone's
 * platforms from a start index. It builds each adapter by reflection from the "inters" classes in
 * AdsClassLoader and keeps the first one whose handle() starts a request. Adapter callbacks come
 * back through this listener: a failure from the current adapter resumes the walk after its
 * platform, a close restarts it at index 0, and isCurrent makes callbacks from replaced adapters
 * do nothing.
 */
package com.jh.manager;

import android.content.Context;

import com.jh.adapters.DAUInterstitialAdapter;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.sdk.DAUAdzManager;
import com.jh.utils.DAULogger;
import com.weltaria.ad.AdsClassLoader;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests each interstitial zone through its platforms in order: the adapter of a platform that
 * makes no request or fails gives way to the next platform's. After a close the zone is requested
 * again.
 */
public class DAUAdsManagerDBT extends DAUAdsManagerBase implements DAUInterstitialCoreListener {
    private static DAUAdsManagerDBT instance = null;

    /**
     * Set by requestAds and passed to every adapter built later, including adapters built inside
     * callbacks.
     */
    private Context ctx;
    /* The adapter now requesting or loaded, by zone id */
    private final Map<String, DAUInterstitialAdapter> intersAdapters = new HashMap<String, DAUInterstitialAdapter>();

    public DAUAdsManagerDBT() {
    }

    public static synchronized DAUAdsManagerDBT getInstance() {
        if (instance == null) {
            instance = new DAUAdsManagerDBT();
        }
        return instance;
    }

    @Override
    public void requestAds(Context ctx) {
        this.ctx = ctx;
        for (DAUAdzBaseConfig config : DAUAdzManager.getInstance().adzConfigs.values()) {
            // Zones of other types are read but never requested here.
            if (config instanceof DAUInterstitialConfig) {
                requestInters((DAUInterstitialConfig) config, 0);
            }
        }
    }

    private void requestInters(DAUInterstitialConfig config, int from) {
        // Finishing the old adapter cancels its time-out, and removing it makes its late callbacks
        // fail isCurrent.
        DAUInterstitialAdapter old = intersAdapters.remove(config.adzId);
        if (old != null) {
            old.finish();
        }
        List<Class<?>> intersClasses = AdsClassLoader.getAdapterClass().get("inters");
        List<DAUAdPlatDistribConfig> plats = config.adPlatDistribConfigs;
        // For example, with platforms [999, 649, 673] and from 0: if 999 matches no class and
        // 649's handle returns false, the adapter for 673 is kept. A later failure from 673 calls
        // this with from 3, and nothing is requested.
        for (int i = from; i < plats.size(); i++) {
            DAUInterstitialAdapter adapter = newIntersAdapter(intersClasses, config, plats.get(i));
            if (adapter != null) {
                intersAdapters.put(config.adzId, adapter);
                if (adapter.handle()) {
                    return;
                }
                // Dropped again when no request started, so showInterstitial and isCurrent never
                // see this adapter.
                intersAdapters.remove(config.adzId);
            }
        }
        // The zone now has no adapter and no callback can restart it, so it stays empty until
        // requestAds runs again.
        DAULogger.LogDByDebug("DAUAdsManagerDBT no platform requested for zone " + config.adzId);
    }

    private DAUInterstitialAdapter newIntersAdapter(List<Class<?>> intersClasses, DAUInterstitialConfig config,
                                                    DAUAdPlatDistribConfig plat) {
        for (Class<?> clazz : intersClasses) {
            try {
                // getInt(null) reads static fields. A class matches when either id equals the
                // platform, and the first match in list order wins. ADPLAT_ID2 is looked up only
                // when ADPLAT_ID does not match.
                if (clazz.getField("ADPLAT_ID").getInt(null) != plat.platId
                        && clazz.getField("ADPLAT_ID2").getInt(null) != plat.platId) {
                    continue;
                }
                // Needs this exact public four-argument constructor; without it
                // NoSuchMethodException is logged and the search moves on to the next class.
                Constructor<?> constructor = clazz.getConstructor(Context.class, DAUInterstitialConfig.class,
                        DAUAdPlatDistribConfig.class, DAUInterstitialCoreListener.class);
                return (DAUInterstitialAdapter) constructor.newInstance(ctx, config, plat, this);
            } catch (NoSuchFieldException e) {
                // a class that registers no platform id
            } catch (Exception e) {
                DAULogger.LogE("DAUAdsManagerDBT cannot make " + clazz.getName() + ": " + e);
            }
        }
        DAULogger.LogDByDebug("DAUAdsManagerDBT no adapter for platform " + plat.platId);
        return null;
    }

    private boolean isCurrent(DAUInterstitialAdapter adapter) {
        // Identity check: true only for the adapter object now stored for its zone.
        return intersAdapters.get(adapter.getAdzConfig().adzId) == adapter;
    }

    @Override
    public boolean showInterstitial() {
        // HashMap order, so when several zones are loaded, which one shows is not fixed.
        for (DAUInterstitialAdapter adapter : intersAdapters.values()) {
            if (adapter.isLoaded()) {
                adapter.startShowAd();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceiveAdSuccess(DAUInterstitialAdapter adapter) {
        DAULogger.LogDByDebug("DAUAdsManagerDBT inters loaded, platform " + adapter.getAdPlatConfig().platId);
    }

    @Override
    public void onReceiveAdFailed(DAUInterstitialAdapter adapter, String error) {
        DAULogger.LogDByDebug("DAUAdsManagerDBT inters failed, platform " + adapter.getAdPlatConfig().platId + ": " + error);
        if (isCurrent(adapter)) {
            DAUInterstitialConfig config = adapter.getAdzConfig();
            // The adapter holds the very object from this list, so indexOf finds it by identity. A
            // failure from index 1 resumes at 2; past the last platform nothing is requested.
            requestInters(config, config.adPlatDistribConfigs.indexOf(adapter.getAdPlatConfig()) + 1);
        }
    }

    @Override
    public void onShowAd(DAUInterstitialAdapter adapter) {
        DAULogger.LogDByDebug("DAUAdsManagerDBT inters shown, platform " + adapter.getAdPlatConfig().platId);
    }

    @Override
    public void onCloseAd(DAUInterstitialAdapter adapter) {
        DAULogger.LogDByDebug("DAUAdsManagerDBT inters closed, platform " + adapter.getAdPlatConfig().platId);
        if (isCurrent(adapter)) {
            // Restarts at the first platform; this finishes the closed adapter and starts a fresh
            // request.
            requestInters(adapter.getAdzConfig(), 0);
        }
    }

    @Override
    public void onClickAd(DAUInterstitialAdapter adapter) {
        DAULogger.LogDByDebug("DAUAdsManagerDBT inters clicked, platform " + adapter.getAdPlatConfig().platId);
    }
}
