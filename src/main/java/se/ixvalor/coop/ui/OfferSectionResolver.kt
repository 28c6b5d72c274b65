/*
 * Turns offer and product data into display badges and status tags. Product attributes are matched
 * first by lowercased name and then by exact identifier through a private extension. Offer badges
 * come from role descriptions, an age restriction text and short environmental, ethic and
 * nutrition codes. Deal scoring types are compared case-insensitively against DisplayStatus names
 * to pick at most one ProductTag. Every method keeps no state and builds fresh results from its
 * arguments on each call.
 */
package se.ixvalor.coop.ui

import app.commerce.model.ProductAttribute
import app.commerce.model.ProductData
import app.offer.DisplayStatus
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.data.offers.PeldaLixContent

object OfferSectionResolver {

    private fun ProductAttribute.toBadge(): BadgeType? {
        // The name is lowercased before matching, so only the all-lowercase spellings listed can
        // hit, and a name match always wins over any identifier match.
        val nameBadge = name?.lowercase()?.let {
            when (it) {
                "krav" -> BadgeType.KRAV
                "eko", "ekologiskt" -> BadgeType.EKO
                "nyhet", "ny" -> BadgeType.NEW_ITEM
                "alltid lagt pris", "alltid lågt pris" -> BadgeType.LOW_PRICE
                "nyckelhalet", "hälsosignerad vara" -> BadgeType.KEYHOLE
                "svanen" -> BadgeType.SWAN
                "fairtrade" -> BadgeType.FAIRTRADE
                "18-års åldergräns", "leg. kontroll 18 år", "ageRestriction_18" -> BadgeType.AGE_LIMIT_18
                else -> null
            }
        }
        if (nameBadge != null) return nameBadge

        // Identifiers are compared as given, without lowercasing, so case matters here. MSC can
        // only come from this branch, and an unknown name and identifier yield null.
        return identifier?.let {
            when (it) {
                "KRAV0U0MARK", "KRAV_MARK" -> BadgeType.KRAV
                "EKO_SV", "EU_ORGANIC_FARMING", "EU0U0ORGANIC0U0FARMING" -> BadgeType.EKO
                "NY", "nyhet" -> BadgeType.NEW_ITEM
                "alltidlagtpris" -> BadgeType.LOW_PRICE
                "NYCKELHALET", "hälsosignerad vara" -> BadgeType.KEYHOLE
                "SVANEN" -> BadgeType.SWAN
                "FAIR_TRAD_MARK", "FAIR0U0TRADE0U0MARK" -> BadgeType.FAIRTRADE
                "18", "18arlakemedel" -> BadgeType.AGE_LIMIT_18
                "MARINE_STEWARDSHIP_COUNCIL_LABEL" -> BadgeType.MSC
                else -> {null}
            }
        }
    }

    private fun isIgnored(identifier: String?, ignoreItemsIdentifiers: List<String>): Boolean {
        return ignoreItemsIdentifiers.contains(identifier)
    }

    /**
     * Role badges are badges derived from the role descriptions of
     * this offer. For example "ny" for new item.
     */
    fun roleBadges(offer: DkeOffer, ignoreEcological : Boolean = false): DkeOfferBadgeItems {
        // Badges keep the order of roleDescriptions, and a repeated description adds its badge
        // again.
        val badgeItems = mutableListOf<ProductBadge>()
        offer.roleDescriptions
            .map { it.lowercase() }
            .forEach { descr ->
                when (descr) {
                    "ny" -> badgeItems.add(ProductBadge.NY)
                    "ve" -> if (!ignoreEcological) badgeItems.add(ProductBadge.VE)
                    else -> {}
                }
            }
        return DkeOfferBadgeItems(badgeItems)
    }

