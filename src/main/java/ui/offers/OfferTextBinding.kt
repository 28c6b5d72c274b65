package ui.offers

import app.common.nullIfEmpty
import se.ixvalor.data.offers.PeldaLixContent

fun OfferTextHolder.bindOfferText(
    offerContent: PeldaLixContent
) {
    offerContent.appDisplay?.apply {
        val discount = this.discount?.nullIfEmpty()
        val discountTerm = this.discountTerm?.nullIfEmpty()
        val pointsDiscount = this.hasPointsDiscount()

        val disclaimerSections = ArrayList<String>()

        // Discounts given as points are never shown in the discount field.
        if (discount != null && !pointsDiscount) {
            this@bindOfferText.setDiscount(discount)
        }

        this.heading?.let { this@bindOfferText.setTitle(it) }
        this.descriptionHeader?.let { this@bindOfferText.setBrandName(it) }
        this.descriptionBody?.let { this@bindOfferText.setDescription(it) }

        discountTerm?.let { disclaimerSections.add(it) }
        this.descriptionFooter?.let { disclaimerSections.add(it) }

        // Term and footer are joined with ". "; e.g. "Max 1" and "Members only" give "Max 1.
        // Members only". An empty result becomes null, in which case the
        // disclaimer stays hidden.
        disclaimerSections
            .joinToString(separator = ". ")
            .nullIfEmpty()
            ?.let { this@bindOfferText.setDisclaimer(it) }

        // Called last because it overrides the discount visibility set above.
        this@bindOfferText.setGiftVisible(this.isGift())
    }
}
