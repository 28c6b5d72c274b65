/*
 * An offer record with mostly nullable fields that Android can pass between components through a
 * Parcel. writeToParcel and CREATOR.createFromParcel share one field order, so any change to one
 * must be mirrored in the other. Nullable Int and Boolean fields are written as a presence flag
 * followed by the value, and the list is written as a count followed by its items.
 * fulfillmentTypes turns the integer codes in fulfillmentProcess into LoyaltyOfferType values and
 * drops codes it does not recognize.
 */
package se.ixvalor.data.mobileapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.externalstore.LoyaltyOfferType

@Keep
data class RalveVioProduct(
    val id: String?,
    val type: String?,
    val pointPrice: Int?,
    val brand: String?,
    val preamble: String?,
    val headline: String?,
    val imageUrl: String?,
    val condition: String?,
    val offerBrandCover: String? = null,
    val offerBrandLogo: String? = null,
    val fulfillmentProcess: List<Int>,
    val instruction: String?,
    val shouldShowPoints: Boolean? = null
): Parcelable {
    /** Transforms the [fulfillmentProcess] to [LoyaltyOfferType] */
    val fulfillmentTypes: List<LoyaltyOfferType> get() = fulfillmentProcess.mapNotNull { getFulfillmentType(it) }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalveVioProduct> = object :
            Parcelable.Creator<RalveVioProduct> {
            override fun createFromParcel(parcel: Parcel): RalveVioProduct {
                // Reads fields in exactly the order writeToParcel writes them. For pointPrice, a
                // leading 0 means null; otherwise the next int is the price, so 250 arrives as 1
                // then 250.
                return RalveVioProduct(
                    id = parcel.readString(),
                    type = parcel.readString(),
                    pointPrice = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    brand = parcel.readString(),
                    preamble = parcel.readString(),
                    headline = parcel.readString(),
                    imageUrl = parcel.readString(),
                    condition = parcel.readString(),
                    offerBrandCover = parcel.readString(),
                    offerBrandLogo = parcel.readString(),
                    fulfillmentProcess = mutableListOf<Int>().apply {
                        // The leading int is the element count, so the list [1, 3] is read from 2,
                        // 1, 3. A count of 0 gives an empty list.
                        val readInt = parcel.readInt()
                        for (i in 0 until readInt) {
                            add(parcel.readInt())
                        }
                    },
                    instruction = parcel.readString(),
                    shouldShowPoints = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                )
            }

            override fun newArray(size: Int): Array<RalveVioProduct?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Retrieves the fulfillment type associated with the given value.
         * @param value The integer value representing the fulfillment type.
         * @return The corresponding [LoyaltyOfferType] or `null` if the value is not recognized.
         */
        private fun getFulfillmentType(value: Int): LoyaltyOfferType? {
            // Only codes 1 to 8 map to a type; any other code gives null, and fulfillmentTypes
            // then discards it. For example, [1, 9, 4] becomes [VALUE_CODE_EMAIL,
            // GIFT_CERTIFICATE].
            return when (value) {
                1 -> LoyaltyOfferType.VALUE_CODE_EMAIL
                2 -> LoyaltyOfferType.VALUE_CODE_SMS
                3 -> LoyaltyOfferType.DIGITAL_RECEIPT
                4 -> LoyaltyOfferType.GIFT_CERTIFICATE
                5 -> LoyaltyOfferType.OFFER_PROPOSITION
                6 -> LoyaltyOfferType.SAS_EURO_BONUS
                7 -> LoyaltyOfferType.VALUE_CODE
                8 -> LoyaltyOfferType.CHOICE_HOTEL
                else -> null
            }
        }
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(id)
            writeString(type)
            // The flag lets the reader tell a missing price apart from a real one, including 0.
            if (pointPrice != null) {
                writeInt(1)
                writeInt(pointPrice)
            } else {
                writeInt(0)
            }
            writeString(brand)
            writeString(preamble)
            writeString(headline)
            writeString(imageUrl)
            writeString(condition)
            writeString(offerBrandCover)
            writeString(offerBrandLogo)
            // The size comes first so createFromParcel knows how many ints to read back.
            writeInt(fulfillmentProcess.size)
            fulfillmentProcess.forEach { writeInt(it) }
            writeString(instruction)
            // Encoded as a flag and then 1 or 0: null becomes 0, false becomes 1, 0, and true
            // becomes 1, 1.
            if (shouldShowPoints != null) {
                writeInt(1)
                writeInt(if (shouldShowPoints) 1 else 0)
            } else {
                writeInt(0)
            }
        }
    }
}
