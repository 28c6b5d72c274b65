package app.commerce.model

import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat

/**
 * A single max number of use value with its unit.
 */
data class MaxNumberOfUseWithUnit(
        val unit: String,
        val value: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns the unit in lowercase form.
     * E.g., "Count" -> "count", "Pounds" -> "pounds"
     */
    fun getLowerCaseUnit(): String = unit.lowercase()

    /**
     * Returns the value formatted as a string, removing unnecessary decimal places.
     * E.g., 1.0 -> "1", 2.5 -> "2.5"
     */
    fun getFormattedValue(): String {
        // The pattern keeps at most one decimal and rounds the rest half-even, so 2.25 gives "2.2"
        // and 2.35 gives "2.4"; separators follow the default locale.
        val format = DecimalFormat("0.#")
        return format.format(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaxNumberOfUseWithUnit> {
            override fun createFromParcel(parcel: Parcel): MaxNumberOfUseWithUnit {
                return MaxNumberOfUseWithUnit(parcel)
            }

            override fun newArray(size: Int): Array<MaxNumberOfUseWithUnit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
