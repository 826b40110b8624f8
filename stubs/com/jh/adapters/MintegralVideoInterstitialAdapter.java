// Stand-in for the Mintegral network's MintegralVideoInterstitialAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class MintegralVideoInterstitialAdapter {
}
