/*
 * Receives Android connectivity callbacks and keeps CPNetworkManager.transporters in step with
 * them. A capability change on a supported network appends a transporter, and losing a network
 * removes every transporter with that handle. After either change it calls notifyNetworkChanged
 * and posts an InternetEvent carrying isConnected(). The other callbacks only log or defer to the
 * base class.
 */
package com.zentevia.asiaplay.manager

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.InternetEvent

import org.greenrobot.eventbus.EventBus

class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        CPLog.d(CPNetworkManager.tag, "onAvailable: ${network.networkHandle}")
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        CPLog.d(CPNetworkManager.tag, "onCapabilitiesChanged: ${network.networkHandle}")

        CPNetworkManager.run {
            if (isSupported(networkCapabilities)) {
                val transporter = createTransporter(networkCapabilities, network)

                // The duplicate check looks only at the last entry. A repeated capability change
                // for the newest network returns early, which also skips the notify and the event
                // below. A handle that appears earlier in the list but is not last is appended
                // again.
                transporters.apply {
                    // 反重複
                    if (isNotEmpty() && last().networkHandle == network.networkHandle) {
                        return@run
                    }

                    add(transporter)
                }

                notifyNetworkChanged()
                EventBus.getDefault().post(InternetEvent(isConnected()))
            }
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        CPLog.d(CPNetworkManager.tag, "onLosing: ${network.networkHandle}")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        CPLog.d(CPNetworkManager.tag, "onLost: ${network.networkHandle}")

        CPNetworkManager.apply {
            // Keeps only entries whose handle differs from the lost network, so every entry for
            // that network is removed, not just the most recent one.
            transporters.retainAll {
                it isOtherNetwork network
            }

            notifyNetworkChanged()
            EventBus.getDefault().post(InternetEvent(isConnected()))
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        CPLog.d(CPNetworkManager.tag, "onUnavailable")
    }

    companion object {
        private infix fun CPNetworkManager.NetworkTransporter.isOtherNetwork(network: Network): Boolean =
            networkHandle != network.networkHandle
    }
}
