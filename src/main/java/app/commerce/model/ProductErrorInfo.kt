/*
 * Carries a status code and an error message through Android Parcels, with equality and hashing
 * over both values.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

class ProductErrorInfo(private val statusCode: Int, private val errorMessage: String): Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(statusCode)
        out.writeString(errorMessage)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<ProductErrorInfo> = object: Parcelable.Creator<ProductErrorInfo> {
            // readString is nullable, so a missing message becomes the empty string. writeToParcel
            // always writes a non-null message, so a Parcel written by this class reads back
            // unchanged.
            override fun createFromParcel(parcel: Parcel) = ProductErrorInfo(statusCode = parcel.readInt(), errorMessage = parcel.readString() ?: "")
            override fun newArray(size: Int) = kotlin.arrayOfNulls<ProductErrorInfo>(size)
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is ProductErrorInfo) return false
        if (statusCode != obj.statusCode) {
            return false
        }
        if (errorMessage != obj.errorMessage) {
            return false
        }
        return true
    }

    /**
     * Starts from the status code and adds the message hash after multiplying by 31.
     */
    override fun hashCode(): Int {
        var result = statusCode
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String = "ProductErrorInfo(statusCode=$statusCode, errorMessage=$errorMessage)"

}