    /**
     * Offer badges reflect things that specify attributes about the contained products
     * such as nutrition and environmentally friendly.
     */
    fun offerBadges(offer: DkeOffer): DkeOfferBadgeItems {
        val badgeItems = mutableListOf<ProductBadge>()
        // Matching is by substring, so a restriction text containing both "18" and "15" yields
        // both age badges. Age badges always come before role and code badges.
        offer.ageRestriction?.let { restriction ->
            if (restriction.contains("18")) {
                badgeItems.add(ProductBadge.AGE_LIMIT_18)
            }
            if (restriction.contains("15")) {
                badgeItems.add(ProductBadge.AGE_LIMIT_15)
            }
        }
        offer.roleDescriptions
            .map { it.lowercase() }
            .forEach { descr ->
                when (descr) {
                    "ny" -> badgeItems.add(ProductBadge.NY)
                    "kp",
                    "se",
                    "pb",
                    "vpb",
                    "mf" -> {}
                    "ve" -> badgeItems.add(ProductBadge.VE)
                    else -> {}
                }
            }
        // At most one environmental badge is added; code "1" and unknown codes add nothing.
        offer.environmentalCode?.lowercase()?.let { env ->
            when (env) {
                "8" -> badgeItems.add(ProductBadge.MSC)
                "4" -> badgeItems.add(ProductBadge.SWAN)
                "a" -> badgeItems.add(ProductBadge.EU_ECO_FARMING)
                "3" -> badgeItems.add(ProductBadge.KRAV)
                "1" -> {}
                "2" -> badgeItems.add(ProductBadge.GOOD_ENVIRONMENTAL_CHOICE)
                "b" -> badgeItems.add(ProductBadge.ASC)
                "6" -> badgeItems.add(ProductBadge.FSC)
                else -> {}
            }
        }
        // Only ethic code "0" and nutrition code "1" produce badges, and other values are skipped.
        offer.ethicCode?.lowercase()?.let { code ->
            when (code) {
                "0" -> badgeItems.add(ProductBadge.FAIRTRADE)
            }
        }
        offer.nutritionCode?.lowercase()?.let {  code ->
            when (code) {
                "1" -> badgeItems.add(ProductBadge.KEYHOLE)
            }
        }
        return DkeOfferBadgeItems(badgeItems)
    }

    fun statusFromOffer(offer: PeldaLix): ProductTag? {
        return OfferSectionResolver.statusFromContent(offer.content)
    }

    fun statusFromContent(offerContent: PeldaLixContent?): ProductTag? {
        // A null content, display or scoring type leaves status null, so no isStatus check matches
        // and the result is null.
        val status = offerContent?.display?.dealScoringType?.lowercase()
        fun isStatus(displayStatus: DisplayStatus): Boolean {
            // Both sides are lowercased, so "guld" and "GULD" both match DisplayStatus.GULD.
            return status == displayStatus.name.lowercase()
        }
        // Branches are checked from top to bottom, and the first match decides the tag.
        return when {
            isStatus(DisplayStatus.NYA)
                    || isStatus(DisplayStatus.BRON)
                    || isStatus(DisplayStatus.GULD) -> ProductTag.NEW
            isStatus(DisplayStatus.WYL)
                    || isStatus(DisplayStatus.BFH)
                    || isStatus(DisplayStatus.BFE)
                    || isStatus(DisplayStatus.BFG) -> ProductTag.FAVORITE
            isStatus(DisplayStatus.WYML)
                    || isStatus(DisplayStatus.FHIH)
                    || isStatus(DisplayStatus.SA)
                    || isStatus(DisplayStatus.UTFV)
                    || isStatus(DisplayStatus.BKH)
                    || isStatus(DisplayStatus.BKE)
                    || isStatus(DisplayStatus.BKG) -> ProductTag.RECOMMENDED
            isStatus(DisplayStatus.STUDENT) -> ProductTag.STUDENTS
            else -> null
        }
    }

    /**
     * Maps the product's attributes into badges (KRAV replaces EKO), and lists
     * the descriptions of the attributes that have no badge, leaving out those
     * whose identifier is in the ignore list.
     */
    fun productInfo(product : ProductData, ignoreItemsIdentifiers : List<String> = listOf()) = ProductBadgeItems(
        product.productInfo.attributes.mapNotNull { it.toBadge() }.toMutableSet().apply {
            // The set drops duplicates and keeps first-seen order, so attributes KRAV, EKO, KRAV
            // give just [KRAV]. The second list takes only attributes with no badge, a non-empty
            // image URL and a non-ignored identifier, and it yields their image URLs.
            if (contains(BadgeType.KRAV)) {
                remove(BadgeType.EKO)
            }
        }.toList(),
        product.productInfo.attributes
            .filter {
                (it.toBadge() == null)
                        && (!it.imageUrl.isNullOrEmpty())
                        && (!isIgnored(it.identifier, ignoreItemsIdentifiers))
            }
            .mapNotNull { it.imageUrl }
    )

}
