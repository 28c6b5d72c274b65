/*
 * Shows up to a fixed number of product badges: fixed icons first, then remote images in any slots
 * left over. setBadges takes both lists from ProductBadgeItems. setBadgesInternal hides
 * everything, shows the highest-ranked fixed badges in BadgeType's natural order, then loads image
 * URLs with Picasso into the ImageView children of urlBadgesContainer. Every call starts from
 * clearBadges, so badges from a previous product never carry over.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.ProductBadgeBinding
import app.core.ImageUrlTransformer
import com.squareup.picasso.Picasso
import androidx.core.view.children
import se.ixvalor.coop.R

class ProductBadgeView : LinearLayout {
    /**
     * Orders badges by BadgeType's own comparison, which decides which badges survive the cut to
     * numberOfBadges.
     */
    class BadgeComparator : Comparator<BadgeType> {
        override fun compare(b1: BadgeType, b2: BadgeType): Int {
            return compareValues(b1, b2)
        }
    }

    private var binding: ProductBadgeBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ProductBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    fun setBadges(badgeItems: ProductBadgeItems, numberOfBadges: Int = 2) {
        setBadgesInternal(badgeItems.getProductBadgeItems(), badgeItems.getProductBadgeImageUrls(),numberOfBadges)
    }

    private fun setBadgesInternal(badges: List<BadgeType>, urlBadges: List<String>, numberOfBadges: Int) {
        clearBadges()

        badges
            .sortedWith(BadgeComparator())
            .take(numberOfBadges)
            .forEach { badgeType ->
                when (badgeType) {
                    BadgeType.SWAN -> with(binding) { swan.visibility = VISIBLE }
                    BadgeType.NEW_ITEM -> with(binding) { newItem.visibility = VISIBLE }
                    BadgeType.KRAV -> with(binding) { krav.visibility = VISIBLE }
                    BadgeType.EKO -> with(binding) { eko.visibility = VISIBLE }
                    BadgeType.KEYHOLE -> with(binding) { keyhole.visibility = VISIBLE }
                    BadgeType.LOW_PRICE -> with(binding) { lowPrice.visibility = VISIBLE }
                    BadgeType.FAIRTRADE -> with(binding) { fairtrade.visibility = VISIBLE }
                    BadgeType.AGE_LIMIT_18 -> with(binding) { ageLimit18.visibility = VISIBLE }
                    BadgeType.MSC -> with(binding) { msc.visibility = VISIBLE }
                    else -> {}
                }
            }

        // Counts every fixed badge passed in, even ones with no matching view. With two slots, one
        // fixed badge leaves one image slot and three leave none.
        val remainingBadgeSlotCount = when {
            badges.size > numberOfBadges -> 0
            else -> numberOfBadges - badges.size
        }

        // Nulls from the URL transform are dropped before the cut, so a URL that fails to
        // transform does not use up a slot.
        urlBadges
            .map { url -> ImageUrlTransformer.transformUrl(url, false) }
            .filterNotNull()
            .take(remainingBadgeSlotCount)
            .forEachIndexed { index, url ->
                val urlBadgeView = binding.urlBadgesContainer.getChildAt(index)
                // getChildAt returns null past the last child, so URLs beyond the container's
                // children are skipped.
                if (urlBadgeView is ImageView) {
                    // The placeholder shows while the image loads and stays if the load fails.
                    Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(urlBadgeView)
                    urlBadgeView.visibility = VISIBLE
                }
            }
    }

    fun clearBadges() {
        with(binding) {
            newItem.visibility = GONE
            krav.visibility = GONE
            eko.visibility = GONE
            fairtrade.visibility = GONE
            lowPrice.visibility = GONE
            keyhole.visibility = GONE
            swan.visibility = GONE
            ageLimit18.visibility = GONE
        }

        binding.urlBadgesContainer.children.forEach {
            it.visibility = GONE
        }

        // msc is hidden here too, so all nine fixed badges that setBadgesInternal can show start
        // hidden.
        binding.msc.visibility = GONE
    }
}
