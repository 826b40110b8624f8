/*
 * Converts the map of zone configs to one JSON object keyed by zone id, and back. configToJsonBean
 * writes each zone's type and its platforms in list order. jsonBeanToConfig fills a LinkedHashMap
 * in the order json.keys() yields and makes "inters" zones DAUInterstitialConfig, which the
 * interstitial manager's instanceof check relies on. Reading is all or nothing: any bad or missing
 * field empties the result, and AdsManager.initAds reports an empty result as no config.
 */
package com.jh.configmanager;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.utils.DAULogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the ad-zone configs into the config file's JSON and back. The file is one object keyed by
 * zone id: {"id":{"adzType":"inters","adPlatDistribConfigs":[{"platId":649,"adIdVals":"appid,pid"}]}}
 */
public class DAULocalConfig {
    /**
     * The writer and the reader must use the same keys, because text written by configToJsonBean
     * is read back by jsonBeanToConfig.
     */
    private static final String KEY_TYPE = "adzType";
    private static final String KEY_PLATS = "adPlatDistribConfigs";
    private static final String KEY_PLAT_ID = "platId";
    private static final String KEY_ID_VALS = "adIdVals";
    /**
     * Only this type gets the DAUInterstitialConfig subclass; zones of other types stay base
     * configs, which the interstitial manager skips.
     */
    private static final String TYPE_INTERS = "inters";

    private static DAULocalConfig instance = null;

    public static synchronized DAULocalConfig getInstance() {
        if (instance == null) {
            instance = new DAULocalConfig();
        }
        return instance;
    }

    /**
     * Returns null when the configs cannot be written as JSON.
     */
    public String configToJsonBean(Map<String, DAUAdzBaseConfig> configs) {
        try {
            JSONObject json = new JSONObject();
            for (DAUAdzBaseConfig config : configs.values()) {
                JSONArray plats = new JSONArray();
                for (DAUAdPlatDistribConfig plat : config.adPlatDistribConfigs) {
                    plats.put(new JSONObject().put(KEY_PLAT_ID, plat.platId).put(KEY_ID_VALS, plat.adIdVals));
                }
                // Keyed by the config's own adzId rather than the map key; two configs with the
                // same adzId leave only the last one in the JSON.
                json.put(config.adzId, new JSONObject().put(KEY_TYPE, config.adzType).put(KEY_PLATS, plats));
            }
            return json.toString();
        } catch (JSONException e) {
            DAULogger.LogE("configToJsonBean: " + e);
            return null;
        }
    }

    /**
     * Text that is not a config gives an empty map.
     */
    public Map<String, DAUAdzBaseConfig> jsonBeanToConfig(String contant) {
        Map<String, DAUAdzBaseConfig> configs = new LinkedHashMap<String, DAUAdzBaseConfig>();
        try {
            // Null text and text that is not a JSON object both end in the catch below.
            JSONObject json = new JSONObject(contant);
            Iterator<String> ids = json.keys();
            while (ids.hasNext()) {
                String adzId = ids.next();
                JSONObject zone = json.getJSONObject(adzId);
                String adzType = zone.getString(KEY_TYPE);
                // For example, {"7":{"adzType":"inters",...}} gives a DAUInterstitialConfig, while
                // "banner" gives a plain DAUAdzBaseConfig.
                DAUAdzBaseConfig config = TYPE_INTERS.equals(adzType)
                        ? new DAUInterstitialConfig() : new DAUAdzBaseConfig();
                config.adzId = adzId;
                config.adzType = adzType;
                // A zone without this array throws and empties the whole result, not just this
                // zone.
                JSONArray plats = zone.getJSONArray(KEY_PLATS);
                for (int i = 0; i < plats.length(); i++) {
                    JSONObject platJson = plats.getJSONObject(i);
                    DAUAdPlatDistribConfig plat = new DAUAdPlatDistribConfig();
                    plat.platId = platJson.getInt(KEY_PLAT_ID);
                    plat.adIdVals = platJson.getString(KEY_ID_VALS);
                    config.adPlatDistribConfigs.add(plat);
                }
                configs.put(adzId, config);
            }
        } catch (JSONException | NullPointerException e) {
            DAULogger.LogE("not an ad config: " + e);
            // Zones read before the error are dropped, so a caller never gets a partial config.
            configs.clear();
        }
        return configs;
    }
}
