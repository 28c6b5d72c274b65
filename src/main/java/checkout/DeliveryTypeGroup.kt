/*
 * Two delivery groups; CheckoutState parcels them by name, so renaming breaks restore.
 */
package checkout

enum class DeliveryTypeGroup {
    HOME_DELIVERY,
    PICKUP,
}
