/*
 * An open-hours entry as received from the API; toTimeItem turns it into the app's
 * StoreOpenHoursTimeItem.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import dates.DateParser
import app.externalstore.StoreOpenHoursTimeItem
import logging.Logger

@JsonClass(generateAdapter = true)
data class StoreOpenHours(
    val id: Int?,
    val text: String?,
    val openFrom: String?,
    val openTo: String?,
    val sortOrder: Int?,
    val date: String?,
    val week: Int?,
    val openHoursText: String?,
    val isSpecialDate: Boolean?,
    val visibleForEndUser: Boolean?,
) {
    /**
     * Only text is required, and openFrom and openTo are not passed on. date goes through
     * DateParser only when present and otherwise stays null.
     */
    fun toTimeItem(): StoreOpenHoursTimeItem? =
        if (text == null) {
            Logger.log("Required StoreOpenHoursTimeItem fields were null $this")
            null
        } else {
            StoreOpenHoursTimeItem(
                id,
                text,
                sortOrder,
                date?.let { DateParser.parse(it) },
                week,
                openHoursText,
                isSpecialDate,
                visibleForEndUser
            )
        }
}
