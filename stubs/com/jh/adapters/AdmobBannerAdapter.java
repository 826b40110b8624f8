// Stand-in for the AdMob network's AdmobBannerAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class AdmobBannerAdapter {
}
