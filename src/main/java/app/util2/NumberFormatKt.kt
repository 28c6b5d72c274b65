/*
 * Formats and parses comma-decimal prices with space grouping and a kr suffix, plus helpers for
 * empty collections, diacritic stripping and digit lists.
 */
package app.util2

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import logging.Logger

/**
 * Takes the whole part from the formatted text, so 36.5 becomes "36,50" and then 36, while 0.4
 * gives 0, which the final filter turns into null.
 */
fun toPositiveIntOrNull(price: Double?): Int? =
    price?.formatPrice()
        ?.takeIf { it.contains(',') }
        ?.substringBefore(',')
        ?.toIntOrNull()
        ?.takeIf { price -> price > 0 }

fun Double.formatPrice(): String =
    DecimalFormat("###,###,##0.00", DecimalFormatSymbols().apply {
        decimalSeparator = ','
        groupingSeparator = ' '
    }).format(this)

fun Double.formatPriceWithCurrency(decimalsHandling: DecimalsHandling): String {
    val formatting = DecimalFormatSymbols().apply {
        decimalSeparator = ','
        groupingSeparator = '\u00A0' // non-breaking space
    }
    // HIDE rounds to whole kronor. OPTIONALLY_VISIBLE drops trailing zeros, so 36.5 gives 36,5 kr.
    // ALWAYS_VISIBLE keeps two decimals only below 1000, so 1234.5 gives 1 234,5 kr.
    return when (decimalsHandling) {
        DecimalsHandling.HIDE -> DecimalFormat("###,###,##0\u00A0kr", formatting)
        DecimalsHandling.ALWAYS_VISIBLE -> {
            if (this >= 1000) {
                DecimalFormat("###,###,##0.##\u00A0kr", formatting)
            } else {
                DecimalFormat("###,###,##0.00\u00A0kr", formatting)
            }
        }
        DecimalsHandling.OPTIONALLY_VISIBLE -> DecimalFormat("###,###,##0.##\u00A0kr", formatting)
    }.format(this)
}

fun String.parseDecimal(): Double? = replace(",", ".").toDoubleOrNull()

fun <T, C : Collection<T>> C.nullIfEmpty(): C? = if (isEmpty()) null else this

private val DIACRITICS_PATTERN = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * NFD splits an accented letter into its base letter plus combining marks, and the regex removes
 * the marks, so é becomes e.
 */
fun String.removeDiacritics(): String = Normalizer.normalize(this, Normalizer.Form.NFD)
    .replace(DIACRITICS_PATTERN, "")

/**
 * Gets the digits of this [Int] in a [List].
 */
fun Int.digitsOf(): List<Int> {
    require(this >= 0) { "Can't get digits of negative number" }
    if (this == 0) return listOf(0)

    // The loop collects digits least significant first, so 305 yields 5, 0, 3, which is then
    // reversed to 3, 0, 5.
    return buildList {
        var current = this@digitsOf
        do {
            add(current % 10)
            current /= 10
        } while (current != 0)
        // numbers are in reverse order
    }.reversed()
}

/**
 * Gets the digits of the given [String] in a [List], if the [String] consists only of digits.
 */
fun String.toDigitList(): List<Int> {
    if (!all(Char::isDigit)) {
        Logger.log.e("Can't get digits from invalid string $this")
        return emptyList()
    }
    return map { it.toString().toInt() }
}
