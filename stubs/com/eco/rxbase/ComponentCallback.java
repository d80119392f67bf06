// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// The SDK's configuration and memory hook; nothing to track here.
package com.eco.rxbase;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class ComponentCallback implements ComponentCallbacks {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
