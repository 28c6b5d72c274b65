/*
 * Models a store record that travels between Android components as a Parcelable and answers
 * opening-hours questions from two lists of StoreOpenHoursTimeItem. Dated irregular entries are
 * parsed into date and interval pairs, and weekly entries into a map from Monday-based day index
 * to interval. Both are rebuilt from the raw lists on every access. getOpenHoursIntervalToday,
 * isOpenNow and getNextOpenHoursInterval check the dated entries first and fall back to the weekly
 * map. writeToParcel and ParcelCreator.createFromParcel share one field order and a 0/1 presence
 * flag before each nullable value, so the two must change together.
 */
package se.ixvalor.data.mobileapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import logging.Logger
import app.cache.ErrorReporter
import app.externalstore.ExternalStoreConcept
import app.externalstore.ExternalStoreIdentifier
import app.externalstore.OpenHoursInterval
import app.externalstore.StoreAddress
import app.externalstore.StoreOpenHoursTimeItem
import java.time.DateTimeException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale

@Keep
data class ExternalStore(
    val storeId: String,
    val storeName: String,
    val phone: String?,
    val weeklyOffersLink: String?,
    val services: List<String>?,
    val concept: ExternalStoreConcept?,
    val thisWeeksStoreOpeningHours: List<StoreOpenHoursTimeItem>?,
    val futureIrregularStoreOpeningHours: List<StoreOpenHoursTimeItem>?,
    val latitude: Double?,
    val longitude: Double?,
    val ledgerAccountNumber: Int?,
    val storeAddress: StoreAddress?,
    val isAvailableForDke: Boolean?,
    val needRT90Conversion: Boolean?
) : Parcelable {

    /**
     * Lowercase Swedish weekday names from Monday to Sunday, so a position here equals java.time
     * DayOfWeek.ordinal and lines up with LocalDate.now().dayOfWeek.ordinal used below.
     */
    private val dayList: List<String>
        get() = listOf("måndag", "tisdag", "onsdag", "torsdag", "fredag", "lördag", "söndag")

    /**
     * Keeps only items that carry a date and whose text parses to an interval. A null list gives
     * an empty list, and source order is kept, so the first item for a date wins in the find calls
     * below.
     */
    private val irregularOpenHoursIntervals: List<Pair<LocalDate, OpenHoursInterval>>
        get() = futureIrregularStoreOpeningHours?.mapNotNull {
            val interval = it.openHoursText?.toOpenHoursInterval()
            val date = it.date
            if (interval != null && date != null) date to interval
            else null
        } ?: emptyList()

    /**
     * Flattens the per-item day lists, sorts them by day index and builds a map. toMap keeps that
     * sorted order, which getNextOpenHoursInterval relies on. When two items cover the same day,
     * the later one in the list overrides the earlier one, because the sort is stable.
     */
    private val weeklyOpenHoursMapByDayIndex: Map<Int, OpenHoursInterval>
        get() = thisWeeksStoreOpeningHours?.mapNotNull {
            val openingHours = it.openHoursText?.toOpenHoursInterval()

            // A dash in the day text marks a span of days; for example "måndag-fredag" expands to
            // indices 0 through 4, all sharing one interval.
            val consecutiveDaysRange = it.text.contains('-')
            if (openingHours != null && consecutiveDaysRange) {
                val splits = it.text.split('-')
                val fromIndex = splits.firstOrNull()?.toDayIndex()
                val toIndex = splits.lastOrNull()?.toDayIndex()
                // A span that runs backward, such as from index 4 to 0, gives an empty Kotlin
                // range and adds no days. An unrecognised day name on either side also adds none.
                if (fromIndex != null && toIndex != null) {
                    (fromIndex..toIndex).map { dayIndex -> dayIndex to openingHours }
                } else {
                    emptyList()
                }
            } else if (openingHours != null) {
                val dayIndex = it.text.toDayIndex()
                if (dayIndex != null) {
                    listOf(dayIndex to openingHours)
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        }
            ?.flatten()
            ?.sortedBy { it.first }
            ?.toMap() ?: emptyMap()

    private fun String.toDayIndex(): Int? {
        // Matches by substring, ignoring case, and tests names in list order, so the
        // earliest-listed weekday name found anywhere in the text decides the index. Text with no
        // day name gives null.
        val day = dayList.firstOrNull { contains(it, ignoreCase = true) }
        return if (day != null) dayList.indexOf(day)
        else null
    }

    // Parses an "hh:mm" start and end time into an interval.
    private fun String.toOpenHoursInterval(): OpenHoursInterval? {
        // Example: "08:00 - 20:00" splits into "08:00 " and " 20:00", giving 8:00 to 20:00. "8-20"
        // also works, because a missing minute becomes 0. With more than one dash only the first
        // and last pieces are read, and text without a dash gives null.
        return if (contains('-')) {
            val timeStrings = split('-')
            val fromTimeStringSplit = timeStrings
                .firstOrNull()
                ?.split(":")
            val firstHour = fromTimeStringSplit?.firstOrNull()?.trim()?.toIntOrNull()
            val firstMinute = fromTimeStringSplit?.getOrNull(1)?.trim()?.toIntOrNull()
            val toTimeStringSplit = timeStrings
                .lastOrNull()
                ?.split(":")
            val lastHour = toTimeStringSplit?.firstOrNull()?.trim()?.toIntOrNull()
            val lastMinute = toTimeStringSplit?.getOrNull(1)?.trim()?.toIntOrNull()
            if (firstHour != null && lastHour != null) {
                // LocalTime.of throws DateTimeException for out-of-range values such as hour 25 or
                // minute 60, and that turns the whole text into null instead of an exception.
                try {
                    val fromTime = LocalTime.of(firstHour, firstMinute ?: 0)
                    val toTime = LocalTime.of(lastHour, lastMinute ?: 0)
                    OpenHoursInterval(fromTime, toTime)
                } catch (e: DateTimeException) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Wraps the raw storeId in the identifier type.
     */
    val externalStoreId: ExternalStoreIdentifier
        get() = ExternalStoreIdentifier(id = storeId)

    /**
     * Left-pads with zeros to at least six characters, so 1234 becomes "001234". Longer numbers
     * are left as they are, and a null number gives null.
     */
    val formattedLedgerAccountNumber: String?
        get() = ledgerAccountNumber?.toString()?.padStart(6, padChar = '0')

    /**
     * Returns a label and interval for the next opening after today, never today itself. A dated
     * entry for tomorrow wins and is labelled with its own item text. Otherwise the weekly map is
     * searched, and the label is the short weekday name in the default locale.
     */
    fun getNextOpenHoursInterval(): Pair<String, OpenHoursInterval>? {
        val currentDayOfWeek = LocalDate.now().dayOfWeek.ordinal
        val tomorrow = LocalDate.now().plusDays(1L)

        // The raw item is looked up separately to get its text. Both lookups must find a tomorrow
        // entry whose text parsed, or the weekly fallback is used.
        val nextDayOpeningHours = futureIrregularStoreOpeningHours?.find { it.date == tomorrow }

        val nextDayOpeningHoursInterval = irregularOpenHoursIntervals
            .find {
                val date = it.first
                date == tomorrow
            }
            ?.second

        return if (nextDayOpeningHours != null && nextDayOpeningHoursInterval != null) {
            nextDayOpeningHours.text to nextDayOpeningHoursInterval
        } else {
            val weeklyOpeningHours = weeklyOpenHoursMapByDayIndex.toList()
            // Example: on Wednesday (ordinal 2) with entries for 0 to 4, days 3 and 4 come first,
            // so Thursday is chosen. On Friday with the same entries, nothing follows today, so
            // Monday, index 0, is chosen.
            val openingHoursBeforeToday = weeklyOpeningHours
                .filter { it.first < currentDayOfWeek }
            val openingHoursAfterToday = weeklyOpeningHours
                .filter { it.first > currentDayOfWeek }
            // Later days of this week come first, then the days that wrap around to next week.
            val nextOpeningHours = openingHoursAfterToday
                .plus(openingHoursBeforeToday)
                .firstOrNull()
            if (nextOpeningHours != null) {
                // DayOfWeek.of counts Monday as 1, so the zero-based key is shifted up by one. For
                // any value outside 1 to 7, the catch logs and reports the exception and returns
                // null.
                val dayIndex = nextOpeningHours.first.plus(1)
                try {
                    val day = DayOfWeek.of(dayIndex)
                        .getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    day to nextOpeningHours.second
                } catch (e: DateTimeException) {
                    Logger.e(e, "Error in day of week logic")
                    ErrorReporter.report(e)
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * A dated entry for today overrides the weekly interval for today's weekday. Returns null when
     * neither exists.
     */
    fun getOpenHoursIntervalToday(): OpenHoursInterval? {
        val currentDayOfWeek = LocalDate.now().dayOfWeek.ordinal
        val today = LocalDate.now()

        return irregularOpenHoursIntervals
            .find {
                val date = it.first
                date == today
            }
            ?.second
            ?: weeklyOpenHoursMapByDayIndex[currentDayOfWeek]
    }

    /**
     * Returns null when no interval is known for today, so callers can tell unknown hours from
     * closed. Both bounds are exclusive: at exactly the opening or closing minute the result is
     * false. An interval whose closing time is earlier than its opening time, such as one running
     * past midnight, never reports open.
     */
    fun isOpenNow(): Boolean? {
        val currentDayOfWeek = LocalDate.now().dayOfWeek.ordinal
        val currentTime = LocalTime.now()
        val today = LocalDate.now()

        val openingHoursToday = irregularOpenHoursIntervals
            .find {
                val date = it.first
                date == today
            }
            ?.second

        return if (openingHoursToday != null) {
            currentTime.isAfter(openingHoursToday.from) &&
                currentTime.isBefore(openingHoursToday.to)
        } else {
            val weeklyOpeningHoursToday = weeklyOpenHoursMapByDayIndex[currentDayOfWeek]
            if (weeklyOpeningHoursToday != null) {
                currentTime.isAfter(weeklyOpeningHoursToday.from) &&
                    currentTime.isBefore(weeklyOpeningHoursToday.to)
            } else {
                null
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable value other than the strings and the services list is preceded by an int flag,
     * 0 for null and 1 for present. Lists then write their size before their items, and booleans
     * are written as 1 or 0. Strings and the services list rely on Parcel's own null handling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeId)
        out.writeString(storeName)
        out.writeString(phone)
        out.writeString(weeklyOffersLink)
        out.writeStringList(services)
        if (concept == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            concept.writeToParcel(out, flags)
        }
        if (thisWeeksStoreOpeningHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thisWeeksStoreOpeningHours.size)
            thisWeeksStoreOpeningHours.forEach { it.writeToParcel(out, flags) }
        }
        if (futureIrregularStoreOpeningHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(futureIrregularStoreOpeningHours.size)
            futureIrregularStoreOpeningHours.forEach { it.writeToParcel(out, flags) }
        }
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
        if (ledgerAccountNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ledgerAccountNumber)
        }
        if (storeAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeAddress.writeToParcel(out, flags)
        }
        if (isAvailableForDke == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAvailableForDke) 1 else 0)
        }
        if (needRT90Conversion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (needRT90Conversion) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<ExternalStore> {
        override fun createFromParcel(parcel: Parcel): ExternalStore {
            // Reads in exactly the order writeToParcel writes. storeId and storeName are asserted
            // non-null and throw if the parcel holds null there.
            val storeId = parcel.readString()!!
            val storeName = parcel.readString()!!
            val phone = parcel.readString()
            val weeklyOffersLink = parcel.readString()
            val services = parcel.createStringArrayList()
            val concept =
                if (parcel.readInt() == 0) null
                else ExternalStoreConcept.CREATOR.createFromParcel(parcel)
            // After a present flag, the next int is the item count, and List reads that many items
            // in order from the parcel.
            val thisWeeksStoreOpeningHours =
                if (parcel.readInt() == 0) null
                else List(parcel.readInt()) {
                    StoreOpenHoursTimeItem.CREATOR.createFromParcel(parcel)
                }
            val futureIrregularStoreOpeningHours =
                if (parcel.readInt() == 0) null
                else List(parcel.readInt()) {
                    StoreOpenHoursTimeItem.CREATOR.createFromParcel(parcel)
                }
            val latitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val ledgerAccountNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val storeAddress =
                if (parcel.readInt() == 0) null
                else StoreAddress.CREATOR.createFromParcel(parcel)
            val isAvailableForDke = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val needRT90Conversion = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return ExternalStore(
                storeId = storeId,
                storeName = storeName,
                phone = phone,
                weeklyOffersLink = weeklyOffersLink,
                services = services,
                concept = concept,
                thisWeeksStoreOpeningHours = thisWeeksStoreOpeningHours,
                futureIrregularStoreOpeningHours = futureIrregularStoreOpeningHours,
                latitude = latitude,
                longitude = longitude,
                ledgerAccountNumber = ledgerAccountNumber,
                storeAddress = storeAddress,
                isAvailableForDke = isAvailableForDke,
                needRT90Conversion = needRT90Conversion,
            )
        }

        /**
         * Supplies empty slots for Parcelable arrays.
         */
        override fun newArray(size: Int): Array<ExternalStore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalStore> = ParcelCreator()
    }
}
