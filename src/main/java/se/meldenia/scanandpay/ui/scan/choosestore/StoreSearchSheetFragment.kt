/*
 * Shows the store search sheet inside a parent MapBottomSheetDialogFragment: one list joins a
 * header and previous-stores list with a header and all-stores list, and typing filters it. The
 * ChooseStoreViewModel lives in the parent's view model store, so search text, location, selection
 * and sheet state are shared with the parent. Each text change filters the store adapter, passes
 * the text to the view model and retitles the list with the match count. Touches and IME actions
 * open, dismiss or unfocus the sheet through the parent. Injection in onCreate must come before
 * the view model is first read, because its factory is lateinit.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ConcatAdapter

import javax.inject.Inject

import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetSearchStoreBinding
import se.meldenia.scanandpay.ui.common.HeaderAdapter
import se.meldenia.scanandpay.ui.menu.store.components.OnListItemSelectedListener
import se.meldenia.scanandpay.ui.menu.store.components.StoreListAdapter
import se.meldenia.scanandpay.util.KeyboardUtil

class StoreSearchSheetFragment : Fragment(), OnListItemSelectedListener {

    companion object {
        val TAG = Companion::class.java.simpleName
    }

    @Inject
    lateinit var keyboardUtil: KeyboardUtil

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Scoped to the parent fragment's store, so requireParentFragment throws if this fragment is
     * not nested, and the lazy factory read fails if injection has not run yet.
     */
    val viewModel: ChooseStoreViewModel by createViewModelLazy(
        ChooseStoreViewModel::class,
        storeProducer = { requireParentFragment().viewModelStore },
        extrasProducer = { CreationExtras.Empty },
        factoryProducer = { viewModelFactory }
    )

    private val previousTitleAdapter = HeaderAdapter()
    private val previousStoresAdapter = StoreListAdapter(mutableListOf(), this)
    private val storeTitleAdapter = HeaderAdapter()
    private val storeAdapter = StoreListAdapter(mutableListOf(), this)

    /**
     * With isolation off, the child adapters' view types pass through unchanged, so the two header
     * adapters and the two store adapters share view-type ids and recycled holders.
     */
    private val config = ConcatAdapter.Config.Builder()
        .setIsolateViewTypes(false)
        .build()

    /**
     * Section order matters: previous header, previous stores, store header, stores. The
     * showPreviousStores observer re-inserts the first two at indices 0 and 1.
     */
    private val adapter = ConcatAdapter(
        config,
        previousTitleAdapter,
        previousStoresAdapter,
        storeTitleAdapter,
        storeAdapter
    )
    private var _binding: SnpFragmentBottomSheetSearchStoreBinding? = null
    private val binding get() = _binding!!

    private val mapBottomSheetDialogFragment: MapBottomSheetDialogFragment?
        get() {
            return parentFragment as? MapBottomSheetDialogFragment
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SnpFragmentBottomSheetSearchStoreBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.controller = this
        binding.viewModel = viewModel

        // Each header adapter holds a single title string. The store title is rewritten by
        // performSearch.
        previousTitleAdapter.submitList(listOf(getString(R.string.snp_choose_store_previous_list_title)))
        storeTitleAdapter.submitList(listOf(getString(R.string.snp_choose_store_list_title)))
        binding.searchStoreList.adapter = adapter

        binding.searchStoreInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit, including a full clear. The empty string then restores the
            // unfiltered list, the plain title and a hidden clear button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val searchText = it.toString()
                    performSearch(searchText)
                    viewModel.showClearSearchInput.value = it.isNotEmpty()
                }
            }
        })

        binding.searchStoreInput.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearSearchFocus()
                handled = true
            }
            handled
        }

        // Returning false lets the EditText still handle the touch for focus and cursor. On finger
        // lift the parent's showSearchSheet is called, and performClick keeps click handling for
        // accessibility.
        binding.searchStoreInput.setOnTouchListener { v, event ->
            var handled = false
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                mapBottomSheetDialogFragment?.showSearchSheet(false)
                v.performClick()
            }
            handled
        }

        // Drops focus and the keyboard as soon as a touch lands outside the field. It returns
        // false so the event still reaches the view underneath.
        binding.outsideEditText.setOnTouchListener { _, event ->
            var handled = false
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                clearSearchFocus()
            }
            handled
        }

        // The search icon replaces the first of the two leading spaces of the hint
        val hint =
            SpannableStringBuilder("  ${getString(R.string.snp_choose_store_search_hint)}")
        // The span covers only index 0, the first space. The second space stays as the gap between
        // the icon and the hint text.
        hint.setSpan(
            ImageSpan(inflater.context, R.drawable.snp_ic_search, DynamicDrawableSpan.ALIGN_BASELINE),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.searchStoreInput.hint = hint

        return binding.root
    }

    private fun performSearch(searchText: String) {
        storeAdapter.filterStores(searchText)
        viewModel.setSearchText(searchText)
        // itemCount is read after filterStores has run. For example, 3 matches hides the
        // empty-state view and formats the search title with "3".
        viewModel.showNoStoresFound.value = storeAdapter.itemCount == 0
        if (searchText.isEmpty()) {
            storeTitleAdapter.submitList(listOf(getString(R.string.snp_choose_store_list_title)))
        } else {
            storeTitleAdapter.submitList(
                listOf(
                    getString(
                        R.string.snp_choose_store_list_title_search,
                        storeAdapter.itemCount.toString()
                    )
                )
            )
        }
    }

    /**
     * Called from IME search, outside touches and search collapse; it both unfocuses the field and
     * hides the keyboard through KeyboardUtil.
     */
    fun clearSearchFocus() {
        binding.searchStoreInput.clearFocus()
        keyboardUtil.closeKeyboard(binding.searchStoreInput)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the binding getter throws on the !! check.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    /**
     * Dismisses the search sheet and then selects the store by its documentId; position is not
     * used.
     */
    override fun itemSelected(position: Int, store: Store) {
        mapBottomSheetDialogFragment?.dismissSearchSheet()
        viewModel.selectStore(store.documentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new location recomputes distances in both store lists.
        viewModel.location.observe(viewLifecycleOwner, { currentLocation ->
            storeAdapter.updateDistances(currentLocation)
            previousStoresAdapter.updateDistances(currentLocation)
        })
        viewModel.showPreviousStores.observe(viewLifecycleOwner, { showPreviousStores ->
            if (showPreviousStores) {
                // Removing the two adapters lets the all-stores section start at position 0.
                // Indices 0 and 1 place them back ahead of it.
                adapter.addAdapter(0, previousTitleAdapter)
                adapter.addAdapter(1, previousStoresAdapter)
            } else {
                adapter.removeAdapter(previousTitleAdapter)
                adapter.removeAdapter(previousStoresAdapter)
            }
        })
        viewModel.previousStores.observe(viewLifecycleOwner, {
            previousStoresAdapter.updateList(it, null, true)
        })
        viewModel.stores.observe(viewLifecycleOwner, {
            storeAdapter.updateList(it)
        })
        // Collapsing the search from the view model side also hides the keyboard.
        viewModel.searchIsExpanded.observe(viewLifecycleOwner, { searchIsExpanded ->
            if (!searchIsExpanded) {
                clearSearchFocus()
            }
        })
    }

    fun onCancelSearchClicked() {
        // Clearing the text runs the TextWatcher, which resets the filter and title before the
        // sheet is dismissed.
        onClearSearchInputClicked()
        mapBottomSheetDialogFragment?.dismissSearchSheet()
    }

    fun onClearSearchInputClicked() {
        // Clearing fires onTextChanged with empty text, which restores the full list and hides the
        // clear button.
        binding.searchStoreInput.text.clear()
    }
}
