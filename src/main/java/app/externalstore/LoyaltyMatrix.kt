/*
 * Flattens a loyalty matrix into an Android Parcel and rebuilds it. writeToParcel emits a level
 * count, then each MatrixLevel inline, then the scalar fields, and MatrixCreator reads them back
 * in exactly that order.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyMatrix(
    val levels: List<MatrixLevel>,
    val description: String?,
    val matrixId: String?,
    val currency: String?,
    val selectionCriteria: Int?,
    val validFromDate: String?,
    val periodLoyaltyAmount: Int?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count lets createFromParcel size its list and know how many inline levels to read,
        // since levels carry no separators of their own.
        out.writeInt(levels.size)
        for (level in levels) {
            level.writeToParcel(out, flags)
        }

        out.writeString(description)
        out.writeString(matrixId)
        out.writeString(currency)

        // Nullable integers get a presence int first, so null writes one 0 and 5 writes 1 then 5.
        if (selectionCriteria == null) out.writeInt(0)
        else {out.writeInt(1); out.writeInt(selectionCriteria)}

        out.writeString(validFromDate)

        if (periodLoyaltyAmount == null) out.writeInt(0)
        else {out.writeInt(1); out.writeInt(periodLoyaltyAmount)}
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoyaltyMatrix> = MatrixCreator()
    }
    class MatrixCreator : Parcelable.Creator<LoyaltyMatrix> {
        override fun createFromParcel(parcel: Parcel): LoyaltyMatrix {
            val levelCount = parcel.readInt()
            val levels = ArrayList<MatrixLevel>(levelCount)
            for (i in 0 until levelCount) {
                // Each level's bytes must be fully consumed here before the description string is
                // read.
                levels.add(MatrixLevel.CREATOR.createFromParcel(parcel))
            }

            return LoyaltyMatrix(
                levels,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<LoyaltyMatrix?> = arrayOfNulls(size)
    }
}
