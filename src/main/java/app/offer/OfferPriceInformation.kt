/*
 * Holds one offer's raw pricing fields, turns them into either a PriceSplash model or a display
 * string, and carries them across Android Parcels. buildPriceModel and formatPriceText each sort
 * the offer into a DiscountType2 using the same ordered checks, then choose which fields feed the
 * result, so a change to the sorting must be made in both. writeToParcel and
 * OfferPriceInformationCreator.createFromParcel share one field order and one flag-then-value
 * encoding for nullable numbers and booleans. equals, hashCode and toString cover all eleven
 * fields, including the ones the two builders never read.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable
import app.commerce.model.DiscountType2
import app.commerce.model.PriceSplash
import app.util2.toPositiveIntOrNull

/**
 * Every field is nullable; when sorting the offer into a type, the builders treat a null flag as
 * false and a null minimumAmount as 0.
 */
class OfferPriceInformation(
        private val discountValue: Double?,
        private val isMemberPrice: Boolean?,
        private val minimumAmount: Int?,
        private val isItemDiscount: Boolean?,
        private val isItemPriceDiscount: Boolean?,
        private val isPercentageDiscount: Boolean?,
        private val unit:String?,
        private val isPriceModified: Boolean?,
        private val preTerm: String?,
        private val dealType: String?,
        private val ordinaryPrice: Double?) : Parcelable {

    fun buildPriceModel() : PriceSplash {

        // Null flags default to false, so an offer with no flags and a unit other than "kg" falls
        // through to PRICE.
        val isPercentageDiscount = isPercentageDiscount ?: false
        val isKg = unit == "kg"
        // Combo needs more than one item and neither item flag explicitly true, with null flags
        // counting as not set. minimumAmount 3 with both flags null gives true; minimumAmount 1 or
        // null gives false. This line reads the isItemDiscount property, because the local copy is
        // only declared on the next line.
        val isCombo = (this.minimumAmount ?: 0) > 1 && isItemPriceDiscount != true && isItemDiscount != true
        val isItemDiscount = isItemDiscount ?: false

        // The list handed to PriceSplash is always empty here.
        val priceSplash = emptyList<String>()
        val isMemberPrice = isMemberPrice ?: false
        // When several checks apply, their order decides the type: a kg unit wins over everything,
        // then item discount, then percentage, then combo. For example, unit "kg" with
        // isItemDiscount true gives PRICE_WEIGHT, and isPercentageDiscount true with minimumAmount
        // 3 gives PERCENTAGE.
        val type = when {
            isKg -> DiscountType2.PRICE_WEIGHT
            isItemDiscount -> DiscountType2.COMBO_AMOUNT
            isPercentageDiscount -> DiscountType2.PERCENTAGE
            isCombo -> DiscountType2.COMBO_PRICE
            else -> DiscountType2.PRICE
        }

        // Each branch below fills only the slots its type uses; the rest stay null in the returned
        // PriceSplash.
        var normal : Double? = null
        var sub : Int? = null
        var percentage : Double? = null
        var maxText : Int? = null
        var int : Int? = null

        when(type) {
            DiscountType2.PRICE -> {
                normal = discountValue
                sub = toPositiveIntOrNull(discountValue)
            }
            // Filled exactly like PRICE; only the type value passed to PriceSplash differs.
            DiscountType2.PRICE_WEIGHT  -> {
                normal = discountValue
                sub = toPositiveIntOrNull(discountValue)
            }
            DiscountType2.COMBO_AMOUNT -> {
                int = minimumAmount
                // toInt truncates toward zero, so a discountValue of 2.9 gives maxText 2.
                maxText = discountValue?.toInt()
            }
            DiscountType2.PERCENTAGE -> {
                percentage = discountValue
            }
            DiscountType2.COMBO_PRICE -> {
                normal = discountValue
                int = minimumAmount
            }
        }

        // The arguments are positional, so their order must match the PriceSplash constructor's
        // parameters.
        return PriceSplash(
                normal,
                sub,
                unit,
                priceSplash,
                percentage,
                isMemberPrice,
                int,
                maxText,
                type
        )
    }


    fun formatPriceText() : String {
        // The same sorting as in buildPriceModel; keep the two in step so the text and the model
        // agree on the type.
        val isPercentageDiscount = isPercentageDiscount ?: false
        val isKg = unit == "kg"
        val isCombo = (this.minimumAmount ?: 0) > 1 && isItemPriceDiscount != true && isItemDiscount != true
        val isItemDiscount = isItemDiscount ?: false

        val type = when {
            isKg -> DiscountType2.PRICE_WEIGHT
            isItemDiscount -> DiscountType2.COMBO_AMOUNT
            isPercentageDiscount -> DiscountType2.PERCENTAGE
            isCombo -> DiscountType2.COMBO_PRICE
            else -> DiscountType2.PRICE
        }

        // This when is an expression with no else, so it must cover every DiscountType2 entry, and
        // a new entry will not compile until a branch is added here.
        return when(type) {
            // A null unit shows as "st", so discountValue 12.5 with no unit gives "12.5/st"; a
            // null discountValue is interpolated as "null".
            DiscountType2.PRICE -> {
                "${discountValue}/${unit ?: "st"}"
            }
            // PRICE_WEIGHT is only chosen when unit is "kg", so the "st" fallback never applies
            // here and the text ends in "/kg".
            DiscountType2.PRICE_WEIGHT  -> {
                "${discountValue}/${unit ?: "st"}"
            }
            // minimumAmount 3 with discountValue 2.0 gives "Köp 3 betala för 2"; a missing value
            // prints as 0.
            DiscountType2.COMBO_AMOUNT -> {
                "Köp ${minimumAmount ?: 0} betala för ${discountValue?.toInt() ?: 0}"
            }
            // Math.floor returns a Double, so 25.7 gives "25.0 rabatt" and a null value gives "0.0
            // rabatt".
            DiscountType2.PERCENTAGE -> {
                "${Math.floor(discountValue ?: 0.0)} rabatt"
            }
            // No null fallback here: minimumAmount 2 with discountValue 30.9 gives "2 för 30:-",
            // while a null in either slot prints as "null".
            DiscountType2.COMBO_PRICE -> {
                "$minimumAmount för ${discountValue?.toInt()}:-"
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field, so two offers with identical pricing but a different
     * preTerm or ordinaryPrice are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferPriceInformation) return false

        if (discountValue != other.discountValue) return false
        if (isMemberPrice != other.isMemberPrice) return false
        if (minimumAmount != other.minimumAmount) return false
        if (isItemDiscount != other.isItemDiscount) return false
        if (isItemPriceDiscount != other.isItemPriceDiscount) return false
        if (isPercentageDiscount != other.isPercentageDiscount) return false
        if (unit != other.unit) return false
        if (isPriceModified != other.isPriceModified) return false
        if (preTerm != other.preTerm) return false
        if (dealType != other.dealType) return false
        if (ordinaryPrice != other.ordinaryPrice) return false

        return true
    }

    /**
     * Combines the same eleven fields as equals, in the same order, with a multiply-by-31 step; a
     * null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = discountValue?.hashCode() ?: 0
        result = 31 * result + (isMemberPrice?.hashCode() ?: 0)
        result = 31 * result + (minimumAmount?.hashCode() ?: 0)
        result = 31 * result + (isItemDiscount?.hashCode() ?: 0)
        result = 31 * result + (isItemPriceDiscount?.hashCode() ?: 0)
        result = 31 * result + (isPercentageDiscount?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (isPriceModified?.hashCode() ?: 0)
        result = 31 * result + (preTerm?.hashCode() ?: 0)
        result = 31 * result + (dealType?.hashCode() ?: 0)
        result = 31 * result + (ordinaryPrice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DkeOfferPriceInformation(discountValue=$discountValue, isMemberPrice=$isMemberPrice, minimumAmount=$minimumAmount, isItemDiscount=$isItemDiscount, isItemPriceDiscount=$isItemPriceDiscount, isPercentageDiscount=$isPercentageDiscount, unit=$unit, isPriceModified=$isPriceModified, preTerm=$preTerm, dealType=$dealType, ordinaryPrice=$ordinaryPrice)"
    }

    class OfferPriceInformationCreator : Parcelable.Creator<OfferPriceInformation> {
        override fun createFromParcel(parcel: Parcel): OfferPriceInformation {
            // Kotlin evaluates these named arguments in the order written, so the reads run top to
            // bottom. For each nullable number or boolean, a presence int is read first: 0 means
            // null and no value is read, while any other value means the value follows. Booleans
            // come back true for any nonzero int.
            return OfferPriceInformation(
                    discountValue = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    isMemberPrice = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    minimumAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isItemDiscount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isItemPriceDiscount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isPercentageDiscount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    unit = parcel.readString(),
                    isPriceModified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    preTerm = parcel.readString(),
                    dealType = parcel.readString(),
                    ordinaryPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        /**
         * Parcelable.Creator needs this to build arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<OfferPriceInformation?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Must keep the same field order as createFromParcel, or every field after the first mismatch
     * is read from the wrong bytes. For example, discountValue 9.9 writes int 1 then double 9.9,
     * while null writes only int 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (discountValue == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(discountValue!!)
        }


        if (isMemberPrice == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isMemberPrice!!) 1 else 0)
        }

        if (minimumAmount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(minimumAmount!!)
        }

        if (isItemDiscount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isItemDiscount!!) 1 else 0)
        }

        if (isItemPriceDiscount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isItemPriceDiscount!!) 1 else 0)
        }

        if (isPercentageDiscount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isPercentageDiscount!!) 1 else 0)
        }

        // Strings need no presence flag, because Parcel.writeString stores null itself and
        // readString returns it.
        out.writeString(unit)

        if (isPriceModified == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isPriceModified!!) 1 else 0)
        }

        out.writeString(preTerm)
        out.writeString(dealType)

        if (ordinaryPrice == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(ordinaryPrice!!)
        }
    }


    companion object {
        @JvmField
        val CREATOR = OfferPriceInformationCreator()
    }
}
