/*
 * Parse and format helpers that log, report the exception and return null instead of throwing.
 */
package app.network.converters

import app.cache.ErrorReporter
import logging.Logger
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * The default locale is used when none is passed.
 */
fun String.parseDate(pattern: String, locale: Locale = Locale.getDefault()): Date? {
    return try {
        // A new SimpleDateFormat is built on each call, so an invalid pattern also lands in the
        // catch and yields null.
        SimpleDateFormat(pattern, locale).parse(this)
    } catch (e: Exception) {
        Logger.instance.log("Could not parse String of pattern: $this to Date")
        ErrorReporter.report(e)
        null
    }
}

fun String.parseLocalDateTime(formatter: DateTimeFormatter): LocalDateTime? {
    return try {
        // The whole string must match the formatter, or a parse exception makes the result null.
        LocalDateTime.parse(this, formatter)
    } catch (e: Exception) {
        Logger.instance.log("Could not parse String of format: $this to LocalDateTime")
        ErrorReporter.report(e)
        null
    }
}

fun Date.formatDate(pattern: String, locale: Locale = Locale.getDefault()): String? {
    return try {
        SimpleDateFormat(pattern, locale).format(this)
    } catch (e: Exception) {
        Logger.instance.log("Could not parse Date to pattern to string")
        ErrorReporter.report(e)
        null
    }
}
