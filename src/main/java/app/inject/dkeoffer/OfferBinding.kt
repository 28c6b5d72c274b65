package app.inject.dkeoffer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.core.ImageUrlTransformer
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.OfferSectionResolver
import se.ixvalor.data.offers.DkeOffer

// Picasso keeps only a weak reference to its targets, so each target is held here until its load
// ends.
private val heldImageTargets = mutableSetOf<Target>()

/**
 * Binds image, badges and price splash; any part with no data leaves its view as it was.
 */
fun OfferViewHolder.bindOffer(offer: DkeOffer) {
    val content = offer.content
    val isPriceMissing = offer.priceInformation
    val url = content?.imageUrl?.let {
        ImageUrlTransformer.transformUrl(it, true)
    }
    // The placeholder is shown both when content is null and when no URL could be derived from it.
    if (content != null && url != null) {
        val imageTarget = ImageTarget(offer.isShopExpress(), offer.isEcological(), content.imageUrl)
        val target = object : Target by imageTarget {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                heldImageTargets.remove(this)
                imageTarget.onBitmapLoaded(bitmap, from)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                heldImageTargets.remove(this)
                imageTarget.onBitmapFailed(e, errorDrawable)
            }
        }
        heldImageTargets.add(target)
        Picasso.get().load(url)
            .error(R.drawable.product_missing)
            .into(target)
    } else {
        showPlaceholder(R.drawable.product_missing)
    }

    val badgeItems = OfferSectionResolver.offerBadges(offer)
    if (badgeItems != null) showBadges(badgeItems)

    // The price splash stays hidden unless price information exists.
    isPriceMissing?.let {
        showPriceSplash(it.buildPriceModel())
    }
}
