package app.externalstore

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

/***
 * The class represents a products of RalveVio.
 */
data class PointProduct(
    val referenceGuid: String?, // Identifies a claim
    val pimOfferId: Int?, // Id to the product
    val mmkId: Int?, // Id to the merchandise
    val points: Int?, // Points required to redeem the product
    val expirationDate: String?,
    val purchaseDate: String?,
    val codeType: CodeType?,
    val valueCode: String?, // Activation code for the product
    val ean: String?, // Ean for product
    val fulfillmentProcesses: List<Int>?, //  Type of product (like a coupon, voucher, Allerede Oppfylt i Kundeklubbsystemet,  )
    val description: String?, // Description of the product
    val householdMmkId: Int?, // Id of the household (null if the user is not part of a household)
    val eurobonusNumber: String?, // (null if the user is not part of a household)
    val createdDate: LocalDateTime?, // date when the product was created
    val userOfferValidity: LocalDateTime?, // validity of the product offer
    val combinedBodyText: String?, // Text describing the product
    val validityLimitation: String?, // Limitation of product validity
    val imageUrl: String?, // Link to image for the product
    val instructionText: String?, // description of the product (like if it is a ticket, click Link For tickets)
    val conditionText: String?, // place of use (like store name)
    val offerHeadingLong: String?, // The name of the product/offer
    val offerBrand: String?, // The brand
    val firstName: String?, // The first name of the person linked to the offer
    val lastName: String?, // the last name of the person linked to the offer
    val receiptText: String?,
    val redeemedOrExpired: Boolean?,
    val isPartner: Boolean?, // Is a partner product
    val redeemedBy: String?, // Name of the user that redeemed the offer
    val redeemedStore: String?, // Name of the store that the voucher was redeemed at
    val redeemedOn: LocalDateTime? // Date and time of the redemption
) : Parcelable {
    override fun describeContents(): Int = 0


    // Fields are written in a fixed order and createFromParcel reads them back in exactly that
    // order; adding, removing or reordering a field on one side only shifts every later read and
    // corrupts the object.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(referenceGuid)
        // Nullable Ints use a presence flag first: 0 means null and nothing follows, 1 means the
        // value follows. For example, pimOfferId 42 is written as 1, 42 and null is written as 0.
        if (pimOfferId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pimOfferId)
        }
        if (mmkId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mmkId)
        }
        if (points == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(points)
        }

        out.writeString(expirationDate)
        out.writeString(purchaseDate)
        out.writeParcelable(codeType, flags)
        out.writeString(valueCode)
        out.writeString(ean)

        // The list is written as a presence flag, then its size, then one Int per element, so [3,
        // 7] becomes 1, 2, 3, 7. An empty list is 1, 0 and stays distinct from null, which is just
        // 0.
        if (fulfillmentProcesses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fulfillmentProcesses.size)
            fulfillmentProcesses.forEach {
                out.writeInt(it)
            }
        }

        out.writeString(description)

        if (householdMmkId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(householdMmkId)
        }
        out.writeString(eurobonusNumber)
        // LocalDateTime has no Parcel primitive, so it goes through Java serialization; null is
        // accepted and read back as null.
        out.writeSerializable(createdDate)
        out.writeSerializable(userOfferValidity)
        out.writeString(combinedBodyText)
        out.writeString(validityLimitation)
        out.writeString(imageUrl)
        out.writeString(instructionText)
        out.writeString(conditionText)
        out.writeString(offerHeadingLong)
        out.writeString(offerBrand)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(receiptText)
        // Booleans travel as two Ints: presence flag, then 1 for true or 0 for false. So null is
        // 0, false is 1, 0 and true is 1, 1.
        if (redeemedOrExpired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (redeemedOrExpired) 1 else 0)
        }

        if (isPartner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPartner) 1 else 0)
        }

        out.writeString(redeemedBy)
        out.writeString(redeemedStore)
        out.writeSerializable(redeemedOn)

    }

    // Rebuilds a PointProduct from the stream produced by writeToParcel and depends on the exact
    // field order used there.
    class ProductCreator : Parcelable.Creator<PointProduct> {
        override fun createFromParcel(parcel: Parcel): PointProduct {
            var referenceGuid: String?
            var pimOfferId: Int?
            var mmkId: Int?
            var points: Int?
            var expirationDate: String?
            var purchaseDate: String?
            var codeType: CodeType?
            var valueCode: String?
            var ean: String?
            var fulfillmentProcesses: MutableList<Int>? = null
            var description: String?
            var householdMmkId: Int?
            var eurobonusNumber: String?
            var createdDate: LocalDateTime?
            var userOfferValidity: LocalDateTime?
            var combinedBodyText: String?
            var validityLimitation: String?
            var imageUrl: String?
            var instructionText: String?
            var conditionText: String?
            var offerHeadingLong: String?
            var offerBrand: String?
            var firstName: String?
            var lastName: String?
            var receiptText: String?
            var redeemedOrExpired: Boolean?
            var isPartner: Boolean?
            var redeemedBy: String?
            var redeemedStore: String?
            var redeemedOn: LocalDateTime?


            referenceGuid = parcel.readString()
            // The first Int is the presence flag; the value Int is read only when the flag is
            // nonzero, matching the writer's branch.
            pimOfferId = if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }
            mmkId = if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }
            points = if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }
            expirationDate = parcel.readString()
            purchaseDate = parcel.readString()
            // CodeType is read with this class's loader, so the parceled type has to be resolvable
            // by it.
            codeType = parcel.readParcelable<CodeType>(PointProduct::class.java.classLoader)
            valueCode = parcel.readString()
            ean = parcel.readString()
            // When the flag is 0, fulfillmentProcesses stays null instead of becoming an empty
            // list.
            val hasFulfillmentList = parcel.readInt() != 0
            if (hasFulfillmentList) {
                val size = parcel.readInt()
                fulfillmentProcesses = mutableListOf<Int>()
                // A size of 0 gives an empty list, and the loop consumes exactly the size Ints the
                // writer emitted.
                for (i in 0 until size) {
                    fulfillmentProcesses.add(parcel.readInt())
                }
            }
            description = parcel.readString()
            householdMmkId = if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }
            eurobonusNumber = parcel.readString()
            // The cast fails if the serialized object at this position is not a LocalDateTime,
            // which happens when the read order drifts from the write order.
            createdDate = parcel.readSerializable() as LocalDateTime?
            userOfferValidity = parcel.readSerializable() as LocalDateTime?
            combinedBodyText = parcel.readString()
            validityLimitation = parcel.readString()
            imageUrl = parcel.readString()
            instructionText = parcel.readString()
            conditionText = parcel.readString()
            offerHeadingLong = parcel.readString()
            offerBrand = parcel.readString()
            firstName = parcel.readString()
            lastName = parcel.readString()
            receiptText = parcel.readString()
            redeemedOrExpired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The condition is inverted compared with the line above, but the result is the same:
            // nonzero flag reads the boolean, 0 gives null.
            isPartner = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
            redeemedBy = parcel.readString()
            redeemedStore = parcel.readString()
            redeemedOn = parcel.readSerializable() as LocalDateTime?

            return PointProduct(
                referenceGuid,
                pimOfferId,
                mmkId,
                points,
                expirationDate,
                purchaseDate,
                codeType,
                valueCode,
                ean,
                fulfillmentProcesses,
                description,
                householdMmkId,
                eurobonusNumber,
                createdDate,
                userOfferValidity,
                combinedBodyText,
                validityLimitation,
                imageUrl,
                instructionText,
                conditionText,
                offerHeadingLong,
                offerBrand,
                firstName,
                lastName,
                receiptText,
                redeemedOrExpired,
                isPartner,
                redeemedBy,
                redeemedStore,
                redeemedOn
            )
        }

        /**
         * Entries stay null until the platform fills them.
         */
        override fun newArray(size: Int): Array<PointProduct?> = arrayOfNulls(size)

    }

    // Android looks up a static CREATOR field by reflection; @JvmField exposes it as a real static
    // field rather than a companion getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointProduct> = ProductCreator()
    }

}
