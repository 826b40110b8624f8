// Stand-in for the GDT network's GDTNativeSplashAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class GDTNativeSplashAdapter {
}
