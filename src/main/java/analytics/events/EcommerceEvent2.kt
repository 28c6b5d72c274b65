/*
 * Defines ecommerce analytics events, each pairing a fixed event name with a Bundle of parameters
 * built from its constructor values. Each case builds its bundle once, when the instance is
 * created, and getParams returns that same mutable Bundle, so a caller who edits it changes what
 * later reads see. Product lists go through different converters depending on the event, so the
 * item shape can differ between events such as add_to_cart and remove_from_cart. Because bundle
 * sits outside the primary constructor, data-class equality and hashing compare only the
 * constructor values.
 */
package analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsProduct
import app.analytics.AnalyticsProductForSave
import app.analytics.toFullBundles
import app.analytics.toNamedBundles
import app.analytics.toQuantityBundles
import app.analytics.toSaveBundles
import app.screen.putTruncatedString

sealed class EcommerceEvent2 : EventDescriptor() {


    data class ViewItemListEvent(
        private val itemListName: String,
        private val itemListId: String
    ) : EcommerceEvent2() {
        override val name: String = "view_item_list"
        override val bundle: Bundle = bundleOf(
            "item_list_name" to itemListName,
            "item_list_id" to itemListId
        )

        fun getParams(): Bundle {
            return bundle
        }
    }

    /**
     * Derives from EventDescriptor directly rather than from EcommerceEvent2, so it is nested here
     * but is not one of this sealed class's cases, and a when over EcommerceEvent2 need not cover
     * it.
     */
    data class AddToWishList(
        private val items: List<AnalyticsProductForSave>
    ) : EventDescriptor() {
        override val name: String = "add_to_wishlist"
        override val bundle: Bundle = Bundle().apply {
            putParcelableArray("items", items.toSaveBundles())
        }

        fun getParams(): Bundle {
            return bundle
        }
    }


    data class AddToCartEvent(
        private val items: List<AnalyticsProduct>,
        private val value: Double,
        private val currency: String
    ) : EcommerceEvent2() {
        override val name: String = "add_to_cart"
        override val bundle: Bundle = Bundle().apply {
            // Uses the named converter, while RemoveFromCartEvent uses the full one, so a change
            // to either event's item shape does not carry over to the other.
            putParcelableArray("items", items.toNamedBundles())
            putDouble("value", value)
            putString("currency", currency)
        }

        fun getParams(): Bundle {
            return bundle
        }
    }

    data class RemoveFromCartEvent(
        private val items: List<AnalyticsProduct>,
        private val value: Double,
        private val currency: String,
    ) : EcommerceEvent2() {
        override val name: String = "remove_from_cart"
        override val bundle: Bundle = Bundle().apply {
            putParcelableArray("items", items.toFullBundles())
            putDouble("value", value)
            putString("currency", currency)
        }

        fun getParams(): Bundle {
            return bundle
        }
    }


    data class SelectItemEvent(
        private val storeName: String? = null,
        private val storeId: String? = null,
        private val item: AnalyticsProduct
    ) : EcommerceEvent2() {
        override val name: String = "select_item"
        override val bundle: Bundle = Bundle().apply {
            // Store keys are written only when a value is given; with both left null, the bundle
            // holds only items.
            if (storeName != null) {
                putTruncatedString("store_name", storeName)
            }
            if (storeId != null) {
                putTruncatedString("store_id", storeId)
            }
            // The single item is wrapped in a one-element list so it can go through the same list
            // converter that the other events use.
            putParcelableArray("items", listOf(item).toQuantityBundles())
        }

        fun getParams(): Bundle {
            return bundle
        }
    }


    data class ViewItemEvent(
        private val value: Double,
        private val currency: String
    ) : EcommerceEvent2() {
        override val name: String = "view_item"
        /**
         * Carries no items, only the amount and its currency.
         */
        override val bundle: Bundle = bundleOf(
            "value" to value,
            "currency" to currency
        )

        fun getParams(): Bundle {
            return bundle
        }
    }


    data class ViewCartEvent(
        private val items: List<AnalyticsProduct>,
        private val value: Double,
        private val discount: Double,
        private val currency: String,
        private val storeName: String,
        private val storeId: String
    ) : EcommerceEvent2() {
        override val name: String = "view_cart"
        /**
         * Unlike SelectItemEvent, the store fields here are required and are written with plain
         * putString.
         */
        override val bundle: Bundle = Bundle().apply {
            putParcelableArray("items", items.toNamedBundles())
            putDouble("value", value)
            putDouble("discount", discount)
            putString("currency", currency)
            putString("store_name", storeName)
            putString("store_id", storeId)
        }

        fun getParams(): Bundle {
            return bundle
        }
    }


    data class DeleteSavedCartEvent(
        private val value: Double,
        private val currency: String
    ) : EcommerceEvent2() {
        override val name: String = "delete_saved_cart"
        override val bundle: Bundle = Bundle().apply {
            putDouble("value", value)
            putString("currency", currency)
        }

        fun getParams(): Bundle {
            return bundle
        }
    }


    companion object
}
