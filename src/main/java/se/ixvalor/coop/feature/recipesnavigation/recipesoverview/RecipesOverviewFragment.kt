/*
 * Shows the recipes overview as a two-column grid and ties a RecipesOverviewAdapter to a presenter
 * that pushes rows in through showRecipes. onCreate injects dependencies, attaches the view and
 * restores presenter state from the same bundle key that onSaveInstanceState writes. onStart and
 * onStop start and stop the presenter, and onDetach detaches it. The adapter is built once in
 * onCreate, set on each new RecyclerView in onViewCreated and unset in onDestroyView. Adapter
 * callbacks for widget actions, promos and recipe taps become navigation calls, while favorite
 * changes go back to the presenter.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.FragmentRecipesOverviewBinding
import app.threading.MainThreadExecutor
import app.ixradex.canNavigateBack
import app.ixradex.ActivityComponentProvider.getAppComponent
import app.ixradex.navigate
import app.recipes.overview.RecipesOverviewComponent
import recipe.nav.FavoriteCategoryDestination
import recipe.nav.PromoCategoryDestination
import recipe.nav.RecipeDetailDestination
import recipe.nav.RecipeSearchDestination
import recipe.nav.ShoppingListDestination
import app.recipe.view.RecipeOverviewView
import app.recipe.view.RecipeScreen
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.coop.ui.OnScrollListener
import se.ixvalor.data.recipes.Recipe
import app.screen.Screen

class RecipesOverviewFragment : BaseFragment(), RecipeOverviewView,
    RecipesOverviewAdapter.RecipesOverviewListener {

    override val screenTracking = TrackingEvent.ScreenTracking(Screen.RecipesRoute())
    private lateinit var adapter: RecipesOverviewAdapter
    lateinit var presenter: RecipeScreen

    private var _binding: FragmentRecipesOverviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // presenter is a lateinit that nothing else in this class assigns, so this injection must
        // run before attachView below.
        RecipesOverviewComponent.builder()
            .appComponent(getAppComponent(requireActivity()))
            .build()
            .inject(this)

        presenter.attachView(this)
        // The state is null on first creation; otherwise it is the parcelable saved under this key
        // in onSaveInstanceState.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

        adapter = RecipesOverviewAdapter(requireContext(), coopFirebaseAnalytics = firebaseTracker)
        adapter.setListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecipesOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            GridLayoutManager.DefaultSpanSizeLookup()
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        // Clears the fragment as listener so the adapter keeps no reference to it after detach.
        adapter.setListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // The home item goes to canNavigateBack, and its result is returned as the handled
            // flag.
            canNavigateBack(this)
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        // Registers the listener again on each start, since it may have been cleared earlier.
        adapter.setListener(this)
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets this fragment receive the toolbar home item in onOptionsItemSelected.
        setHasOptionsMenu(true)

        binding.queryButton.setOnClickListener { navigate(RecipeSearchDestination) }

        binding.recyclerView.layoutManager = with(GridLayoutManager(context, 2)) {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Rows of view type 10 take one of the two columns so they pair up, and every
                    // other row spans both. For example, view types 1, 10, 10, 10 lay out as a
                    // full-width row, a pair, then one half-width item.
                    return if (adapter.getItemViewType(position) == 10) {
                        1
                    } else {
                        2
                    }
                }
            }
            this
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onLoadMore() {
                // loadMore is posted through MainThreadExecutor rather than called directly inside
                // the scroll callback.
                MainThreadExecutor.execute(Runnable { presenter.loadMore() })
            }
        })
        // Two columns with 8dp between items and 16dp at the edges; view type 10 is the same one
        // the span lookup gives a single column.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                spanCount = 2,
                listOf(10),
                spacingBetweenItemsInDp = 8,
                spacingEdgeInDp = 16
            )
        )
    }

    override fun onWidgetSecondaryAction() {
        navigate(FavoriteCategoryDestination)
    }

    override fun onPromoSelected() {
        navigate(PromoCategoryDestination)
    }

    override fun onWidgetTertiaryAction() {
        navigate(ShoppingListDestination)
    }

    override fun onWidgetPrimaryAction() {
        navigate(RecipeSearchDestination)
    }

    override fun onRecipeClick(recipe: Recipe) {
        navigate(RecipeDetailDestination(recipe))
    }

    override fun onRecipeFavoriteChanged(recipe: Recipe, favorite: Boolean) {
        // Favorite toggles go to the presenter rather than to navigation.
        presenter.setFavorite(recipe, favorite)
    }

    override fun showRecipes(items: List<RecipesOverviewItem>) {
        adapter.submitItems(items)
    }

    /**
     * It shows a not-logged-in dialog about favoriting recipes whose positive button opens
     * LoginActivity and whose negative button only dismisses it.
     */
    override fun showNoRecipes() {
        // The context is read once, so the same value serves both the dialog and the login intent,
        // and nothing is shown when the fragment has no context.
        val context = context
        if (context != null) {
            AlertDialog.Builder(context)
                .setTitle(R.string.profile_not_logged_in)
                .setMessage(R.string.recipe_cant_favorite_recipe)
                .setPositiveButton(R.string.profile_log_in) { _, _ -> startActivity(LoginActivity.createIntent(context)) }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
        }
    }
}
