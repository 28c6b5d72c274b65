/*
 * Describes coupon analytics events, all sent under the name "coupon". Each subtype supplies its
 * own type and event key. Because the feature name is empty, the shared bundle builder leaves out
 * the feature_name entry.
 */
package analytics.events

import android.os.Bundle

sealed class CouponEvent private constructor(): FeatureEvent() {
    override val name: String
        get() = "coupon"
    override val featureName: String
        get() = ""

    companion object {
        private const val COUPON: String = "coupon"
    }

    data class Success(
        private val coupon: String
    ) : CouponEvent() {
        override val eventKey: String
            get() = "coupon_success"
        override val type: String
            get() = "success"
        /**
         * Adds the coupon code to the base entries, so Success("A1") gives type "success",
         * event_key "coupon_success" and coupon "A1".
         */
        override val bundle: Bundle
            get() = buildBundle().apply {
                putString(COUPON, coupon)
            }
    }

    data class Error(
        private val coupon: String
    ) : CouponEvent() {
        override val eventKey: String
            get() = "coupon_error"
        override val type: String
            get() = "error"
    }
}
