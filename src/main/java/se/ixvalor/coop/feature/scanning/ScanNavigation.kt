/*
 * Navigation targets for scanning: the camera, with an optional shopping list id, or product
 * detail for an EAN.
 */
package se.ixvalor.coop.feature.scanning

import app.core.ManagedState as Navigation

sealed class ScanNavigation : Navigation {
    data class ProductDetail(val productEan: String) : ScanNavigation()
    data class Camera(val selectedShoppingList: Int? = 0) : ScanNavigation()
}
