/*
 * Answers both checks from ConnectivityManager's active network at the moment of the call; nothing
 * but the manager is kept.
 */
package com.calnovo.sdk.domain.repository

import android.content.Context
import android.net.ConnectivityManager

/**
 * [ConnectivityRepository] that asks the system for the active network on every call.
 */
class ConnectivityRepositoryImpl(context: Context) : ConnectivityRepository {

    /**
     * Looked up through the application context, so a passed Activity is not retained.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isConnected(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnected == true

    override fun isWifi(): Boolean =
        connectivityManager.activeNetworkInfo?.let {
            // A missing network, or one not connected, gives false.
            it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
        } == true
}
