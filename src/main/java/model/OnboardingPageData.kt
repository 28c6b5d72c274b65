package model

import se.ixvalor.coop.feature.shopnavigation.whatsnew.compose.Destination

/**
 * One page of the what's-new pager: an optional image (a drawable or a URL), a title, a body and
 * an optional button that opens [buttonUrl].
 */
data class OnboardingPageData(
    val image: Destination?,
    val title: String?,
    val body: String?,
    val buttonText: String?,
    val buttonUrl: String,
)
