// Stand-in for a callback of the consentmanager SDK (net.consentmanager.sdk), not the library.
package net.consentmanager.sdk.common.callbacks

fun interface OnOpenCallback {
    fun onWebViewOpened()
}
