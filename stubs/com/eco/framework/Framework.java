// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// Keeps the app's configuration and the wrapper types it names; it starts no service.
package com.eco.framework;

import com.eco.rxbase.Wrapper;

public final class Framework {
    private static String configuration;
    private static Class<? extends Wrapper>[] wrappers;

    private Framework() {
    }

    public static void init(String json, Class<? extends Wrapper>[] wrapperClasses) {
        configuration = json;
        wrappers = wrapperClasses;
    }
}
