/*
 * Runs two Robolectric tests against the game's bridge and its crash-reporting setup. The first
 * calls UserGameHelper before and after a GameAct exists, checking gold arithmetic and a socket
 * round trip through a local echo server. The second checks BuglyManager's patch listener logging
 * and its library loading.
 */
package com.weltaria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.bugly.beta.Beta;
import com.weltaria.aa.sys.tg.GameAct;
import com.weltaria.common.UserApp;
import com.weltaria.third.manager.BuglyManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

    @Test
    public void bridgeReachesTheNativeGame() throws Exception {
        // No GL view exists yet, so these bridge calls are expected to return without a view.
        assertNull(Cocos2dxGLSurfaceView.getInstance());
        UserGameHelper.setVideoButtonStatus(1);
        UserGameHelper.afterVideo(1);
        UserGameHelper.afterVideoFailed(1);

        // Gold accumulates across calls: 0 + 5 gives 5, then 5 - 2 gives 3, and the total reads
        // back 3.
        assertEquals(5, UserGameHelper.changeUserGold(5));
        assertEquals(3, UserGameHelper.changeUserGold(-2));
        assertEquals(3, UserGameHelper.getTotalUserGold());
        assertTrue(UserGameHelper.isInstallVersion());

        Robolectric.buildActivity(GameAct.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        UserGameHelper.afterVideo(2);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();

        // a port above 32767 reaches the bridge as a negative short
        ServerSocket listening = null;
        // A busy port throws, and the loop tries the next one.
        for (int port = 40000; listening == null; port++) {
            try {
                listening = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
            } catch (IOException busy) {
            }
        }
        try (ServerSocket server = listening) {
            Thread peer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // readAllBytes blocks until end of stream, so the echo is written only after
                    // the client stops sending.
                    String msg = new String(socket.getInputStream().readAllBytes(), "UTF-8");
                    socket.getOutputStream().write(("echo " + msg).getBytes("UTF-8"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            peer.start();
            assertEquals("echo hello", UserGameHelper.gameSocket("hello", "127.0.0.1", (short) server.getLocalPort()));
            // An exception in the peer ends only that thread, not the test.
            peer.join();
        }
    }

    /**
     * Returns the newest BuglyManager message, and throws if none was logged.
     */
    private static String lastBuglyLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BuglyManager");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void buglyIsSetUpAtStart() {
        assertSame(BuglyManager.class, Beta.betaPatchListener.getClass().getEnclosingClass());
        // 512 of 2048 gives 25%, and 0 of 0 must log 0% rather than fail.
        Beta.betaPatchListener.onDownloadReceived(512, 2048);
        assertTrue(lastBuglyLog().endsWith(" 25%"));
        Beta.betaPatchListener.onDownloadReceived(0, 0);
        assertTrue(lastBuglyLog().endsWith(" 0%"));
        // A library name that does not exist surfaces as UnsatisfiedLinkError.
        assertTrue(BuglyManager.loadLibraryByBugly(GameApp.GAME_LIBRARY));
        try {
            BuglyManager.loadLibraryByBugly("missing");
            fail();
        } catch (UnsatisfiedLinkError expected) {
        }
        assertFalse(BuglyManager.loadArmV7LibraryByBugly(UserApp.curApp(), GameApp.GAME_LIBRARY));
    }
}
