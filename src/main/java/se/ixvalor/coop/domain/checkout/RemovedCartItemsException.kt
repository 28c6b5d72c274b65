/*
 * Exception carrying the removed cart entries together with an optional zip code.
 */
package se.ixvalor.coop.domain.checkout

import occ.model.CartEntryRemoval

class RemovedCartItemsException(val removedItems: List<CartEntryRemoval>, val zipcode: String?) : Exception()
