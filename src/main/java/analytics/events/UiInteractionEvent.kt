/*
 * Customer-service contact taps, reported as "ui_interaction" events. The feature name and type
 * are empty, so the inherited bundle holds only event_key, which each singleton sets to its
 * contact channel.
 */
package analytics.events

sealed class UiInteractionEvent private constructor() : FeatureEvent() {
    override val name: String
        get() = "ui_interaction"
    override val featureName: String
        get() = ""
    override val type: String
        get() = ""

    object CustomerServicePhoneEvent: UiInteractionEvent() {
        override val eventKey: String
            get() = "ui_customer_service_phone"
    }

    object CustomerServiceEmailEvent: UiInteractionEvent() {
        override val eventKey: String
            get() = "ui_customer_service_email"
    }

    object CustomerServiceChatEvent: UiInteractionEvent() {
        override val eventKey: String
            get() = "ui_customer_service_chat"
    }
}
