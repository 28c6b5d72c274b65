/*
 * Holds one discount offer row and derives its display values, keyed on DiscountStatus instead of
 * a checked flag. remainingDays compares expireDate with the current clock on each read and drives
 * both the expiry text and the text colour. isLoading is an observable flag per item, starting at
 * false.
 */
package se.meldenia.scanandpay.ui.payment.components

import android.content.Context
import androidx.lifecycle.MutableLiveData
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.remote.extenda.model.DiscountStatus
import se.meldenia.scanandpay.remote.extenda.model.DiscountType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

data class OfferItem(
    val id: String,
    val status: DiscountStatus,
    val type: DiscountType,
    val name: String,
    val expireDate: Date,
    val description: String? = null,
    val imageUrl: String? = null,
) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("sv", "SE"))

    private val formattedExpireDate: String
        get() = dateFormat.format(expireDate)

    private val remainingDays: Int
        get() {
            val diff: Long = expireDate.time - Date().time
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
        }

    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Days 0 and 1 use fixed strings; any count up to 5, negatives included, returns the bare
     * number; larger counts fill snp_valid_until with the yyyy-MM-dd date.
     */
    fun getRemainingDaysAsString(context: Context): String {
        return when (remainingDays) {
            0 -> context.getString(R.string.snp_expires_today)
            1 -> context.getString(R.string.snp_expires_tomorrow)
            in Int.MIN_VALUE..5 -> {
                val diff: Long = expireDate.time - Date().time
                TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toString()
            }

            else -> context.getString(R.string.snp_valid_until).format(formattedExpireDate)
        }
    }

    val strokeWidth: Int
        get() = if (status == DiscountStatus.ACTIVE) 6 else 0

    val expiredDateTextColorRes: Int
        get() = when {
            // Checked before remaining days, so an ACTIVE offer stays white even when 5 or fewer
            // days remain.
            status == DiscountStatus.ACTIVE -> R.color.snp_white
            remainingDays <= 5 -> R.color.snp_coopRed
            else -> R.color.snp_colorPrimary
        }
}
