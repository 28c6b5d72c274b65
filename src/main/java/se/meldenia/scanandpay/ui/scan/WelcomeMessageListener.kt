package se.meldenia.scanandpay.ui.scan

import androidx.lifecycle.x0_2
import kotlin.jvm.internal.Lambda

/**
 * Welcome message listener
 */
internal class WelcomeMessageListener(private val handler: x0_2, private val fragment: ScanFragment) : Lambda<Unit>(1), (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        // The Boolean argument is ignored. The handler call comes before showWelcomeMessage.
        handler.i("welcome_popup_closed")
        fragment.showWelcomeMessage()
    }
}
