// Stand-in for the Pangle network's TTAdBannerAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class TTAdBannerAdapter {
}
