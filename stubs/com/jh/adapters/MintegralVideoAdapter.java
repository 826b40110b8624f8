// Stand-in for the Mintegral network's MintegralVideoAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class MintegralVideoAdapter {
}
