/*
 * Renders recipe cards, loading placeholders and a "show all" card in a RecyclerView, each in a
 * small, medium or large layout. Callers pass a list to submitItems, which stores it in the nested
 * state object and then asks that state to dispatch updates; populateItems copies the stored list
 * out. getItemViewType asks each item for its number, createHolder turns that number into a layout
 * and holder class, and onBindViewHolder casts the item to the matching subtype. Card, favorite
 * and show-all clicks go to the single listener from setListener, which is read at click time, so
 * it can be set or replaced after holders exist.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesoverview

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import app.screen.FirebaseTracker
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import se.ixvalor.coop.ui.RecipeView
import se.ixvalor.data.recipes.Recipe
import kotlin.NotImplementedError
import app.util2.inflateView

class RecipesCarouselAdapter(context: Context, private val analytics: FirebaseTracker, state: RecipesCarouselState? = null) : StatefulAdapter<RecipesCarouselAdapter.RecipesCarouselState, RecipesCarouselAdapter.RecipesCarouselViewHolder>(context, state ?: RecipesCarouselState()) {

    private fun inflateItem(parent: ViewGroup, layout: Int) = parent.inflateView(layout)

    private var recipeGroupType: RecipeGroupType = RecipeGroupType.PROMO

    abstract class RecipesCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Requires the inflated root to be a RecipeView, or the cast throws. The callback is installed
     * once per holder and calls getListener() on each event, so a listener set later still gets
     * clicks and a null listener drops them.
     */
    inner class RecipeViewHolder(itemView: View) : RecipesCarouselViewHolder(itemView) {
        private val recipeView = itemView as RecipeView

        init {
            recipeView.listener = object : RecipeView.Listener {
                override fun onFavoriteClicked(recipe: Recipe, favorite: Boolean) {
                    getListener()?.onFavoriteChanged(recipe, favorite)
                }

                override fun onCardClicked(recipe: Recipe) {
                    getListener()?.onRecipeClicked(recipe)
                }
            }
        }

        fun bind(item: RecipesCarouselItem.RecipeItem) {
            recipeView.bind(item.recipe, item.favorite, item.userRating)
        }
    }

    /**
     * Placeholders bind nothing; their layout alone is what shows.
     */
    class PlaceholderViewHolder(itemView: View) : RecipesCarouselViewHolder(itemView)


    /**
     * Only the view with id R.id.card takes the show-all click, not the whole item view.
     */
    inner class ShowAllViewHolder(itemView: View) : RecipesCarouselViewHolder(itemView) {

        private val showAllCard = itemView.findViewById<CardView>(R.id.card)
        private val itemCountText = itemView.findViewById<TextView>(R.id.number_of_items)
        init {
            showAllCard.setOnClickListener {
                onShowAllClick(it)
            }
        }

        private fun onShowAllClick(view : View){
            getListener()?.onShowAllClicked()
        }

        /**
         * A total of 42 shows "42 st"; null hides the text with GONE so it takes no space.
         * Visibility is set in both branches because a reused holder may still carry the previous
         * item's state.
         */
        fun bind(item: RecipesCarouselItem.RecipeShowAllItem) {
            val numberOfTotalRecipes = item.totalAmountOfRecipes
            if (numberOfTotalRecipes != null){
                itemCountText.text = numberOfTotalRecipes.toString() + " st"
                itemCountText.visibility = View.VISIBLE
            } else {
                itemCountText.visibility = View.GONE
            }

        }
    }

    /**
     * The casts hold because createHolder picks the holder class from the same view type the item
     * reported, so view types 1 to 3 come only from RecipeItem and 20 to 22 only from
     * RecipeShowAllItem. An unknown holder class throws.
     */
    override fun onBindViewHolder(holder: RecipesCarouselViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is RecipeViewHolder -> holder.bind(item as RecipesCarouselItem.RecipeItem)
            is ShowAllViewHolder -> holder.bind(item  as RecipesCarouselItem.RecipeShowAllItem)
            is PlaceholderViewHolder -> Unit // NO-OP
            else -> throw NotImplementedError("Invalid viewtype ${holder.itemViewType}")
        }
    }

    /**
     * setItems runs before dispatchUpdates so the new list is what populateItems copies out.
     */
    fun submitItems(items: List<RecipesCarouselItem>, type: RecipeGroupType) {
        this.recipeGroupType = type
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    private var listener: RecipesCarouselListener? = null

    fun setListener(listener: RecipesCarouselListener?) {
        this.listener = listener
    }

    fun getListener(): RecipesCarouselListener? {
        return listener
    }

    /**
     * The numbers returned by RecipesCarouselItem.getViewType and the cases in createHolder must
     * stay in step; any number missing there throws NotImplementedError when a holder is created.
     */
    override fun getItemViewType(position: Int): Int = state.getItem(position).getViewType()

    // View types: 1-3 recipes, 10-12 placeholders, 20-22 "show all" cards (small, medium, large)
    override fun createHolder(parent: ViewGroup, viewType: Int): RecipesCarouselViewHolder =
        when (viewType) {
            // The three recipe sizes share one holder class and one bind path; only the layout
            // differs.
            1 -> RecipeViewHolder(inflateItem(parent, R.layout.item_recipe_small))
            2 -> RecipeViewHolder(inflateItem(parent, R.layout.item_recipe_medium))
            3 -> RecipeViewHolder(inflateItem(parent, R.layout.item_recipe_large))
            10 -> PlaceholderViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_recipe_placeholder_small
                )
            )
            11 -> PlaceholderViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_recipe_placeholder_medium
                )
            )
            12 -> PlaceholderViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_recipe_placeholder_large
                )
            )
            20 -> ShowAllViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_recipe_show_all_small
                )
            )
            21 -> ShowAllViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_recipe_show_all_medium
                )
            )
            22 -> ShowAllViewHolder(
                inflateItem(
                    parent,
                    R.layout.item_recipe_show_all_large
                )
            )
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }

    /**
     * Each callback runs from a click handler on the clicked holder, passing that holder's Recipe
     * where there is one.
     */
    interface RecipesCarouselListener {
        fun onFavoriteChanged(recipe: Recipe, favorite: Boolean)
        fun onRecipeClicked(recipe: Recipe)
        fun onShowAllClicked()
    }


    /**
     * Holds the last submitted list apart from the output the base class asks for, so setItems on
     * its own only stores the list.
     */
    class RecipesCarouselState : PayloadDiffListAdapter<RecipesCarouselItem>() {

        private var items: List<RecipesCarouselItem> = emptyList()

        fun setItems(items: List<RecipesCarouselItem>) {
            this.items = items
        }

        /**
         * Appends every stored item in order; an empty stored list yields an empty output.
         */
        override fun populateItems(context: Context, output: ArrayList<RecipesCarouselItem>) {
            output.addAll(items)
        }
    }
}
