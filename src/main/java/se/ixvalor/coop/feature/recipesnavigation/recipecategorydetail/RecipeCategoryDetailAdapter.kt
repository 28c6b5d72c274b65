/*
 * Feeds a RecyclerView from a RecipeItemList state object: submitItems stores the rows in that
 * state and asks it to dispatch updates, and the state's populateItems appends those rows to the
 * output list it is handed. createHolder picks a holder class from each row's viewType, and
 * onBindViewHolder switches on the holder class and casts the row at that position to the matching
 * item type. Recipe cards report card clicks and favorite toggles through a per-holder callback
 * that reads the adapter's listener field when the click happens. That field can therefore be
 * replaced or cleared while holders stay alive. Loading and error rows bind nothing.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.EmptyStateView
import se.ixvalor.coop.ui.RecipeView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.data.recipes.Recipe
import app.util2.inflateView

/**
 * When no state is passed in, the adapter starts with a new, empty RecipeItemList.
 */
class RecipeCategoryDetailAdapter(
    context: Context,
    state: RecipeCategoryDetailAdapter.RecipeItemList? = null
) : StatefulAdapter<RecipeCategoryDetailAdapter.RecipeItemList, RecipeCategoryDetailAdapter.BaseViewHolder>(context, state ?: RecipeCategoryDetailAdapter.RecipeItemList()) {

    /**
     * Stays null until a host sets it; while it is null, clicks and favorite toggles are dropped.
     */
    var listener: ItemActionListener? = null

    /**
     * The rows have to be stored before dispatchUpdates runs, because populateItems reads this
     * field when the state rebuilds its list.
     */
    fun submitItems(items: List<RecipeCategoryDetailItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int = state.getItem(position).viewType
    /**
     * Loading and error rows share PlaceholderViewHolder and differ only in layout; any other
     * unknown view type throws NotImplementedError.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        RecipeCategoryDetailItem.ITEM_LOADING -> PlaceholderViewHolder(inflate(parent, R.layout.item_loading))
        RecipeCategoryDetailItem.ITEM_EMPTY -> EmptyViewHolder(inflate(parent, R.layout.item_empty_state_view_holder))
        RecipeCategoryDetailItem.ITEM_ERROR -> PlaceholderViewHolder(inflate(parent, R.layout.item_error_generic))
        RecipeCategoryDetailItem.ITEM_RECIPE -> RecipeViewHolder(inflate(parent, R.layout.item_recipe_grid_small))
        RecipeCategoryDetailItem.ITEM_SECTION_HEADER -> SectionHeaderViewHolder(inflate(parent, R.layout.item_section_header))
        else -> throw NotImplementedError("Invalid viewtype $viewType")
    }

    private fun inflate(parent: ViewGroup, layoutRes: Int): View = parent.inflateView(layoutRes)

    /**
     * Each cast assumes the row at this position has the type whose viewType created this holder;
     * a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = when (holder) {
        is RecipeViewHolder -> holder.bind(state.getItem(position) as RecipeCategoryDetailItem.RecipeItem)
        is EmptyViewHolder -> holder.bind(state.getItem(position) as RecipeCategoryDetailItem.Empty)
        is PlaceholderViewHolder -> Unit
        is SectionHeaderViewHolder -> holder.bindItem(state.getItem(position) as RecipeCategoryDetailItem.SectionHeader)
        else -> throw NotImplementedError("Unbound viewtype ${state.getItem(position).viewType}")
    }

    // Interfaces

    interface ItemActionListener {
        fun onRecipeClicked(recipe: Recipe)
        fun onFavoriteChanged(recipe: Recipe, favorite: Boolean)
    }

    // ViewHolders

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val emptyView: EmptyStateView = itemView.findViewById(R.id.empty_state_view)

        fun bind(item: RecipeCategoryDetailItem.Empty) {
            emptyView.bind(item.emptyStateDataWrapper)
        }
    }

    inner class RecipeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The root of item_recipe_grid_small must itself be a RecipeView, or creating the holder
         * fails with a cast error.
         */
        private val recipeView: RecipeView = itemView as RecipeView

        /**
         * The callback is set once per holder rather than on every bind, so recycled holders keep
         * the same forwarding object.
         */
        init {
            recipeView.listener = ItemListenerAdapter()
        }

        fun bind(item: RecipeCategoryDetailItem.RecipeItem) {
            recipeView.bind(item.recipe, item.favorite, item.userRating)
        }

        /**
         * Inner class, so it reaches the outer adapter's listener and sees whichever listener is
         * set at click time.
         */
        private inner class ItemListenerAdapter : RecipeView.Listener {
            override fun onFavoriteClicked(recipe: Recipe, favorite: Boolean) {
                listener?.onFavoriteChanged(recipe, favorite)
            }

            override fun onCardClicked(recipe: Recipe) {
                listener?.onRecipeClicked(recipe)
            }
        }
    }

    /**
     * Has no bind method of its own; onBindViewHolder uses bindItem from SectionHeaderHolder with
     * a SectionHeader row.
     */
    class SectionHeaderViewHolder(itemView: View) : BaseViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        // The header has no button on this screen.
        override fun onButtonClick() {}
    }

    // DiffListAdapter

    class RecipeItemList : PayloadDiffListAdapter<RecipeCategoryDetailItem>() {
        /**
         * The getter is exposed to the JVM under the name getSourceItems.
         */
        @get:JvmName("getSourceItems")
        var items: List<RecipeCategoryDetailItem> = emptyList()

        /**
         * Adds the stored rows unchanged, in their order; an empty list gives an empty grid.
         */
        override fun populateItems(context: Context, output: ArrayList<RecipeCategoryDetailItem>) {
            output.addAll(items)
        }
    }
}
