/*
 * Launch screen that hands off to the game activity after initialization succeeds, or after it
 * fails unless the screen is already finishing.
 */
package com.weltaria.aa.sys.tg;

import com.weltaria.common.UserApp;
import com.weltaria.game.WelcomeGameAct;

public class StartAct extends WelcomeGameAct{

	@Override
	public void initSuccess() {
		UserApp.startActivity(StartAct.this, GameAct.class, true, null);
	}

	@Override
	public void initFail() {
		if(!isFinishing())
			UserApp.startActivity(StartAct.this, GameAct.class, true, null);
	}
}
