/*
 * Screen for searching stores, built around a presenter that is injected and attached in onCreate,
 * restored from saved state, started and stopped with the fragment, and detached in onDetach.
 * Query edits, focus changes, the search key and the clear and back buttons are forwarded to the
 * presenter. The presenter calls back showStores, showQuery and the other StoresScreen methods to
 * update the adapter and the field. Scrolling to the end posts a ReloadTask that runs the search
 * again. The view binding exists only between onCreateView and onDestroyView, while the adapter
 * lives for the whole fragment.
 */
package se.ixvalor.coop.feature.offersnavigation.storesoverview

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.factory.StoresActions
import app.account.factory.StoresScreen
import app.binding.StoresOverviewBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.navigation2.Destination
import app.ixradex.appComponentOf
import app.ixradex.navigate
import app.ixradex.navigateBack
import app.ixradex.FloatUtils
import app.screen.Screen
import app.stores.StoresOverviewComponent
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import injection.PresenterInjector
import app.threading.MainThreadExecutor
import common.util.KeyboardUtils
import common.util.setTextWatcher
import javax.inject.Inject
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.ui.OnScrollListener
import se.ixvalor.data.mobileapi.ExternalStore

class StoresOverviewFragment : BaseFragment(), StoresScreen,
    StoresOverviewAdapter.StoreActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: StoresOverviewBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Created in onCreate, so it outlives each view and is attached again in onViewCreated.
     */
    private lateinit var adapter: StoresOverviewAdapter

    /**
     * Injected in onCreate. ReloadTask reads it from outside this class.
     */
    @Inject
    lateinit var presenter: StoresActions

    private val stateHolder = TrackingEvent.ScreenTracking(Screen.StoresStoreList())

    override val screenTracking: TrackingEvent
        get() = stateHolder

    private val queryWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is sent as an empty query.
            presenter.onQueryChanged(s?.toString() ?: "")
        }

        override fun afterTextChanged(editable: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before attachView and restoreState use the presenter.
        PresenterInjector.create(this) {
            StoresOverviewComponent.builder()
                .setAppComponent(appComponentOf(requireActivity()))
                .build()
        }.inject(this)
        presenter.attachView(this)
        // The key must match the one used in onSaveInstanceState; on a first launch null is
        // passed.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        val context = requireContext()
        adapter = StoresOverviewAdapter(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = StoresOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and listeners are removed from the views before the binding reference is
        // dropped.
        binding.recyclerView.adapter = null
        binding.query.setTextWatcher(null)
        binding.query.setOnEditorActionListener(null)
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate rather than with the view's own lifetime.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        adapter.storeListener = this
        // Reports the current focus so the presenter's search-active flag matches the field after
        // each start.
        presenter.setSearchActive(binding.query.hasFocus())
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accentColor: Int = ContextCompat.getColor(requireContext(), color.green)
        val accentTint = ColorStateList.valueOf(accentColor)
        binding.query.tintCompoundDrawables(accentTint)
        binding.query.setTextWatcher(queryWatcher)
        binding.query.setOnEditorActionListener(editorActionListener)
        binding.query.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }
        // Puts the cursor after any text that is already in the field.
        binding.query.setSelection(binding.query.text.length)
        binding.clear.setOnClickListener(::onClearClicked)
        binding.back.setOnClickListener(::onBackClicked)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onLoadMore() {
                // The search is posted to the main thread instead of being run directly inside the
                // scroll callback.
                MainThreadExecutor.post(ReloadTask(this@StoresOverviewFragment))
            }
        })
    }

    private fun onBackClicked(view: View) {
        presenter.onBackPressed()
    }

    private fun onClearClicked(view: View) {
        // The field text is not touched here; it only changes when the presenter calls showQuery.
        presenter.onRefresh()
        binding.query.clearFocus()
    }

    override fun showStores(items: List<StoreOverviewItem>) {
        adapter.setItems(items)
    }

    /**
     * Favorite ids are not used by this screen.
     */
    override fun showFavoriteIds(geofences: List<String>) {
    }

    override fun showQuery(query: String) {
        // The clear button shows only for a non-empty query.
        binding.clear.isVisible = query.isNotEmpty()
        // The text is replaced only when it differs, so echoes of the user's own typing leave the
        // field alone. For example, if the field holds "coo" with the cursor at the end and "coop"
        // arrives, the cursor is moved to the end; with the cursor mid-text, its position is kept.
        if (binding.query.text.toString() != query) {
            // Prevent moving the edittext cursor to the end unless at the end of it
            val atEnd = binding.query.selectionEnd >= binding.query.text.length
            FloatUtils.setTextPreservingCursor(binding.query, query, queryWatcher, !atEnd)
            if (atEnd) {
                binding.query.setSelection(binding.query.text.length)
            }
        }
    }

    override fun goBack() {
        navigateBack()
    }

    override fun showNotLoggedInDialog() {
        // When the fragment is detached, context is null and no dialog is shown.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.profile_not_logged_in)
            .setMessage(R.string.store_cant_favorite_store)
            .setPositiveButton(R.string.profile_log_in) { _, _ ->
                startActivity(LoginActivity.createIntent(context))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    override fun onStoreClicked(store: ExternalStore) {
        // The keyboard is hidden before navigating to the store details.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        navigate(Destination.StoreDetailDestination(store))
    }

    override fun onFavoriteToggled(store: ExternalStore, favorite: Boolean) {
        presenter.setFavorite(store, favorite)
    }

    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        when (actionId) {
            // The search key hides the keyboard, drops focus (which reports search inactive) and
            // consumes the event. Other actions return false and keep their default handling.
            EditorInfo.IME_ACTION_SEARCH -> {
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                binding.query.clearFocus()
                true
            }
            else -> false
        }
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        presenter.setSearchActive(hasFocus)
    }
}
