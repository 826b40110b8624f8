package com.jh.config;

/**
 * An interstitial zone.
 */
public class DAUInterstitialConfig extends DAUAdzBaseConfig {
}
