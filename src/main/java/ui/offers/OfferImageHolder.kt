/*
 * Holds an offer's header image, badge and background. It starts with a hidden badge and a gray
 * background, and it shrinks and fades the image and badge as the app bar collapses. The binding
 * code sets the badge and background, then either shows a drawable directly or hands an
 * ImageLoadCallback to Picasso. The callback's result fills the image and can tint the background
 * with the bitmap's dominant colour.
 */
package ui.offers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.cache.ErrorReporter
import app.core.BackgroundColorMatcher
import app.core.setGradientColor
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LoadingImageWrapperView

class OfferImageHolder(
    val context: Context,
    private val view: View
) {

    private val imageWrapper: LoadingImageWrapperView = view.findViewById(R.id.image_wrapper)
    private val appBar: AppBarLayout = view.findViewById(R.id.app_bar)
    private val badge: ImageView = view.findViewById(R.id.badge)
    private val background: View = view.findViewById(R.id.shape_image_background)

    init {
        // INVISIBLE rather than GONE keeps the badge's space in the layout until showBadge is
        // called.
        badge.visibility = View.INVISIBLE
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_gray))
        registerScrollListener()
    }

    // Shrinks and fades the image and badge as the app bar collapses.
    private fun registerScrollListener() {
        appBar.addOnOffsetChangedListener { appBar, verticalOffset ->
            try {
                // A zero range would divide by zero, so 1000 is used instead.
                val scrollRange = appBar.totalScrollRange.takeIf { it != 0 } ?: 1000
                // verticalOffset is zero when the bar is expanded and grows negative as it
                // collapses. For example, range 400 and offset -100 give scroll 0.25, scale 0.75,
                // image alpha 0.5 and badge alpha 0, and the scale never goes below 0.5.
                val scroll = -verticalOffset / scrollRange.toFloat()
                val graphicsScale = (1.0f - scroll)
                imageWrapper.scaleX = graphicsScale.coerceAtLeast(0.5f)
                imageWrapper.scaleY = graphicsScale.coerceAtLeast(0.5f)
                imageWrapper.alpha = 1.0f - scroll * 2
                badge.scaleX = graphicsScale.coerceAtLeast(0.5f)
                badge.scaleY = graphicsScale.coerceAtLeast(0.5f)
                badge.alpha = 1.0f - scroll * 4
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    fun setBackgroundColor(color: Int) {
        background.setGradientColor(color)
    }

    fun showBadge(@DrawableRes resId: Int) {
        badge.visibility = View.VISIBLE
        badge.setImageResource(resId)
    }

    fun setImage(bitmap: Bitmap) {
        imageWrapper.showContent()
        imageWrapper.imageView.setImageBitmap(bitmap)
    }

    fun setImageResource2(@DrawableRes resId: Int) {
        imageWrapper.showContent()
        imageWrapper.imageView.setImageResource(resId)
    }

    // Shows the loaded image and, unless ignoreBackground is set, tints the background with its dominant color.
    inner class ImageLoadCallback(private val ignoreBackground: Boolean) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // A null bitmap leaves the current image unchanged.
            if (bitmap != null) {
                setImage(bitmap)
                if (!ignoreBackground) {
                    BackgroundColorMatcher(context)
                        .extractDominantColor(bitmap) { dominantColor ->
                            setBackgroundColor(dominantColor)
                        }
                }
            }
        }

        /**
         * Picasso's error drawable is ignored, and the missing-product image is set here instead.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            setImageResource2(R.drawable.product_missing)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }
}
