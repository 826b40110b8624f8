/*
 * Cocos2d-x game activity that, after the engine's own setup, starts ad requests and initializes
 * payments through the ad and payment singletons.
 */
package com.weltaria.aa.sys.tg;

import android.os.Bundle;

import com.weltaria.ad.AdsManager;
import com.weltaria.ad.PayManager;
import com.weltaria.common.UserApp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameAct extends Cocos2dxActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored app also gets ad initialization before the ad request below.
		if(UserApp.curApp().isRestored()){
			AdsManager.getInstance().initAds(this);
			PayManager.getInstance().init(this);
		}
		AdsManager.getInstance().startRquestAds(this);
		PayManager.getInstance().init(this);
	}
}
