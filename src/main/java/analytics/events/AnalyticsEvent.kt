package analytics.events

/**
 * Every subclass shares feature name user_order_management and screen name order.
 */
sealed class AnalyticsEvent : FeatureEvent() {

    override fun getFeatureName() = "user_order_management"

    override val screenName: String = "order"

    /**
     * Order cancellation event.
     *
     * [type]: cancel
     * [event_key]: cancel_order
     */
    object CancelOrderEvent : AnalyticsEvent() {
        override val type: String = "cancel"
        override fun getEventKey() = "cancel_order"
    }
}
