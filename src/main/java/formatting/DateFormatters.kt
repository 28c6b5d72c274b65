package formatting

import java.time.format.DateTimeFormatter
import java.util.Locale

/** Date formats shown in the UI. */
object DateFormatters {
    /** A day as "3 mars 2024". */
    val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("sv", "SE"))
}
