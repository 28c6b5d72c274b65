package analytics.events

/**
 * Every subtype shares the "technical_disruptions" event name and "disruption_message" feature,
 * and differs only in its event key.
 */
sealed class DisruptionEvent(override val featureName: String = "disruption_message") : FeatureEvent() {

    override val eventName: String get() = "technical_disruptions"

    object ViewDisruptionEvent : DisruptionEvent() {
        override val type: String = "view"
        override val eventKey: String = "view_disruption_message"
    }

    object VisibleDisruptionEvent : DisruptionEvent() {
        override val type: String = "view"
        override val eventKey: String = "disruption_message_visible"
    }
}
