/*
 * Five nullable strings for one page, read from JSON by Moshi and passable as a Parcelable.
 */
package se.ixvalor.network.config

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CampaignDialogPage(
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val buttonText: String?,
    val deepLink: String?
) : Parcelable
