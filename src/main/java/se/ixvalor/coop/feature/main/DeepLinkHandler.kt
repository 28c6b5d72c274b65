package se.ixvalor.coop.feature.main

import android.net.Uri

/**
 * Opens a deep link inside the main screen.
 */
fun interface DeepLinkHandler {
    fun handleDeepLink(uri: Uri)
}
