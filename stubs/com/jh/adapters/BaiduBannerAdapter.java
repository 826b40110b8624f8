// Stand-in for the Baidu network's BaiduBannerAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class BaiduBannerAdapter {
}
