/*
 * Stateless helpers that style the views of one delivery time slot: background drawable, status
 * icon, price or fully-booked text, time range and expiration warning. Each method takes the
 * target view plus the slot's flags and writes straight to that view, loading resources through
 * the view's own context. A nullable fullyBooked counts as booked only when it is exactly true, so
 * null behaves like false in the background, icon and price text. The class keeps no state, so its
 * methods can be called in any order.
 */
package delivery.ui

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.ixradex.SpanStyler
import app.util2.hide
import app.util2.show
import app.util2.toHourMinuteString
import se.ixvalor.coop.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class DeliveryTimeViews {

    /** Apply background drawable depending on availability and selection. */
    fun setTimePriceBackground(timePriceContainer: LinearLayout, isAlreadySelected: Boolean, fullyBooked: Boolean?) {
        when {
            // Only an explicit true counts as booked; null or false picks the active or deactive
            // drawable by selection alone.
            fullyBooked != true -> {
                if (isAlreadySelected) {
                    timePriceContainer.background = ContextCompat.getDrawable(
                        timePriceContainer.context,
                        R.drawable.button_delivery_time_active_bg
                    )
                } else {
                    timePriceContainer.background = ContextCompat.getDrawable(
                        timePriceContainer.context,
                        R.drawable.button_delivery_time_deactive_bg
                    )
                }
            }
            // A booked slot that is still selected gets the disabled-active drawable rather than
            // the plain disabled one.
            isAlreadySelected -> {
                timePriceContainer.background = ContextCompat.getDrawable(
                    timePriceContainer.context,
                    R.drawable.button_delivery_time_disable_active_bg
                )
            }
            else -> {
                timePriceContainer.background = ContextCompat.getDrawable(
                    timePriceContainer.context,
                    R.drawable.button_delivery_time_disable
                )
            }
        }
    }

    /** Update the status icon (check or clock) depending on availability and selection. */
    fun updateStatusIcon(
        icon: androidx.appcompat.widget.AppCompatImageView,
        fullyBooked: Boolean?,
        isAlreadySelected: Boolean,
        isAboutToExpire: Boolean
    ) {
        when {
            fullyBooked != true -> {
                // Selection wins over expiry: a selected slot that is about to expire shows the
                // check, not the red clock.
                when {
                    isAlreadySelected -> {
                        icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.ic_check_dark_green))
                        // Clears a red filter that an earlier clock-state call may have set on the
                        // same icon.
                        icon.colorFilter = null
                        icon.show()
                    }
                    isAboutToExpire -> {
                        icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.icon_clock))
                        icon.setColorFilter(ContextCompat.getColor(icon.context, se.ixvalor.common.R.color.red))
                        icon.show()
                    }
                    else -> icon.hide()
                }
            }
            // On a booked slot only the selection check can appear; the expiry clock is never
            // shown.
            isAlreadySelected -> {
                icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.ic_check_dark_green))
                icon.colorFilter = null
                icon.show()
            }
            else -> icon.hide()
        }
    }

    /** Toggle visibility of a label view. */
    fun setLabelVisible(label: View, visible: Boolean) {
        label.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Set the price or fully-booked text. */
    fun setTimePriceText(timePriceText: TextView, fullyBooked: Boolean?, cost: String?) {
        when {
            fullyBooked != true -> {
                // A null cost on an available slot clears the text instead of formatting the price
                // string.
                cost?.let {
                    timePriceText.text = timePriceText.context.getString(R.string.delivery_price, it)
                } ?: run {
                    timePriceText.text = ""
                }
            }
            else -> {
                timePriceText.text = timePriceText.context.getString(R.string.delivery_fully_booked)
            }
        }
    }

    /** Render time range, styling it when the slot is not available. */
    fun setTimeSlotText(
        timeSlotText: TextView,
        startDateTime: LocalDateTime,
        endDateTime: LocalDateTime,
        isAvailable: Boolean,
        colorRes: Int
    ) {
        // Only the times of day are shown, so a slot from 22:00 to 01:00 the next day reads "22:00
        // - 01:00".
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        val ssb = SpannableStringBuilder()
        val timeText = "${startDateTime.toLocalTime().format(formatter)} - ${endDateTime.toLocalTime().format(formatter)}"
        ssb.append(timeText)
        if (!isAvailable) {
            // Both spans cover the whole time text, which is all the builder holds.
            SpanStyler.strikethroughSubstring(ssb, timeText)
            SpanStyler.colorSubstring(ssb, colorRes, timeText)
        }
        timeSlotText.text = if (ssb.isEmpty()) "-" else ssb
    }

    /** Show or hide the expiration warning label with formatted time. */
    fun setExpirationWarning(
        tvWarning: TextView,
        isAboutToExpire: Boolean,
        time: LocalDateTime?,
        isFullyBooked: Boolean
    ) {
        // The text needs both a time and the expiry flag; otherwise it is cleared.
        if (time != null && isAboutToExpire) {
            tvWarning.text = tvWarning.context.getString(
                R.string.delivery_times_expiration_warning,
                time.toHourMinuteString()
            )
        } else {
            tvWarning.text = ""
        }
        // Visibility depends only on the flags, not on time; a booked slot always hides the
        // warning, even when it is about to expire.
        tvWarning.visibility = if (isAboutToExpire && !isFullyBooked) View.VISIBLE else View.GONE
    }
}
