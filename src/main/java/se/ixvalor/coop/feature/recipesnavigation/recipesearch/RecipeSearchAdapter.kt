/*
 * Shows the recipe search as one RecyclerView with four row kinds, chosen by each item's viewType.
 * These are facet category headers, chip groups of facets, a header with the hit count and sort
 * order, and recipe cards. setItems replaces the whole list and rebinds every row. The holders
 * with click handlers are inner classes, so they reach the adapter's current listener and context.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.screen.FirebaseTracker
import app.util2.inflateView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import recipe.nav.SortOrder
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

/**
 * The rows of the recipe search: per facet category a header and its facets as chips, the hit
 * count with the sort order, and the recipes found. Taps reach the [OnFilterChangedListener] set
 * with [setFilterListener].
 */
class RecipeSearchAdapter(
    private val context: Context,
    private val analytics: FirebaseTracker,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnFilterChangedListener {
        fun onSortOrderSelected(recipeSortOrder: SortOrder)
        fun toggleFavorite(recipe: Recipe, favorite: Boolean)
        fun clearFilters()
        fun openRecipe(recipe: Recipe)
        fun onFacetToggled(filter: RecipeSearchFacet, selected: Boolean)
    }

    private var items: List<RecipeSearchItem> = emptyList()
    private var listener: OnFilterChangedListener? = null

    fun setItems(items: List<RecipeSearchItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setFilterListener(listener: OnFilterChangedListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    /**
     * View type codes map one to one to holder classes, and any other code throws, so every
     * RecipeSearchItem must report one of these four.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        10 -> RecipesHeaderViewHolder(parent.inflateView(R.layout.item_recipe_search_header))
        11 -> RecipeViewHolder(parent.inflateView(R.layout.item_recipe_search_recipe))
        12 -> FilterGroupHeaderViewHolder(parent.inflateView(R.layout.item_recipe_search_filter_header))
        13 -> FilterGroupViewHolder(parent.inflateView(R.layout.item_recipe_search_filter_group))
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold as long as an item's viewType matches its subtype, since the holder was
        // created from that same viewType.
        when (holder) {
            is RecipesHeaderViewHolder -> holder.bind(items[position] as RecipeSearchItem.RecipesHeader)
            is RecipeViewHolder -> holder.bind(items[position] as RecipeSearchItem.RecipeItem)
            is FilterGroupHeaderViewHolder -> holder.bind(items[position] as RecipeSearchItem.FilterGroupHeader)
            is FilterGroupViewHolder -> holder.bind(items[position] as RecipeSearchItem.FilterGroup)
        }
    }

    inner class RecipesHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val sortOrder: TextView = itemView.findViewById(R.id.sort_order)

        init {
            sortOrder.setOnClickListener {
                val menu = PopupMenu(context, sortOrder)
                // Each menu item's id is the sort order's ordinal, so the click maps back by
                // indexing values(). The item added for ordinal 2 has id 2 and selects that same
                // entry.
                SortOrder.values().forEach { order -> menu.menu.add(0, order.ordinal, order.ordinal, order.labelRes) }
                menu.setOnMenuItemClickListener { item ->
                    listener?.onSortOrderSelected(SortOrder.values()[item.itemId])
                    true
                }
                menu.show()
            }
        }

        fun bind(item: RecipeSearchItem.RecipesHeader) {
            title.text = context.getString(R.string.recipe_search_num_recipes, item.numRecipes)
            sortOrder.setText(item.recipeSortOrder.labelRes)
        }
    }

    inner class RecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val favorite: ImageView = itemView.findViewById(R.id.favorite_btn)
        /**
         * Set on every bind; the click handlers created in init read it at tap time, so a recycled
         * holder reports the recipe it currently shows.
         */
        private lateinit var item: RecipeSearchItem.RecipeItem

        init {
            itemView.findViewById<View>(R.id.card).setOnClickListener { listener?.openRecipe(item.recipe) }
            // Asks for the opposite state: a favorite that is false or null requests true.
            favorite.setOnClickListener { listener?.toggleFavorite(item.recipe, item.favorite != true) }
        }

        fun bind(item: RecipeSearchItem.RecipeItem) {
            this.item = item
            title.text = item.recipe.name
            favorite.setImageResource(if (item.favorite == true) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
        }
    }

    class FilterGroupHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val numActive: TextView = itemView.findViewById(R.id.num_active)

        fun bind(item: RecipeSearchItem.FilterGroupHeader) {
            title.text = item.filterCategory
            numActive.text = "(" + item.numActive + ")"
            // Shown only when at least one facet is active: 3 gives "(3)", and 0 hides it.
            numActive.visibility = if (item.numActive > 0) View.VISIBLE else View.GONE
        }
    }

    inner class FilterGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val chips: ChipGroup = itemView.findViewById(R.id.chip_group)
        private val clearAll: View = itemView.findViewById(R.id.filter_clear_btn)

        init {
            clearAll.setOnClickListener { listener?.clearFilters() }
        }

        fun bind(item: RecipeSearchItem.FilterGroup) {
            // Chips are rebuilt on each bind, so a recycled group does not keep the previous
            // group's facets.
            chips.removeAllViews()
            item.filters.forEach { facet ->
                val chip = Chip(context)
                chip.text = facet.name
                chip.isCheckable = item.checkable
                // A chip starts checked when its facet id is among the item's active ids.
                chip.isChecked = facet.id in item.activeFilterIds
                chip.isCloseIconVisible = item.closeable
                // For a checkable chip, the tap has already toggled it by the time this runs, so
                // isChecked is the new state.
                chip.setOnClickListener { listener?.onFacetToggled(facet, chip.isChecked) }
                chips.addView(chip)
            }
            clearAll.visibility = if (item.showClearAll) View.VISIBLE else View.GONE
        }
    }
}
