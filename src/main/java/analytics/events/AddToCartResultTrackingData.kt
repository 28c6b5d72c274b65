package analytics.events

import android.os.Bundle

/**
 * Events the analytics tracker logs by itself as the app comes to the foreground and goes to the
 * background.
 */
sealed class AddToCartResultTrackingData : EventDescriptor() {

    /** The app came to the foreground; [source] tells what ended the interaction. */
    data class ManualLookupClosed(private val source: UserInteractionTimeResultEventSource) : AddToCartResultTrackingData() {
        override val name: String = "manual_lookup_closed"
        override val bundle: Bundle = Bundle().apply { putString("source", source.value) }
    }

    /** The app went to the background. */
    class ReceiptsConsulted : AddToCartResultTrackingData() {
        override val name: String = "receipts_consulted"
        override val bundle: Bundle = Bundle()
    }
}
