/*
 * Ignores the received value, removes the welcome_popup_closed key from the saved state, then asks
 * the fragment to show the welcome message.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.lifecycle.SavedStateHandle
import kotlin.jvm.internal.Lambda

/**
 * Welcome message listener
 */
internal class WelcomeMessageListener(private val handler: SavedStateHandle, private val fragment: ScanFragment) : Lambda<Unit>(1), (Boolean?) -> Unit {
    override fun invoke(closed: Boolean?) {
        handler.remove<Boolean>("welcome_popup_closed")
        fragment.showWelcomeMessage()
    }
}
