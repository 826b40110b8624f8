// Stand-in for the GDT network's GDTExpressSplashAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class GDTExpressSplashAdapter {
}
