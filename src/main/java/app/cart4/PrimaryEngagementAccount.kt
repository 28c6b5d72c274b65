/*
 * This Parcelable value pairs an engagement account with the time it was last fetched.
 */
package app.cart4

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import se.ixvalor.data.financial.EngagementAccount

@Parcelize
data class PrimaryEngagementAccount(
    val account: EngagementAccount,
    val lastFetched: LocalDateTime,
) : Parcelable
