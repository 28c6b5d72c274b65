/*
 * Fills an offer detail header from a DkeOffer: it loads the product image through Picasso into an
 * ImageTarget, then shows badges and the price splash when the offer supplies them. Each view is
 * only shown, never hidden here, so it relies on OfferViewHolder starting with badges and splash
 * hidden.
 */
package app.inject.dkeoffer

import com.squareup.picasso.Picasso
import app.core.ImageUrlTransformer
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.OfferSectionResolver
import se.ixvalor.data.offers.DkeOffer
import ui.offers.heldUntilLoaded

fun OfferViewHolder.bindOffer(offer: DkeOffer) {
    val content = offer.content
    val isPriceMissing = offer.priceInformation
    // url stays null when content or its imageUrl is null, which sends the code to the placeholder
    // branch.
    val url = content?.imageUrl?.let {
        ImageUrlTransformer.transformUrl(it, true)
    }
    if (content != null && url != null) {
        Picasso.get().load(url)
            .error(R.drawable.product_missing)
            .into(ImageTarget(offer.isShopExpress(), offer.isEcological(), content.imageUrl).heldUntilLoaded())
    } else {
        showPlaceholder(R.drawable.product_missing)
    }

    val badgeItems = OfferSectionResolver.offerBadges(offer)
    // A null badge result leaves the badge view hidden.
    if (badgeItems != null) showBadges(badgeItems)

    // The price splash appears only when priceInformation is non-null.
    isPriceMissing?.let {
        showPriceSplash(it.buildPriceModel())
    }
}
