/*
 * Feeds the list of recipe rows into a RecyclerView grid and turns taps into calls on a callbacks
 * object, normally the fragment. The fragment calls submitItems, which stores the rows in
 * ItemsState and dispatches updates. getItemViewType and createHolder then pick a holder from each
 * row's viewType. Recipe holders bind a ShoppingListRecipeView, and the state rows (loading,
 * error, empty) bind nothing.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes

import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListDetailRecipesItem.RecipeItem
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListDetailRecipesItem.ViewType
import se.ixvalor.data.recipes.Recipe
import app.util2.inflateView

/**
 * Passing null starts with an empty ItemsState, which holds no rows until submitItems is called.
 */
class ShoppingListRecipesAdapter(context: Context, state: ItemsState?) :
   StatefulAdapter<ShoppingListRecipesAdapter.ItemsState, ShoppingListRecipesAdapter.BaseViewHolder>(
      context, state ?: ItemsState()
   ) {

   var listener: ShoppingListRecipesCallbacks? = null

   init {
      // The refresh tap reaches the callbacks' refresh; with no listener set, it does nothing.
      setClickListenerForId(R.id.refresh_btn, object : OnItemClickListener<BaseViewHolder> {
         override fun onItemClick(holder: BaseViewHolder) = listener?.refresh() ?: Unit
      })
   }

   private fun inflateItem(group: ViewGroup, layoutRes: Int): View {
      return group.inflateView(layoutRes)
   }

   override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
      val item = state.getItem(position)

      // StateViewHolder rows have static layouts, so nothing is bound for them. Any other holder
      // type throws. The cast is safe because only RecipeItem reports the RECIPE type that creates
      // a RecipeViewHolder.
      when (holder) {
         is RecipeViewHolder -> holder.bind(item as RecipeItem)
         !is StateViewHolder -> throw kotlin.NotImplementedError("Unbound viewholder ${item.viewType}")
      }
   }

   /**
    * Stores the list first and then dispatches; populateItems copies whatever list was stored
    * last.
    */
   fun submitItems(items: List<ShoppingListDetailRecipesItem>) {
      state.setItems(items)
      state.dispatchUpdates(context)
   }

   override fun getItemViewType(position: Int) = state.getItem(position).viewType

   override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
      return when (viewType) {
         // The root view of this layout must be a ShoppingListRecipeView, because RecipeViewHolder
         // casts itemView to it.
         ViewType.RECIPE -> RecipeViewHolder(inflateItem(parent, R.layout.item_shopping_list_detail_recipe_grid))
         ViewType.LOADING -> StateViewHolder(inflateItem(parent, R.layout.item_loading))
         ViewType.ERROR -> StateViewHolder(inflateItem(parent, R.layout.item_error_refresh))
         ViewType.EMPTY -> StateViewHolder(inflateItem(parent, R.layout.item_shopping_list_detail_recipes_empty))
         else -> throw IllegalArgumentException("Unknown viewType: $viewType")
      }
   }

   /**
    * Declared inner so the click handlers can reach the adapter's current listener, which may
    * change or be cleared after the holder is created.
    */
   inner class RecipeViewHolder(itemView: View) : BaseViewHolder(itemView) {
      private val recipeView = itemView as ShoppingListRecipeView

      lateinit var lastItem: RecipeItem

      /**
       * The view listener is installed once per holder. It reads lastItem at tap time, so after
       * recycling, the edit-mode check uses the row bound most recently.
       */
      init {
         recipeView.listener = object : ShoppingListRecipeView.Listener {
            override fun onRemoveClick(recipe: Recipe) = listener?.confirmRemove(recipe) ?: Unit
            override fun onRecipeClick(recipe: Recipe) {
               // only respond to clicks when not in edit-mode.
               if (!lastItem.isInEditMode) {
                  listener?.openRecipe(recipe)
               }
            }
         }
      }

      fun bind(item: RecipeItem) {
         // Must be set before recipeView.bind so that a tap is checked against this row.
         lastItem = item
         recipeView.bind(item.recipe, item.isInEditMode, item.userRating)
      }
   }

   inner class StateViewHolder(itemView: View) : BaseViewHolder(itemView)

   abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

   /**
    * Holds the latest submitted rows; the diffing base class unshown here receives them through
    * populateItems.
    */
   class ItemsState : PayloadDiffListAdapter<ShoppingListDetailRecipesItem>() {
      private var recipeItems: List<ShoppingListDetailRecipesItem> = emptyList()

      fun setItems(items: List<ShoppingListDetailRecipesItem>) {
         this.recipeItems = items
      }

      override fun populateItems(context: Context, output: ArrayList<ShoppingListDetailRecipesItem>) {
         output.addAll(recipeItems)
      }
   }

   interface ShoppingListRecipesCallbacks {
      fun openRecipe(recipe: Recipe)
      fun confirmRemove(recipe: Recipe)
      fun refresh()
   }

}
