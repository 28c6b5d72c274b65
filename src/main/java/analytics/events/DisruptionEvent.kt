/*
 * Defines two singleton analytics events for the technical disruption message. Both share the
 * feature and event names and report type "view", and they differ only in their event key.
 */
package analytics.events

sealed class DisruptionEvent : FeatureEvent() {

    override val featureName: String get() = "disruption_message"

    override val name: String get() = "technical_disruptions"

    object ViewDisruptionEvent : DisruptionEvent() {
        override val type: String get() = "view"
        override val eventKey: String get() = "view_disruption_message"
    }

    object VisibleDisruptionEvent : DisruptionEvent() {
        override val type: String get() = "view"
        override val eventKey: String get() = "disruption_message_visible"
    }
}
