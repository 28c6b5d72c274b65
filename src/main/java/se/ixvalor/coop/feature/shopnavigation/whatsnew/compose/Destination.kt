package se.ixvalor.coop.feature.shopnavigation.whatsnew.compose

import androidx.annotation.DrawableRes

/**
 * Where a what's-new page takes its image from: a drawable of the app or a URL.
 */
sealed interface Destination {
    data class LocalDestination(@DrawableRes val resId: Int) : Destination
    data class UrlDestination(val url: String) : Destination
}
