/*
 * Enumerates currency codes; SEK is the sole constant.
 */
package app.product

enum class Currency {
    SEK
}
