/*
 * Converts a list of RalveVioTransactionData records, a transaction count, points spent and
 * earned, and an optional LoyaltyMatrix to and from an Android Parcel. writeToParcel and
 * MonthlyDataCreator.createFromParcel must go through the fields in exactly the same order,
 * because a Parcel stores values by position and not by name. Each nullable field is preceded by
 * an int marker: 0 means absent and 1 means present. The nested types write and read their own
 * bytes between these markers.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable
import se.ixvalor.data.mobileapi.RalveVioTransactionData

data class RalveVioMonthlyData(
    val transactions: List<RalveVioTransactionData>,
    val totalNumberOfTransactions: Int?,
    val pointsSpent: Double?,
    val pointsEarned: Double?,
    val matrix: LoyaltyMatrix?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list is written as its count followed by each element, so the reader knows how many
        // nested records to read; an empty list writes only 0.
        out.writeInt(transactions.size)
        transactions.forEach { it.writeToParcel(out, flags) }

        // A count of 5 writes 1 and then 5, while null writes only 0.
        if(totalNumberOfTransactions == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(totalNumberOfTransactions)
        }

        if(pointsSpent == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(pointsSpent)
        }

        if(pointsEarned == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(pointsEarned)
        }

        if(matrix == null) out.writeInt(0) else {
            out.writeInt(1)
            matrix.writeToParcel(out, flags)
        }

    }

    class MonthlyDataCreator : Parcelable.Creator<RalveVioMonthlyData> {
        /**
         * If this read order differs from the write order, every later read lands on the wrong
         * bytes.
         */
        override fun createFromParcel(parcel: Parcel): RalveVioMonthlyData {
            var transactions: MutableList<RalveVioTransactionData> = mutableListOf()
            val lengthOfParcel = parcel.readInt()

            for( i in 0 until lengthOfParcel) {
                transactions.add(RalveVioTransactionData.CREATOR.createFromParcel(parcel))
            }

            val transactionSize = parcel.readInt()
            var totalNumberOfTransactions : Int? = null
            if(transactionSize != 0) totalNumberOfTransactions = parcel.readInt()

            val spentSize = parcel.readInt()
            var pointsSpent: Double? = null
            if(spentSize != 0) pointsSpent = parcel.readDouble()

            val earnedSize = parcel.readInt()
            var pointsEarned: Double? = null
            if(earnedSize != 0) pointsEarned = parcel.readDouble()

            val matrixSize = parcel.readInt()
            var matrix : LoyaltyMatrix? = null
            if(matrixSize != 0) matrix = LoyaltyMatrix.CREATOR.createFromParcel(parcel)

            return RalveVioMonthlyData(transactions, totalNumberOfTransactions, pointsSpent, pointsEarned, matrix)
        }

        override fun newArray(index: Int): Array<RalveVioMonthlyData?> {
            return arrayOfNulls(index)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RalveVioMonthlyData> = MonthlyDataCreator()
    }
}
