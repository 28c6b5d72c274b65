/*
 * Binds one best-offer card: image, badges, price splash, title, brand or country, express badge,
 * cluster count and two discount lines. bind stores the item in lastItem before starting a Picasso
 * load into the shared imageCallback, whose success branch reads lastItem to choose the image
 * background. Apart from the image wrapper, each optional view is either filled and shown or
 * hidden on every bind, so its visibility follows the current offer.
 */
package app.offers.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.BackgroundColorMatcher
import app.core.ImageUrlTransformer
import app.core.setGradientColor
import app.offer.OfferContent
import app.ixradex.normalizeCase
import app.ixradex.normalizePercent
import app.util2.hide
import app.util2.nullIfEmpty
import app.common.nullIfEmpty as nullIfEmptyText
import app.util2.show
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import homefeed.BestOfferListItem
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.DkeOfferBadgeView
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.OfferSectionResolver
import se.ixvalor.coop.ui.PriceSplashView

class OfferItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

  /**
   * The only image load starts in bind after this is assigned, so imageCallback reads an
   * initialised value.
   */
  lateinit var lastItem: BestOfferListItem.DkeBestOfferItem

  private val imageWrapper: LoadingImageWrapperView = itemView.findViewById(R.id.image_wrapper)
  private val shapeImageBackground: View = itemView.findViewById(R.id.shape_image_background)
  private val brand: TextView = itemView.findViewById(R.id.brand)
  private val title: TextView = itemView.findViewById(R.id.title)
  private val interiorOffersAmount: TextView = itemView.findViewById(R.id.interior_offers_amount)
  private val discountTerm: TextView = itemView.findViewById(R.id.discount_term)
  private val discountRule: TextView = itemView.findViewById(R.id.discount_rule)
  private val shopExpressBadge: View = itemView.findViewById(R.id.shop_express_badge)
  private val splash: PriceSplashView = itemView.findViewById(R.id.splash)
  private val badges: DkeOfferBadgeView = itemView.findViewById(R.id.badges)

  /**
   * Kept as a field because Picasso holds Target objects weakly. Reusing one Target per holder
   * also makes a new load replace this card's earlier request.
   */
  private val imageCallback: Target = object : Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
      // A null bitmap is ignored. Express offers get a fixed light green gradient, and other
      // offers get the bitmap's dominant color through the matcher's callback.
      if (bitmap != null) {
        imageWrapper.showContent()
        imageWrapper.imageView.setImageBitmap(bitmap)

        if (lastItem.offer.isShopExpress()) {
          shapeImageBackground.setGradientColor(ContextCompat.getColor(itemView.context, se.ixvalor.common.R.color.green_light4)
          )
        } else {
          BackgroundColorMatcher(itemView.context).extractDominantColor(
              bitmap,
              callback = { color -> shapeImageBackground.setGradientColor(color) }
          )
        }
      }
    }

    // A failed load shows the same product_missing drawable as an offer that has no image URL.
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
      showMissingImage()
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
  }

  init {
    // The gradient starts grey so the card has a background before any image arrives.
    shapeImageBackground.setGradientColor(ContextCompat.getColor(itemView.context, R.color.background_gray)
    )
  }

  fun bind(item: BestOfferListItem.DkeBestOfferItem) {
    lastItem = item
    val dkeContent = item.offer.content
    val priceInformation = item.offer.priceInformation

    // Image
    val imageUrl: String? = dkeContent?.imageUrl?.let { ImageUrlTransformer.transformUrl(it, true) }
    if (imageUrl != null) {
      imageWrapper.visibility = VISIBLE
      Picasso.get()
          .load(imageUrl)
          .placeholder(R.drawable.product_missing)
          .into(imageCallback)
    } else {
      // Cancelling stops an earlier offer's pending image from landing on this recycled card.
      Picasso.get().cancelRequest(imageCallback)
      showMissingImage()
    }

    // Badges
    badges.hideAllBadges()
    // Old badges are cleared first so a recycled card never mixes two offers' badges. A null
    // result hides the badge view.
    val badgesResources = OfferSectionResolver.offerBadges(
        item.offer,
    )
    if (badgesResources != null) {
      badges.showBadges(badgesResources)
      badges.visibility = VISIBLE
    } else {
      badges.visibility = GONE
    }

    if (priceInformation != null) {
      splash.showPrice(priceInformation.buildPriceModel())
      splash.visibility = VISIBLE
    } else {
      splash.visibility = GONE
    }
    // When nullIfEmptyText yields null the title is hidden; otherwise it is shown after
    // normalizePercent.
    val titleText = dkeContent?.title.nullIfEmptyText()
    if (titleText != null) {
      title.text = titleText.normalizePercent()
      title.visibility = VISIBLE
    } else {
      title.visibility = GONE
    }
    // Brand is used unless it is null or blank, in which case country is used instead. For
    // example, brand " " with country "Italy" shows "Italy" after normalizeCase.
    val brandCountry = (dkeContent?.brand.takeIf {
      dkeContent?.brand.isNullOrBlank()
          .not()
    } ?: dkeContent?.country).nullIfEmptyText()
    if (brandCountry != null) {
      brand.text = brandCountry.normalizeCase()
      brand.visibility = VISIBLE
    } else {
      brand.visibility = GONE
    }

    shopExpressBadge.visibility =
      if (item.offer.isShopExpress()) View.VISIBLE else View.GONE

    // When nullIfEmpty yields a list, the counter shows its size plus one, so 2 interior offers
    // display 3. Otherwise the counter is hidden.
    val interiorOffers = item.offer.clusterInteriorOffers.nullIfEmpty()

    when {
      interiorOffers != null -> {
        interiorOffersAmount.text = (interiorOffers.size  + 1).toString()
        interiorOffersAmount.visibility = View.VISIBLE
      }
      else -> interiorOffersAmount.visibility = View.GONE
    }

    bindDiscountTerm(dkeContent)
    bindDiscountRule(dkeContent)
  }

  /**
   * Called both from the failed-load callback and from bind when there is no image URL.
   */
  fun showMissingImage() {
    imageWrapper.showContent()
    imageWrapper.imageView.setImageResource(R.drawable.product_missing)
  }

  /**
   * The text is cleared as well as hidden, so a hidden rule keeps no earlier offer's text.
   */
  private fun bindDiscountRule(dkeContent: OfferContent?) {
    val discountRuleText: String? = dkeContent?.dealOfferRulesText.nullIfEmptyText()
    if (discountRuleText != null) {
      discountRule.text = discountRuleText
      discountRule.show()
    } else {
      discountRule.text = ""
      discountRule.hide()
    }
  }

  private fun bindDiscountTerm(dkeContent: OfferContent?) {
    // A non-null dealOfferLimitText is used alone, even when empty, because ?: checks only for
    // null. Otherwise the first limitation other than "0" fills offer_max_per_household, followed
    // by a space, and recyclingInformationText is appended. For example, limitations ["0", "2"]
    // give the max-per-household text for 2 plus the recycling text.
    val discountTermDate: String? = (dkeContent?.dealOfferLimitText
        ?: (dkeContent?.limitations.orEmpty()
            .filter { it != "0" }
            .firstOrNull()
            ?.let { itemView.context.getString(R.string.offer_max_per_household, it) + " " } ?: "")
            .plus(dkeContent?.recyclingInformationText.orEmpty()))
        .nullIfEmptyText()

    if (discountTermDate != null) {
      discountTerm.text = discountTermDate
      // This toggles discountTerm only; rule visibility is set in bindDiscountRule.
      discountTerm.show()
    } else {
      discountTerm.text = ""
      discountTerm.hide()
    }
  }
}
