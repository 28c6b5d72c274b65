/*
 * Carries a voucher applied to a checkout and presents it as OccPriceDetails. Its parcel form is a
 * fixed sequence: code, two flagged booleans, four nullable strings, a flagged nested OccPrice, a
 * flagged double and three more strings. writeToParcel and CREATOR.createFromParcel must keep that
 * sequence identical.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable
import occ.model.OccPrice
import occ.model.OccPriceDetails

/** OCC Voucher */
data class Voucher(
    private val code: String,
    val compensationVoucher: Boolean?,
    val freeShipping: Boolean?,
    val name: String?,
    val notAppliedHint: String?,
    private val description: String?,
    private val externalReason: String?,
    private val appliedValue: OccPrice?,
    override val value: Double?,
    private val valueString: String?,
    private val valueFormatted: String?,
    private val voucherCode: String?,
) : OccPriceDetails, Parcelable {
    companion object CREATOR : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher {
            // Each takeIf read consumes one presence flag before the value it guards, and a flag
            // of 0 leaves the property null with nothing more read for it. A present appliedValue
            // is rebuilt by OccPrice.CREATOR directly from the bytes that follow, so it must
            // consume exactly what appliedValue.writeToParcel wrote.
            return Voucher(
                code = parcel.readString()!!,
                compensationVoucher = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                freeShipping = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                name = parcel.readString(),
                notAppliedHint = parcel.readString(),
                description = parcel.readString(),
                externalReason = parcel.readString(),
                appliedValue = parcel.readInt().takeIf { it != 0 }?.let { OccPrice.CREATOR.createFromParcel(parcel) },
                value = parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                valueString = parcel.readString(),
                valueFormatted = parcel.readString(),
                voucherCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Voucher?> = arrayOfNulls(size)
    }

    override val currencyIso: String
        get() = code

    /**
     * Uses voucherCode when it is set and otherwise falls back to code through currencyIso. For
     * example, a null voucherCode with code "X1" gives VoucherIdentifier("X1").
     */
    val identifier: VoucherIdentifier
        get() = VoucherIdentifier(voucherCode ?: currencyIso)

    override val formattedValue: String?
        get() = voucherCode

    override val priceType: String?
        get() = valueFormatted

    override fun toString(): String =
        "OccVoucher(code=$code, compensationVoucher=$compensationVoucher, freeShipping=$freeShipping, " +
            "name=$name, notAppliedHint=$notAppliedHint, description=$description, " +
            "externalReason=$externalReason, appliedValue=$appliedValue, value=$value, " +
            "valueString=$valueString, valueFormatted=$valueFormatted, voucherCode=$voucherCode)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as a flag followed by 1 or 0, so all three states (null, false and true)
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        if (compensationVoucher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (compensationVoucher) 1 else 0)
        }
        if (freeShipping == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (freeShipping) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeString(notAppliedHint)
        parcel.writeString(description)
        parcel.writeString(externalReason)
        // The flag written before the nested price tells the reader whether OccPrice fields
        // follow.
        if (appliedValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appliedValue.writeToParcel(parcel, flags)
        }
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        parcel.writeString(valueString)
        parcel.writeString(valueFormatted)
        parcel.writeString(voucherCode)
    }
}
