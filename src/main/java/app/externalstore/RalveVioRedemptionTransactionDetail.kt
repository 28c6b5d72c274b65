/*
 * Converts a detailed offer transaction record to and from a Parcel, with writeToParcel and
 * RedemptionTransactionDetailCreator.createFromParcel working as a matched pair over 23 fields.
 * Strings are written directly. Nullable Ints and Booleans get a 0 or 1 presence marker before
 * their value. The Int list gets a marker, then its length, then its elements. The three
 * LocalDateTime fields are written as serialized objects. Because a Parcel is read by position,
 * both methods must keep the same field order.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

/**
 * The defaults for purchaseDate and expirationDate apply only to direct constructor calls that
 * leave those arguments out; createFromParcel passes every argument, so a rebuilt object keeps
 * whatever value was written, including null.
 */
data class RalveVioRedemptionTransactionDetail(
    val pimOfferId : Int?,
    val offerDescription : String?,
    val valueCode : String?,
    val purchaseDate : String? = null,
    val points : Int?,
    val referenceGuid : String,
    val fulfillmentProcesses : List<Int>?,
    val description : String?,
    val createdDate : LocalDateTime?,
    val userOfferValidity : LocalDateTime?,
    val combinedBodyText : String?,
    val validityLimitation : String?,
    val imageUrl : String?,
    val instructionText : String?,
    val conditionText : String?,
    val offerHeadingLong : String?,
    val offerBrand : String?,
    val redeemedOrExpired: Boolean?,
    val redeemedBy: String?,
    val expirationDate: String? = "",
    val redeemedStore: String?,
    val redeemedOn: LocalDateTime?,
    val isPartner: Boolean?
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A pimOfferId of 42 writes 1 and then 42; null writes a single 0, and the reader checks
        // that marker before reading a value.
        if(pimOfferId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(pimOfferId)
        }
        out.writeString(offerDescription)
        out.writeString(valueCode)
        out.writeString(purchaseDate)
        if(points == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(points!!)
        }
        // referenceGuid is not nullable, so it is always written, and the reader's !! on
        // readString depends on that.
        out.writeString(referenceGuid)
        // The list layout is marker, length, then elements: [3, 7] writes 1, 2, 3, 7; an empty
        // list writes 1, 0; null writes only 0. This keeps an empty list and null distinct after a
        // round trip.
        if(fulfillmentProcesses == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(fulfillmentProcesses!!.size)
            fulfillmentProcesses.forEach { out.writeInt(it) }
        }
        out.writeString(description)
        // LocalDateTime is Serializable, so the dates are written as Java-serialized objects
        // rather than as primitive values.
        out.writeSerializable(createdDate)
        out.writeSerializable(userOfferValidity)
        out.writeString(combinedBodyText)
        out.writeString(validityLimitation)
        out.writeString(imageUrl)
        out.writeString(instructionText)
        out.writeString(conditionText)
        out.writeString(offerHeadingLong)
        out.writeString(offerBrand)
        // A Boolean uses two ints, the presence marker and then 1 for true or 0 for false, so
        // false writes 1, 0 and not a single 0.
        if (redeemedOrExpired == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if(redeemedOrExpired) 1 else 0)
        }
        out.writeString(redeemedBy)
        out.writeString(expirationDate)
        out.writeString(redeemedStore)
        out.writeSerializable(redeemedOn)
        if(isPartner == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if(isPartner) 1 else 0)
        }
    }

    class RedemptionTransactionDetailCreator : Parcelable.Creator<RalveVioRedemptionTransactionDetail> {
        override fun createFromParcel(parcel: Parcel): RalveVioRedemptionTransactionDetail {
            // size holds each field's presence marker in turn; for the list, the element count is
            // read separately into listSize.
            var size = parcel.readInt()
            var pimOfferId: Int? = null
            if(size != 0) pimOfferId = parcel.readInt()

            val offerDescription = parcel.readString()
            val valueCode = parcel.readString()
            val purchaseDate = parcel.readString()

            var points: Int? = null
            size = parcel.readInt()
            if(size != 0) points = parcel.readInt()

            val referenceGuid = parcel.readString()!!

            var fulfillmentProcess: MutableList<Int>? = null
            size = parcel.readInt()
            // The list is created only when the marker is nonzero, so a null list is read back as
            // null.
            if(size != 0) {
                val listSize = parcel.readInt()
                fulfillmentProcess = mutableListOf()
                for(i in 0 until listSize)
                    fulfillmentProcess.add(parcel.readInt())
            }

            val description = parcel.readString()
            // The nullable cast lets a date that was written as null come back as null.
            val createdDate = parcel.readSerializable() as LocalDateTime?
            val userOfferValidity = parcel.readSerializable() as LocalDateTime?
            val combinedBody = parcel.readString()
            val validityLimit = parcel.readString()
            val imageUrl = parcel.readString()
            val instructionText = parcel.readString()
            val conditionText = parcel.readString()
            val offerHeading = parcel.readString()
            val offerBrand = parcel.readString()

            var redeemedOrExpired: Boolean? = null
            size = parcel.readInt()
            // Any nonzero stored value reads as true, which matches the 1 the writer uses.
            if(size != 0) redeemedOrExpired = parcel.readInt() != 0

            val redeemedBy = parcel.readString()
            val expirationDate = parcel.readString()
            val redeemedStore = parcel.readString()
            val redeemedOn = parcel.readSerializable() as LocalDateTime?

            var isPartner: Boolean? = null
            size = parcel.readInt()
            // This is the last value the writer puts down, so a matching read leaves the parcel
            // positioned just past this record.
            if(size != 0) isPartner = parcel.readInt() != 0

            // Arguments are matched by position, so fulfillmentProcess, combinedBody,
            // validityLimit and offerHeading fill fulfillmentProcesses, combinedBodyText,
            // validityLimitation and offerHeadingLong.
            return RalveVioRedemptionTransactionDetail(
                pimOfferId,
                offerDescription,
                valueCode,
                purchaseDate,
                points,
                referenceGuid,
                fulfillmentProcess,
                description,
                createdDate,
                userOfferValidity,
                combinedBody,
                validityLimit,
                imageUrl,
                instructionText,
                conditionText,
                offerHeading,
                offerBrand,
                redeemedOrExpired,
                redeemedBy,
                expirationDate,
                redeemedStore,
                redeemedOn,
                isPartner
            )
        }

        override fun newArray(index: Int): Array<RalveVioRedemptionTransactionDetail?> {
            return arrayOfNulls(index)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RalveVioRedemptionTransactionDetail> = RedemptionTransactionDetailCreator()
    }
}
