package com.alralix.alralix.ecosystem

import android.content.Context
import android.content.SharedPreferences

/**
 * Wraps the private SharedPreferences file "main". Every getter returns null, and every setter
 * does nothing, until newInstance has run.
 */
class PreferencesHelper {



    companion object {
        private var instance: PreferencesHelper? = null
        private var preferences: SharedPreferences? = null

        /**
         * Only the first call's context is used. Later calls return the same instance.
         */
        fun newInstance(context: Context): PreferencesHelper {
            if (instance == null) {
                instance = PreferencesHelper()
                preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE)
            }
            return instance as PreferencesHelper
        }
    }

    fun setPurchase(isPurchase: Boolean) {
        preferences?.edit()?.putBoolean("purchase", isPurchase)?.apply()
    }

    fun setCurrentPurchase(sub: String) {
        preferences?.edit()?.putString("sub", sub)?.apply()
    }

    /**
     * Returns "sub" when nothing has been stored.
     */
    fun getCurrentPurchase() = preferences?.getString("sub", "sub")

    /**
     * Returns false when unset, and null before initialisation.
     */
    fun isPurchase() = preferences?.getBoolean("purchase", false)

    fun setOffer(offer: String) { preferences?.edit()?.putString("offer", offer)?.apply() }

    fun getOffer() = preferences?.getString("offer","")

    fun setPlace(place: String) { preferences?.edit()?.putString("place", place)?.apply() }

    fun getPlace() = preferences?.getString("place","")

    fun setName(name:String) = preferences?.edit()?.putString("addName", name)?.apply()

    /**
     * Returns "clothes" when no name has been stored.
     */
    fun getName() = preferences?.getString("addName","clothes")
}
