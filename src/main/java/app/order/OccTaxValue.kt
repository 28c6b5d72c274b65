/*
 * Pairs an applied OccPrice with a plain numeric value, and exposes the applied price's value as
 * the tax amount. Each nullable field is parcelled as a 0/1 presence flag, followed by the value
 * only when the flag is 1. The creator reads flags and values in the same order.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import occ.model.OccPrice

data class OccTaxValue(
    val appliedValue: OccPrice?,
    val value: Double?
) : TaxValue, Parcelable {
    /**
     * The tax amount comes from appliedValue, not from value, and is null when appliedValue is
     * null.
     */
    override val taxAmount: Double?
        get() = appliedValue?.value

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing 0 alone for null means the reader must check the flag before reading any price
        // bytes.
        if(appliedValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            appliedValue.writeToParcel(out, flags)
        }
        if(value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
    }

    class OccTaxValueCreator: Parcelable.Creator<OccTaxValue> {
        /**
         * The reads mirror writeToParcel: the flag and price first, then the flag and double.
         */
        override fun createFromParcel(parcel: Parcel): OccTaxValue {
            return OccTaxValue(
                if(parcel.readInt() == 0) {
                    null
                } else {
                    OccPrice.CREATOR.createFromParcel(parcel)
                },
                if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<OccTaxValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OccTaxValue> = OccTaxValueCreator()
    }
}
