/*
 * Shows a two-column grid of recipe rows for one recipe group type taken from the navigation
 * arguments. onCreate builds the injection component for that group type, attaches the fragment as
 * the presenter's view, restores presenter state and creates the adapter. The views exist only
 * between onCreateView and onDestroyView. The presenter pushes content back through showItems,
 * setTitle and showNotLoggedInDialog. Adapter clicks arrive through ItemActionListener: favorite
 * toggles go to the presenter and card taps navigate to recipe detail. The adapter listener and
 * presenter start and stop are paired across onStart and onStop.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.RecipeCategoryDetailBinding
import di.RecipeCategoryComponent
import di.RecipeCategoryModule
import app.ixradex.appComponent
import app.ixradex.navigate
import app.ixradex.navigateUp
import app.ixradex.setupToolbar
import javax.inject.Inject
import app.recipes.group.RecipeFavoriteListener
import app.recipes.group.RecipeGroupView
import navargs.RecipeCategoryDetailFragmentArgs
import recipe.nav.RecipeDetailDestination
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.data.recipes.Recipe
import app.screen.Screen

class RecipeCategoryDetailFragment : BaseFragment(), RecipeGroupView,
    RecipeCategoryDetailAdapter.ItemActionListener {

    // Injection
    @Inject
    lateinit var presenter: RecipeFavoriteListener

    // References
    private var _binding: RecipeCategoryDetailBinding? = null
    /**
     * Throws NullPointerException if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val args: RecipeCategoryDetailFragmentArgs by navArgs()
    /**
     * Created in onCreate, so it outlives individual view instances and is reattached to each new
     * RecyclerView.
     */
    private lateinit var adapter: RecipeCategoryDetailAdapter

    // Properties
    private val groupType by lazy { args.groupType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the presenter is touched below; groupType is read from the navigation
        // arguments on first use here.
        RecipeCategoryComponent.builder()
            .activityComponent(requireActivity().appComponent)
            .module(RecipeCategoryModule(groupType))
            .build()
            .inject(this)

        presenter.attachView(this)
        // Restores from the same bundle key onSaveInstanceState writes; on a first launch the
        // bundle is null and restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        // Starts with an empty RecipeItemList until the presenter calls showItems.
        adapter = RecipeCategoryDetailAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecipeCategoryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The custom span lookup calls back into the fragment's adapter, so it is swapped for the
        // default one before the view is released.
        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        layoutManager?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        // Clearing the adapter detaches the outgoing RecyclerView from an adapter that outlives
        // it.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate.
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Handles the toolbar's up arrow, which setupToolbar enables in onViewCreated.
            android.R.id.home -> navigateUp()
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // Only FAVORITE and PROMO are logged; any other group type throws IllegalStateException
        // every time the screen resumes.
        when (groupType) {
            RecipeGroupType.FAVORITE -> activity?.let { firebaseTracker.logScreen(it, Screen.RecipesSaved()) }
            RecipeGroupType.PROMO -> activity?.let { firebaseTracker.logScreen(it, Screen.RecipesPromoted()) }
            else -> error("Unsupported recipe group type $groupType")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        // Listeners
        adapter.listener = this@RecipeCategoryDetailFragment
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        adapter.listener = null
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is only the initial title; the presenter can replace it later through setTitle.
        binding.toolbar.root.setTitle(
            when (groupType) {
                RecipeGroupType.FAVORITE -> R.string.recipe_my_recipes
                else -> R.string.recipes
            }
        )
        setHasOptionsMenu(true)
        setupToolbar(binding.toolbar.root, true)

        // Layoutmanager
        val layoutManager = GridLayoutManager(context, 2)
        // Recipe cells take one of the two columns and every other row spans both. For example,
        // header, recipe, recipe, recipe lays out as a full-width header, then two cards side by
        // side, then one card in the left column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                RecipeCategoryDetailItem.ITEM_RECIPE -> 1
                else -> 2
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        // RecyclerView
        binding.recyclerView.adapter = adapter
        // The span count of 2 matches the layout manager, and only recipe cells are listed for
        // spacing.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                2,
                listOf(RecipeCategoryDetailItem.ITEM_RECIPE),
                8,
                16
            )
        )
    }

    // RecipeCategoryView

    override fun setTitle(title: String) {
        binding.toolbar.root.title = title
    }

    override fun showItems(items: List<RecipeCategoryDetailItem>) {
        adapter.submitItems(items)
    }

    override fun showNotLoggedInDialog() {
        // If the fragment is no longer attached, context is null and no dialog is shown.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.profile_not_logged_in)
                .setMessage(R.string.recipe_cant_favorite_recipe)
                .setPositiveButton(R.string.profile_log_in) { _, _ ->
                    startActivity(
                        LoginActivity.createIntent(it)
                    )
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    // dismiss dialog
                }
                .show()
        }
    }

    override val screenTracking = TrackingEvent.Cleared

    // ItemActionListener

    override fun onFavoriteChanged(recipe: Recipe, favorite: Boolean) {
        // The presenter decides what to do with the toggle, including asking for the not-logged-in
        // dialog.
        presenter.onFavoriteChanged(recipe, favorite)
    }

    override fun onRecipeClicked(recipe: Recipe) {
        // The destination carries the tapped Recipe object.
        navigate(RecipeDetailDestination(recipe))
    }
}
