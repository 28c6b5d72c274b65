/*
 * Describes analytics events raised while choosing a delivery time or a pickup store. All of them
 * share the event name "select_delivery" and an empty feature name. Each subtype sets its own key
 * and type. The data-class subtypes extend the buildBundle result with store, postcode, date and
 * slot values, plus a ShippingTier label. Bundles are rebuilt on every read, so they always
 * reflect the current property values.
 */
package analytics.events

import android.os.Bundle
import app.screen.putTruncatedString

sealed class PointGroupHelper : FeatureEvent() {
    /**
     * These labels are the values written to "shipping_tier": pickup events use STORE_PICK_UP and
     * home delivery uses HOME_DELIVERY.
     */
    enum class ShippingTier(val label: String) {
        HOME_DELIVERY("home delivery"),
        STORE_PICK_UP("store pickup")
    }

    companion object;

    override val name get() = "select_delivery"
    override val featureName get() = ""

    /**
     * Adds no parameters of its own, so its bundle is whatever FeatureEvent supplies.
     */
    object TimeLostEvent : PointGroupHelper() {
        override val eventKey get() = "select_delivery_time_lost"
        override val type get() = "time lost"
    }

    data class PickUpSelectStore(val storeId: String?, val storeName: String?) : PointGroupHelper() {
        override val bundle: Bundle
            get() = buildBundle().apply {
                // A null store id or name leaves that key out instead of logging an empty value.
                storeId?.let { putTruncatedString("store_id", it) }
                storeName?.let { putTruncatedString("store_name", it) }
                putTruncatedString("shipping_tier", ShippingTier.STORE_PICK_UP.label)
            }
        override val eventKey get() = "select_delivery_select_store"
        override val type get() = "select store"
    }

    data class PickUpSelectTime(
        val storeId: String?,
        val storeName: String?,
        val deliveryDate: String,
        val deliveryWeekDay: String,
        val timeSlot: String
    ) : PointGroupHelper() {

        override val bundle: Bundle
            get() = buildBundle().apply {
                // The same null rule applies here; the date, weekday and slot are required and
                // always written.
                storeId?.let { putTruncatedString("store_id", it) }
                storeName?.let { putTruncatedString("store_name", it) }
                putTruncatedString("time_slot", timeSlot)
                putTruncatedString("delivery_date", deliveryDate)
                putTruncatedString("delivery_weekday", deliveryWeekDay)
                putTruncatedString("shipping_tier",ShippingTier.STORE_PICK_UP.label)
            }

        override val eventKey get() = "select_delivery_select_time"
        override val type get() = "select time"
    }

    data class HomeDeliverySelectTime(
        val postCode: String?,
        val deliveryDate: String,
        val deliveryWeekDay: String,
        val timeSlot: String
    ) : PointGroupHelper() {

        override val bundle: Bundle
            get() = buildBundle().apply {
                // A null postcode omits the "postcode" key, while the time fields are always
                // present.
                postCode?.let { putTruncatedString("postcode", it) }
                putTruncatedString("time_slot", timeSlot)
                putTruncatedString("delivery_date", deliveryDate)
                putTruncatedString("delivery_weekday", deliveryWeekDay)
                putTruncatedString("shipping_tier", ShippingTier.HOME_DELIVERY.label)
            }

        /**
         * This key and type match PickUpSelectTime, so only shipping_tier and the store versus
         * postcode fields tell the two apart in the logged data.
         */
        override val eventKey get() = "select_delivery_select_time"
        override val type get() = "select time"
    }
}
