/*
 * Sorts the device's current connection into one of three status codes.
 */
package com.alralix.alralix.utils.network

import android.content.Context
import android.net.ConnectivityManager
import com.alralix.alralix.constants.NETWORK_STATUS_MOBILE
import com.alralix.alralix.constants.NETWORK_STATUS_NOT_CONNECTED
import com.alralix.alralix.constants.NETWORK_STATUS_WIFI

object NetworkUtil {

    /**
     * NETWORK_STATUS_WIFI, NETWORK_STATUS_MOBILE, or NETWORK_STATUS_NOT_CONNECTED when no network
     * is connected.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getConnectivityStatusString(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which falls into the
        // not-connected case.
        val network = manager.activeNetworkInfo
        if (network == null || !network.isConnected) return NETWORK_STATUS_NOT_CONNECTED
        // Every connected type other than Wi-Fi, such as Ethernet, counts as mobile.
        return when (network.type) {
            ConnectivityManager.TYPE_WIFI -> NETWORK_STATUS_WIFI
            else -> NETWORK_STATUS_MOBILE
        }
    }
}
