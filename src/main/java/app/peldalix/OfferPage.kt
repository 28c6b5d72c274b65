package app.peldalix

import app.cart4.ShoppingListRepository

/**
 * One page of offers read through [repository], [pageSize] at a time (made by OfferPageFactory).
 */
class OfferPage(val repository: ShoppingListRepository, val pageSize: Int)
