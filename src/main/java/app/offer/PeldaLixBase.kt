package app.offer

import android.os.Parcelable
import app.shoppinglist.OfferType

/**
 * Each offer class reports its own offer type.
 */
abstract class PeldaLixBase : Parcelable {
    abstract fun getOfferType(): OfferType
}
