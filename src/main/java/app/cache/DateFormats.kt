package app.cache

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

/**
 * Date formats of the backend's JSON and the app's time of day.
 */
object DateFormats {

    /** An instant: ISO date and time with an offset, as "+01:00", "+0100" or "Z". */
    val instantFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
        .optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
        .toFormatter()

    /** A time of day, as "14:30". */
    val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
}
