/*
 * Drives the image, badge and price splash views at the top of the offer detail screen. Binding
 * code calls the show methods, and image loading goes through the inner ImageTarget, which puts
 * the bitmap in place and then tints the shape background behind it. An app bar listener scales
 * and fades the three views as the bar collapses, so every show call and every scroll change acts
 * on the same fields.
 */
package app.inject.dkeoffer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.cache.ErrorReporter
import app.commerce.model.PriceSplash
import app.core.BackgroundColorMatcher
import app.core.setGradientColor
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.DkeOfferBadgeItems
import se.ixvalor.coop.ui.DkeOfferBadgeView
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.PriceSplashView

class OfferViewHolder(
    private val context: Context,
    private val view: View,
) {
    private val imageWrapper: LoadingImageWrapperView = view.findViewById(R.id.image_wrapper)
    private val priceSplash: PriceSplashView = view.findViewById(R.id.splash)
    private val badges: DkeOfferBadgeView = view.findViewById(R.id.badges)
    private val appBar: AppBarLayout = view.findViewById(R.id.app_bar)
    private val shapeBackground: View = view.findViewById(R.id.shape_image_background)

    /**
     * Badges and splash start hidden so they only appear after showBadges or showPriceSplash, and
     * the background starts gray until an image picks a colour.
     */
    init {
        badges.visibility = View.GONE
        priceSplash.visibility = View.GONE

        setShapeBackground(ContextCompat.getColor(context, R.color.background_gray))
        observeAppBar()
    }

    fun getContext(): Context {
        return context
    }

    fun setShapeBackground(color: Int) {
        shapeBackground.setGradientColor(color)
    }

    /**
     * Clears earlier badges first so a repeated call does not leave badges from a previous offer
     * visible.
     */
    fun showBadges(items: DkeOfferBadgeItems) {
        badges.hideAllBadges()
        badges.showBadges(items)
        badges.visibility = View.VISIBLE
    }

    /**
     * Also used when loading fails; no click listener is set here, but one set by an earlier
     * showImage stays in place.
     */
    fun showPlaceholder(placeholderRes: Int) {
        imageWrapper.showContent()

        imageWrapper.imageView.setImageResource(placeholderRes)
    }

    fun showPriceSplash(promo: PriceSplash) {
        priceSplash.showPrice(promo)
        priceSplash.visibility = View.VISIBLE
    }

    /**
     * Inner so its callbacks can reach the holder's views and context; it receives the flags and
     * URL because the bitmap callback has no other route to the offer.
     */
    inner class ImageTarget(private val shopExpress: Boolean, private val ecological: Boolean, private val imageUrl: String?) : Target {

        /**
         * A null bitmap changes nothing, leaving whatever was already displayed.
         */
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            if (bitmap != null) {
                showImage(bitmap, imageUrl)

                // Fixed backgrounds for shop express and ecological offers, otherwise one matched to the image
                if (shopExpress) {
                    setShapeBackground(ContextCompat.getColor(context, se.ixvalor.common.R.color.green_light4))
                } else if (ecological) {
                    setShapeBackground(ContextCompat.getColor(context, R.color.background_green))
                } else {
                    // The dominant colour arrives through the callback, and the background changes
                    // only when it is invoked.
                    BackgroundColorMatcher(context).extractDominantColor(bitmap) { color ->
                        setShapeBackground(color)
                    }
                }
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            showPlaceholder(R.drawable.product_missing)
        }

        /**
         * No placeholder is shown while loading.
         */
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    /**
     * Each call replaces the click listener, so a tap opens the URL from the latest image.
     */
    fun showImage(bitmap: Bitmap, imageUrl: String?) {
        imageWrapper.showContent()

        imageWrapper.imageView.setImageBitmap(bitmap)

        imageWrapper.setOnClickListener { onImageClick(imageUrl) }
    }

    /**
     * percentage is the collapsed share of the app bar: with range 400 and offset -100 it is 0.25,
     * giving scale 0.75, image alpha 0.5 and splash and badge alpha 0. Scale never drops below
     * 0.5; a range of 0 is replaced by 1000 to avoid dividing by zero.
     */
    private fun observeAppBar() {
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            try {
                val totalScrollRange = layout.totalScrollRange.takeIf { it != 0 } ?: 1000
                val percentage: Float = -verticalOffset.toFloat() / totalScrollRange

                imageWrapper.scaleX = (1 - percentage).coerceAtLeast(0.5f)
                imageWrapper.scaleY = (1 - percentage).coerceAtLeast(0.5f)
                imageWrapper.alpha = 1 - (2 * percentage)

                priceSplash.scaleX = (1 - percentage).coerceAtLeast(0.5f)
                priceSplash.scaleY = (1 - percentage).coerceAtLeast(0.5f)
                priceSplash.alpha = 1 - (4 * percentage)

                badges.scaleX = (1 - percentage).coerceAtLeast(0.5f)
                badges.scaleY = (1 - percentage).coerceAtLeast(0.5f)
                badges.alpha = 1 - (4 * percentage)
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
            }
        })
    }

    /**
     * A null URL makes the tap do nothing.
     */
    private fun onImageClick(imageUrl: String?) {
        if (imageUrl != null) {
            imageWrapper.showFullScreenImage(imageUrl, imageWrapper.imageView)
        }
    }
}
