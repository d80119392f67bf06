/*
 * Sets up the application process for a framework built from several integration wrappers. When
 * the class loads, a static initializer passes an embedded JSON configuration and a list of
 * wrapper classes to Framework.init, before any instance method runs. attachBaseContext installs
 * MultiDex, and onCreate then registers the framework's activity and component callbacks on top of
 * App's own setup.
 */
package com.alralix.alralix;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.eco.amplitude.AmplitudeAdapter;
import com.eco.appgalleryupdatehandler.AppGalleryUpdateManager;
import com.eco.bemetrics.BeMetrics;
import com.eco.framework.Framework;
import com.eco.gdpr.GDPRManager;
import com.eco.rxbase.ActivityCallback;
import com.eco.rxbase.ComponentCallback;
import com.eco.rxbase.Wrapper;

public class SsdApplication extends App {

    /**
     * JSON configuration read by Framework.init, holding app identifiers, GDPR settings, analytics
     * and privacy endpoints, and per-module version numbers.
     */
    static String appJson = "{\"orientation\":\"portrait\",\"inner_id\":\"android.577923.appgallery\",\"build_name\":\"1.0.0\",\"platform\":\"android\",\"gdpr_support\":\"default\",\"auth_gdpr\":false,\"company_id\":62,\"public_api_key\":\"YOUR_PUBLIC_API_KEY\",\"main_privacy_domain\":\"https://privacy.app-vendor.example/api/v3/privacy/\",\"reserve_privacy_domain\":\"https://privacy.app-vendor.example/api/v3/privacy/\",\"build_tech_version\":14,\"main_analytics_domain\":\"https://analytics.app-vendor.example/receiver/api/v2/events\",\"reserve_analytics_domain\":\"https://analytics.app-vendor.example/receiver/api/v2/events\",\"versions\":{\"rxbase\":\"2.6.1\",\"sadmanager\":\"5.4.10\",\"acsconfig\":\"1.2.7\",\"adfactory\":\"2.4.4\",\"crosspromovideo\":\"2.1.6\",\"crosspromofs\":\"3.3.4\",\"crosspromonative\":\"2.3.0\",\"crosspromohtml\":\"1.0.0\",\"standardbannerbase\":\"2.2.6\",\"crosspromobanner\":\"2.1.5\",\"launchscreen\":\"6.0.8\",\"internalfs\":\"1.2.1\",\"analytic-base\":\"3.4.2\",\"amplitude\":\"1.2.2\",\"bemetrics-nogoogleproduct\":\"3.5.1\",\"framework-full\":\"5.7.13\",\"appgalleryupdatehandler\":\"0.0.4\",\"gdpr\":\"3.3.1\",\"sadpurchase-appgallery\":\"3.3.1\"},\"InnerID\":\"android.577923.appgallery\",\"AmplitudeID\":\"YOUR_AMPLITUDE_ID\",\"project_type\":\"native\"}";
    /**
     * Assigned inside the static initializer to the same array handed to Framework.init, so it
     * lists those four wrappers afterward.
     */
    static Class<? extends Wrapper>[] integrationClass;


static {Framework.init(appJson, integrationClass = new Class[]{AmplitudeAdapter.class, BeMetrics.class, AppGalleryUpdateManager.class, GDPRManager.class});}
    @Override
    public void onCreate() {
        // Runs App's setup before the callbacks below are registered.
        super.onCreate();

        // Only activities created after this registration trigger the callback.
        registerActivityLifecycleCallbacks(new ActivityCallback());
        registerComponentCallbacks(new ComponentCallback());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext because installing MultiDex needs the attached base
        // context.
        MultiDex.install(this);
    }
}
