/*
 * Drives the filter screen: it shows a list of filter and sort groups, forwards the user's choices
 * to an injected presenter, and relabels its two action buttons from the counts the presenter
 * sends back. In onCreate the fragment injects itself through the host activity's filter
 * component, attaches itself to the presenter as its view and restores the presenter's saved
 * state. After that, adapter callbacks go to the presenter, and the presenter answers through
 * showFilters and the loading-overlay methods. The presenter runs only between onStart and onStop
 * and is detached in onDetach. Applying filters and leaving the screen are passed to the host
 * through BriveTecListener.
 */
package filter

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BriveTecBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.filter2.FilterComponentProvider
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import app.filter3.FilterPresenterApi
import app.filter3.FilterView
import app.ixradex.setupHomeButton
import app.ixradex.setupToolbar
import filter.FilterListItem.CollapseState
import javax.inject.Inject
import navigation.FilterModule
import se.ixvalor.coop.R

class BriveTecFragment : BaseFragment(), FilterView, BriveTecAdapter.Callback {

    /**
     * The host activity supplies these callbacks: onApplyFilters runs when the show-products
     * button is clicked, and onNavigateBack runs on back and on the toolbar home button.
     */
    interface BriveTecListener {

        fun onApplyFilters()
        fun onNavigateBack()
    }

    companion object {

        /**
         * Bundle key for the presenter's parcelable state, written in onSaveInstanceState and read
         * in onCreate.
         */
        private const val KEY_PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"

        fun createInstance(): BriveTecFragment {
            return BriveTecFragment()
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws if it
     * is read outside that window.
     */
    private var viewBinding: BriveTecBinding? = null
    private val binding: BriveTecBinding
        get() = viewBinding!!

    @Inject
    lateinit var presenter: FilterPresenterApi

    private lateinit var adapter: BriveTecAdapter

    private var listener: BriveTecListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity must implement FilterComponentProvider. Injection has to finish here
        // because the lateinit presenter is used on the next lines.
        val componentProvider = activity as FilterComponentProvider
        componentProvider.getFilterComponent().subcomponent.withParent(FilterModule()).build().navigate(this)
        presenter.attachView(this)
        // savedInstanceState is null on first creation, so restoreState is then given null.
        presenter.restoreState(savedInstanceState?.getParcelable(KEY_PRESENTER_STATE))

        // The adapter lives as long as the fragment, not the view, so it is attached to each new
        // RecyclerView in onViewCreated.
        adapter = BriveTecAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BriveTecBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, so the RecyclerView's link to it is cut before the
        // binding is dropped.
        binding.recyclerView.adapter = null
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = getString(R.string.filter_title)
        setupToolbar(binding.toolbar)
        // Without this call the fragment would not receive the home-button selection in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)

        setupHomeButton(true, R.drawable.ic_close)

        adapter.setCallback(this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.showProductsBtn.setOnClickListener(this::onShowProductsClicked)
        binding.clearFilterBtn.setOnClickListener(this::onClearClicked)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BriveTecListener; attaching to any other context
        // fails immediately.
        listener = context as? BriveTecListener ?: throw IllegalStateException("Parent must implement BriveTecListener")
    }

    override fun onDetach() {
        super.onDetach()

        // Mirrors attachView in onCreate. The adapter callback is also cleared so adapter events
        // stop reaching this fragment once it is detached.
        presenter.detachView()

        adapter.setCallback(null)
        listener = null
    }

    override fun onBackPressed(): Boolean {
        // Only when the base class did not consume back does this fragment navigate back; back
        // is reported handled either way.
        if (!super.onBackPressed()) {
            listener?.onNavigateBack()
            return true
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            listener?.onNavigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(KEY_PRESENTER_STATE, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
    }

    override val screenTracking: TrackingEvent = TrackingEvent.Cleared

    /**
     * Null counts make the helpers below fall back to the default button labels.
     */
    override fun showFilters(items: List<FilterListItem>, numFoundProducts: Int?, activeFiltersCount: Int?) {
        adapter.submitItems(items)

        updateShowProductsButton(numFoundProducts)
        updateClearButton(activeFiltersCount)
    }

    /**
     * Hides the loading overlay; resetFilters shows it again.
     */
    override fun refreshFilterCount() {
        binding.loadingContainer.visibility = View.GONE
    }

    override fun resetFilters() {
        binding.loadingContainer.visibility = View.VISIBLE
    }

    /**
     * A completed clear is handled like a finished count refresh, which hides the overlay.
     */
    override fun onFilterCleared() {
        refreshFilterCount()
    }

    override fun onGroupStateChanged(categoryName: String, collapseState: CollapseState) {
        presenter.updateCollapseState(categoryName, collapseState)
    }

    override fun onSortTypeChecked(filterSortOrder: SortOrder, isChecked: Boolean) {
        presenter.updateSortOrder(filterSortOrder, isChecked)
    }

    override fun onChipChecked(filter: ProductFilterWithDisplayName, isChecked: Boolean) {
        presenter.updateFilter(filter, isChecked)
    }

    override fun onChipsDismissed() {
        presenter.resetFilters()
    }

    /**
     * With 0 products the button shows the bold plural text but is disabled; with 5 it shows the
     * text and is enabled. With null it gets the default label and its enabled state is left as it
     * was.
     */
    private fun updateShowProductsButton(numFoundProducts: Int?) {
        numFoundProducts?.let {
            val numberOfProducts = resources.getQuantityString(R.plurals.filter_show_num_products, numFoundProducts, numFoundProducts)

            val stringBuilder = SpannableStringBuilder()
            stringBuilder.bold { append(numberOfProducts) }

            binding.showProductsBtn.text = stringBuilder
            binding.showProductsBtn.isEnabled = numFoundProducts > 0
        } ?: binding.showProductsBtn.setText(R.string.filter_show_products)
    }

    private fun updateClearButton(activeFiltersCount: Int?) {
        // Only a positive count produces the bold text; for example, 3 gives the formatted string
        // with 3. Both null and 0 fall through to the plain clear label.
        activeFiltersCount?.let { it.takeIf { it > 0 }?.let {
            val clearText = getString(R.string.filter_clear_active_num_filters, it)

            val stringBuilder = SpannableStringBuilder()
            stringBuilder.bold { append(clearText) }

            binding.clearFilterBtn.setText(stringBuilder)
        }} ?: binding.clearFilterBtn.setText(R.string.filter_clear)
    }

    /**
     * The View parameter is there so the method fits setOnClickListener as a method reference.
     */
    private fun onShowProductsClicked(view: View) {
        listener?.onApplyFilters()
    }

    private fun onClearClicked(view: View) {
        presenter.clearFilters()
    }
}
