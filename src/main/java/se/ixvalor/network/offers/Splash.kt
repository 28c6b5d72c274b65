/*
 * Holds the five text parts of a discount splash, read from JSON by a Moshi adapter and passed
 * around as a Parcelable. Every field is a nullable String, so parceling needs no presence flags.
 */
package se.ixvalor.network.offers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Splash(
    val aboveDiscount: String?,
    val discount: String?,
    val decimal: String?,
    val unit: String?,
    val belowDiscount: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The strings are written in declaration order, and createFromParcel reads them back in that
     * same order; writeString and readString handle null themselves.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(aboveDiscount)
        writeString(discount)
        writeString(decimal)
        writeString(unit)
        writeString(belowDiscount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Splash> {
            override fun newArray(size: Int) = arrayOfNulls<Splash>(size)

            override fun createFromParcel(parcel: Parcel) = Splash(
                aboveDiscount = parcel.readString(),
                discount = parcel.readString(),
                decimal = parcel.readString(),
                unit = parcel.readString(),
                belowDiscount = parcel.readString(),
            )
        }
    }
}
