package app.commerce.model

import se.ixvalor.data.richrelevance.ProductTrackingData

/**
 * Tracking data with the product's aggregated add-to-cart event in place of the one it carried.
 */
fun ProductTrackingData.attachAddToCart(event: AddToCartEventData?): ProductTrackingData? =
    copy(addToCartEventData = event)

/**
 * Tracking data with the product's aggregated remove-from-cart event in place of the one it carried.
 */
fun ProductTrackingData.attachRemoveFromCart(event: RemoveFromCartEventData?): ProductTrackingData =
    copy(removeFromCartEventData = event)

/**
 * Links another add event of the same batch to this one: its product joins this event's cart
 * snapshot, so each event of the batch reports the whole resulting cart. A product already in the
 * snapshot, an event without a product id or a snapshot that cannot change is left as it is.
 */
fun AddToCartEventData.linkAddToCart(other: AddToCartEventData) {
    val items = cart as? ArrayList<CartItemEventData> ?: return
    val productId = other.entity?.id ?: return
    if (items.none { it.productId == productId }) {
        items.add(CartItemEventData(productId, other.quantity, other.value?.let { it / (other.quantity ?: 1) }))
    }
}
