// Stand-in for the GDT network's GDTNativeIntersAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class GDTNativeIntersAdapter {
}
