// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// Posts each event, with its parameters, to Android's log under the tag "Analytic".
package com.eco.analytics;

import android.util.Log;

import java.util.Map;

public class LoggerApi {
    public static final String TAG = "Analytic";

    public void logEvent(String event) {
        Log.i(TAG, event);
    }

    public void logEvent(String event, Map<String, Object> parameters) {
        Log.i(TAG, event + " " + parameters);
    }
}
