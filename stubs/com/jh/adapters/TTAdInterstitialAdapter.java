// Stand-in for the Pangle network's TTAdInterstitialAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class TTAdInterstitialAdapter {
}
