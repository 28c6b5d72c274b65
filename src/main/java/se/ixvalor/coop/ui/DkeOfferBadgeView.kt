/*
 * Shows up to a limited number of product badge icons inside an inflated badge layout, one view
 * per known badge. Each showBadges call first hides every badge view, then sorts the incoming
 * badges, keeps the first few and makes the matching views visible, so earlier results never
 * linger. The orientation given to this view is copied to the inflated root layout when the view
 * is built.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.DrOfferBadgesBinding

class DkeOfferBadgeView : LinearLayout {

    /**
     * Inflated with attachToRoot true, so the badge layout becomes this view's child; it is
     * declared before the init block, so it is already set when that block runs.
     */
    private val binding = DrOfferBadgesBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Uses ProductBadge's own compareTo order, with a null ranked before any badge, so the limit
     * keeps the lowest-ranked badges.
     */
    private class BadgeComparator : Comparator<ProductBadge> {
        override fun compare(first: ProductBadge?, second: ProductBadge?) = compareValues(first, second)
    }

    /**
     * The limit counts sorted list entries, not visible views: with badges [KRAV, KRAV, FSC] and
     * limit 2, only the KRAV view shows. A negative limit makes take throw
     * IllegalArgumentException, and a limit of 0 leaves every badge hidden.
     */
    fun showBadges(badgeItems: DkeOfferBadgeItems, limit: Int = 2) {
        hideAllBadges()
        badgeItems.dkeOfferBadgeItem
            .sortedWith(BadgeComparator())
            .take(limit)
            .forEach {
                // A value with no branch here still uses up one slot of the limit but shows
                // nothing.
                when (it) {
                    ProductBadge.AGE_LIMIT_15 -> binding.ageLimit15.visibility = View.VISIBLE
                    ProductBadge.AGE_LIMIT_18 -> binding.ageLimit18.visibility = View.VISIBLE
                    ProductBadge.NY -> binding.badgeNy.visibility = View.VISIBLE
                    ProductBadge.PB -> binding.badgePb.visibility = View.VISIBLE
                    ProductBadge.SE -> binding.badgeSe.visibility = View.VISIBLE
                    ProductBadge.VE -> binding.badgeVe.visibility = View.VISIBLE
                    ProductBadge.VPB -> binding.badgeVpb.visibility = View.VISIBLE
                    ProductBadge.GOOD_ENVIRONMENTAL_CHOICE -> binding.goodEnvironmentalChoice.visibility = View.VISIBLE
                    ProductBadge.KRAV -> binding.krav.visibility = View.VISIBLE
                    ProductBadge.SWAN -> binding.badgeSwan.visibility = View.VISIBLE
                    ProductBadge.FSC -> binding.fsc.visibility = View.VISIBLE
                    ProductBadge.MSC -> binding.badgeMsc.visibility = View.VISIBLE
                    ProductBadge.EU_ECO_FARMING -> binding.euEcoFarming.visibility = View.VISIBLE
                    ProductBadge.ASC -> binding.asc.visibility = View.VISIBLE
                    ProductBadge.FAIRTRADE -> binding.fairtrade.visibility = View.VISIBLE
                    ProductBadge.KEYHOLE -> binding.keyhole.visibility = View.VISIBLE
                    else -> {}
                }
            }
    }

    /**
     * GONE rather than INVISIBLE, so hidden badges take no space in the layout.
     */
    fun hideAllBadges() {
        binding.ageLimit15.visibility = View.GONE
        binding.ageLimit18.visibility = View.GONE
        binding.badgeNy.visibility = View.GONE
        binding.badgePb.visibility = View.GONE
        binding.badgeSe.visibility = View.GONE
        binding.badgeVe.visibility = View.GONE
        binding.badgeVpb.visibility = View.GONE
        binding.goodEnvironmentalChoice.visibility = View.GONE
        binding.krav.visibility = View.GONE
        binding.badgeSwan.visibility = View.GONE
        binding.fsc.visibility = View.GONE
        binding.badgeMsc.visibility = View.GONE
        binding.euEcoFarming.visibility = View.GONE
        binding.asc.visibility = View.GONE
        binding.fairtrade.visibility = View.GONE
        binding.keyhole.visibility = View.GONE
    }

    /**
     * orientation here is the value the LinearLayout constructor read from the XML attributes.
     */
    init {
        binding.rootLayout.orientation = orientation
    }
}
