/*
 * Relays connectivity broadcasts to at most one listener, which setConnectionListener sets or
 * clears. Only the CONNECTIVITY_CHANGE action triggers a callback: status 0 from NetworkUtil calls
 * onDisconnect, and any other value calls onConnect.
 */
package com.alralix.alralix.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class NetworkChangeReceiver : BroadcastReceiver() {

    interface ConnectionListener {
        fun onConnect()
        fun onDisconnect()
    }

    private var connectionListener: ConnectionListener? = null

    fun setConnectionListener(connectionListener: ConnectionListener?) {
        this.connectionListener = connectionListener
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // The context is asserted non-null and throws if it is absent. The status is fetched and
        // logged for every broadcast, before the action check.
        val status = NetworkUtil.getConnectivityStatusString(context!!)
        Log.e("SunriseActivity", "NetworkChangeReceiver onReceive status$status")
        if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action) {
                connectionListener?.apply {
                    // Status 0 means there is no connection
                    if (status == 0) {
                        onDisconnect()
                    } else {
                        onConnect()
                    }
                }

        }
    }

}
