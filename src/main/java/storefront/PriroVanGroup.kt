/*
 * Models each kind of row in a promotion list as a subclass of one sealed type, each with a fixed
 * view type number and its own answers to the two row-comparison checks. Loaded promotion groups
 * and their loading placeholders are keyed by promotion type plus index. That shared key lets a
 * placeholder and the group that replaces it count as the same row in either direction. The
 * single-instance rows compare by identity.
 */
package storefront

import android.content.Context
import app.config.TextAlignment
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.coop.ui.Widget
import shop.navigation.PriroVanType
import shop.navigation.Promo
import ui.adapter.DiffItem

/**
 * Rows shown in one list; isSameItem decides whether two rows are the same position across
 * updates, hasSameContents whether it needs a rebind.
 */
sealed class PriroVanGroup : DiffItem<PriroVanGroup> {
    /**
     * Default used only by ThemedProductHeader, the one subclass that does not override it, so a
     * matched themed header always reports changed content.
     */
    override fun hasSameContents(other: PriroVanGroup): Boolean = false

    /**
     * Each subclass returns a different constant (1, 40, 22, 13, 14, 15, 31, 30, 12), which keeps
     * row kinds apart when choosing a layout.
     */
    abstract val viewType: Int

    data class WidgetsItem(val widgetItems: List<Widget>) : PriroVanGroup() {
        override val viewType: Int = 1

        /**
         * Any two WidgetsItem rows match whatever their widgets are, so the list can hold only one
         * widget row position; a different widget list shows up only through hasSameContents.
         */
        override fun isSameItem(other: PriroVanGroup): Boolean {
            return other is WidgetsItem
        }

        override fun hasSameContents(other: PriroVanGroup): Boolean {
            return other == this
        }
    }

    object Spacer : PriroVanGroup() {
        override val viewType: Int = 40
        /**
         * For an object, == falls back to identity, so this and the content check hold only for
         * the Spacer instance itself.
         */
        override fun isSameItem(other: PriroVanGroup): Boolean {
            return other is Spacer
        }

        override fun hasSameContents(other: PriroVanGroup): Boolean {
            return other == this
        }
    }

    object Divider : PriroVanGroup() {
        override val viewType: Int = 22
        override fun isSameItem(other: PriroVanGroup): Boolean {
            return other is Divider
        }

        override fun hasSameContents(other: PriroVanGroup): Boolean {
            return other == this
        }
    }

    data class DynamicPriroVanHeader(
        val promoType: PriroVanType?,
        val title: String,
        val enableShowAll: Boolean,
        val index: Int
    ) : PriroVanGroup(), LabelSource {
        override val viewType: Int = 13
        /**
         * The context is not used; the label is always the stored title.
         */
        override fun getLabel(context: Context): String {
            return title
        }

        override val labelResId: Int?
            get() {
                // With enableShowAll false there is no secondary label resource at all.
                return if (enableShowAll) R.string.show_all else null
            }

        override fun isSameItem(other: PriroVanGroup): Boolean {
            // A null promoType equals another null, so two headers with null type and the same
            // index match; a new title on a matched header is caught as changed content.
            return other is DynamicPriroVanHeader && promoType == other.promoType && index == other.index
        }

        override fun hasSameContents(other: PriroVanGroup): Boolean {
            return other == this
        }
    }

    data class DynamicPriroVanGroup(
        val priroVanName: String,
        val priroVanType: PriroVanType?,
        val productPromos: List<Promo>,
        val displayPriceSplashes: Boolean,
        val showMoreButton: Boolean,
        val backgroundColor: Int?,
        val index: Int
    ) : PriroVanGroup() {
        override val viewType: Int = 14

        /**
         * Example: PriroVanLoadingGroup(T, 3) and DynamicPriroVanGroup with type T and index 3
         * match, and since they are not equal their content check fails, so the loaded group is
         * rebound in the placeholder's position.
         */
        override fun isSameItem(other: PriroVanGroup): Boolean = when (other) {
            is DynamicPriroVanGroup ->
                priroVanType == other.priroVanType &&
                        index == other.index
            is PriroVanLoadingGroup ->
                priroVanType == other.priroVanType &&
                        index == other.index
            else -> false
        }

        /**
         * Equal only when every field matches, so a changed promo list on a matched group is
         * reported as changed content.
         */
        override fun hasSameContents(other: PriroVanGroup): Boolean = other == this
    }

    data class ThemedProductHeader(
            val promoType: PriroVanType?,
            val title: String,
            val index: Int,
            val specialFont: Boolean?,
            val textAlignment: TextAlignment?,
            val phoneImageUrl: String?,
            val tabletImageUrl: String?,
            val titleColor: Int?,
            val fadeColor: Int?
    ) : PriroVanGroup() {
        override val viewType: Int = 15

        override fun isSameItem(other: PriroVanGroup): Boolean =
                other is ThemedProductHeader &&
                        promoType == other.promoType &&
                        index == other.index
    }

    object EndMarker : PriroVanGroup() {
        override val viewType: Int = 31
        override fun isSameItem(other: PriroVanGroup): Boolean {
            return other == this
        }

        /**
         * A matched end marker never reports changed content.
         */
        override fun hasSameContents(other: PriroVanGroup): Boolean = true
    }

    object LoadingMarker : PriroVanGroup() {
        override val viewType: Int = 30
        override fun isSameItem(other: PriroVanGroup): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PriroVanGroup): Boolean = true
    }

    data class PriroVanLoadingGroup(val priroVanType: PriroVanType?, val index: Int) : PriroVanGroup() {
        override val viewType: Int = 12

        /**
         * Mirrors DynamicPriroVanGroup.isSameItem so the match holds in both directions.
         */
        override fun isSameItem(other: PriroVanGroup): Boolean = when (other) {
            is DynamicPriroVanGroup ->
                priroVanType == other.priroVanType &&
                        index == other.index
            is PriroVanLoadingGroup ->
                priroVanType == other.priroVanType &&
                        index == other.index
            else -> false
        }

        override fun hasSameContents(other: PriroVanGroup): Boolean {
            // Any two loading groups count as equal in content, so a matched placeholder is not
            // rebound; against a DynamicPriroVanGroup this returns false.
            return other is PriroVanLoadingGroup
        }
    }

    companion object


}
