package app.ralvevio.detail

import se.ixvalor.data.mobileapi.RalveVioProduct

/**
 * Wraps a single RalveVioProduct so it can be passed around as one holder object.
 */
class RalveVioProductHolder(
    val ralveVioProduct: RalveVioProduct
)
