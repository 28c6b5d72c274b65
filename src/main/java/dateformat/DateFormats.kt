package dateformat

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Date formats of the recently bought screen: an order's date in its title and in its order
 * header rows.
 */
object DateFormats {

    /** An order's date, as "3 december 2026". */
    val ORDER_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("sv", "SE"))

    /** A date in digits, as "2026-12-03". */
    val YEAR_MONTH_DAY_DIGIT_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
}
