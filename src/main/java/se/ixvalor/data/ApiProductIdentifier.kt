/*
 * Parcelable pair of a ProductReference and an optional variant id, written by hand in that order.
 */
package se.ixvalor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.product.ProductReference

@Keep
data class ApiProductIdentifier(val productReference: ProductReference, val variantId: String?) :
    Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(productReference, flags)
        out.writeString(variantId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ApiProductIdentifier> {
        override fun createFromParcel(parcel: Parcel): ApiProductIdentifier {
            // Reads in write order; the !! throws if the parcel yields a null reference, because
            // the constructor accepts only a non-null one.
            return ApiProductIdentifier(parcel.readParcelable<ProductReference>(ApiProductIdentifier::class.java.classLoader)!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ApiProductIdentifier?> = arrayOfNulls(size)
    }
}
