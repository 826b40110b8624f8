/*
 * Robolectric tests of app start. launch() runs StartAct as the launcher would and checks that it
 * finishes after starting GameAct. The tests cover a normal start through to a shown interstitial,
 * GameAct started alone while UserApp still marks the process as restored, and a config file that
 * cannot be parsed, which must still reach GameAct but leave no interstitial to show.
 */
package com.weltaria.aa.sys.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jh.configmanager.DAUConfigFileManger;
import com.jh.sdk.DAUAdzManager;
import com.weltaria.ad.AdsManager;
import com.weltaria.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs StartAct as the launcher would and follows the intent it starts. */
    private Intent launch() {
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        System.out.println("StartAct finished: " + start.isFinishing());
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void normalStartOpensGameThatLoadsAnInterstitial() {
        Intent next = launch();
        Robolectric.buildActivity(GameAct.class, next).setup();
        System.out.println("GameAct created, interstitial requested");
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = AdsManager.getInstance().showInterstitial();
        System.out.println("interstitial loaded and shown on the game's call: " + shown);
        assertTrue(shown);
    }

    @Test
    public void restoredStartInitialisesAdsInGame() {
        // No welcome screen has run in this process, so isRestored keeps its initial true.
        assertTrue(UserApp.curApp().isRestored());
        // With the configs emptied, a show can succeed only if GameAct loads the ad config itself.
        DAUAdzManager.getInstance().adzConfigs.clear();
        Robolectric.buildActivity(GameAct.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsManager.getInstance().showInterstitial());
    }

    @Test
    public void brokenConfigEndsInInitFailAndStillOpensGame() throws Exception {
        File config = new File(UserApp.curApp().getFilesDir(), DAUConfigFileManger.ADZ_CONFIG_FILE);
        try (FileWriter writer = new FileWriter(config)) {
            writer.write("not a config");
        }
        // Saving the digest of the broken file is expected to make getConfigContant return that
        // text instead of the bundled one. jsonBeanToConfig then yields no zones.
        DAUConfigFileManger.getInstance().saveConfigMd5(UserApp.curApp(), config.getAbsolutePath());
        Robolectric.buildActivity(GameAct.class, launch()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdsManager.getInstance().showInterstitial());
    }
}
