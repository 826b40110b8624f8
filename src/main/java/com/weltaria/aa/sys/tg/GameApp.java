/*
 * Application subclass that adds nothing to the base game startup.
 */
package com.weltaria.aa.sys.tg;

public class GameApp extends com.weltaria.game.GameApp{
	@Override
    public void onCreate() {
        super.onCreate();
    }
}
