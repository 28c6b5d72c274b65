@file:JvmName("DoubleExtensionsKt")

package se.meldenia.scanandpay.util.extensions

import java.math.RoundingMode

/**
 * A kronor amount as shown in the module: [decimals] decimals after [decimalSeparator], " kr" when
 * [showCurrency]. 12.5 gives "12,50 kr", -3.0 gives "-3,00 kr" (or "- 3,00 kr" with
 * [addSpaceAfterMinusSign]).
 */
fun Double.format(
    decimals: Int = 2,
    decimalSeparator: String = ",",
    showCurrency: Boolean = true,
    addSpaceAfterMinusSign: Boolean = false
): String {
    val number = Math.abs(this).toBigDecimal().setScale(decimals, RoundingMode.HALF_UP).toPlainString()
        .replace(".", decimalSeparator)
    val text = if (showCurrency) "$number kr" else number
    return when {
        this >= 0 -> text
        addSpaceAfterMinusSign -> "- $text"
        else -> "-$text"
    }
}
