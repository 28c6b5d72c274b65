/*
 * Reports the transport of the active network as WIFI, MOBILE_DATA, VPN or NONE through
 * ConnectivityManager capabilities. isConnected is true for any of the first three. A missing
 * service, no active network or any other transport all count as NONE.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkTypeDetector(private val context: Context) {

    fun isConnected(): Boolean {
        return currentNetworkType() != ConnectionType.NONE
    }

    fun currentNetworkType(): ConnectionType {
        // The nullable cast means a missing service leaves connectionType as NONE.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager?

        var connectionType = ConnectionType.NONE

        connectivityManager?.let {
            // With no active network the capabilities are null, and the result stays NONE.
            it.getNetworkCapabilities(connectivityManager.activeNetwork)?.also { networkCapabilities ->
                connectionType = when {
                    // The first match wins, so a network that has both Wi-Fi and VPN transports
                    // reports WIFI.
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE_DATA
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
                    else -> ConnectionType.NONE
                }
            }
        }
        return connectionType
    }
}
