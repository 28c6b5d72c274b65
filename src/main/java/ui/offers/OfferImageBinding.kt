/*
 * Binds an offer's badge, background colour and image to an OfferImageHolder. The image is loaded
 * through Picasso into a target that is kept strongly reachable until the load finishes or fails.
 */
package ui.offers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.core.ImageUrlTransformer
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.OfferSectionResolver
import se.ixvalor.coop.ui.ProductTag
import se.ixvalor.data.offers.PeldaLixContent

// Picasso keeps only a weak reference to its targets, so each target is held here until its load
// ends.
private val heldImageTargets = mutableSetOf<Target>()

/** This target, held until its load ends. */
internal fun Target.heldUntilLoaded(): Target {
    val imageTarget = this
    // The wrapper delegates everything to the original target, but it removes itself from the held
    // set before forwarding a result, so each target is released as soon as its load ends.
    // onPrepareLoad passes straight through.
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
    return target
}

fun OfferImageHolder.bindOfferImage(
    offer: PeldaLixContent
) {
    val isStudent = offer.display?.isStudent ?: false

    OfferSectionResolver.statusFromContent(offer)
        ?.let { tag ->

            showBadge(
                when (tag) {
                    ProductTag.NEW -> R.drawable.new_badge
                    ProductTag.FAVORITE -> R.drawable.favorite_badge
                    ProductTag.RECOMMENDED -> R.drawable.recommended_badge
                    ProductTag.STUDENTS -> R.drawable.student_badge
                }
            )

            // The pink background applies only when a tag was resolved. isStudent is also passed
            // below as ignoreBackground, so the image's dominant colour does not replace the pink.
            if (isStudent) {
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        se.ixvalor.common.R.color.pink
                    )
                )
            }
        }

    val url = offer.display?.imageUrl

    val transformedUrl = url?.let { ImageUrlTransformer.transformUrl(it, true) }

    if (transformedUrl != null) {
        Picasso.get()
            .load(transformedUrl)
            .error(R.drawable.product_missing)
            .into(ImageLoadCallback(isStudent).heldUntilLoaded())
    } else {
        // Without a URL, the missing-product image is shown directly and no load starts.
        setImageResource2(R.drawable.product_missing)
    }
}
