/*
 * This Parcelable value holds a zip code and its location, which may be null.
 */
package app.cart4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZipcodeWithLocation(val zipCode: String, val location: String?) : Parcelable
