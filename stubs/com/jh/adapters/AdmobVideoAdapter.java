// Stand-in for the AdMob network's AdmobVideoAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class AdmobVideoAdapter {
}
