/*
 * Models the rows of a diffable list: a header, a footer and brand entries. Each row reports a
 * numeric view type (1, 2, 10 or 11) and answers the identity and content checks that DiffItem
 * asks for. Header and footer are singletons that never count as the same item. Brand rows match
 * by equality and then compare only a few fields for content.
 */
package se.ixvalor.coop.feature.profilenavigation.ralvevio

import ui.adapter.DiffItem
import androidx.annotation.StringRes
import app.core.BrandType

sealed class RalveVioItem : DiffItem<RalveVioItem> {
    abstract fun itemType(): Int

    open class BrandItem(
        val brandType: BrandType?,
        val displayName: String,
        val count: Int,
        val minPoints: Int?,
        val maxPoints: Int?,
        val coverImageUrl: String?,
        val brandName: String,
        val shouldShowPoints: Boolean?,
        val logoImageUrl: String?,
        val brand: String,
    ) : RalveVioItem() {
        /**
         * BrandItem is not a data class, so this is reference identity unless a subclass overrides
         * equals.
         */
        override fun isSameItem(other: RalveVioItem) = other == this

        override fun itemType() = 10

        /**
         * Only brandType and displayName count here, so a change to points, count or images alone
         * still reports the same contents.
         */
        override fun hasSameContents(other: RalveVioItem) =
            other is BrandItem &&
                brandType == other.brandType &&
                displayName == other.displayName
    }

    /**
     * As a data class, its equals covers every constructor property, so isSameItem needs all of
     * them to match. The displayName passed to the parent is taken from coopBrandBrandName.
     */
    data class CoopBrand(
        private val ralveVioBrandType: BrandType?,
        @param:StringRes val coopBrandDisplayNameResource: Int,
        private val coopBrandDisplayName: String,
        private val coopBrandCount: Int,
        private val coopBrandMinPoints: Int?,
        private val coopBrandMaxPoints: Int?,
        private val coopBrandCoverImageUrl: String?,
        private val coopBrandBrandName: String,
        private val coopBrandLogoImageUrl: String?,
        private val coopBrandShouldShowPoints: Boolean?,
        private val coopBrandBrand: String,
    ) : BrandItem(
            brandType = ralveVioBrandType,
            displayName = coopBrandBrandName,
            count = coopBrandCount,
            minPoints = coopBrandMinPoints,
            maxPoints = coopBrandMaxPoints,
            coverImageUrl = coopBrandCoverImageUrl,
            brandName = coopBrandBrandName,
            shouldShowPoints = coopBrandShouldShowPoints,
            logoImageUrl = coopBrandLogoImageUrl,
            brand = coopBrandBrand,
        ) {
        override fun isSameItem(other: RalveVioItem): Boolean = other == this

        override fun itemType(): Int = 11

        /**
         * Content equality rests on coopBrandDisplayName alone.
         */
        override fun hasSameContents(other: RalveVioItem): Boolean = other is CoopBrand && coopBrandDisplayName == other.coopBrandDisplayName
    }

    object FooterItem : RalveVioItem() {
        override fun itemType() = 2

        override fun hasSameContents(other: RalveVioItem) = other == FooterItem
    }

    object HeaderItem : RalveVioItem() {
        override fun itemType() = 1

        override fun hasSameContents(other: RalveVioItem) = other == HeaderItem
    }

    /**
     * HeaderItem and FooterItem inherit this, so they never match any item by identity.
     */
    override fun isSameItem(other: RalveVioItem): Boolean = false

    companion object
}
