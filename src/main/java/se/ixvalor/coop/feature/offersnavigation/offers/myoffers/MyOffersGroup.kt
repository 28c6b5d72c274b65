/*
 * Defines the kinds of rows the offers list can hold, each giving a typeId and the two DiffItem
 * checks. isSameItem matches on subtype alone, and hasSameContents then decides whether a matched
 * row has changed. The data classes compare their fields, and the singleton objects compare equal
 * only to themselves.
 */
package se.ixvalor.coop.feature.offersnavigation.offers.myoffers

import app.offers2.OfferCategory
import se.ixvalor.coop.ui.ProductTag
import se.ixvalor.data.offers.PeldaLix
import ui.adapter.DiffItem

sealed class MyOffersGroup : DiffItem<MyOffersGroup> {

    override fun hasSameContents(other: MyOffersGroup) = false

    object MyOffersEmpty : MyOffersGroup() {
        override fun isSameItem(other: MyOffersGroup): Boolean = other is MyOffersEmpty
        override fun hasSameContents(other: MyOffersGroup): Boolean = true

        override val typeId: Int
            get() = 20
    }


    /**
     * Any two headers count as the same item, so headers with different badgeType values are
     * treated as one row whose contents changed rather than as separate rows.
     */
    data class MyOffersCategoryHeader(val badgeType: ProductTag) : MyOffersGroup() {
        override fun isSameItem(other: MyOffersGroup): Boolean = other is MyOffersCategoryHeader
        override fun hasSameContents(other: MyOffersGroup): Boolean =
            other is MyOffersCategoryHeader && other.badgeType == badgeType

        /**
         * The typeId values differ for every subtype here (2, 10, 11, 12, 20, 21, 22, 23); a new
         * subtype keeps them distinct only if it takes an unused value.
         */
        override val typeId: Int
            get() = 22
    }

    /**
     * Equivalence compares carouselId and the full offer list, so any change to either counts as
     * a change.
     */
    data class MyExternalOffersCarouselGroup(val carouselId: OfferCategory, val offers: List<PeldaLix>) :
        MyOffersGroup() {
        /**
         * offers is compared with List equality, element by element through each element's equals,
         * so the same offers in a new order also count as changed.
         */
        override fun hasSameContents(other: MyOffersGroup) =
            other is MyExternalOffersCarouselGroup && other.carouselId == carouselId && other.offers == offers

        override val typeId: Int
            get() = 21
        /**
         * As with the header, any two carousels match here whatever their carouselId, which leaves
         * the difference to hasSameContents.
         */
        override fun isSameItem(other: MyOffersGroup): Boolean = other is MyExternalOffersCarouselGroup
    }

    object MyOffersRetry : MyOffersGroup() {
        override fun hasSameContents(other: MyOffersGroup) = other == MyOffersRetry
        override fun isSameItem(other: MyOffersGroup): Boolean = other is MyOffersRetry
        override val typeId: Int
            get() = 11
    }

    object MyOffersFooter : MyOffersGroup() {
        override fun hasSameContents(other: MyOffersGroup) = other == MyOffersFooter
        override fun isSameItem(other: MyOffersGroup): Boolean = other is MyOffersFooter
        override val typeId: Int
            get() = 10
    }

    object MyOffersError : MyOffersGroup() {
        override fun hasSameContents(other: MyOffersGroup) = other == MyOffersError
        override fun isSameItem(other: MyOffersGroup): Boolean = other is MyOffersError
        override val typeId: Int
            get() = 12
    }

    object MyOffersLoading : MyOffersGroup() {
        override fun hasSameContents(other: MyOffersGroup) = other == MyOffersLoading
        override fun isSameItem(other: MyOffersGroup): Boolean = other is MyOffersLoading
        override val typeId: Int
            get() = 23
    }

    object MyOffersSpacer : MyOffersGroup() {
        override fun hasSameContents(other: MyOffersGroup) = other == MyOffersSpacer
        override val typeId: Int
            get() = 2
        override fun isSameItem(other: MyOffersGroup): Boolean = other == MyOffersSpacer
    }

    abstract val typeId: Int

    companion object
}
