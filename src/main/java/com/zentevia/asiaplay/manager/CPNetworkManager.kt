package com.zentevia.asiaplay.manager

import android.net.Network
import android.net.NetworkCapabilities

/**
 * The networks the device is connected through, as [NetworkChangeCallback] hears of them: a
 * network with validated internet access is added when its capabilities arrive and dropped when
 * it is lost. Connected while at least one is known.
 */
object CPNetworkManager {
    const val tag = "CPNetworkManager"

    enum class NetworkState {
        AVAILABLE,
        UNAVAILABLE,
    }

    /**
     * A connected network and the transport it uses.
     */
    sealed class NetworkTransporter(val network: Network) {
        val networkHandle: Long get() = network.networkHandle

        class Cellular(network: Network) : NetworkTransporter(network)
        class Wifi(network: Network) : NetworkTransporter(network)
        class Other(network: Network) : NetworkTransporter(network)
    }

    /**
     * In the order the networks became usable; the last is the newest.
     */
    val transporters = ArrayList<NetworkTransporter>()

    @Volatile
    var state: NetworkState = NetworkState.UNAVAILABLE
        private set

    /**
     * Only a network that reaches the internet, as validated by the system, counts.
     */
    fun isSupported(capabilities: NetworkCapabilities): Boolean =
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    fun createTransporter(capabilities: NetworkCapabilities, network: Network): NetworkTransporter = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTransporter.Cellular(network)
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTransporter.Wifi(network)
        else -> NetworkTransporter.Other(network)
    }

    /**
     * Brings the state in line with the known networks after they changed.
     */
    fun notifyNetworkChanged() {
        state = if (transporters.isNotEmpty()) NetworkState.AVAILABLE else NetworkState.UNAVAILABLE
    }

    fun isConnected(): Boolean = state == NetworkState.AVAILABLE

    /**
     * Whether the newest network is a mobile one.
     */
    fun isCellularConnected(): Boolean = transporters.lastOrNull() is NetworkTransporter.Cellular
}
