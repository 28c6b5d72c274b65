/*
 * Holds one line of a scanned basket, with prices in hundredths, and turns them into display
 * values. Most derived values are plain vals computed once at construction from the constructor
 * fields, so they stay fixed even if the transient vars such as gift or localNumberOfItems change
 * later. Members written with get() are recomputed on each read. Prices are divided by 100.0
 * before going to PriceFormatter with a kr suffix, and quantities go to QuantityFormatter with the
 * unit type's suffix.
 */
package se.meldenia.scanandpay.data.model.domain

import java.math.BigDecimal
import se.meldenia.scanandpay.util.PriceFormatter
import se.meldenia.scanandpay.util.QuantityFormatter
import se.meldenia.scanandpay.util.extensions.capitalizeWords

data class Row(
    val id: Long,
    val name: String,
    val brand: String?,
    val ean: String,
    val numberOfItems: Int,
    val quantity: BigDecimal,
    val unitType: UnitType,
    val pricePerQuantity: Int,
    val pricePerQuantityAfterCut: Int,
    val pricePerQuantitySuffix: String = "kr",
    val itemPrice: Int,
    val itemPriceAfterPriceCut: Int,
    val price: Int,
    val priceCut: Int,
    val priceAfterCut: Int,
    val deleteOnly: Boolean,
    val locked: Boolean,
    val discounts: List<Discount>? = null,
    val additions: List<Addition>? = null,
    val offerText: String?,
    @Transient var gift: Boolean = false,
    @Transient var contentLabels: List<AllergenContentLabel>? = null,
    @Transient var updatedPrice: Boolean = false,
    @Transient var localNumberOfItems: Int = numberOfItems
) {

    /**
     * Each unit type carries a numeric id, an alwaysShowQuantity flag and the suffix used when
     * formatting the quantity.
     */
    enum class UnitType(val id: Int, val alwaysShowQuantity: Boolean, val quantitySuffix: String) {
        WEIGHT(0, true, "kg"), LENGTH(1, true, "m"), VOLUME(2, true, "l"),
        PIECE(3, false, "st"), AREA(4, true, "m²"), OTHER(5, false, "st");

        companion object {
            /**
             * Returns null when no constant has the given id, for example getByValue(9).
             */
            fun getByValue(value: Int) = values().firstOrNull {
                it.id == value
            }
        }
    }

    /**
     * Reads its parameters, not the fields of the same names, and never returns less than 1: 5 and
     * 2 give 3, while 2 and 5 give 1.
     */
    fun getQuantity(numberOfItems: Int, localNumberOfItems: Int): Int {
        val quantity = numberOfItems - localNumberOfItems
        return if (quantity >= 1) quantity else 1
    }

    /**
     * Pre-computed values. Computed when initiated to keep all calculations in one place.
     */

    val formattedPricePerQuantity =
        PriceFormatter.formatPrice(number = pricePerQuantity / 100.0, suffix = pricePerQuantitySuffix)

    val formattedPricePerQuantityAfterCut =
        PriceFormatter.formatPrice(
            number = pricePerQuantityAfterCut / 100.0,
            suffix = pricePerQuantitySuffix
        )

    /**
     * Recomputed on each read; null when brand is null.
     */
    val formattedBrand get() = brand?.capitalizeWords()
    val formattedName get() = name.capitalizeWords()

    val formattedPrice =
        PriceFormatter.formatPrice(number = price / 100.0, suffix = "kr")

    val formattedQuantity =
        QuantityFormatter.formatQuantity(number = quantity, suffix = unitType.quantitySuffix)

    /**
     * True only when there is offer text and no discount has an id of 0 or more; a null list or
     * discounts with negative ids leave the text shown.
     */
    val showOfferText get() = !offerText.isNullOrEmpty() && discounts?.firstOrNull { it.id > -1 } == null

    val formattedPriceCut =
        PriceFormatter.formatPrice(number = priceCut / 100.0, suffix = "kr")

    /**
     * Each addition price is divided by 100 with integer division before summing, so 150 and 250
     * give 1 + 2 = 3; null when additions is null.
     */
    val totalAdditionsDeposit
        get() = additions?.sumOf { it.price / 100 }

    val totalSavings: Int
        get() = discounts?.sumOf { it.discount } ?: 0

    val uniqueDiscounts: List<Discount>?
        get() = discounts?.distinctBy { it.name }

    val discountedTotalPrice: Int = itemPriceAfterPriceCut * numberOfItems

    val formattedDiscountTotalPrice =
        PriceFormatter.formatPrice(number = discountedTotalPrice / 100.0, suffix = "kr")

    /**
     * Pieces and other units scale the unit price by item count; measured units scale it by
     * quantity, so 2990 per kg at 0.5 kg gives 1495.0.
     */
    val ordinaryTotalPrice = when (unitType) {
        UnitType.PIECE, UnitType.OTHER -> (pricePerQuantity * numberOfItems).toDouble()
        else -> pricePerQuantity * quantity.toDouble()
    }

    val formattedOrdinaryPricePerItem = PriceFormatter
        .formatPrice((price.toDouble() / numberOfItems.toDouble()) / 100.0, suffix = "kr")

    val formattedOrdinaryPrice =
        PriceFormatter.formatPrice(number = ordinaryTotalPrice / 100.0, suffix = "kr")

    /**
     * Integer division truncates, so 1000 over 3 items gives 333; a numberOfItems of 0 throws
     * ArithmeticException while the row is being built.
     */
    val itemPriceAfterDiscountAndCut = (priceAfterCut + totalSavings) / numberOfItems

    private val totalPriceAfterDiscountAndCut = price + totalSavings

    val formattedPriceAfterDiscountAndCut =
        PriceFormatter.formatPrice(number = (totalSavings + price) / 100.0, suffix = "kr")

    /**
     * For pieces and other units the savings are added to the ordinary total; for measured units
     * they are added to the row price.
     */
    val discountedPrice = when (unitType) {
        UnitType.PIECE, UnitType.OTHER -> ordinaryTotalPrice + totalSavings
        else -> (price + totalSavings).toDouble()
    }

    val formattedDiscountedPrice =
        PriceFormatter.formatPrice(number = discountedPrice / 100.0, suffix = "kr")

    private val totalAdditions
        get() = additions?.sumOf { it.price }

    /**
     * Integer division runs before the division by 100.0, so a cut of 100 over 3 items formats 33
     * hundredths.
     */
    val formattedPriceCutPerUnit =
        PriceFormatter.formatPrice(
            number = priceCut / numberOfItems / 100.0,
            suffix = "kr",
            showNegativePrefix = true
        )

    /**
     * Appends a space and the first addition's name, or only a trailing space when there are no
     * additions.
     */
    val formattedTotalAdditions =
        PriceFormatter.formatPrice(number = (totalAdditions ?: 0) / 100.0, showPositivePrefix = true) + " ${additions?.firstOrNull()?.name ?: ""}"

    /**
     * Falls back to a single entry holding the per-item price cut when discounts is null or empty.
     */
    val discountText: List<String> =
        discounts?.map {
            it.name
        }?.ifEmpty {
            listOf(formattedPriceCutPerUnit)
        } ?: listOf(formattedPriceCutPerUnit)

    /**
     * True whenever priceCut is nonzero; otherwise true only for a non-empty discount list.
     */
    val hasReducedPrice = if (priceCut == 0) { discounts?.isNotEmpty() ?: false } else {
        true
    }

    val hasExtraPrice: Boolean = this.pricePerQuantityAfterCut < this.pricePerQuantity

    /**
     * Reads gift live, but the total it compares against was fixed at construction.
     */
    val isGift: Boolean get() = (gift && totalPriceAfterDiscountAndCut <= 0)

    /**
     * Only the first two characters of the EAN are parsed; non-digits there, or an empty EAN, make
     * toInt throw NumberFormatException.
     */
    val isWeightBased get() = ean.take(2).toInt() in 20..25

    /**
     * Ignores brand, offerText, priceAfterCut, itemPriceAfterPriceCut, the suffix and every
     * transient var, so rows differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val that = other as? Row ?: return false

        return this.id == that.id &&
            this.locked == that.locked &&
            this.deleteOnly == that.deleteOnly &&
            this.priceCut == that.priceCut &&
            this.price == that.price &&
            this.itemPrice == that.itemPrice &&
            this.pricePerQuantity == that.pricePerQuantity &&
            this.pricePerQuantityAfterCut == that.pricePerQuantityAfterCut &&
            this.numberOfItems == that.numberOfItems &&
            this.name == that.name &&
            this.ean == that.ean &&
            this.quantity == that.quantity &&
            this.unitType == that.unitType &&
            this.discounts == that.discounts &&
            this.additions == that.additions
    }

    /**
     * Combines id, name, EAN, counts, prices, flags and both lists in sequence; a null list
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 + result + ean.hashCode()
        result = 31 * result + numberOfItems
        result = 31 * result + quantity.hashCode()
        result = 31 * result + unitType.hashCode()
        result = 31 * result + price
        result = 31 * result + priceCut
        result = 31 * result + pricePerQuantitySuffix.hashCode()
        result = 31 * result + pricePerQuantity
        result = 31 * result + pricePerQuantityAfterCut
        result = 31 * result + itemPrice
        result = 31 * result + deleteOnly.hashCode()
        result = 31 * result + locked.hashCode()
        result = 31 * result + (discounts?.hashCode() ?: 0)
        result = 31 * result + (additions?.hashCode() ?: 0)
        return result
    }
}
