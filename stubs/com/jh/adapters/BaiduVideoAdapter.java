// Stand-in for the Baidu network's BaiduVideoAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class BaiduVideoAdapter {
}
