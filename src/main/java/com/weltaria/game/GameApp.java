package com.weltaria.game;

import com.weltaria.common.UserApp;
import com.weltaria.third.manager.BuglyManager;

/**
 * The game's application: sets up Bugly's hot patch, then loads the native game through it.
 */
public class GameApp extends UserApp {
    public static final String GAME_LIBRARY = "cocos2dcpp";

    @Override
    public void onCreate() {
        super.onCreate();
        BuglyManager.installTinker(this);
        BuglyManager.tinkerSetting(this);
        BuglyManager.loadLibraryByBugly(GAME_LIBRARY);
    }
}
