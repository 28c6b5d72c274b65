package app.core

import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Swedish texts for how long ago something happened.
 */
object RelativeTimeFormatter {

    /** "nyss", "för 5 min sedan", "för 3 tim sedan", "för 2 dagar sedan". */
    fun formatTimeSince(timeNow: LocalDateTime, other: LocalDateTime): String {
        val elapsed = Duration.between(other, timeNow)
        val minutes = elapsed.toMinutes()
        return when {
            minutes < 1 -> "nyss"
            minutes < 60 -> "för $minutes min sedan"
            elapsed.toHours() < 24 -> "för ${elapsed.toHours()} tim sedan"
            elapsed.toDays() == 1L -> "för 1 dag sedan"
            else -> "för ${elapsed.toDays()} dagar sedan"
        }
    }

    /** "Idag", "Igår" or "N dagar sedan", counted in calendar days. */
    fun formatRelativeDate(timeNow: LocalDateTime, other: LocalDateTime): String {
        val days = ChronoUnit.DAYS.between(other.toLocalDate(), timeNow.toLocalDate())
        return when {
            days <= 0 -> "Idag"
            days == 1L -> "Igår"
            else -> "$days dagar sedan"
        }
    }
}
