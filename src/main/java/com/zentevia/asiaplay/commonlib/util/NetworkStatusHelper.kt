/*
 * Exposes, as LiveData, whether at least one network with internet capability is known, tracked in
 * a set updated by a ConnectivityManager callback. The callback is registered when the LiveData
 * gains an active observer and unregistered when it loses them, so onActive must run before
 * onInactive for the lateinit networkCallback to exist. Every callback event adds or removes a
 * network and then posts a status recomputed from the set, using postValue so callback threads can
 * post.
 */
package com.zentevia.asiaplay.commonlib.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class NetworkStatusHelper(context: Context) : LiveData<NetworkStatus>() {
    val TAG = NetworkStatusHelper::class.java.simpleName
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    var connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The set absorbs repeated onAvailable or onCapabilitiesChanged reports for one network; only
     * its emptiness decides the status.
     */
    val validateNetworkConnections: MutableSet<Network> = HashSet()


    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Clearing and posting UNAVAILABLE means the next activation starts empty rather than
        // keeping a stale AVAILABLE.
        validateNetworkConnections.clear()
        updateStatus()
    }

    override fun onActive() {
        networkCallback = createNetworkCallback()

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {

        // network is available for use
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            // getNetworkCapabilities returns null for an unknown network, and == true treats that
            // as no internet.
            if (connectivityManager.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            ) {
                determineInternetAccess(network)
            }
        }

        // Called when the framework has a hard loss of the network or when the
        // graceful failure ends.
        override fun onLost(network: Network) {
            super.onLost(network)
            validateNetworkConnections.remove(network)
            updateStatus()
        }

        // drop the network once it no longer offers internet
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)

            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                determineInternetAccess(network)
            } else {
                validateNetworkConnections.remove(network)
                updateStatus()
            }

        }
    }

    // Records the network as having internet and posts the new status
    private fun determineInternetAccess(network: Network) {
        validateNetworkConnections.add(network)
        updateStatus()
    }

    /**
     * With wifi and cellular both recorded, losing wifi still leaves AVAILABLE.
     */
    private fun updateStatus() {
        postValue(
            if (validateNetworkConnections.isNotEmpty()) {
                NetworkStatus.AVAILABLE
            } else NetworkStatus.UNAVAILABLE
        )
    }
}
