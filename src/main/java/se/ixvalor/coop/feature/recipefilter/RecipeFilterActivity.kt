/*
 * Lets the user toggle recipe search facets and hands the chosen set back to the caller as the
 * activity result. newIntent packs the query and the starting filters into extras, and onCreate
 * reads them back to build the injection module. The presenter then gets the view, its saved state
 * and start/stop calls in lifecycle order. It pushes rows through showFilterGroups and counts
 * through showHitCount, while chip toggles flow from the adapter through onFilterChanged back to
 * the presenter. The apply button returns the presenter's active filters with RESULT_OK; the close
 * paths finish without setting a result.
 */
package se.ixvalor.coop.feature.recipefilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityRecipeFilterBinding
import app.core.BaseActivity
import app.factories.recipes.RecipeFilterPresenterApi
import app.factories.recipes.RecipeFilterView
import app.recipes.filter.RecipeFilterComponent
import app.recipes.filter.RecipeFilterModule
import app.ixradex.ActivityComponentProvider
import app.ixradex.SpanStyler
import app.ixradex.ToolbarHelper
import app.ixradex.setupToolbar
import app.ixradex.toArrayList
import app.screen.Screen
import injection.PresenterInjector
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.RecipeSearchFacet

class RecipeFilterActivity : BaseActivity(), RecipeFilterView, RecipeFilterAdapter.OnFilterChangedListener {

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads. query may be null, and
         * the list is converted with toArrayList because parcelable list extras take an ArrayList.
         */
        fun newIntent(context: Context, query: String?, initialActiveFilters: List<RecipeSearchFacet>): Intent =
                Intent(context, RecipeFilterActivity::class.java).apply {
                    putExtra("Query.key", query)
                    putParcelableArrayListExtra("ActiveFilters.key", initialActiveFilters.toArrayList())
                }
    }

    @Inject
    lateinit var presenter: RecipeFilterPresenterApi

    private lateinit var binding: ActivityRecipeFilterBinding
    private lateinit var adapter: RecipeFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val query = intent.getStringExtra("Query.key")
        // Throws if the activity was started without the filters extra, so callers should build
        // the intent through newIntent.
        val activeFilters: ArrayList<RecipeSearchFacet> = requireNotNull(intent.getParcelableArrayListExtra("ActiveFilters.key"))
        // Injection must finish before anything touches presenter; query and activeFilters reach
        // the presenter only through RecipeFilterModule.
        PresenterInjector
                .create(this) {
                    RecipeFilterComponent.builder()
                            .appComponent(ActivityComponentProvider[this])
                            .module(RecipeFilterModule(query, activeFilters))
                            .build()
                }
                .inject(this)

        binding = ActivityRecipeFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.root.setTitle(R.string.product_filter)
        setupToolbar(binding.toolbar.root)
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)

        presenter.attachView(this)
        // restoreState runs after attachView and gets null on a first launch, when there is no
        // saved bundle.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        // The adapter's listener stays unset until onStart, so chip toggles before then are not
        // forwarded.
        adapter = RecipeFilterAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.applyButton.setOnClickListener { applyFilters() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate.
        presenter.detachView()
        // Avoid mem leaks
        binding.recyclerView.adapter = null
        adapter.setListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishing without setResult leaves the caller with the default canceled result, so
            // the caller's filters stay unchanged.
            android.R.id.home -> closeScreen()
            R.id.menu_filter_clear -> presenter.clearFilters()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Screen.RecipesFilter())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so a recreated activity restores the presenter's
        // selection.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        // start and stop are paired with onStart and onStop; the listener is only cleared in
        // onDestroy.
        presenter.start()
        adapter.setListener(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun showFilterGroups(items: List<RecipeFilterItem>) {
        adapter.setItems(items)
    }

    override fun onFilterChanged(filter: RecipeSearchFacet, isActive: Boolean) {
        presenter.setFilterSelected(filter, isActive)
    }

    override fun showHitCount(numHits: Int) {
        // The bottom bar and apply button stay in their layout state until the first hit count
        // arrives.
        binding.bottomBar.visibility = View.VISIBLE
        binding.applyButton.visibility = View.VISIBLE

        val sb = SpannableStringBuilder()
        val text = getString(R.string.recipe_show_recipes, numHits)
        sb.append(text)
        // The digits of the count, for example "12" when numHits is 12, are passed as the
        // substring to style within the formatted button text.
        SpanStyler.boldSubstring(sb, this, numHits.toString())
        binding.applyButton.text = sb
    }

    private fun applyFilters() {
        val intent = Intent()
        // The result key differs from the launch key "ActiveFilters.key", so the caller must read
        // "ActiveFilters.result".
        intent.putParcelableArrayListExtra("ActiveFilters.result", presenter.activeFilters.toArrayList())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun closeScreen() {
        finish()
    }
}
