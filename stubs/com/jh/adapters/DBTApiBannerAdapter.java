// Stand-in for the DBT API network's DBTApiBannerAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class DBTApiBannerAdapter {
}
