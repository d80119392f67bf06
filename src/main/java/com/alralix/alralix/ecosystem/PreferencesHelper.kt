/*
 * Keeps purchase, subscription, offer, place and name values in the "main" SharedPreferences file
 * behind one lazily created instance. Each property reads with a default and writes with apply.
 */
package com.alralix.alralix.ecosystem

import android.content.Context
import android.content.SharedPreferences

class PreferencesHelper {

    companion object {
        private var instance: PreferencesHelper? = null
        private var preferences: SharedPreferences? = null

        /**
         * Only the first call's context opens the file; later contexts are ignored.
         */
        fun newInstance(context: Context): PreferencesHelper {
            if (instance == null) {
                instance = PreferencesHelper()
                preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE)
            }
            return instance as PreferencesHelper
        }
    }

    var isPurchase: Boolean?
        get() = preferences?.getBoolean("purchase", false)
        set(isPurchase) {
            // Writing null stores false, since only true compares equal.
            preferences?.edit()?.putBoolean("purchase", isPurchase == true)?.apply()
        }

    var currentPurchase: String?
        get() = preferences?.getString("sub", "sub")
        set(sub) {
            preferences?.edit()?.putString("sub", sub)?.apply()
        }

    var offer: String?
        get() = preferences?.getString("offer","")
        set(offer) { preferences?.edit()?.putString("offer", offer)?.apply() }

    var place: String?
        get() = preferences?.getString("place","")
        set(place) { preferences?.edit()?.putString("place", place)?.apply() }

    var name: String?
        get() = preferences?.getString("addName","clothes")
        set(name) { preferences?.edit()?.putString("addName", name)?.apply() }

}
