/*
 * Binds one offer card in the carousel: its texts, discount, action button and product image with
 * a tinted background. bind stores the item in lastItem, sets a provisional gradient and the
 * texts, then starts an image load into imageTarget. When the bitmap arrives, the target shows it
 * and recolours the background: pink for student offers, otherwise the image's dominant colour. A
 * missing URL or a failed load shows a fixed missing-product drawable.
 */
package myoffers.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.core.BackgroundColorMatcher
import app.core.ImageUrlTransformer
import app.core.setGradientColor
import app.common.nullIfEmpty
import app.offers2.MyOffersCarouselAdapter
import app.offers2.MyOffersCarouselItem
import app.ixradex.normalizeCase
import app.ixradex.normalizePercent
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.common.R as CommonR

internal class OfferViewHolder(itemView: View) : MyOffersCarouselAdapter.OfferViewHolder(itemView) {

    private val imageWrapper = itemView.findViewById<LoadingImageWrapperView>(R.id.image_wrapper)
    private val shapeImageBackground = itemView.findViewById<View>(R.id.shape_image_background)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val brandView = itemView.findViewById<TextView>(R.id.brand)
    private val discountView = itemView.findViewById<TextView>(R.id.discount)
    private val discountTermView = itemView.findViewById<TextView>(R.id.discount_term)
    private val activateButton = itemView.findViewById<MaterialButton>(R.id.activate_btn)
    private val addToShoppingListButton = itemView.findViewById<MaterialButton>(R.id.add_to_shopping_list_btn)

    /**
     * bind sets this before any image load starts, so the target callbacks read the item the
     * holder currently shows.
     */
    lateinit var lastItem: MyOffersCarouselItem.PeldaLixItem

    /**
     * Kept as a field because Picasso holds targets only weakly. With one target per holder, a new
     * load for this holder replaces the earlier one.
     */
    private val imageTarget = object : Target {

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {

            when (bitmap) {

                // A null bitmap is ignored and the wrapper keeps its current state.
                null -> {}
                else -> {

                    imageWrapper.showContent()
                    imageWrapper.imageView.setImageBitmap(bitmap)

                    when {

                        lastItem.offer.isStudentOffer -> {
                            shapeImageBackground.setGradientColor(ContextCompat.getColor(itemView.context, CommonR.color.pink))
                        }
                        else -> {
                            // The colour is applied in the extractDominantColor callback rather
                            // than returned.
                            BackgroundColorMatcher(itemView.context)
                                    .extractDominantColor(bitmap) {

                                        shapeImageBackground.setGradientColor(it)
                                    }
                        }
                    }
                }
            }
        }

        // Picasso's error drawable is ignored; the card shows the same missing-product image as
        // for an absent URL.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = showMissingImage()

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    private fun showMissingImage() {

        imageWrapper.showContent()
        imageWrapper.imageView.setImageResource(R.drawable.product_missing)
    }

    fun bind(item: MyOffersCarouselItem.PeldaLixItem) {

        lastItem = item

        when {

            // Sets a provisional background until the image arrives, which also replaces the
            // colour left by the previous offer in a reused holder.
            lastItem.offer.isStudentOffer -> shapeImageBackground.setGradientColor(ContextCompat.getColor(itemView.context, CommonR.color.pink))
            else -> shapeImageBackground.setGradientColor(ContextCompat.getColor(itemView.context, R.color.background_gray))
        }

        val title = item.offer.content?.appDisplay?.heading ?: ""

        // Headings that contain the word "rabatt" are shown without percent formatting.
        if (title.contains("rabatt")) {
            titleView.text = title
        } else {

            // The check is case-sensitive, so a heading containing "Rabatt" still goes through
            // normalizePercent.
            titleView.text = title.normalizePercent()
        }

        val brand = item.offer.content?.display?.brand
        val discount = item.offer.content?.appDisplay?.discount?.nullIfEmpty()
        val discountTerm = item.offer.content?.appDisplay?.discountTerm?.nullIfEmpty()

        // Cleared first so a reused holder never keeps the previous offer's texts when a field
        // below is hidden.
        brandView.text = ""
        discountView.text = ""
        discountTermView.text = ""

        if(brand.isNullOrBlank()){
            brandView.visibility = View.GONE
        } else {
            brandView.text = brand.normalizeCase()
            brandView.visibility = View.VISIBLE
        }

        if (discount != null) {

            discountView.text = discount
            discountView.visibility = View.VISIBLE

            if (discountTerm != null) {

                discountTermView.text = discountTerm
                discountTermView.visibility = View.VISIBLE

            } else {

                // INVISIBLE rather than GONE keeps the term's space in the layout, so cards with
                // and without a term line up the same way.
                discountTermView.visibility = View.INVISIBLE
            }

        } else {

            // With no discount, the term is hidden too, even if one exists.
            discountView.visibility = View.GONE
            discountTermView.visibility = View.INVISIBLE
        }


        // Exactly one of the two action buttons is shown, depending on isActivatable.
        if (item.offer.isActivatable) {

            activateButton.visibility = View.VISIBLE
            addToShoppingListButton.visibility = View.GONE

        } else {

            activateButton.visibility = View.GONE
            addToShoppingListButton.visibility = View.VISIBLE
        }

        item.offer.content
                ?.display
                ?.imageUrl
                ?.let { ImageUrlTransformer.transformUrl(it, true) }
                ?.let {

                    imageWrapper.isVisible = true
                    Picasso.get()
                            .load(it)
                            .error(R.drawable.product_missing)
                            .into(imageTarget)

                } ?: run {
                    // Cancelling stops a load started for an earlier offer from later drawing over
                    // this card's missing-product image.
                    Picasso.get().cancelRequest(imageTarget)
                    showMissingImage()
                }
    }
}
