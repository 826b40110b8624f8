/*
 * Builds the two lookup tables the ad layer is set up from: one maps a manager name to an ad
 * manager object, and the other maps an ad format key to the adapter classes that serve that
 * format. Both methods are static and keep no state, so they build new maps on every call. The
 * adapter lists are fixed at compile time through class literals. Each method swallows any
 * Exception raised while it fills its map, logs the map through the debug logger and then returns
 * it.
 */
package com.weltaria.ad;

import com.jh.adapters.AdmobBannerAdapter;
import com.jh.adapters.AdmobInterstitialAdapter;
import com.jh.adapters.AdmobNativeAdapter;
import com.jh.adapters.AdmobSplashAdapter;
import com.jh.adapters.AdmobVideoAdapter;
import com.jh.adapters.AdviewBannerAdapter;
import com.jh.adapters.AdviewInterstitialAdapter;
import com.jh.adapters.AdviewSplashAdapter;
import com.jh.adapters.BaiduBannerAdapter;
import com.jh.adapters.BaiduInterstitialAdapter;
import com.jh.adapters.BaiduNativeAdapter;
import com.jh.adapters.BaiduSplashAdapter;
import com.jh.adapters.BaiduVideoAdapter;
import com.jh.adapters.DBTApiApp;
import com.jh.adapters.DBTApiBannerAdapter;
import com.jh.adapters.DBTApiInterstitialAdapter;
import com.jh.adapters.DBTApiNativeAdapter;
import com.jh.adapters.DBTApiSplashAdapter;
import com.jh.adapters.GDTBannerAdapter;
import com.jh.adapters.GDTExpressAdapter;
import com.jh.adapters.GDTExpressInterstitialAdapter;
import com.jh.adapters.GDTExpressSplashAdapter;
import com.jh.adapters.GDTInterstitialAdapter;
import com.jh.adapters.GDTNativeAdapter;
import com.jh.adapters.GDTNativeBannerAdapter;
import com.jh.adapters.GDTNativeIntersAdapter;
import com.jh.adapters.GDTNativeSplashAdapter;
import com.jh.adapters.GDTSplashAdapter;
import com.jh.adapters.GDTVideoAdapter;
import com.jh.adapters.MintegralVideoAdapter;
import com.jh.adapters.MintegralVideoInterstitialAdapter;
import com.jh.adapters.TTAdBannerAdapter;
import com.jh.adapters.TTAdFSVideoAdapter;
import com.jh.adapters.TTAdInterstitialAdapter;
import com.jh.adapters.TTAdNativeAdapter;
import com.jh.adapters.TTAdNativeBannerAdapter;
import com.jh.adapters.TTAdNativeInterstitialAdapter;
import com.jh.adapters.TTAdSplashAdapter;
import com.jh.adapters.TTAdVideoAdapter;
import com.jh.adapters.UniplayBannerAdapter;
import com.jh.adapters.UniplayInterstitialAdapter;
import com.jh.adapters.UniplayVideoAdapter;
import com.jh.manager.DAUAdsManagerBase;
import com.jh.manager.DAUAdsManagerDBT;
import com.jh.utils.DAULogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdsClassLoader {

    /**
     * Returns a new map keyed by manager class name, and "DAUAdsManagerDBT" is its only possible
     * entry. If building or fetching the manager throws an Exception, the map comes back empty and
     * the call does not fail.
     */
    public static HashMap<String, DAUAdsManagerBase> getManagerClass() {

        HashMap<String, DAUAdsManagerBase> mManagerMap = new HashMap<String, DAUAdsManagerBase>();

        try {

            // The map stores the reference from getInstance() on the next line, which replaces
            // this one before the put.
            DAUAdsManagerBase daudbt = new DAUAdsManagerDBT();
            daudbt = DAUAdsManagerDBT.getInstance();
            // The key is the literal class name, so a lookup of "DAUAdsManagerDBT" yields the
            // object returned by getInstance().
            mManagerMap.put("DAUAdsManagerDBT", daudbt);

        }catch (Exception e) {}

        // The map is logged even when empty, so a failure still leaves a line such as
        // "DAUAdsManagerLoader  mManagerMap : {}".
        DAULogger.LogDByDebug("DAUAdsManagerLoader  mManagerMap : " + mManagerMap);

        return mManagerMap;
    }

    /**
     * Returns a new map from format key to adapter classes: "app" holds 1 class, "banner" 9,
     * "inters" 12, "splash" 8, "video" 6 and "native" 6, 42 in all. Each list is an ArrayList, so
     * within a format the adapters keep the order in which they are added below.
     */
    public static HashMap<String, List<Class<?>>> getAdapterClass() {

        HashMap<String, List<Class<?>>> mAdapterMap = new HashMap<String, List<Class<?>>>();

        // There is one list per format. Each is filled inside the try block and put under its key
        // after the catch, so all six keys exist even if a list stays empty.
        List<Class<?>> applist = new ArrayList<Class<?>>();
        List<Class<?>> bannerlist = new ArrayList<Class<?>>();
        List<Class<?>> interslist = new ArrayList<Class<?>>();
        List<Class<?>> splashlist = new ArrayList<Class<?>>();
        List<Class<?>> videolist = new ArrayList<Class<?>>();
        List<Class<?>> nativelist = new ArrayList<Class<?>>();

        // If an Exception stops the registrations partway, the classes already added stay in their
        // lists and the remaining ones are left out, with no error reported to the caller.
        try {

            // Registrations are grouped by ad network, not by format, and each class goes to one
            // format list. One network can feed several lists, and a format can hold several
            // classes from the same network, as GDT does with three interstitial adapters.
            Class<?> adviewBannerAdapter = AdviewBannerAdapter.class;
            bannerlist.add(adviewBannerAdapter);

            Class<?> adviewInterstitialAdapter = AdviewInterstitialAdapter.class;
            interslist.add(adviewInterstitialAdapter);

            Class<?> adviewSplashAdapter = AdviewSplashAdapter.class;
            splashlist.add(adviewSplashAdapter);

            Class<?> gdtBannerAdapter = GDTBannerAdapter.class;
            bannerlist.add(gdtBannerAdapter);

            Class<?> gdtNativeBannerAdapter = GDTNativeBannerAdapter.class;
            bannerlist.add(gdtNativeBannerAdapter);

            Class<?> gdtInterstitialAdapter = GDTInterstitialAdapter.class;
            interslist.add(gdtInterstitialAdapter);

            Class<?> gdtNativeIntersAdapter = GDTNativeIntersAdapter.class;
            interslist.add(gdtNativeIntersAdapter);

            Class<?> gdtExpressInterstitialAdapter = GDTExpressInterstitialAdapter.class;
            interslist.add(gdtExpressInterstitialAdapter);

            Class<?> gdtSplashAdapter = GDTSplashAdapter.class;
            splashlist.add(gdtSplashAdapter);

            Class<?> gdtNativeSplashAdapter = GDTNativeSplashAdapter.class;
            splashlist.add(gdtNativeSplashAdapter);

            Class<?> gdtExpressSplashAdapter = GDTExpressSplashAdapter.class;
            splashlist.add(gdtExpressSplashAdapter);

            Class<?> gdtVideoAdapter = GDTVideoAdapter.class;
            videolist.add(gdtVideoAdapter);

            Class<?> gdtNativeAdapter = GDTNativeAdapter.class;
            nativelist.add(gdtNativeAdapter);

            // GDTExpressAdapter is filed as native beside GDTNativeAdapter, while the other GDT
            // Express classes above go to interstitials and splash.
            Class<?> gdtExpressAdapter = GDTExpressAdapter.class;
            nativelist.add(gdtExpressAdapter);

            Class<?> admobBannerAdapter = AdmobBannerAdapter.class;
            bannerlist.add(admobBannerAdapter);

            Class<?> admobInterstitialAdapter = AdmobInterstitialAdapter.class;
            interslist.add(admobInterstitialAdapter);

            Class<?> admobSplashAdapter = AdmobSplashAdapter.class;
            splashlist.add(admobSplashAdapter);

            Class<?> admobVideoAdapter = AdmobVideoAdapter.class;
            videolist.add(admobVideoAdapter);

            Class<?> admobNativeAdapter = AdmobNativeAdapter.class;
            nativelist.add(admobNativeAdapter);

            Class<?> baiduBannerAdapter = BaiduBannerAdapter.class;
            bannerlist.add(baiduBannerAdapter);

            Class<?> baiduInterstitialAdapter = BaiduInterstitialAdapter.class;
            interslist.add(baiduInterstitialAdapter);

            Class<?> baiduSplashAdapter = BaiduSplashAdapter.class;
            splashlist.add(baiduSplashAdapter);

            Class<?> baiduVideoAdapter = BaiduVideoAdapter.class;
            videolist.add(baiduVideoAdapter);

            Class<?> baiduNativeAdapter = BaiduNativeAdapter.class;
            nativelist.add(baiduNativeAdapter);

            Class<?> ttAdBannerAdapter = TTAdBannerAdapter.class;
            bannerlist.add(ttAdBannerAdapter);

            Class<?> ttAdNativeBannerAdapter = TTAdNativeBannerAdapter.class;
            bannerlist.add(ttAdNativeBannerAdapter);

            Class<?> ttAdInterstitialAdapter = TTAdInterstitialAdapter.class;
            interslist.add(ttAdInterstitialAdapter);

            Class<?> ttAdNativeInterstitialAdapter = TTAdNativeInterstitialAdapter.class;
            interslist.add(ttAdNativeInterstitialAdapter);

            // TTAdFSVideoAdapter is filed under interstitials, not video, so it appears only in
            // the "inters" list.
            Class<?> ttAdFSVideoAdapter = TTAdFSVideoAdapter.class;
            interslist.add(ttAdFSVideoAdapter);

            Class<?> ttAdSplashAdapter = TTAdSplashAdapter.class;
            splashlist.add(ttAdSplashAdapter);

            Class<?> ttAdVideoAdapter = TTAdVideoAdapter.class;
            videolist.add(ttAdVideoAdapter);

            Class<?> ttAdNativeAdapter = TTAdNativeAdapter.class;
            nativelist.add(ttAdNativeAdapter);

            // Mintegral is split the same way: MintegralVideoInterstitialAdapter goes to
            // interstitials and MintegralVideoAdapter below goes to video.
            Class<?> mintegralVideoInterstitialAdapter = MintegralVideoInterstitialAdapter.class;
            interslist.add(mintegralVideoInterstitialAdapter);

            Class<?> mintegralVideoAdapter = MintegralVideoAdapter.class;
            videolist.add(mintegralVideoAdapter);

            // DBTApiApp is the only class registered under "app", and every other class in this
            // method goes to a format list.
            Class<?> dbtApiApp = DBTApiApp.class;
            applist.add(dbtApiApp);

            Class<?> dbtApiBannerAdapter = DBTApiBannerAdapter.class;
            bannerlist.add(dbtApiBannerAdapter);

            Class<?> dbtApiInterstitialAdapter = DBTApiInterstitialAdapter.class;
            interslist.add(dbtApiInterstitialAdapter);

            Class<?> dbtApiSplashAdapter = DBTApiSplashAdapter.class;
            splashlist.add(dbtApiSplashAdapter);

            Class<?> dbtApiNativeAdapter = DBTApiNativeAdapter.class;
            nativelist.add(dbtApiNativeAdapter);

            Class<?> uniplayBannerAdapter = UniplayBannerAdapter.class;
            bannerlist.add(uniplayBannerAdapter);

            Class<?> uniplayInterstitialAdapter = UniplayInterstitialAdapter.class;
            interslist.add(uniplayInterstitialAdapter);

            Class<?> uniplayVideoAdapter = UniplayVideoAdapter.class;
            videolist.add(uniplayVideoAdapter);

        }catch (Exception e) {}

        // Callers find a list only by these exact strings, and "inters" is the key for
        // interstitials.
        mAdapterMap.put("app", applist);
        mAdapterMap.put("banner", bannerlist);
        mAdapterMap.put("inters", interslist);
        mAdapterMap.put("splash", splashlist);
        mAdapterMap.put("video", videolist);
        mAdapterMap.put("native", nativelist);

        // HashMap gives no key order, so the six keys may print in any order, while each list
        // prints in the order its classes were added.
        DAULogger.LogDByDebug("DAUAdsManagerLoader  mAdapterMap : " + mAdapterMap);

        return mAdapterMap;
    }
}
