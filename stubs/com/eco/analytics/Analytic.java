// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// Hands out the logger that posts the app's analytics events.
package com.eco.analytics;

public final class Analytic {
    private static final LoggerApi LOGGER = new LoggerApi();

    private Analytic() {
    }

    public static LoggerApi getLoggerApi() {
        return LOGGER;
    }
}
