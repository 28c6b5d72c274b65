/*
 * Parcelable transaction line with text and amount; its date may be null.
 */
package app.banking.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class EngagementTransaction(
    val text: String,
    val amount: Double,
    val date: LocalDateTime?
) : Parcelable
