// Stand-in for the Pangle network's TTAdNativeInterstitialAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class TTAdNativeInterstitialAdapter {
}
