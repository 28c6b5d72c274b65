/*
 * Builds a Swedish promotion label from a PriroVanInfo, chosen by its parsed discount type. Fixed
 * price gives a per-unit label from the caller's price, multi-buy gives "n för price", and
 * percentage gives "x% rabatt". Each kind is a separate PromoLabel subtype so callers can tell
 * them apart; an unparsed type gives no label.
 */
package app.core

import app.commerce.model.PriroVanInfo
import app.commerce.model.PromoDiscountType
import app.util2.formatPrice

object PromoPriceFormatter {
    sealed class PromoLabel {
        abstract val text: String

        data class PerUnit(override val text: String) : PromoLabel()
        data class OneForMany(override val text: String) : PromoLabel()
        data class Percent(override val text: String) : PromoLabel()
    }

    fun formatPromo(
        priroVanInfo: PriroVanInfo,
        pricePerItem: Double
    ): PromoLabel? {
        return when (priroVanInfo.parseDiscountType()) {
            PromoDiscountType.FIXED_PRICE -> {
                // This uses the caller's pricePerItem rather than priroVanInfo.price.
                val pricePerItemString = pricePerItem.formatPrice()
                val perUnit = "$pricePerItemString/st"
                PromoLabel.PerUnit(text = perUnit)
            }

            PromoDiscountType.MULTI_BUY_FIXED_PRICE -> {
                // For example n = 3 gives "3 för " followed by the formatted price; a null price
                // gives strPrice null, and the template writes "null".
                val n = priroVanInfo.numberOfProductRequired
                val price = priroVanInfo.price
                val strPrice = price?.formatPrice()
                val nForM = "$n f\u00f6r $strPrice"
                PromoLabel.OneForMany(text = nForM)
            }
            PromoDiscountType.PERCENTAGE_DISCOUNT -> {
                val discount = priroVanInfo.percentageDiscount?.toInt()
                PromoLabel.Percent(text = "$discount% rabatt")
            }

            null -> null
        }
    }
}
