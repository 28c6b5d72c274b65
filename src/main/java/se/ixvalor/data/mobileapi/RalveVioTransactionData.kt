/*
 * Holds one transaction record and moves it across Android process or component boundaries through
 * a Parcel. writeToParcel writes the fields in a fixed order, and the nested Creator reads them
 * back in that same order to rebuild the object. Non-string nullable values get an int presence
 * flag first: 0 means null, 1 means a value follows. Strings rely on Parcel's own null handling.
 * transactionType is computed from transactionTypeString each time it is read and is never
 * parceled.
 */
package se.ixvalor.data.mobileapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.externalstore.RalveVioMatrixLevel
import app.externalstore.RalveVioPointReward
import app.externalstore.RalveVioRedemptionTransactionDetail
import app.externalstore.TransactionType
import java.time.LocalDateTime

@Keep
data class RalveVioTransactionData (
    val timestamp: LocalDateTime?,
    val mmkCustomerId: Int?,
    val loyaltyRewards: List<RalveVioPointReward>?,
    val totalEarnedPoint: Double?,
    val customerFirstName: String?,
    val customerLastName: String?,
    val loyaltyPurchaseAmount: Double?,
    val storeName: String?,
    val conceptId: String?,
    val description: String?,
    val bonusProgram: String?,
    val bonusProgramDescription: String?,
    val totalPurchaseAmount: Double?,
    val transactionTypeString: String?,
    val redemptionTransactionDetail: RalveVioRedemptionTransactionDetail?,
    val activity: String?,
    val newMatrixLevel: RalveVioMatrixLevel?
) : Parcelable{


    /**
     * Only the four exact uppercase spellings map to enum values; any other text, such as
     * "deposit", or a null string gives null.
     */
    val transactionType: TransactionType?
        get() = when (transactionTypeString){
            "DEPOSIT" -> TransactionType.DEPOSIT
            "RETURN" -> TransactionType.RETURN
            "PURCHASE" -> TransactionType.PURCHASE
            "WITHDRAWAL" -> TransactionType.WITHDRAWAL
            else -> null
    }

    /**
     * Returning 0 tells Android that no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, so a field added or moved here must be added or
     * moved at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // LocalDateTime goes through Java serialization, and a null timestamp is written and read
        // back as null.
        out.writeSerializable(timestamp)

//        If object contain mmkCustomerId int or null
        if (this.mmkCustomerId == null) {
            // The reader reads this int first and skips the value read when it sees 0, so the flag
            // and the value must stay paired.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.mmkCustomerId)
        }

//        let if object contain list of loyaltyRewards
        if (this.loyaltyRewards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes before the elements so the reader knows how many to rebuild; two
            // rewards give flag 1, count 2, then two reward records.
            out.writeInt(this.loyaltyRewards.size)
            this.loyaltyRewards.forEach { it.writeToParcel(out, flags) }
        }

//      If object contain totalEarnedPoint double or null
        if (this.totalEarnedPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.totalEarnedPoint)
        }

        // writeString accepts null and readString returns it, so strings need no presence flag.
        out.writeString(this.customerFirstName)
        out.writeString(this.customerLastName)


//        If loyaltyPurchaseAmount double or null
        if (this.loyaltyPurchaseAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.loyaltyPurchaseAmount)
        }


        out.writeString(this.storeName)
        out.writeString(this.conceptId)
        out.writeString(this.description)
        out.writeString(this.bonusProgram)
        out.writeString(this.bonusProgramDescription)

//        if this.totalPurchaseAmount double or null
        if (this.totalPurchaseAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.totalPurchaseAmount)
        }

        // The raw string is stored rather than the enum, so unrecognised values survive the round
        // trip unchanged.
        out.writeString(this.transactionTypeString)

//        if redemptionTransactionDetail
        if (this.redemptionTransactionDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its fields inline, and the reader rebuilds it with that
            // type's CREATOR at this exact point in the stream.
            this.redemptionTransactionDetail.writeToParcel(out, flags)
        }

        out.writeString(this.activity)


//        if newMatrixLevel
        if (this.newMatrixLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.newMatrixLevel.writeToParcel(out, flags)
        }


    }

    class Creator : Parcelable.Creator<RalveVioTransactionData> {
        override fun createFromParcel(parcel: Parcel): RalveVioTransactionData {
            // Kotlin evaluates constructor arguments left to right, so the argument order here is
            // also the read order and must match writeToParcel.
            return RalveVioTransactionData(
                parcel.readSerializable() as LocalDateTime?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<RalveVioPointReward>(count).apply { repeat(count) { this.add(RalveVioPointReward.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RalveVioRedemptionTransactionDetail.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RalveVioMatrixLevel.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Gives Android an array of the requested size with every slot null, for building arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<RalveVioTransactionData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RalveVioTransactionData> = Creator()
    }
}
