package analytics.events

import android.os.Bundle
import app.screen.putTruncatedString

/**
 * Describes app open and close analytics events. Each subclass names its event and builds its
 * parameter bundle once, at construction: open has no parameters, and close sends the close type's
 * value under source.
 */
sealed class AppLifecycleEvent : EventDescriptor() {

    data class AppCloseEvent(private val closeType: ContactMethod) : AppLifecycleEvent() {

        override val bundle: Bundle = Bundle().apply {
            putTruncatedString("source", closeType.value)
        }

        override val name: String get() = "app_close"
    }

    class AppOpenEvent : AppLifecycleEvent() {

        /**
         * App open carries no parameters, so the bundle is empty.
         */
        override val bundle: Bundle = Bundle()

        override val name: String get() = "app_open"
    }
}
