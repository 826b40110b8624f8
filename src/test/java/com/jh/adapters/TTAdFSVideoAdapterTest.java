/*
 * Robolectric tests of the interstitial path for platform 649: a full GameAct run through load,
 * show, close and reload; the id checks and the failure cap shared through TTAdManagerHolder; the
 * time-out; and the reflective registry with the manager's fallback to later platforms. Adapters
 * built here report to recorder, which keeps each callback as a string so a test can compare the
 * exact sequence. Tests that go through the manager read its debug log lines instead.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.sdk.DAUAdzManager;
import com.weltaria.aa.sys.tg.GameAct;
import com.weltaria.ad.AdsClassLoader;
import com.weltaria.ad.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TTAdFSVideoAdapterTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Failures are stored as "failed " plus the error, so a time-out shows up as "failed time
     * out".
     */
    private final DAUInterstitialCoreListener recorder = new DAUInterstitialCoreListener() {
        public void onReceiveAdSuccess(DAUInterstitialAdapter adapter) { events.add("loaded"); }
        public void onReceiveAdFailed(DAUInterstitialAdapter adapter, String error) { events.add("failed " + error); }
        public void onShowAd(DAUInterstitialAdapter adapter) { events.add("shown"); }
        public void onCloseAd(DAUInterstitialAdapter adapter) { events.add("closed"); }
        public void onClickAd(DAUInterstitialAdapter adapter) { events.add("clicked"); }
    };

    /**
     * Zone "1001" with one platform per given id, each with the same two-part id value.
     */
    private static DAUInterstitialConfig zone(int... platIds) {
        DAUInterstitialConfig zone = new DAUInterstitialConfig();
        zone.adzId = "1001";
        zone.adzType = "inters";
        for (int platId : platIds) {
            DAUAdPlatDistribConfig plat = new DAUAdPlatDistribConfig();
            plat.platId = platId;
            plat.adIdVals = "5001121,901121365";
            zone.adPlatDistribConfigs.add(plat);
        }
        return zone;
    }

    /**
     * A one-platform zone on 649 with the id value under test, built on a real activity to supply
     * the adapter's Context.
     */
    private TTAdFSVideoAdapter adapter(String adIdVals) {
        DAUInterstitialConfig zone = zone(649);
        zone.adPlatDistribConfigs.get(0).adIdVals = adIdVals;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new TTAdFSVideoAdapter(activity, zone, zone.adPlatDistribConfigs.get(0), recorder);
    }

    private static String managerLog() {
        StringBuilder log = new StringBuilder();
        // "DAU" is DAULogger's tag, so this collects the manager's debug lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DAU")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void gameActLoadsShowsAndRequestsAgainAfterClose() {
        // Makes UserApp.isShowLog true; otherwise LogDByDebug writes nothing unless the build is
        // debuggable, and managerLog stays empty.
        ShadowLog.setLoggable("UserApp", Log.DEBUG);
        Robolectric.buildActivity(GameAct.class).setup();
        // Runs pending main-looper work so that the request GameAct started can complete.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(managerLog().contains("inters loaded, platform 649"));

        assertTrue(AdsManager.getInstance().showInterstitial());
        assertTrue(managerLog().contains("inters shown, platform 649"));
        assertTrue(managerLog().contains("inters closed, platform 649"));
        // The close made the manager finish the shown adapter and request the zone again from its
        // first platform, and that new request has not loaded yet.
        assertFalse(AdsManager.getInstance().showInterstitial());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsManager.getInstance().showInterstitial());
    }

    @Test
    public void badIdsAndFailuresStopRequests() throws Exception {
        // A value with only one part and a value with an empty first part are both expected to
        // start no request.
        assertFalse(adapter("5001121").startRequestAd());
        assertFalse(adapter(",901121365").startRequestAd());

        TTAdFSVideoAdapter adapter = adapter("5001121,901121365");
        try {
            adapter.mFullScreenVideoAdListener.onError(-2, "no fill");
            adapter.mFullScreenVideoAdListener.onError(-1, "net");
            adapter.mFullScreenVideoAdListener.onError(-1, "net");
            // After these three errors, isFailRequest is false, so failCount is still under
            // MAX_FAIL_COUNT (three); one more -1 error must bring it to three.
            assertFalse(TTAdManagerHolder.getInstance().isFailRequest());
            assertTrue(adapter.startRequestAd());
            adapter.mFullScreenVideoAdListener.onError(-1, "net");
            assertTrue(TTAdManagerHolder.getInstance().isFailRequest());
            assertFalse(adapter.startRequestAd());
            assertEquals("failed code : -2 message : no fill", events.get(0));
            // Four failure reports in all: the three errors above and the one after the new
            // request.
            assertEquals(4, events.size());
        } finally {
            // TTAdManagerHolder is one instance for the whole process; left at its cap, it would
            // make startRequestAd return false in later tests.
            Field failCount = TTAdManagerHolder.class.getDeclaredField("failCount");
            failCount.setAccessible(true);
            failCount.setInt(TTAdManagerHolder.getInstance(), 0);
        }
    }

    @Test
    public void resultsAfterTimeOutAreDropped() {
        TTAdFSVideoAdapter adapter = adapter("5001121,901121365");
        assertTrue(adapter.handle());
        // Runs the time-out at once instead of waiting REQUEST_TIME_OUT. Its failure report
        // removes the posted copy, so idling cannot deliver a second failure.
        adapter.timeOutRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed time out"), events);
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void registryAndManagerFallBackToTheNextPlatform() {
        // The registry is expected to have exactly these six ad types as keys.
        assertEquals(new HashSet<>(Arrays.asList("app", "banner", "inters", "splash", "video", "native")),
                AdsClassLoader.getAdapterClass().keySet());
        assertTrue(AdsClassLoader.getAdapterClass().get("inters").contains(TTAdFSVideoAdapter.class));
        assertTrue(AdsClassLoader.getManagerClass().containsKey("DAUAdsManagerDBT"));

        DAUInterstitialConfig zone = zone(999, 649, 673);
        // A one-part id value, so platform 649 starts no request, as the test above expects; the
        // manager must reach 673 for the show to succeed.
        zone.adPlatDistribConfigs.get(1).adIdVals = "5001121";
        Map<String, DAUAdzBaseConfig> configs = new LinkedHashMap<>();
        configs.put(zone.adzId, zone);
        // Replaces the public map with a LinkedHashMap, so the manager walks exactly this one
        // zone.
        DAUAdzManager.getInstance().adzConfigs = configs;
        AdsManager.getInstance().startRquestAds(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsManager.getInstance().showInterstitial());
    }
}
