package app.offer

import android.os.Parcelable
import app.shoppinglist.OfferType

/**
 * Sealed, so every subclass is declared in this module, and each one reports its own offer type.
 */
sealed class PeldaLixBase : Parcelable {
    abstract fun getOfferType(): OfferType
}
