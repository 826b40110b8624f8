// Stand-in for the DBT API network's DBTApiSplashAdapter, not served here; it registers no platform id.
package com.jh.adapters;

public class DBTApiSplashAdapter {
}
