// Stand-in for the Baidu network's BaiduInterstitialAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class BaiduInterstitialAdapter {
}
