/*
 * Parcelable single-string wrapper that types a GUID apart from plain strings.
 */
package auth.identity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserGuid(
    val value: String
) : Parcelable
