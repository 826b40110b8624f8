// Stand-in for the Baidu network's BaiduSplashAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class BaiduSplashAdapter {
}
