/*
 * Converts an Instant to a date-time in Constants.TIME_ZONE, derives the local date from that, and
 * formats date-times as 24-hour HH:mm text.
 */
package app.util2

import app.cache.Constants
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun LocalDateTime.toHourMinuteString() =
    format(DateTimeFormatter.ofPattern("HH:mm"))

fun Instant.toLocalDate2(): LocalDate = toLocalDateTime2().toLocalDate()

fun Instant.toLocalDateTime2(): LocalDateTime =
    LocalDateTime.ofInstant(this, Constants.TIME_ZONE)
