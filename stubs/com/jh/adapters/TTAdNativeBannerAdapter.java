// Stand-in for the Pangle network's TTAdNativeBannerAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class TTAdNativeBannerAdapter {
}
