/*
 * Shows the recipe search screen: a query field, a filter badge and a two-column RecyclerView of
 * results, all driven by the injected presenter. The fragment forwards user input (typing, facet
 * toggles, sort order, favorites, back, scroll-to-end) to the presenter, and the presenter calls
 * back through the RecipeSearchView methods to update the view. The presenter is attached in
 * onCreate and detached in onDetach, started in onStart and stopped in onStop. The view binding
 * lives only between onCreateView and onDestroyView. Filter selection runs in a separate activity
 * whose result is read back in onActivityResult.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesearch

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import app.threading.MainThreadExecutor
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.RecipeSearchBinding
import app.ixradex.FloatUtils
import app.ixradex.ToolbarHelper
import app.ixradex.ActivityComponentProvider
import app.ixradex.navigateBack
import app.ixradex.navigate
import app.recipes.injection.RecipeSearchComponent
import javax.inject.Inject
import recipe.nav.RecipeDetailDestination
import recipe.nav.SortOrder
import recipesearch.RecipeSearchActions
import recipesearch.RecipeSearchView
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.recipefilter.RecipeFilterActivity
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.coop.ui.OnScrollListener
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet
import common.util.KeyboardUtils
import common.util.hideKeyboard
import common.util.setTextWatcher
import common.util.showKeyboard

class RecipeSearchFragment : BaseFragment(), RecipeSearchView, RecipeSearchAdapter.OnFilterChangedListener {

    /**
     * Set by the injection in onCreate, so nothing may touch it before super.onCreate and the
     * inject call have run.
     */
    @Inject lateinit var presenter: RecipeSearchActions

    private lateinit var adapter: RecipeSearchAdapter

    /**
     * Throws if read before onCreateView or after onDestroyView, so view-touching callbacks must
     * only run while the view exists.
     */
    private val binding get() = _binding!!
    private var _binding: RecipeSearchBinding? = null

    override val screenTracking: TrackingEvent.ScreenTracking =
        TrackingEvent.ScreenTracking(Screen.RecipesSearch())

    private val queryWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Every edit is forwarded as the full current text, and a null sequence becomes the
            // empty string.
            presenter.onQueryChanged(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* ignored */
        }

        override fun afterTextChanged(s: Editable?) { /* ignored */
        }
    }

    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            // The search key only hides the keyboard and drops focus, because the query already
            // reaches the presenter through queryWatcher; returning true consumes the action,
            // while any other action returns false and gets default handling.
            EditorInfo.IME_ACTION_SEARCH -> {
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                binding.queryInput.clearFocus()
                return@OnEditorActionListener true
            }
        }
        return@OnEditorActionListener false
    }

    override fun onSortOrderSelected(recipeSortOrder: SortOrder) {
        presenter.setSortOrder(recipeSortOrder)
    }

    override fun updateFilterBadge(forceShow: Boolean, count: Int) {
        // With count 0 the badge is shown only when forceShow is set; for example count 0 without
        // forceShow hides it entirely.
        binding.filterView.visibility = if (forceShow || count > 0) View.VISIBLE else View.GONE
        with(binding.filterView) {
            // For example count 3 shows the active icon with text "3", while count 0 with
            // forceShow shows the plain icon and no text.
            if (count > 0) {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_filter_active),
                    null,
                    null,
                    null
                )
                text = count.toString()
            } else {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_filter),
                    null,
                    null,
                    null
                )
                text = ""
            }
        }
    }

    override fun showItems(items: List<RecipeSearchItem>) {
        adapter.setItems(items)
    }

    override fun showQuery(query: String) {
        // The clear button tracks the query the presenter reports, not the raw field text.
        binding.clearButton.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE

        // Skips the write when the text already matches, so the cursor and selection stay exactly
        // where the user left them.
        if (binding.queryInput.text.toString() != query) {
            // True when the cursor sits at the end of the current text
            val notifyListeners = binding.queryInput.selectionEnd >= binding.queryInput.text.length
            // queryWatcher gets no callback for this write; the last argument keeps the cursor
            // where it was when it is not at the end.
            FloatUtils.setTextPreservingCursor(binding.queryInput, query, queryWatcher, !notifyListeners)
            if (notifyListeners) {
                // For example, with text "pas" and the cursor at 3, the query "pasta" moves the
                // cursor to 5.
                binding.queryInput.setSelection(binding.queryInput.text.length)
            }
        }
    }

    override fun showLoginDialog() {
        // When the fragment is not attached, context is null and no dialog is shown; Cancel only
        // dismisses it.
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(R.string.profile_not_logged_in)
                .setMessage(R.string.recipe_cant_favorite_recipe)
                .setPositiveButton(R.string.profile_log_in) { _, _ -> startActivity(LoginActivity.intent(ctx)) }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
        }
    }

    override fun toggleFavorite(recipe: Recipe, favorite: Boolean) {
        presenter.onFavoriteToggled(recipe, favorite)
    }

    override fun clearFilters() {
        presenter.setSelectedFacets(emptyList())
    }

    override fun openRecipe(recipe: Recipe) {
        // The recipe screen receives the current field text and a copy of the selected facets as
        // an array.
        navigate(RecipeDetailDestination(recipe, binding.queryInput.text.toString(), presenter.getSelectedFacets().toTypedArray()))
    }

    override fun onFacetToggled(filter: RecipeSearchFacet, selected: Boolean) {
        presenter.onFacetToggled(filter, selected)
    }

    override fun navigateUp() {
        navigateBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed result leaves the current facets unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_SELECT_FILTERS -> {
                // The returned list replaces the whole selection; if the extra is missing, nothing
                // changes.
                data?.getParcelableArrayListExtra<RecipeSearchFacet>(ACTIVE_FILTERS_RESULT)?.let {
                    presenter.setSelectedFacets(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before attachView, which uses the presenter.
        RecipeSearchComponent.builder()
            .setDependencies(ActivityComponentProvider[requireActivity()])
            .build()
            .inject(this)

        presenter.attachView(this)
        // On a first launch the bundle is null, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(KEY_PRESENTER_STATE))
        // The adapter is created once per fragment instance and kept across view recreation;
        // onViewCreated attaches it to each new RecyclerView.
        adapter = RecipeSearchAdapter(requireContext(), firebaseTracker)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecipeSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        binding.recyclerView.adapter = null
        binding.queryInput.setTextWatcher(null)
        binding.queryInput.setOnEditorActionListener(null)
        // Cleared last because the lines above still read binding.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate.
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // navigateBack's result is returned as the handled flag for the Up button.
            android.R.id.home -> navigateBack()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putParcelable(KEY_PRESENTER_STATE, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        // The filter listener is set only while the fragment is started and is removed in onStop,
        // so adapter callbacks never reach a stopped fragment.
        adapter.setFilterListener(this)
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        // Dropping focus and hiding the keyboard here keeps the keyboard from staying open over
        // the next screen.
        binding.queryInput.clearFocus()
        binding.queryInput.hideKeyboard()
        adapter.setFilterListener(null)
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.recipes_and_categories)

        // Required for onOptionsItemSelected to receive the toolbar's home item.
        setHasOptionsMenu(true)

        ToolbarHelper.setupToolbar(this, binding.toolbar, false)
        val iconTintColor = ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.green)
        binding.queryInput.tintCompoundDrawables(ColorStateList.valueOf(iconTintColor))
        binding.queryInput.setTextWatcher(queryWatcher)
        binding.queryInput.setOnEditorActionListener(editorActionListener)

        // On each new view the field gets focus with the cursor at the end and the keyboard open.
        with(binding.queryInput) {
            requestFocus()
            setSelection(text.length)
            showKeyboard()
        }

        // The field text is not changed here; the button refocuses the input and then calls
        // presenter.onRefresh.
        binding.clearButton.setOnClickListener {
            binding.queryInput.requestFocus()
            binding.queryInput.setSelection(binding.queryInput.text.length)
            binding.queryInput.showKeyboard()
            presenter.onRefresh()
        }

        binding.filterView.setOnClickListener {
            // The current text and facets are passed in, and the chosen facets come back through
            // onActivityResult under REQUEST_CODE_SELECT_FILTERS.
            startActivityForResult(
                RecipeFilterActivity.newIntent(requireContext(), binding.queryInput.text.toString(), presenter.getSelectedFacets()),
                REQUEST_CODE_SELECT_FILTERS
            )
        }
        val context = context
        val layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of VIEW_TYPE_SINGLE take 1 of the 2 spans, so two sit side by side in a
                // row; every other type takes both spans and fills the width.
                return if (adapter.getItemViewType(position) == VIEW_TYPE_SINGLE) SINGLE_SPAN else GRID_SPAN_COUNT
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onLoadMore() {
                // Load-more goes through MainThreadExecutor wrapped in LoadMoreRunnable instead of
                // being called inline from the scroll callback.
                MainThreadExecutor.execute(LoadMoreRunnable(this@RecipeSearchFragment))
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolling right or down while the field has focus drops focus and the
                // keyboard; scrolling up leaves them as they are.
                if ((dx > 0 || dy > 0) && binding.queryInput.hasFocus()) {
                    binding.queryInput.clearFocus()
                    binding.queryInput.hideKeyboard()
                }
            }
        })
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(), GRID_SPAN_COUNT, listOf(VIEW_TYPE_SINGLE),
                SPACING, SPACING * 2
            )
        )
        // Back is routed through the presenter, which can call navigateUp.
        binding.backButton.setOnClickListener { presenter.onBackPressed() }
    }

    companion object {
        /**
         * Public, unlike the other constants.
         */
        const val SPACING = 8
        private const val SINGLE_SPAN = 1
        private const val GRID_SPAN_COUNT = 2
        /**
         * Must equal the view type the adapter reports for grid cells, or every item spans the
         * full width.
         */
        private const val VIEW_TYPE_SINGLE = 11
        private const val KEY_PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"
        /**
         * Matched in onActivityResult to recognise the filter activity's result.
         */
        private const val REQUEST_CODE_SELECT_FILTERS = 2679
        private const val ACTIVE_FILTERS_RESULT = "ActiveFilters.result"
    }
}
