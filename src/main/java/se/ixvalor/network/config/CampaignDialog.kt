/*
 * Required version number and page list, read by Moshi and passed as a Parcelable.
 */
package se.ixvalor.network.config

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CampaignDialog(
    val version: Int,
    val pages: List<CampaignDialogPage>
) : Parcelable
