/*
 * Holds one promotion record and turns it into a PriceSplash for display through toOffer. toOffer
 * picks a promoType from the type string, a unit from the sales unit and an optional per-household
 * limit line. The class also parcels all twelve fields: nullable numbers and the Boolean get a 0/1
 * presence int before their value, the product list goes through the string-list helpers, and
 * maxNumberOfUseWithUnit is written and read by its own writeToParcel and CREATOR. The constructor
 * reads in the order writeToParcel writes, so both must change together.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable
import app.util2.toPositiveIntOrNull

data class PriroVanInfo(
    val id: String?,
    val identified: String?,
    val maxNumberOfUse: Int?,
    val maxNumberOfUseWithUnit: MaxNumberOfUseWithUnit?,
    val price: Double?,
    val startDate: String?,
    val endDate: String?,
    val products: List<String>?,
    val numberOfProductRequired: Int?,
    val type: String?,
    val medMeraRequired: Boolean?,
    val percentageDiscount: Double?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else MaxNumberOfUseWithUnit.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
    )

    /**
     * Matching is exact and case-sensitive, so a lower-case "fixed_price" also falls to null, and
     * toOffer then uses its plain-price branch.
     */
    fun parseDiscountType(): PromoDiscountType? = when (type) {
        "FIXED_PRICE" -> PromoDiscountType.FIXED_PRICE
        "MULTI_BUY_FIXED_PRICE" -> PromoDiscountType.MULTI_BUY_FIXED_PRICE
        "PERCENTAGE_DISCOUNT" -> PromoDiscountType.PERCENTAGE_DISCOUNT
        else -> null
    }

    fun toOffer(salesUnit: String): PriceSplash {
        // Only an explicit true counts; null and false both give a non-member offer.
        val offerAvailableForMembers = medMeraRequired == true
        val discountType = parseDiscountType()
        val price = price
        val priceDecimal = toPositiveIntOrNull(price)
        // A sales unit of "Vikt" gives "kg"; "Styck" and every other value, including an
        // unrecognised one, give "st".
        val unit = when (salesUnit) {
            "Vikt" -> "kg"
            "Styck" -> "st"
            else -> "st"
        }
        // When maxNumberOfUseWithUnit is set, builds one limitation line from its formatted value
        // and lower-case unit. When it is null the chain yields null, and orEmpty turns that into
        // an empty list.
        val limitations: List<String> = maxNumberOfUseWithUnit
            ?.let { "Max ${it.getFormattedValue()} ${it.getLowerCaseUnit()}/hushåll" }
            ?.takeIf { !it.isBlank() }
            ?.let { listOf(it) }
            .orEmpty()

        // Every branch passes the same price, priceDecimal, unit, limitations and member flag;
        // only promoType and the amount or percent arguments differ.
        when (discountType) {
            null -> {
                return PriceSplash(
                    price,
                    priceDecimal,
                    unit,
                    limitations,
                    isMemberPrice = offerAvailableForMembers,
                    amount = numberOfProductRequired,
                    promoType = DiscountType2.PRICE
                )
            }

            // A fixed price on a "Vikt" product gets promoType PRICE_WEIGHT; any other sales unit
            // keeps PRICE, as in the null branch.
            PromoDiscountType.FIXED_PRICE -> {
                return PriceSplash(
                    price,
                    priceDecimal,
                    unit,
                    limitations,
                    isMemberPrice = offerAvailableForMembers,
                    amount = numberOfProductRequired,
                    promoType = if (salesUnit == "Vikt") DiscountType2.PRICE_WEIGHT else DiscountType2.PRICE
                )
            }

            // Multi-buy offers use COMBO_PRICE and, like the fixed-price branches, pass
            // numberOfProductRequired as amount.
            PromoDiscountType.MULTI_BUY_FIXED_PRICE -> {
                return PriceSplash(
                    price,
                    priceDecimal,
                    unit,
                    limitations,
                    isMemberPrice = offerAvailableForMembers,
                    amount = numberOfProductRequired,
                    promoType = DiscountType2.COMBO_PRICE
                )
            }

            // Percentage offers pass percentageDiscount as discountPercent and leave out
            // numberOfProductRequired.
            PromoDiscountType.PERCENTAGE_DISCOUNT -> {
                return PriceSplash(
                    price,
                    priceDecimal,
                    unit,
                    limitations,
                    isMemberPrice = offerAvailableForMembers,
                    discountPercent = percentageDiscount,
                    promoType = DiscountType2.PERCENTAGE
                )
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the read order of the Parcel constructor. A null field still writes its
     * 0 flag, so the fields after it keep their positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(identified)
        if (maxNumberOfUse == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(maxNumberOfUse)
        }
        if (maxNumberOfUseWithUnit == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            maxNumberOfUseWithUnit.writeToParcel(parcel, flags)
        }
        if (price == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // writeStringList writes a null list as a marker that createStringArrayList reads back as
        // null, so null and empty stay distinct.
        parcel.writeStringList(products)
        if (numberOfProductRequired == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfProductRequired)
        }
        parcel.writeString(type)
        if (medMeraRequired == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (medMeraRequired) 1 else 0)
        }
        if (percentageDiscount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(percentageDiscount)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild parceled instances; newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PriroVanInfo> {
        override fun createFromParcel(parcel: Parcel): PriroVanInfo {
            return PriroVanInfo(parcel)
        }

        override fun newArray(size: Int): Array<PriroVanInfo?> {
            return arrayOfNulls(size)
        }
    }


}
