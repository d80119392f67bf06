// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// Stores the values the app hands the SDK, one SharedPreferences file per environment.
package com.eco.preferences;

import android.content.Context;

public final class PreferenceStorage {
    public static final String CROSSPROMO_FS_ENVIRONMENT = "crosspromo_fs";

    private PreferenceStorage() {
    }

    public static void putString(Context context, String environment, String key, String value) {
        context.getSharedPreferences(environment, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
