/*
 * Holds one gift card row for the payment screen and derives its display values on each read.
 * Expiry text and colour both come from remainingDays, which is recomputed against the current
 * clock on every access. Amounts are integers in hundredths, divided by 100.0 before formatting,
 * and the mutable isChecked switches stroke width and text colour.
 */
package se.meldenia.scanandpay.ui.payment.components

import android.content.Context
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.util.extensions.format
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

data class GiftCardItem(
    val giftCardNumber: String,
    val amount: Int,
    val balanceAmount: Int,
    val expiryDate: Date,
    val imageUrl: String?,
    var amountRemaining: Int = 0,
    var isChecked: Boolean = false
) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("sv", "SE"))

    private val formattedExpireDate: String
        get() = dateFormat.format(expiryDate)

    private val remainingDays: Int
        get() {
            val diff: Long = expiryDate.time - Date().time
            // convert truncates toward zero, so 36 hours left gives 1 and 12 hours past expiry
            // gives 0.
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
        }

    fun getRemainingDaysAsString(context: Context): String {
        return when (remainingDays) {
            0 -> context.getString(R.string.snp_expires_today)
            1 -> context.getString(R.string.snp_expires_tomorrow)
            in Int.MIN_VALUE..5 -> {
                // Reached for 5 days or fewer, negative counts included, once 0 and 1 have matched
                // above; returns only the bare day count, so 3 days left gives "3".
                val diff: Long = expiryDate.time - Date().time
                TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toString()
            }
            else -> {
                val validDays = context.getString(R.string.snp_valid_until)
                String.format(validDays, formattedExpireDate)
            }
        }
    }

    val strokeWidth: Int
        get() = if (isChecked) 6 else 0

    val expiredDateTextColorRes: Int
        get() = when {
            isChecked -> R.color.snp_white
            remainingDays <= 5 -> R.color.snp_coopRed
            else -> R.color.snp_colorPrimary
        }

    /**
     * Empty when amount equals balanceAmount; otherwise an amount of 12550 is formatted as 125.5.
     */
    val formattedAmount: String
        get() = if (amount != balanceAmount) (amount / 100.0).format() else ""

    val formattedAmountRemaining: String
        get() = (amountRemaining / 100.0).format()

    val balanceAmountAsString: String
        get() = (balanceAmount / 100.0).format()
}
