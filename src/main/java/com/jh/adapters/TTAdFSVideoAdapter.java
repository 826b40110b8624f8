/*
 * Loads and shows a portrait full-screen video ad through the ad SDK and reports each stage to the
 * base adapter's notify methods. startRequestAd reads an app id and placement id from the platform
 * config, gets a loader from TTAdManagerHolder and starts the load on the UI thread. The listener
 * stores the ad when it loads, but sets the loaded flag, reports success and attaches the
 * show/close/click callbacks only once the video is cached. startShowAd plays the stored ad, and
 * onFinishClearCache detaches the ad and drops it along with the load listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;

/**
 * 穿山甲全屏视频广告
 */
public class TTAdFSVideoAdapter extends DAUInterstitialAdapter {

    public final static int ADPLAT_ID = 649;
    public final static int ADPLAT_ID2 = 673;
    /**
     * Static, so it is shared by all instances, and each startRequestAd rewrites it with the
     * configured platId.
     */
    private static String TAG = ADPLAT_ID + "------TTAd Full Screen Video Inters ";

    /**
     * Set true only in onFullScreenVideoCached; cleared at the start of each request and in
     * onFinishClearCache.
     */
    private boolean isloaded = false;
    private TTFullScreenVideoAd mTTFullVideoAd;

    public TTAdFSVideoAdapter(Context ctx, DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig
            , DAUInterstitialCoreListener listener) {
        super(ctx, adzConfig, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
        TAG = adPlatConfig.platId + "------TTAd Full Screen Video Inters ";
        log("广告开始");
        // Reset first so isLoaded answers false until the new request's video is cached.
        isloaded = false;
        boolean shouldRequest = false;
        String idVals = adPlatConfig.adIdVals;

        // adIdVals is read as "appid,pid": for example "a1,p2" gives appid a1 and pid p2, extra
        // entries are ignored, and fewer than two entries make the method return false.
        String[] ids = idVals.split(",");
        log("ids.length : " + ids.length);
        if (ids != null && ids.length >= 2) {
            String appid = ids[0];
            String pid = ids[1];

            log("appid : " + appid);
            log("pid : " + pid);
            // The request is skipped, and false returned, when the shared holder reports a
            // failed-request state or either id is empty.
            if (!TTAdManagerHolder.getInstance().isFailRequest() && !TextUtils.isEmpty(appid) && !TextUtils.isEmpty(pid)) {
                final TTAdNative adNative = TTAdManagerHolder.getInstance().createAdNative(ctx, appid);
                TTAdManagerHolder.getInstance().requestPermission(ctx);
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        log("adNative : " + adNative);
                        AdSlot adSlot = getAdSlot(pid);
                        // The outcome arrives asynchronously at mFullScreenVideoAdListener.
                        adNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoAdListener);
                    }
                });
                // True means a request was dispatched, not that an ad is ready.
                shouldRequest = true;
            }
        }
        return shouldRequest;
    }

    private AdSlot getAdSlot(String pid) {
        // Placement id from the config, deep links allowed, images requested at 1080x1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                // 竖屏
                .setOrientation(1)
                .build();
        return adSlot;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd");
        // Nothing is shown if the Activity is finishing or no ad has loaded yet.
        if (ctx != null && !((Activity) ctx).isFinishing()) {
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTTFullVideoAd != null) {
                        mTTFullVideoAd.showFullScreenVideoAd((Activity) ctx);

                    }
                }
            });

        }
    }

    @Override
    public boolean isLoaded() {
        return isloaded;
    }

    @Override
    public void onFinishClearCache() {
        // Detaching the SDK listeners before dropping the ad keeps later SDK callbacks from
        // reaching this adapter.
        isloaded = false;
        if (mFullScreenVideoAdListener != null) {
            mFullScreenVideoAdListener = null;
        }
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.setFullScreenVideoAdInteractionListener(null);
            mTTFullVideoAd.setDownloadListener(null);
            mTTFullVideoAd = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }


    TTAdNative.FullScreenVideoAdListener mFullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            // Results that arrive after the timeout, or once the Activity is finishing, are
            // dropped without notifying anyone.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            // Errors other than code -2 increment the shared holder's fail count, the same holder
            // whose isFailRequest gates startRequestAd.
            if (code != -2) {
                TTAdManagerHolder.getInstance().setFailCount();
            }
            String msg = "code : " + code + " message : " + message;
            log(" 请求失败 msg : " + msg);
            notifyRequestAdFail(msg);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            // A null ad is reported as a failed request instead of being stored.
            if (ad == null) {
                log(" ad is null request failed");
                notifyRequestAdFail(" request failed");
                return;
            }
            log(" 请求成功  ");
            // Loading alone does not count as ready; readiness waits for the cache callback.
            mTTFullVideoAd = ad;
        }

        @Override
        public void onFullScreenVideoCached() {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log(" onFullScreenVideoCached 成功");
            // Caching with no stored ad counts as a failure.
            if (mTTFullVideoAd == null) {
                notifyRequestAdFail(" cached failed");

            } else {

                // The flag is set before notifying success so a caller reacting to the success
                // sees isLoaded() return true.
                isloaded = true;
                notifyRequestAdSuccess();
                // Show, close and bar-click map to notifyShowAd, notifyCloseAd and notifyClickAd;
                // skip and completion are only logged.
                mTTFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        log(" 展示广告");
                        notifyShowAd();
                    }

                    @Override
                    public void onAdClose() {
                        log(" 关闭广告");
                        notifyCloseAd();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        log(" onAdVideoBarClick 点击下载广告");
                        notifyClickAd();
                    }

                    @Override
                    public void onSkippedVideo() {
                        log(" onSkippedVideo 点击跳过");
                    }

                    @Override
                    public void onVideoComplete() {
                        log(" onVideoComplete");
                    }
                });
            }
        }
    };


    private void log(String msg) {
        // Each message is prefixed with TAG so it carries the platform id.
        DAULogger.LogDByDebug(TAG + msg);
    }
}
