// Stand-in for the Uniplay network's UniplayVideoAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class UniplayVideoAdapter {
}
