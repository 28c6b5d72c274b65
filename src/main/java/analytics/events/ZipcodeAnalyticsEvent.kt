/*
 * Records postcode entry events. Both subclasses report the name enter_postcode and the type add.
 * They differ in event key and feature name, and each adds the postcode to the bundle from
 * buildBundle().
 */
package analytics.events

import android.os.Bundle

sealed class ZipcodeAnalyticsEvent : FeatureEvent() {

    override val name get() = "enter_postcode"

    override val type: String get() = "add"

    data class AddFromPreviouslyAdded(private val postalCode: String) : ZipcodeAnalyticsEvent() {

        override val bundle: Bundle = buildBundle().apply {
            putString("postcode", postalCode)
        }

        override val eventKey get() = "enter_postcode_previous_address_add"

        /**
         * The feature names here use spaces, unlike the underscored event keys.
         */
        override val featureName get() = "previous address"
    }

    data class AddNewOne(private val postalCode: String) : ZipcodeAnalyticsEvent() {

        override val bundle: Bundle = buildBundle().apply {
            putString("postcode", postalCode)
        }

        override val eventKey get() = "enter_postcode_post_code_slider_add"

        override val featureName get() = "post code slider"
    }

    companion object
}
