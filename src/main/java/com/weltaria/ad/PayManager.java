package com.weltaria.ad;

import android.app.Activity;

import com.weltaria.common.UserApp;

/**
 * Payment entry. No payment service is served here: init only logs the activity it is set up on.
 */
public class PayManager {
    private static PayManager instance = null;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void init(Activity act) {
        UserApp.LogD("Pay", "init " + act.getClass().getSimpleName());
    }
}
