/*
 * Shows one shopping list through a presenter, injected from a component built with the list id
 * from the arguments. The fragment forwards user input to the presenter: search text, the done
 * key, suggestion taps, and back and toolbar presses. The presenter answers through the
 * ProductView2 methods to set the title, show suggestions, report errors, leave the screen or set
 * the tabs' loading state. A view pager holds the items and recipes tabs, and the fragment passes
 * activity results and the editing state down to them.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ShoppingListDetailBinding
import app.core.BaseFragment
import app.core.MeasureUnit
import app.ixradex.appComponent
import app.ixradex.navigateUp
import app.ixradex.setupToolbar
import app.scanning.ScanMode
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ingredientsearch.EditMode
import app.shoppinglist.ingredientsearch.IngredientSearchMode
import app.shoppinglist.ingredientsearch.ProductView2
import app.shoppinglist.ingredientsearch.ShoppingListDetailView
import app.shoppinglist.ui.ShoppingListItemsFragment
import com.google.android.material.snackbar.Snackbar
import injection.retainedComponent
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.scanning.BarcodeScanningActivity
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListRecipesFragment
import se.ixvalor.coop.feature.shoppinglistvoicenavigation.ShoppingListVoiceNavigationActivity
import se.ixvalor.coop.ui.SnackbarFactory
import shoppinglist.detail.di.ShoppingListDetailComponent
import shoppinglist.detail.di.ShoppingListDetailComponent2
import shoppinglist.detail.di.ShoppingListDetailModule

/**
 * One shopping list: its items and recipes as two tabs, and a search field that adds products.
 * The two tabs build their own components from [component].
 */
class ShoppingListDetailFragment : BaseFragment(), ProductView2, SearchSuggestionAdapter.SuggestionListener {

    companion object {
        fun newInstance(shoppingListId: Int, scannerIconVisible: Boolean) = ShoppingListDetailFragment().apply {
            // These keys are read back in onCreate and onViewCreated; getInt gives 0 and
            // getBoolean false when a key is absent.
            arguments = bundleOf("ShoppingListId.key" to shoppingListId, "ScannerIcon.Visibility" to scannerIconVisible)
        }
    }

    @Inject
    lateinit var presenter: ShoppingListDetailView

    lateinit var component: ShoppingListDetailComponent2

    private lateinit var suggestionAdapter: SearchSuggestionAdapter

    private var binding: ShoppingListDetailBinding? = null
    /**
     * Throws while no view exists; code that can run then, such as the ProductView2 callbacks and
     * showSnackbarResource, uses binding instead.
     */
    private val requireBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = retainedComponent(this) {
            ShoppingListDetailComponent.builder()
                .coopComponent(requireActivity().appComponent)
                .module(ShoppingListDetailModule(requireArguments().getInt("ShoppingListId.key")))
                .build()
        }
        // Injection must come before the restore, which reads the presenter.
        component.inject(this)
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
        suggestionAdapter = SearchSuggestionAdapter(requireContext())
        // Suggestion taps then reach onSuggestionSelected and onCustomWordSelected.
        suggestionAdapter.listener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShoppingListDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireBinding.toolbar, true)
        requireBinding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        // The scanner button appears only when the caller asked for it.
        requireBinding.scanButton.isVisible = requireArguments().getBoolean("ScannerIcon.Visibility")
        requireBinding.scanButton.setOnClickListener {
            startActivity(BarcodeScanningActivity.createIntent(requireContext(), ScanMode.SCAN_TO_SHOPPING_LIST, presenter.getShoppingListId()))
        }
        requireBinding.mic.isVisible = presenter.isSpeechAvailable()
        requireBinding.mic.setOnClickListener {
            // The result arrives in onActivityResult, which hands it to the child fragments.
            startActivityForResult(ShoppingListVoiceNavigationActivity.createIntent(requireContext(), presenter.getShoppingListId()), 6472)
        }

        requireBinding.viewPager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2

            // Position 0 is the items tab, built with the list id, and position 1 is the recipes
            // tab.
            override fun getItem(position: Int): Fragment =
                if (position == 0) ShoppingListItemsFragment.newInstance(presenter.getShoppingListId())
                else ShoppingListRecipesFragment.create()

            override fun getPageTitle(position: Int): CharSequence =
                getString(if (position == 0) R.string.shopping_list_detail_products else R.string.recipes)
        }
        requireBinding.tabs.setupWithViewPager(requireBinding.viewPager)

        requireBinding.suggestionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.suggestionsRecyclerView.adapter = suggestionAdapter
        // Every change, including clearing the field, sends the query; a null text is sent as an
        // empty string.
        requireBinding.searchProductEditText.doAfterTextChanged { presenter.onQueryChanged(it?.toString().orEmpty()) }
        // Only the done action adds the text and clears the field; other actions return false so
        // the default handling runs.
        requireBinding.searchProductEditText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.addProductQuery(textView.text.toString())
                textView.text = ""
                true
            } else false
        }
        requireBinding.clearButton.setOnClickListener { requireBinding.searchProductEditText.setText("") }
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and lives as long as the fragment, while the
        // RecyclerView goes with the view, so the adapter is detached first.
        requireBinding.suggestionsRecyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    /** The voice list's result goes to the items tab, which reports what was added. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every child fragment receives every result whatever its request code, so each one has to
        // check the code itself.
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Back is always consumed; the presenter decides whether to leave, which it does through
        // exit.
        return true
    }

    fun showSnackbarResource(messageResId: Int, error: Boolean) {
        // Does nothing when no view exists.
        val root = binding?.root ?: return
        if (error) {
            SnackbarFactory.makeNegativeSnackbarRes(root, messageResId, Snackbar.LENGTH_LONG).show()
        } else {
            SnackbarFactory.makeSnackbarRes(root, messageResId, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onSuggestionSelected(suggestion: ShoppingListSearchSuggestionItem.SuggestionItem) {
        presenter.onSearchSuggestionSelected(suggestion)
    }

    override fun onCustomWordSelected(name: String, quantity: Double?, unit: MeasureUnit?) {
        presenter.onCustomWordAdded(name, quantity, unit)
    }

    // <editor-fold desc="ProductView2">
    override fun setShoppingList(shoppingList: ShoppingList2?, editMode: EditMode, title: String) {
        // Only the title is used here; the list and edit mode are ignored.
        binding?.toolbar?.title = title
    }

    override fun exit() {
        navigateUp()
    }

    override fun showAddProductError() {
        showSnackbarResource(R.string.error_generic, true)
    }

    override fun setSearchMode(ingredientSearchMode: IngredientSearchMode) {
    }

    override fun onSearchLoaded() {
    }

    override fun showSuggestions(suggestions: List<out ShoppingListSearchSuggestionItem>) {
        // toList copies the suggestions into a new plain list before submitting them.
        suggestionAdapter.submitItems(suggestions.toList())
    }

    override fun setEditing(editing: Boolean) {
        // Only the tab fragments that currently exist receive the editing flag as their loading
        // state.
        childFragmentManager.fragments.forEach {
            when (it) {
                is ShoppingListItemsFragment -> it.onLoadingChanged(editing)
                is ShoppingListRecipesFragment -> it.setLoading(editing)
            }
        }
    }
    // </editor-fold>
}
