/*
 * Lists the three sections a view can sort products by.
 */
package app.injection.factories

enum class TorbeDorSection { PRODUCT_CATEGORY, MOST_BOUGHT, LATEST }
