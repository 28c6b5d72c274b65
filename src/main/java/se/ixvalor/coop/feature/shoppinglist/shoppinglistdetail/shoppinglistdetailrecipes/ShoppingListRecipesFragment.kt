/*
 * Shows the recipes attached to a shopping list as a two-column grid inside
 * ShoppingListDetailFragment. In onCreate it gets its presenter from the parent fragment's
 * component, restores the presenter's state and creates the adapter once. The adapter outlives
 * each view. The presenter pushes rows through showRecipes and failures through showError. Taps,
 * swipe-to-refresh and the remove dialog go back to the presenter, apart from recipe taps, which
 * navigate straight to the recipe detail.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.ShoppingListDetailRecipesBinding
import app.ixradex.navigate
import injection.PresenterInjector
import app.detail.Destination
import presenterstate.PresenterStateRestorer
import shoppinglist.recipes.ShoppingListRecipesPresenter
import shoppinglist.recipes.ShoppingListRecipesView
import shoppinglistrecipesdi.ShoppingListRecipesModule
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.recipes.Recipe

class ShoppingListRecipesFragment : BaseFragment(), ShoppingListRecipesAdapter.ShoppingListRecipesCallbacks,
      ShoppingListRecipesView {

   companion object Factory {
      fun create() = ShoppingListRecipesFragment()
   }

   private lateinit var adapter: ShoppingListRecipesAdapter

   lateinit var presenter: ShoppingListRecipesPresenter

   private var _binding: ShoppingListDetailRecipesBinding? = null
   
   /**
    * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
    * NullPointerException.
    */
   private val binding get() = _binding!!

   override val screenTracking: TrackingEvent = TrackingEvent.Cleared

   /**
    * The spinner is hidden right after the refresh call instead of waiting for the refresh to
    * finish.
    */
   private fun onSwipeRefresh() {
      presenter.refresh()
      binding.swipeRefreshLayout.isRefreshing = false
   }

   /**
    * Removal goes to the presenter only from the positive button; cancelling does nothing further.
    */
   private fun showRemoveDialog(recipe: Recipe) {
      AlertDialog.Builder(requireContext()).setTitle(R.string.shopping_list_recipe_delete_question)
         .setMessage(R.string.shopping_list_recipe_delete_description)
         .setPositiveButton(R.string.shopping_list_remove, { di, i -> removeRecipe(recipe, di, i) })
         .setNegativeButton(R.string.cancel, { di, i -> onCancelRemove(di, i) })
         .show()
   }

   private fun removeRecipe(recipe: Recipe, di: DialogInterface, i: Int) {
      presenter.removeRecipe(recipe)
   }

   private fun onCancelRemove(di: DialogInterface, i: Int) = Unit

   fun setLoading(loading: Boolean) {
      presenter.setLoading(loading)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The parent fragment must be a ShoppingListDetailFragment, or the cast throws while the
      // presenter is being injected.
      PresenterInjector.create(this) {
         (parentFragment as ShoppingListDetailFragment).component.getDetailBuilder()
            .module(ShoppingListRecipesModule())
            .build()
      }.inject(this)
      // Runs after injection because it needs the presenter that was just injected.
      PresenterStateRestorer.restore(this,
         presenter,
         this,
         "com.melsanor.apputils.PRESENTER_STATE")
      // Created here rather than with the view, so the same adapter and its rows are reused when
      // the view is recreated.
      adapter = ShoppingListRecipesAdapter(requireContext(), null)
      adapter.listener = this
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      _binding = ShoppingListDetailRecipesBinding.inflate(inflater, container, false)
      return binding.root
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Swaps in the default lookup and detaches the adapter so the RecyclerView that is being
      // torn down keeps no references to this fragment or to its long-lived adapter.
      val manager = binding.recyclerView.layoutManager as? GridLayoutManager
      manager?.setSpanSizeLookup(GridLayoutManager.DefaultSpanSizeLookup())

      binding.recyclerView.adapter = null
      _binding = null
   }

   /**
    * Clears the adapter listener so that callbacks arriving after detach are not sent to this
    * fragment.
    */
   override fun onDetach() {
      super.onDetach()
      adapter.listener = null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val manager = GridLayoutManager(context, 2)
      // Recipe rows take one of the two columns; loading, error and empty rows take the full width
      // of two.
      manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
         override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
               ShoppingListDetailRecipesItem.ViewType.RECIPE -> 1
               else -> 2
            }
         }
      })
      binding.recyclerView.layoutManager = manager
      binding.recyclerView.adapter = adapter
      // The span count of 2 passed here matches the layout manager, and only RECIPE rows are
      // listed.
      binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(requireContext(),
         2,
         listOf(ShoppingListDetailRecipesItem.ViewType.RECIPE),
         8,
         16))

      binding.swipeRefreshLayout.setColorSchemeResources(color.colorAccent)
      binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
   }

   override fun openRecipe(recipe: Recipe) {
      navigate(Destination.RecipeDetail(recipe))
   }

   override fun confirmRemove(recipe: Recipe) {
      showRemoveDialog(recipe)
   }

   override fun refresh() {
      presenter.refresh()
   }

   /**
    * Rows are passed straight to the adapter, which diffs them against what is shown now.
    */
   override fun showRecipes(items: List<ShoppingListDetailRecipesItem>) {
      adapter.submitItems(items)
   }

   /**
    * Only a snackbar is shown here; the current rows stay in place.
    */
   override fun showError() {
      SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.connection_failed, -1).show()
   }

}
