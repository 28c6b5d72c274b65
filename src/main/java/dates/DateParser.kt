package dates

import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Reads an ISO date ("2030-12-24"); a date with a time part keeps only the date. Text that is not
 * a date gives null.
 */
object DateParser {
    fun parse(text: String): LocalDate? =
        try {
            LocalDate.parse(text.substringBefore('T'))
        } catch (e: DateTimeParseException) {
            null
        }
}
