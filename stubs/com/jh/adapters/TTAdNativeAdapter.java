// Stand-in for the Pangle network's TTAdNativeAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class TTAdNativeAdapter {
}
