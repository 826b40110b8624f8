// Stand-in for the AdView network's AdviewSplashAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class AdviewSplashAdapter {
}
