/*
 * Models every row type of a home offers list, each with a fixed view-type number and its own
 * answers to whether another row is the same item and whether it has the same contents. Singleton
 * objects stand for the dividers, the footer, the placeholder and the loading row; data classes
 * wrap offers, titles, weekly-offer links and widgets and compare their fields; the two carousel
 * groups hold whole lists. The base default says no row is the same item as another, but every
 * subtype shown overrides that check.
 */
package homefeed

import app.offers.StoreCarouselItem
import se.ixvalor.coop.ui.Widget
import se.ixvalor.data.offers.DkeOffer
import ui.adapter.DiffItem

sealed class OfferListItem : DiffItem<OfferListItem>  {

    /**
     * Each subtype returns its own fixed number, and no two shown subtypes share one.
     */
    abstract fun getViewType(): Int

    override fun isSameItem(other: OfferListItem): Boolean = false

    /**
     * Identity rests on the full store list, so a group whose stores change counts as a different
     * item, while the contents check accepts any other carousel group.
     */
    data class StoresCarouselGroup(val stores: List<StoreCarouselItem>) : OfferListItem() {
        override fun isSameItem(other: OfferListItem): Boolean =
            other is StoresCarouselGroup && this.stores == other.stores

        override fun getViewType(): Int {
            return 21
        }

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is StoresCarouselGroup
        }
    }

    object StoresDividerItem : OfferListItem() {
        /**
         * Reports itself the same item as any row at all, so only the contents check separates it
         * from rows of other types.
         */
        override fun isSameItem(other: OfferListItem): Boolean = true

        override fun getViewType(): Int {
            return 3
        }

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is StoresDividerItem
        }
    }

    object OffersDividerItem : OfferListItem() {
        /**
         * On a singleton, data-class-free equality is identity, so only OffersDividerItem itself
         * passes; the footer and placeholder follow the same rule.
         */
        override fun isSameItem(other: OfferListItem): Boolean = other == this

        override fun getViewType(): Int {
            return 1
        }

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is OffersDividerItem
        }
    }

    object OffersFooterItem : OfferListItem() {
        override fun isSameItem(other: OfferListItem): Boolean = other == this

        override fun getViewType(): Int {
            return 22
        }

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is OffersFooterItem
        }
    }

    object OffersPlaceholderItem : OfferListItem() {
        override fun isSameItem(other: OfferListItem): Boolean = other == this

        override fun getViewType(): Int {
            return 2
        }

        override fun hasSameContents(other: OfferListItem): Boolean {
            // Comparing with == against the singleton gives the same result as the is-checks used
            // by the other objects.
            return other == OffersPlaceholderItem
        }
    }

    data class ListedOfferItem(val offer: DkeOffer) : OfferListItem() {
        override fun hasSameContents(other: OfferListItem): Boolean {
            // The whole offer is compared, so an offer that keeps its id but changes its price or
            // text is redrawn.
            return other is ListedOfferItem && this.offer == other.offer
        }

        /**
         * Identity by offer id: an offer whose id stays the same is the same row even when its
         * price or text changes.
         */
        override fun isSameItem(other: OfferListItem): Boolean =
            other is ListedOfferItem && this.offer.id == other.offer.id

        override fun getViewType(): Int {
            return 32
        }
    }

    object StoresLoadingItem : OfferListItem() {
        /**
         * Same item as anything; only hasSameContents tells it apart, so the row it replaces is
         * rebound.
         */
        override fun isSameItem(other: OfferListItem): Boolean = true

        override fun getViewType(): Int {
            return 20
        }

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is StoresLoadingItem
        }
    }

    data class WeeklyOfferItem(
        val weeklyOfferUrl: String,
        val storeName: String?,
        val storeId: String?
    ): OfferListItem() {
        /**
         * Any two weekly-offer rows report equal contents, so a changed URL, store name or store
         * id is caught only by isSameItem, which compares all three fields through data-class
         * equality.
         */
        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is WeeklyOfferItem
        }

        override fun isSameItem(other: OfferListItem): Boolean {
            return other == this
        }

        override fun getViewType(): Int {
            return 23
        }
    }

    /**
     * Example: two headers with titleId 5 pass both checks; with 5 and 6 they fail both, since
     * titleId is the only field and data-class equality compares just that.
     */
    data class OfferCarouselHeaderItem(val titleId: Int) : OfferListItem() {
        override fun isSameItem(other: OfferListItem): Boolean = other == this

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is OfferCarouselHeaderItem && this.titleId == other.titleId
        }

        override fun getViewType(): Int {
            return 11
        }
    }

    data class ListedOfferHeaderItem(val title: String) : OfferListItem() {
        override fun isSameItem(other: OfferListItem): Boolean = other == this

        /**
         * With title as the only field, the item check and the contents check give the same answer
         * for any two headers of this type, as in OfferHeaderItem below.
         */
        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is ListedOfferHeaderItem && this.title == other.title
        }

        override fun getViewType(): Int {
            return 33
        }
    }

    data class OfferHeaderItem(val title: String) : OfferListItem() {
        override fun isSameItem(other: OfferListItem): Boolean = other == this

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is OfferHeaderItem && this.title == other.title
        }

        override fun getViewType(): Int {
            return 10
        }
    }

    data class StoresWidgets(val widgetItems:List<Widget>) : OfferListItem() {
        /**
         * Always the same item; contents match only the same widgets, so a changed offer count
         * redraws the row.
         */
        override fun isSameItem(other: OfferListItem): Boolean = true

        override fun hasSameContents(other: OfferListItem): Boolean {
            // List equality compares widgets pairwise in order, so the same widgets in a different
            // order count as changed contents.
            return other is StoresWidgets && this.widgetItems == other.widgetItems
        }

        override fun getViewType(): Int {
            return 43
        }
    }

    /**
     * Like the store carousel, any change to the offer list makes a new item, while every pair of
     * these groups passes the contents check.
     */
    data class BestOffersCarouselGroup(val offers: List<DkeOffer>) : OfferListItem() {
        override fun isSameItem(other: OfferListItem): Boolean =
            other is BestOffersCarouselGroup && this.offers == other.offers

        override fun getViewType(): Int {
            return 30
        }

        override fun hasSameContents(other: OfferListItem): Boolean {
            return other is BestOffersCarouselGroup
        }
    }

    /**
     * An empty companion gives a receiver for extension functions declared on OfferListItem
     * itself.
     */
    companion object
}
