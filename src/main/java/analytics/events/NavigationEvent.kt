/*
 * Describes navigation analytics events. The reclamation click reports under the name navigation,
 * and its getter builds a fresh Bundle on every read.
 */
package analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

sealed class NavigationEvent : EventDescriptor() {
    object ReclamationClick : NavigationEvent() {
        override val bundle: Bundle
            get() = bundleOf(
                "type" to "button",
                "link_text" to "reclamation",
                "event_key" to "reclamation_click"
            )

        override val name: String
            get() = "navigation"
    }
}
