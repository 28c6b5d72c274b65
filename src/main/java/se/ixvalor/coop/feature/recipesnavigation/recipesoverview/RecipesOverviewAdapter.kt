/*
 * Drives the recipes overview list: each item supplies an integer view type, createHolder turns it
 * into a recipe card, a horizontal carousel, a placeholder carousel, a category header, a widget
 * row or a loading or error row, and onBindViewHolder fills it. New content goes through
 * submitItems into the RecipesOverviewItems state, followed by a PAYLOAD_REFRESH notification that
 * makes attached carousels rebind. Clicks from holders and from each carousel's own
 * RecipesCarouselAdapter are forwarded to one optional RecipesOverviewListener. The horizontal
 * scroll of the promo, favorite and recent carousels is kept in a Parcelable view state: it is
 * written when a carousel detaches or saveState runs, and applied once, then cleared, when that
 * carousel attaches or binds.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesoverview

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import app.screen.FirebaseTracker
import app.core.RecyclerViewStateHandler
import extensions.isScrolledToStart
import extensions.notifyWithPayload
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import se.ixvalor.coop.ui.NestedScrollChildRecyclerView
import se.ixvalor.coop.ui.RecipeView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.coop.ui.SmallWidgetView
import se.ixvalor.coop.ui.SpacingItemDecoration
import se.ixvalor.coop.ui.Widget
import se.ixvalor.data.recipes.Recipe
import kotlin.NotImplementedError
import app.util2.inflateView

/**
 * When no saved items are passed in, the adapter starts from an empty RecipesOverviewItems.
 */
