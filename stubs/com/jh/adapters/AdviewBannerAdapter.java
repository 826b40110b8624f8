// Stand-in for the AdView network's AdviewBannerAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class AdviewBannerAdapter {
}
