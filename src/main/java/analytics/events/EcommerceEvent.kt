/*
 * Defines the ecommerce analytics events. Each one fixes an event name and builds its parameter
 * Bundle once, when it is constructed. Nullable constructor values are left out of the Bundle when
 * null. Driver message events are nested here but extend FeatureEvent, so they start from
 * buildBundle and are not EcommerceEvent instances.
 */
package analytics.events

import android.os.Bundle
import app.analytics.AnalyticsProduct
import app.analytics.toFullBundles
import app.analytics.toQuantityBundles
import app.screen.putTruncatedString
import analytics.events.PointGroupHelper.ShippingTier
import app.payment.PaymentProcessingInfo

sealed class EcommerceEvent : EventDescriptor() {

    /**
     * Both delivery modes report under one event name, and only the shipping_tier label tells them
     * apart.
     */
    sealed class ShippingInfoEvent : EcommerceEvent() {
        override val name: String = "add_shipping_info"

        internal data class HomeDeliveryShippingInfo(
            private val postalCode: String?,
            private val items: List<AnalyticsProduct>? = null
        ) : ShippingInfoEvent() {
            /**
             * Every read of bundle returns this same Bundle object. For example,
             * HomeDeliveryShippingInfo(null) yields a Bundle holding only shipping_tier.
             */
            override val bundle: Bundle = Bundle().apply {
                putTruncatedString(
                    "shipping_tier",
                    ShippingTier.HOME_DELIVERY.label
                )
                postalCode?.let {
                    putTruncatedString("postcode", it)
                }
                items?.let {
                    // Shipping events use toFullBundles, while the checkout and payment events
                    // below use toQuantityBundles.
                    putParcelableArray("items", items.toFullBundles())
                }
            }
        }

        internal data class StorePickupShippingInfo(
            private val storeId: String?,
            private val storeName: String?,
            private val items: List<AnalyticsProduct>? = null
        ) : ShippingInfoEvent() {
            @Suppress("ComplexCondition")
            override val bundle: Bundle = Bundle().apply {
                // Store id and store name are written independently, so either one can appear
                // without the other.
                storeId?.let {
                    putTruncatedString("store_id", it)
                }
                storeName?.let {
                    putTruncatedString("store_name", it)
                }
                putTruncatedString(
                    "shipping_tier",
                    ShippingTier.STORE_PICK_UP.label
                )
                items?.let {
                    putParcelableArray("items", items.toFullBundles())
                }
            }
        }
    }

    /**
     * Carries no parameters, and every report of this event shares its single empty Bundle.
     */
    object SelectContactInfo : EcommerceEvent() {
        override val name: String = "select_contact_info"

        override val bundle: Bundle = Bundle()
    }

    internal data class BeginCheckout(
        private val items: List<AnalyticsProduct>,
        private val value: Double,
        private val storeName: String,
        private val storeId: String
    ) : EcommerceEvent() {
        override val name: String = "begin_checkout"

        /**
         * All four values are required and are written unconditionally with putString.
         * AddPaymentInfo instead sends its nullable store fields through putTruncatedString.
         */
        override val bundle: Bundle =
            Bundle().apply {
                putParcelableArray("items", items.toQuantityBundles())
                putDouble("value", value)
                putString("store_name", storeName)
                putString("store_id", storeId)
            }
    }

    internal data class AddPaymentInfo(
        private val storeId: String?,
        private val storeName: String?,
        private val value: Double?,
        private val paymentType: PaymentProcessingInfo,
        private val items: List<AnalyticsProduct>
    ) : EcommerceEvent() {
        override val name: String = "add_payment_info"

        override val bundle: Bundle =
            Bundle().apply {
                putParcelableArray(
                    "items",
                    items.toQuantityBundles()
                )
                // When PaymentMethod2 gives no mapping for the processing info, orEmpty writes an
                // empty string instead of dropping the key, so payment_type is present in every
                // bundle.
                putTruncatedString(
                    "payment_type",
                    PaymentMethod2.fromPaymentType(paymentType)?.value.orEmpty()
                )
                // The currency is a fixed literal and is not derived from the cart or the value.
                putTruncatedString("currency", "SEK")
                // When value is null the value key is absent rather than set to zero.
                value?.let {
                    putDouble("value", value)
                }
                storeName?.let {
                    putTruncatedString("store_name", it)
                }
                storeId?.let {
                    putTruncatedString("store_id", it)
                }
            }
    }

    /**
     * A when over EcommerceEvent subtypes does not reach these events. Add and remove share the
     * name comment and the feature name driver_message, and differ only by type and eventKey.
     */
    sealed class DriverMessageEvent : FeatureEvent() {
        override val featureName: String
            get() = "driver_message"
        override val name: String
            get() = "comment"

        data class AddDriverMessage(
            private val message: String
        ) : DriverMessageEvent() {
            override val eventKey: String
                get() = "add_driver_message"
            override val type: String
                get() = "add"

            override val bundle: Bundle =
                buildBundle().apply {
                    // The free-text message goes under item_name, added to whatever buildBundle
                    // provides.
                    putTruncatedString("item_name", message)
                }
        }

        /**
         * Declares no bundle, so it reports the bundle implementation inherited from its parent
         * types.
         */
        object RemoveDriverMessage : DriverMessageEvent() {
            override val type: String
                get() = "remove"
            override val eventKey: String
                get() = "remove_driver_message"
        }
    }

    /**
     * An empty companion object lets extension functions be declared on EcommerceEvent.Companion.
     */
    companion object
}
