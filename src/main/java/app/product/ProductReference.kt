/*
 * Identifies a product either by id or by EAN, parcelable for passing between Android components.
 */
package app.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ProductReference : Parcelable {
    @Parcelize
    data class ProductId(
        val id: String,
    ) : ProductReference()

    @Parcelize
    data class ProductEan(
        val ean: String,
    ) : ProductReference()
}
