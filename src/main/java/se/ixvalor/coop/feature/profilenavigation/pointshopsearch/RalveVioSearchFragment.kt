/*
 * Runs the point-shop search screen: every change to the query text goes to the presenter, and
 * results come back through showResults into a two-column grid. The presenter is attached in
 * onCreate and detached in onDetach, and it is started and stopped with onStart and onStop. The
 * adapter is also made in onCreate, so its items outlive view recreation, while the binding exists
 * only between onCreateView and onDestroyView. Both the back arrow and the back press call
 * presenter.setLoading. The screen only navigates back when hideLoading is called.
 */
package se.ixvalor.coop.feature.profilenavigation.pointshopsearch

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RalveVioSearchBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.ixradex.navigateBack
import app.ixradex.navigateTo
import app.screen.Screen
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import common.util.KeyboardUtils
import common.util.setTextWatcher
import common.util.showKeyboard
import component.PointShopSearchComponent
import injection.PresenterInjector
import javax.inject.Inject
import ralvevio.search.RalveVioSearchPresenter
import ralvevio.search.RalveVioSearchView
import se.ixvalor.common.R
import se.ixvalor.coop.ui.GridSpacingItemDecoration
import se.ixvalor.data.mobileapi.RalveVioProduct

/**
 * Search screen for the point shop. The presenter drives it through RalveVioSearchView, and
 * product taps come back through the adapter's ProductClickListener.
 */
class RalveVioSearchFragment : BaseFragment(), RalveVioSearchView, RalveVioSearchAdapter.ProductClickListener {

    /**
     * Identifies this screen to screen tracking.
     */
    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.RalveVioSearchRoute())

    @Inject
    lateinit var presenter: RalveVioSearchPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; calling binding outside that window
     * throws NullPointerException.
     */
    private var _binding: RalveVioSearchBinding? = null
    private var listener: Listener? = null
    private val binding get() = _binding!!

    private lateinit var adapter: RalveVioSearchAdapter

    private val searchWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Every keystroke reaches the presenter, including deletions that leave an empty query; a
        // null CharSequence is sent as "".
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val query = s?.toString() ?: ""
            setClearVisible(query.isNotEmpty())
            presenter.onQueryChanged(query)
        }
    }

    // The search action hides the keyboard.
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            // Consumes the search action by hiding the keyboard. The query text is kept; no query
            // is sent from here.
            EditorInfo.IME_ACTION_SEARCH -> {
                hideKeyboard()
                true
            }
            else -> false
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built with the activity's component as its parent, and inject must run
        // before attachView, because presenter is lateinit until then.
        val component = PresenterInjector.create(this) {
            PointShopSearchComponent.builder().parent(ActivityComponentProvider.get(requireActivity())).build()
        }
        component.inject(this)
        presenter.attachView(this)
        // With no saved state, restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

        adapter = RalveVioSearchAdapter(requireContext())
        adapter.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RalveVioSearchBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The listeners and the adapter are cleared while binding is still valid; once _binding is
     * null, any later binding access would throw. Resetting the span lookup drops the anonymous
     * lookup that refers to this fragment's adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        binding.recyclerView.adapter = null
        binding.query.setTextWatcher(null)
        binding.query.setOnEditorActionListener(null)
        _binding = null
    }

    /**
     * Pairs with attachView in onCreate, so the presenter keeps its view across view destruction
     * until the fragment detaches.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarHelper.setupToolbar(this, binding.toolbar, false)

        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
        binding.query.tintCompoundDrawables(colorStateList)
        binding.query.setTextWatcher(searchWatcher)
        binding.query.setOnEditorActionListener(editorActionListener)

        // Puts the cursor after any existing text and opens the keyboard so typing can start at
        // once.
        binding.query.requestFocus()
        binding.query.setSelection(binding.query.text.length)
        binding.query.showKeyboard()
        binding.clear.setOnClickListener {
            // This also fires searchWatcher, which hides the clear button and sends "" to the
            // presenter.
            binding.query.setText("")
        }

        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 2 spans, each product takes 1, so two products share a row; headers and status
            // rows take both spans and fill the width.
            override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                RalveVioSearchItem.VIEW_TYPE_SEARCH_PRODUCT -> 1
                else -> 2
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = adapter

        // Spacing is applied only to product rows, 12 dp at the edges and none between items.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                2,
                itemViewTypes = listOf(RalveVioSearchItem.VIEW_TYPE_SEARCH_PRODUCT),
                spacingBetweenItemsInDp = 0,
                spacingEdgeInDp = 12
            ),
        )

        // The back arrow does not navigate here; it only reports whether a query exists, and
        // navigation happens in hideLoading.
        binding.back.setOnClickListener {
            submitQuery()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Back is intercepted only while a Listener is set; otherwise the default back handling runs.
     */
    override fun onBackPressed(): Boolean = listener?.run {
        submitQuery()
        true
    } ?: super.onBackPressed()

    override fun showLoading() {
        // Clearing the text fires searchWatcher, so the presenter also receives an empty query.
        binding.query.setText("")
        hideKeyboard()
    }

    override fun hideLoading() {
        // The only place in this screen that navigates back, so leaving the screen depends on this
        // call.
        navigateBack()
    }

    override fun showResults(list: List<RalveVioSearchItem>) {
        adapter.submitItems(list)
    }

    override fun onProductClick(ralveVioProduct: RalveVioProduct) {
        // Hides the keyboard before moving to the product so it does not stay open over the next
        // screen.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        navigateTo(Destination.ZenbeFen(ralveVioProduct))
    }

    private fun hideKeyboard() {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        binding.query.clearFocus()
    }

    private fun setClearVisible(visible: Boolean) {
        binding.clear.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun submitQuery() {
        // For example, the text "kaffe" passes true and an empty field passes false.
        val queryExists = binding.query.text.toString().isNotEmpty()
        presenter.setLoading(queryExists)
    }

    interface Listener

    companion object
}
