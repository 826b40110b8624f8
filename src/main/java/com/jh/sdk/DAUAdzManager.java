/*
 * Holds the zone configs that the managers read, keyed by zone id. init replaces the whole map
 * with what DAULocalConfig parses from the config text, so text that fails to parse leaves it
 * empty.
 */
package com.jh.sdk;

import android.content.Context;

import com.jh.config.DAUAdzBaseConfig;
import com.jh.configmanager.DAUConfigFileManger;
import com.jh.configmanager.DAULocalConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ad-zone configs in use, keyed by zone id.
 */
public class DAUAdzManager {
    private static DAUAdzManager instance = null;

    public Map<String, DAUAdzBaseConfig> adzConfigs = new HashMap<String, DAUAdzBaseConfig>();

    public static synchronized DAUAdzManager getInstance() {
        if (instance == null) {
            instance = new DAUAdzManager();
        }
        return instance;
    }

    public void init(Context ctx) {
        String contant = DAUConfigFileManger.getInstance().getConfigContant(ctx);
        adzConfigs = DAULocalConfig.getInstance().jsonBeanToConfig(contant);
    }
}