class RecipesOverviewAdapter(
    context: Context,
    state: RecipesOverviewAdapter.RecipesOverviewItems? = null,
    private val coopFirebaseAnalytics: FirebaseTracker
) : StatefulAdapter<RecipesOverviewAdapter.RecipesOverviewItems, RecipesOverviewAdapter.BaseViewHolder>(
    context,
    state ?: RecipesOverviewAdapter.RecipesOverviewItems()
), RecyclerViewStateHandler {

    /*
     * Listener
     */

    private var listener: RecipesOverviewListener? = null

    /**
     * Every event handler calls the listener with ?., so while it is null all clicks, favorite
     * toggles and widget actions are dropped.
     */
    fun getListener(): RecipesOverviewListener? = listener

    fun setListener(listener: RecipesOverviewListener?) {
        this.listener = listener
    }

    /*
     * View state
     */

    private var viewState = RecipesOverviewAdapterViewState()

    /**
     * Returns the same instance that carousel holders read from and write into, so later scrolling
     * changes what the caller holds.
     */
    fun getViewState(): RecipesOverviewAdapterViewState = viewState

    /*
     * Init
     */

    init {
        // Headers are the only holders that react to the R.id.btn click, and only when the header
        // they last showed has group type PROMO; every other holder or group type is ignored.
        setClickListenerForId(R.id.btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                when (holder) {
                    is CategoryHeaderViewHolder -> {
                        // Relies on the header having been bound first, because lastItem is
                        // lateinit and is set only in bind.
                        when (holder.getLastItem().recipeGroupType) {
                            RecipeGroupType.PROMO -> listener?.onPromoSelected()
                            else -> { /* Nothing */
                            }
                        }
                    }
                }
            }
        })
    }

    /*
     * Public api
     */

    fun submitItems(items: List<RecipesOverviewItem>) {
        // The list is stored before dispatchUpdates runs, so the update works from the new items.
        getState().setItems(items)
        getState().dispatchUpdates(context)
        // onRebind looks for this payload, so carousels already on screen get their contents
        // rebound even when their item compares as unchanged.
        getState().notifyWithPayload(PAYLOAD_REFRESH)
    }

    /*
     * Scroll state handler
     */

    override fun restoreState(state: Parcelable?) {
        // Anything that is not this adapter's view state, including null, is ignored and the
        // current positions are kept.
        if (state is RecipesOverviewAdapterViewState) {
            viewState = state
        }
    }

    /**
     * Captures the current scroll of every visible carousel into viewState before returning it.
     * Non-carousel holders pass through unchanged.
     */
    override fun saveState(viewHolders: List<RecyclerView.ViewHolder>): Parcelable {
        // Save all attached carousels
        viewHolders.mapNotNull { it as BaseViewHolder? }.forEach { holder ->
            saveScrollState(holder)
        }
        return viewState
    }

    /**
     * Stores the carousel's layout manager state in the slot for its group type. A carousel that
     * has not been bound yet has a null group and is skipped, as is any type other than PROMO,
     * FAVORITE or RECENT. If the layout manager is missing, null is written, which clears that
     * slot.
     */
    private fun saveScrollState(holder: BaseViewHolder) {
        when (holder) {
            is RecipeCarouselViewHolder -> {
                val state = holder.getRecyclerView().layoutManager?.onSaveInstanceState()
                when (holder.getGroup()?.recipeGroupType) {
                    RecipeGroupType.PROMO -> viewState.setPromoState(state)
                    RecipeGroupType.FAVORITE -> viewState.setFavoriteState(state)
                    RecipeGroupType.RECENT -> viewState.setRecentState(state)
                    else -> { /* Nothing */ }
                }
            }
        }
    }

    /*
     * Adapter
     */

    override fun getItemViewType(position: Int): Int {
        // The number returned here must be one that createHolder knows, or creating the holder
        // throws.
        return getState().getItem(position).getViewType()
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 11 and 12 share the carousel layout but get different holders. Types 1, 2 and 3
        // all become a LoadingViewHolder with a different layout each. Any other number throws
        // NotImplementedError.
        return when (viewType) {
            11 -> RecipeCarouselViewHolder(inflate(parent, R.layout.item_recipes_carousel))
            12 -> RecipeCarouselLoadingViewHolder(inflate(parent, R.layout.item_recipes_carousel))
            13 -> CategoryHeaderViewHolder(inflate(parent, R.layout.item_section_header))
            10 -> RecipeViewHolder(inflate(parent, R.layout.item_recipe_grid_small))
            30 -> WidgetViewHolder(inflate(parent, R.layout.item_recipe_widget))
            2 -> LoadingViewHolder(inflate(parent, R.layout.item_error_generic))
            1 -> LoadingViewHolder(inflate(parent, R.layout.item_loading))
            3 -> LoadingViewHolder(inflate(parent, R.layout.item_loading_compact))
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    /**
     * Each cast assumes the item at this position is the class that matches its view type. A
     * loading row has fixed content and binds nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getState().getItem(position)
        when (holder) {
            is RecipeViewHolder -> holder.bind(item as RecipesOverviewItem.RecipeItem)
            is RecipeCarouselViewHolder -> holder.bind(item as RecipesOverviewItem.RecipeCarouselGroup)
            is RecipeCarouselLoadingViewHolder -> holder.bind(item as RecipesOverviewItem.RecipeCarouselLoadingGroup)
            is CategoryHeaderViewHolder -> holder.bind(item as RecipesOverviewItem.RecipeCategoryHeader)
            is WidgetViewHolder -> holder.bind(item as RecipesOverviewItem.WidgetsItem)
            is LoadingViewHolder -> { /* Nothing */
            }
            else -> throw NotImplementedError("Unbound viewtype ${item.getViewType()}")
        }
    }

    /**
     * For partial updates the base class runs first. Carousels are rebound in full only when the
     * payloads include the PAYLOAD_REFRESH object; other holders keep what they show. For example,
     * payloads [PAYLOAD_REFRESH] on a carousel rebuild its cards, and the same payloads on a
     * header do nothing here.
     */
    override fun onRebind(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super<StatefulAdapter>.onRebind(holder, position, payloads)
        val item = getState().getItem(position)
        when {
            payloads.contains(PAYLOAD_REFRESH) -> {
                when (holder) {
                    is RecipeCarouselViewHolder -> holder.bind(item as RecipesOverviewItem.RecipeCarouselGroup)
                }
            }
        }
    }

    /*
     * Holders
     */

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows the row of small widgets and sends widget taps to the listener.
     */
    inner class WidgetViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val widgetView = itemView.findViewById<SmallWidgetView>(R.id.item_recipe_widget)

        fun bind(item: RecipesOverviewItem.WidgetsItem) {
            widgetView.setWidgets(item.widgetItems, this@RecipesOverviewAdapter.coopFirebaseAnalytics) { widget ->
                when {
                    // Each widget is tied to one action: category goes to primary, favorites to
                    // secondary, shopping list to tertiary. Any other widget does nothing.
                    widget == Widget.RecipeCategoryWidget -> listener?.onWidgetPrimaryAction()
                    widget == Widget.FavoriteRecipesWidget -> listener?.onWidgetSecondaryAction()
                    widget == Widget.ShoppingListWidget -> listener?.onWidgetTertiaryAction()
                }
            }
        }
    }

    /**
     * The inflated root view itself must be a RecipeView, because itemView is cast to it directly.
     */
    inner class RecipeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val recipeView = itemView as RecipeView

        /**
         * The card listener is set once per holder and reads the adapter's current listener each
         * time it fires, so later setListener calls take effect without rebinding.
         */
        init {
            recipeView.listener = object : RecipeView.Listener {
                override fun onFavoriteClicked(recipe: Recipe, favorite: Boolean) {
                    listener?.onRecipeFavoriteChanged(recipe, favorite)
                }

                override fun onCardClicked(recipe: Recipe) {
                    listener?.onRecipeClick(recipe)
                }
            }
        }

        fun bind(item: RecipesOverviewItem.RecipeItem) {
            recipeView.bind(item.recipe, item.favorite, item.userRating)
        }
    }

    /**
     * Shows a carousel of placeholder cards while a group is loading.
     */
    inner class RecipeCarouselLoadingViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        private val adapter = RecipesCarouselAdapter(itemView.context, this@RecipesOverviewAdapter.coopFirebaseAnalytics)

        /**
         * Same setup as the real carousel: horizontal scrolling, nested scrolling off, a touch
         * listener from NestedScrollChildRecyclerView, spacing between cards, and no change
         * animation when items are rebound.
         */
        init {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addOnItemTouchListener(NestedScrollChildRecyclerView.createTouchStopListener())
            recyclerView.addItemDecoration(SpacingItemDecoration(itemView.context, SpacingItemDecoration.Orientation.HORIZONTAL, SPACING))
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recyclerView.adapter = adapter
        }

        /**
         * Always shows three placeholders, numbered 0 to 2, sized by the item's card size and
         * submitted as a PROMO group whatever the item is.
         */
        fun bind(item: RecipesOverviewItem.RecipeCarouselLoadingGroup) {
            // Update
            adapter.submitItems(
                listOf(
                    RecipesCarouselItem.RecipePlaceholderItem(item.recipeCardSize, 0),
                    RecipesCarouselItem.RecipePlaceholderItem(item.recipeCardSize, 1),
                    RecipesCarouselItem.RecipePlaceholderItem(item.recipeCardSize, 2)
                ),
                RecipeGroupType.PROMO
            )
        }
    }

    inner class RecipeCarouselViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Null until the first bind. Saving and restoring scroll do nothing while it is null.
         */
        private var group: RecipesOverviewItem.RecipeCarouselGroup? = null

        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        private val adapter = RecipesCarouselAdapter(itemView.context, this@RecipesOverviewAdapter.coopFirebaseAnalytics)

        fun getRecyclerView() = recyclerView

        fun getGroup() = group

        /**
         * The same horizontal setup as the loading carousel, plus a listener that forwards this
         * carousel's card and show-all events.
         */
        init {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addOnItemTouchListener(NestedScrollChildRecyclerView.createTouchStopListener())
            recyclerView.addItemDecoration(SpacingItemDecoration(itemView.context, SpacingItemDecoration.Orientation.HORIZONTAL, SPACING))
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recyclerView.adapter = adapter
            adapter.setListener(object : RecipesCarouselAdapter.RecipesCarouselListener {
                override fun onFavoriteChanged(recipe: Recipe, favorite: Boolean) {
                    listener?.onRecipeFavoriteChanged(recipe, favorite)
                }

                override fun onRecipeClicked(recipe: Recipe) {
                    listener?.onRecipeClick(recipe)
                }

                // PROMO opens the promo screen and FAVORITE reuses the favorites widget action.
                // Other groups do nothing, which matches bind adding a show-all card only for
                // those two types.
                override fun onShowAllClicked() {
                    when (group?.recipeGroupType) {
                        RecipeGroupType.PROMO -> listener?.onPromoSelected()
                        RecipeGroupType.FAVORITE -> listener?.onWidgetSecondaryAction()
                        else -> { /* Nothing */ }
                    }
                }
            })
            // Because holders are recycled, a carousel's scroll is saved into the shared viewState
            // whenever it leaves the window and read back when it returns, keyed by group type
            // rather than by holder.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    restoreScrollPosition()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    this@RecipesOverviewAdapter.saveScrollState(this@RecipeCarouselViewHolder)
                }
            })
        }

        /*
         * Scroll state
         */

        private fun restoreScrollPosition() {
            // Each slot is applied once and then set to null. bind also calls this method, and
            // without the clear every PAYLOAD_REFRESH rebind would jump the carousel back to the
            // position that was saved earlier. Whichever of attach or bind runs first applies the
            // state, and the other finds null.
            when (group?.recipeGroupType) {
                RecipeGroupType.PROMO -> {
                    viewState.getPromoState()?.let { state ->
                        recyclerView.layoutManager?.onRestoreInstanceState(state)
                    }
                    viewState.setPromoState(null)
                }
                RecipeGroupType.FAVORITE -> {
                    viewState.getFavoriteState()?.let { state ->
                        recyclerView.layoutManager?.onRestoreInstanceState(state)
                    }
                    viewState.setFavoriteState(null)
                }
                RecipeGroupType.RECENT -> {
                    viewState.getRecentState()?.let { state ->
                        recyclerView.layoutManager?.onRestoreInstanceState(state)
                    }
                    viewState.setRecentState(null)
                }
                else -> { /* Nothing */ }
            }
        }

        /*
         * Public api
         */

        fun bind(item: RecipesOverviewItem.RecipeCarouselGroup) {
            // Save group
            group = item

            // Restore
            restoreScrollPosition()

            // Check state
            val atStart = recyclerView.isScrolledToStart() && adapter.itemCount > 0

            // Get carousel items
            val items = item.recipeGroupItems.toMutableList<RecipesCarouselItem>()

            // Add 'show all' item
            when (item.recipeGroupType) {
                // PROMO and FAVORITE carousels end with a show-all card that carries the group's
                // total count. RECENT carousels get none.
                RecipeGroupType.PROMO -> items.add(RecipesCarouselItem.RecipeShowAllItem(item.recipeCardSize, item.totalRecipeItems))
                RecipeGroupType.FAVORITE -> items.add(RecipesCarouselItem.RecipeShowAllItem(item.recipeCardSize, item.totalRecipeItems))
                else -> { /* Nothing */ }
            }

            // Update
            adapter.submitItems(items, item.recipeGroupType)

            // Scroll to start if needed
            if (atStart && items.isNotEmpty()) {
                // atStart was read before the new items were submitted, and is true only if the
                // carousel already had cards and sat at its first one. For example, a favorites
                // carousel at position 0 that gains a new card in front scrolls back to 0 so the
                // new card shows, instead of staying anchored on the card that used to be first.
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /*
     * Header holder
     */

    class CategoryHeaderViewHolder(itemView: View) : BaseViewHolder(itemView), SectionHeaderHolder {

        /**
         * The whole item view is returned as the header view through SectionHeaderHolder.
         */
        private val headerView = itemView

        private lateinit var lastItem: RecipesOverviewItem.RecipeCategoryHeader

        override fun getView(): View {
            return headerView
        }

        /**
         * bindItem fills the view, and the item is then remembered so the adapter's R.id.btn click
         * handler can read its group type.
         */
        fun bind(item: RecipesOverviewItem.RecipeCategoryHeader) {
            bindItem(item)
            setLastItem(item)
        }

        fun getLastItem() = lastItem

        // The header's button is handled by the adapter's click listener for R.id.btn.
        override fun onButtonClick() {}

        /**
         * Overwrites the remembered header on every bind, so a recycled holder always reports the
         * group it shows now.
         */
        fun setLastItem(item: RecipesOverviewItem.RecipeCategoryHeader) {
            lastItem = item
        }
    }

    /*
     * Loading holder
     */

    class LoadingViewHolder(itemView: View) : BaseViewHolder(itemView)

    /*
     * State model
     */

    class RecipesOverviewAdapterViewState(
        private var promoRecipesGroupState: Parcelable? = null,
        private var favoriteRecipesGroupState: Parcelable? = null,
        private var recentRecipesGroupState: Parcelable? = null
    ) : Parcelable {

        /**
         * Each getter returns the stored layout manager state for one carousel type, or null when
         * nothing was saved or the state was already applied.
         */
        fun getFavoriteState() = favoriteRecipesGroupState

        fun getPromoState() = promoRecipesGroupState

        fun getRecentState() = recentRecipesGroupState

        /**
         * Returns 0 because the state holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two states are equal when all three slots are equal under their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecipesOverviewAdapterViewState) {
                return false
            }

            if (promoRecipesGroupState != other.promoRecipesGroupState) {
                return false
            }
            if (favoriteRecipesGroupState != other.favoriteRecipesGroupState) {
                return false
            }
            if (recentRecipesGroupState != other.recentRecipesGroupState) {
                return false
            }

            return true
        }

        fun setFavoriteState(state: Parcelable?) {
            favoriteRecipesGroupState = state
        }

        fun setPromoState(state: Parcelable?) {
            promoRecipesGroupState = state
        }

        fun setRecentState(state: Parcelable?) {
            recentRecipesGroupState = state
        }

        /**
         * Combines the three slot hashes with a multiplier of 31 and counts null as 0, so it
         * matches equals. With all slots null the result is 0.
         */
        override fun hashCode(): Int {
            var result = promoRecipesGroupState?.hashCode() ?: 0
            result = 31 * result + (favoriteRecipesGroupState?.hashCode() ?: 0)
            result = 31 * result + (recentRecipesGroupState?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RecipesOverviewAdapterViewState(promoRecipesGroupState=$promoRecipesGroupState, favoriteRecipesGroupState=$favoriteRecipesGroupState, recentRecipesGroupState=$recentRecipesGroupState)"
        }

        /**
         * Writes the slots in the order promo, favorite, recent. createFromParcel must read them
         * back in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(promoRecipesGroupState, flags)
            dest.writeParcelable(favoriteRecipesGroupState, flags)
            dest.writeParcelable(recentRecipesGroupState, flags)
        }

        class ViewStateCreator : Parcelable.Creator<RecipesOverviewAdapterViewState> {
            /**
             * Reads the three slots in write order, using this class's class loader to rebuild the
             * nested layout manager states.
             */
            override fun createFromParcel(source: Parcel): RecipesOverviewAdapterViewState {
                return RecipesOverviewAdapterViewState(
                    promoRecipesGroupState = source.readParcelable(RecipesOverviewAdapterViewState::class.java.classLoader),
                    favoriteRecipesGroupState = source.readParcelable(RecipesOverviewAdapterViewState::class.java.classLoader),
                    recentRecipesGroupState = source.readParcelable(RecipesOverviewAdapterViewState::class.java.classLoader)
                )
            }

            /**
             * Returns an array of the requested size with every element null.
             */
            override fun newArray(size: Int): Array<RecipesOverviewAdapterViewState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RecipesOverviewAdapterViewState> = ViewStateCreator()
        }
    }

    /*
     * State
     */

    class RecipesOverviewItems : PayloadDiffListAdapter<RecipesOverviewItem>() {

        /*
         * State
         */

        private var items: List<RecipesOverviewItem> = listOf()

        /*
         * List
         */

        override fun populateItems(context: Context, output: ArrayList<RecipesOverviewItem>) {
            // Copies in the list most recently given to setItems. Before any call, the output
            // stays empty.
            output.addAll(items)
        }

        /*
         * Public api
         */

        fun setItems(items: List<RecipesOverviewItem>) {
            // Only replaces the stored list. Nothing is shown until dispatchUpdates runs, as
            // submitItems does.
            this.items = items
        }
    }

    /*
     * Listeners
     */

    interface RecipesOverviewListener {

        /**
         * Fired by both grid recipe cards and carousel cards.
         */
        fun onRecipeClick(recipe: Recipe)

        /**
         * Fired by a PROMO header's button and by the PROMO carousel's show-all card.
         */
        fun onPromoSelected()

        /**
         * Fired by both grid cards and carousel cards when the favorite toggle changes.
         */
        fun onRecipeFavoriteChanged(recipe: Recipe, favorite: Boolean)

        /**
         * Fired by the recipe category widget.
         */
        fun onWidgetPrimaryAction()

        /**
         * Fired by the favorites widget and by the FAVORITE carousel's show-all card.
         */
        fun onWidgetSecondaryAction()

        /**
         * Fired by the shopping list widget.
         */
        fun onWidgetTertiaryAction()
    }

    /*
     * Static
     */

    companion object {
        /**
         * A unique object with identity equality, so payloads.contains matches only this exact
         * instance.
         */
        private val PAYLOAD_REFRESH = Any()

        /**
         * Spacing value passed to SpacingItemDecoration for both kinds of carousel.
         */
        private const val SPACING = 8

        /**
         * Used by createHolder for every holder type.
         */
        private fun inflate(parent: ViewGroup, layoutId: Int): View {
            return parent.inflateView(layoutId)
        }
    }
}
