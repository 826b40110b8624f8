// Stand-in for the GDT network's GDTSplashAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class GDTSplashAdapter {
}
