package se.ixvalor.network.occ.cart

/**
 * This exception may contain items that have been removed from the cart during a store switch.
 */
class StoreSwitchException(val removedCartItems: List<OccCartEntryDto>? = null) : RuntimeException()
