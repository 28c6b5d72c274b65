/*
 * Defines point-shop analytics events. The three view events share the name point_shop and the
 * type view, and each sets its own event key and feature name. The brand and item views start from
 * buildBundle() and add their item fields. SpendVirtualCurrency instead builds its parameters on
 * an empty Bundle. Each bundle is built once, when the instance is created.
 */
package analytics.events

import android.os.Bundle
import app.screen.putTruncatedString

sealed class RalveVioEvent : FeatureEvent() {

    override val name: String = "point_shop"
    override val type: String get() = "view"

    object ViewRalveVioEvent : RalveVioEvent() {
        override val eventKey: String get() = "view_point_shop"
        override val featureName: String get() = "point_shop"
    }

    data class ViewRalveVioBrand(private val itemName: String) : RalveVioEvent() {

        override val bundle: Bundle = buildBundle().apply {
            putString("item_name", itemName)
        }

        override val eventKey: String get() = "view_point_shop_brand"

        override val featureName: String get() = "point_shop_brand"
    }

    data class ViewRalveVioItem(private val itemName: String, private val itemId: Int) : RalveVioEvent() {

        override val bundle: Bundle = buildBundle().apply {
            putInt("item_id", itemId)
            putString("item_name", itemName)
        }

        override val eventKey: String get() = "view_point_shop_item"

        override val featureName: String get() = "point_shop_item"
    }

    /**
     * Extends EventDescriptor rather than RalveVioEvent, so it inherits neither screenName nor
     * type.
     */
    data class SpendVirtualCurrency(
        private val currencyPoints: Double?,
        private val itemName: String?,
        private val itemId: Int?
    ) : EventDescriptor() {

        override val bundle: Bundle = Bundle().apply {
            // The currency name and currency are fixed for every spend event, whatever the item.
            putTruncatedString("virtual_currency_name", "points")
            putTruncatedString("currency", "SEK")
            // Each optional field is added only when it is non-null, so a missing value leaves its
            // key out instead of storing null.
            itemId?.let {
                // Sent as a string here, whereas ViewRalveVioItem stores item_id as an Int.
                putTruncatedString("item_id", it.toString())
            }
            // An empty item name is treated like null and left out.
            itemName?.takeIf { it.isNotEmpty() }?.let {
                putTruncatedString("item_name", it)
            }
            currencyPoints?.let {
                // A currencyPoints of 250.0 is stored as value 250.0.
                putDouble("value", it)
            }
        }

        override val name: String get() = "spend_virtual_currency"
    }
}
