package app.cache

import java.time.ZoneId

/**
 * Values shared by the app's date handling.
 */
object Constants {
    /** The time zone the backend's times are given in. */
    val TIME_ZONE: ZoneId = ZoneId.of("Europe/Stockholm")
}
