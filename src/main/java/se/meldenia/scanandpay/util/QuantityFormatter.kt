package se.meldenia.scanandpay.util

import android.annotation.SuppressLint
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Being a shared singleton, its settings persist between calls, so concurrent callers with
 * different suffixes can interfere.
 */
@SuppressLint("MagicNumber")
object QuantityFormatter : DecimalFormat() {
    fun formatQuantity(number: BigDecimal, suffix: String): String {
        // For example, 1.23456 with suffix kg formats as "1.235 kg".
        maximumFractionDigits = 3

        // Append the unit suffix to both positive and negative numbers
        negativeSuffix = " $suffix"
        positiveSuffix = " $suffix"

        return super.format(number)
    }
}
