// Stand-in for the Baidu network's BaiduNativeAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class BaiduNativeAdapter {
}
