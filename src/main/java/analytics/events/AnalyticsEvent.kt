/*
 * Defines order-management analytics events: the sealed base fixes the feature name and event
 * name, and each object subclass adds its type and event key.
 */
package analytics.events

sealed class AnalyticsEvent : FeatureEvent() {

    override val featureName: String get() = "user_order_management"

    override val name: String = "order"

    /**
     * Order cancellation event.
     *
     * [type]: cancel
     * [event_key]: cancel_order
     */
    object CancelOrderEvent : AnalyticsEvent() {
        override val type: String get() = "cancel"
        override val eventKey: String get() = "cancel_order"
    }
}
