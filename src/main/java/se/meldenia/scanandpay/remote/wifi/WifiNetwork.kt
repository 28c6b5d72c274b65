/*
 * Nullable SSID and password for a store's Wi-Fi, made Serializable.
 */
package se.meldenia.scanandpay.remote.wifi

import java.io.Serializable

data class WifiNetwork(
    val ssid: String? = null,
    val password: String? = null
) : Serializable
