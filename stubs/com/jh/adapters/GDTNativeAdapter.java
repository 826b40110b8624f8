// Stand-in for the GDT network's GDTNativeAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class GDTNativeAdapter {
}
