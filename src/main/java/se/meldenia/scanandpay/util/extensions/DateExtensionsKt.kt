@file:JvmName("DateExtensionsKt")

package se.meldenia.scanandpay.util.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** True when more than [duration] [unit] have passed since this date. */
fun Date.isOlderThan(duration: Long, unit: TimeUnit): Boolean =
    Date().time - time > unit.toMillis(duration)

fun Date.isOlderThan(duration: Int, unit: TimeUnit): Boolean = isOlderThan(duration.toLong(), unit)

@JvmName("isOlderThanDate")
fun isOlderThan(date: Date, duration: Long, unit: TimeUnit): Boolean = date.isOlderThan(duration, unit)

/** True while now is before this date plus [duration] [unit], i.e. the date is less than that old. */
fun Date.isBefore(duration: Int, unit: TimeUnit): Boolean =
    Date().time < time + unit.toMillis(duration.toLong())

@JvmName("isBeforeDate")
fun isBefore(date: Date, duration: Int, unit: TimeUnit): Boolean = date.isBefore(duration, unit)

/** True when the two dates are at most [duration] [unit] apart, either way. */
fun Date.within(other: Date, duration: Int, unit: TimeUnit): Boolean =
    Math.abs(time - other.time) <= unit.toMillis(duration.toLong())

fun Date.isSameDay(other: Date): Boolean {
    val first = Calendar.getInstance().apply { time = this@isSameDay }
    val second = Calendar.getInstance().apply { time = other }
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}

/** The date as shown in the purchase list, e.g. "14 december 2026"; no date gives "". */
fun Date?.asDateString(): String = this?.let { SimpleDateFormat("d MMMM yyyy", Locale("sv", "SE")).format(it) } ?: ""

/** Date and time as shown on a purchase, e.g. "14 dec 2026 08:00". */
fun Date.asDateString2(): String = SimpleDateFormat("d MMM yyyy HH:mm", Locale("sv", "SE")).format(this)

/** A distance in meters as text: meters below one kilometer, else kilometers with one decimal. */
fun Float.toStringAsDistance(): String =
    if (this < 1000) "${toInt()} m" else String.format(Locale("sv", "SE"), "%.1f km", this / 1000)
