// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// Keeps the ad status and the registered listeners; no ad network is reached, so nothing is shown.
package com.eco.sadmanager;

import com.eco.sadmanager.support.SAdManagerStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SadManager {
    private static SAdManagerStatus adStatus = SAdManagerStatus.AllElemets;
    private static final List<SAdManagerListener> LISTENERS = new CopyOnWriteArrayList<>();

    private SadManager() {
    }

    public static void setAdStatus(SAdManagerStatus status) {
        adStatus = status;
    }

    public static SAdManagerStatus getAdStatus() {
        return adStatus;
    }

    public static void addSAdManagerListener(SAdManagerListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static List<SAdManagerListener> getListeners() {
        return LISTENERS;
    }
}
