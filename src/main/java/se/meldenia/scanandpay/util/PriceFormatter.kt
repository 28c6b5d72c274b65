/*
 * Formats a price as a two-decimal amount followed by a space and a currency suffix, using
 * DecimalFormat with the default locale's symbols.
 */
package se.meldenia.scanandpay.util

import java.text.DecimalFormat

object PriceFormatter : DecimalFormat() {

    fun formatPrice(number: Double, suffix: String = "kr", showPositivePrefix: Boolean = false, showNegativePrefix: Boolean = false): String {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        negativeSuffix = " $suffix"
        positiveSuffix = " $suffix"
        positivePrefix = if (showPositivePrefix) "+" else ""
        // Negatives get no minus sign unless showNegativePrefix is true, so -5.0 prints the same
        // as 5.0.
        negativePrefix = if (showNegativePrefix) "-" else ""
        // Zero returns an empty string rather than a formatted zero amount.
        return if (number == 0.0) {
            ""
        } else {
            super.format(number)
        }
    }
}
