/*
 * Connects the device to a store's Wi-Fi network. refreshWifiConfiguration runs first: it fills
 * the companion config from the store, which storeHasWifi checks and the setup paths read.
 * setupWifiConnection then picks a path by API level. On Android 10 and later it requests a
 * network through a specifier and binds the whole process to it once it is available. Below that
 * it adds and enables a legacy WifiConfiguration. The config and the network callback live in the
 * companion object, so every WifiHelper instance shares them.
 */
package se.meldenia.scanandpay.remote.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.util.ScanAndPayLog

class WifiHelper (private val storeInformationRepository: StoreInformationRepository) {

    /**
     * Requests a Wi-Fi network matching the stored SSID and WPA2 passphrase. If config is null, or
     * a field in it is null, that value is simply not set on the builder.
     */
    private fun setupWifiSpecifier(context: Context) {
        val manager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = WifiNetworkSpecifier.Builder()
        config?.let {
            it.ssid?.let { ssid -> builder.setSsid(ssid) }
            it.password?.let { pw -> builder.setWpa2Passphrase(pw) }
        }
        val wifiSpecifierRequest = NetworkRequest.Builder().let {
            it.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // Drops the builder's default internet requirement, so a network without internet
            // access still matches.
            it.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            it.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            it.setNetworkSpecifier(builder.build())
            it.build()
        }

       // A callback from an earlier call is unregistered and the process unbound first. This way
       // repeated calls keep at most one request alive.
       networkCallback?.let {
            manager.unregisterNetworkCallback(it)
            manager.bindProcessToNetwork(null)
        }
       val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                ScanAndPayLog.debugLog(TAG, "Capabalities: ${manager.getNetworkCapabilities(network)}")
                // Binds all app traffic to this network once it is up; onLost unbinds it.
                manager.bindProcessToNetwork(network)
                ScanAndPayLog.debugLog(TAG, "Successfully connected to Wifi network")
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Unbinds only when the lost network is the one currently bound, so a binding to
                // another network is left alone.
                if (manager.boundNetworkForProcess == network) {
                    manager.bindProcessToNetwork(null)
                }
            }
        }
       networkCallback = callback
       manager.requestNetwork(wifiSpecifierRequest, callback)
    }

    @Suppress("DEPRECATION")
    private fun setupWifiBelowSDK29(context: Context) {
        val wifiConfig = WifiConfiguration()
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        config?.let {
            wifiConfig.SSID = "\"${it.ssid}\""
            if(it.password.isNullOrEmpty()) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            } else {
                wifiConfig.preSharedKey = "\"${it.password}\""
            }
        }


        val networkId = wifiManager.addNetwork(wifiConfig)
        // Disconnecting and then enabling the new network with attemptConnect true disables the
        // other configured networks. The following reconnect then joins the one just added.
        wifiManager.disconnect()
        wifiManager.enableNetwork(networkId, true)
        wifiManager.reconnect()
    }

    private fun setupWifiSuggestion(context: Context) {
        val builder = WifiNetworkSuggestion.Builder()
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        config?.let {
            it.ssid?.let { ssid -> builder.setSsid(ssid) }
            it.password?.let { pw -> builder.setWpa2Passphrase(pw) }
        }

        val suggestion = builder.build()
        val suggestionList: List<WifiNetworkSuggestion> = listOf(suggestion)
        val status = wifiManager.addNetworkSuggestions(suggestionList)
        if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            wifiManager.removeNetworkSuggestions(suggestionList)
            wifiManager.addNetworkSuggestions(suggestionList)
        } else {
            ScanAndPayLog.debugLog(TAG, "Successfully suggested Wifi network")
        }
    }

    fun setDialogShown() {
        storeInformationRepository.setWifiDialogShown()
    }

    fun setupWifiConnection(context: Context) {
        // Q is API 29 (Android 10). That release and later use the specifier path; older versions
        // use the legacy configuration path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setupWifiSpecifier(context)
        } else {
            setupWifiBelowSDK29(context)
        }
    }

    /**
     * A null store, or a store without wifiNetwork, sets config to null, which makes storeHasWifi
     * return false.
     */
    fun refreshWifiConfiguration(store: Store?) {
        config = store?.wifiNetwork?.let {
            WifiNetwork(it.ssid, it.password)
        }
        // The password is left out of the log output
        ScanAndPayLog.debugLog(TAG, "Wifi store config updated to:\n ${config?.copy(password = null)}")
    }

    fun storeHasWifi(): Boolean {
        return config != null
    }

    companion object {
        val TAG = WifiHelper::class.java.simpleName
        /**
         * Set here only by refreshWifiConfiguration and read by the setup methods. Because it sits
         * in the companion object, all instances see the same value.
         */
        var config: WifiNetwork? = null

        /**
         * Holds the callback of the latest network request, so the next setupWifiSpecifier call
         * can unregister it.
         */
        private var networkCallback: ConnectivityManager.NetworkCallback? = null
    }
}
