/*
 * Full-screen dialog where the user types a postcode and picks a pickup store. Every text change
 * is sent to the injected presenter through setZipCode. Results arrive through showPickupStores
 * and are handed to the adapter. A tapped store row comes back through onStoreSelected, which
 * notifies selectionListener and then closes the dialog. The binding exists only from onCreateView
 * to onDestroyView, while the adapter lives for the whole fragment and is attached to each new
 * RecyclerView.
 */
package app.zalrabex

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PickupStoreSearchBinding
import app.cart4.CombinedPickupStore
import common.util.hideKeyboard
import common.util.setTextWatcher
import common.util.showKeyboard
import feature.params.PickupStoreSearchView
import feature.params.ZipCodeView
import injection.PresenterInjector
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import state.ConfigProvider
import se.ixvalor.coop.ui.SectionDividerDecoration

class PickupStoreSearchFragment :
    DialogFragment(),
    PickupStoreSearchView,
    PickupStoreSearchAdapter.StoreSelectionListener {

    @Inject lateinit var presenter: ZipCodeView

    private lateinit var adapter: PickupStoreSearchAdapter

    private var binding: PickupStoreSearchBinding? = null
    /**
     * Throws if called outside the view's lifetime, for example after onDestroyView has cleared
     * binding.
     */
    private fun requireBinding() = binding!!

    var selectionListener: PickupStoreSelectionListener? = null

    override fun showPickupStores(data: List<PickupStoreSearchItem>) {
        adapter.submitItems(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement ConfigProvider, otherwise the cast
        // throws during creation.
        PresenterInjector.create(this) {
            (activity as ConfigProvider).component
                    .getStoreSearchSubcomponent().build()
        }.inject(this)
        // This must follow the injection above, because restoring needs the injected presenter.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
        setStyle(STYLE_NO_FRAME, R.style.Theme_Coop_Dialog_Fullscreen)
        // The adapter is created once here, so its state survives view recreation. It is attached
        // to the RecyclerView in onViewCreated.
        adapter = PickupStoreSearchAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PickupStoreSearchBinding.inflate(inflater, container, false)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is detached before binding is nulled, so later text events cannot reach
        // requireBinding.
        requireBinding().query.setTextWatcher(null)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Both references to outside listeners are dropped once the fragment leaves its host.
        selectionListener = null
        adapter.listener = null
    }

    override fun onStart() {
        super.onStart()
        // The window is resized to MATCH_PARENT after 100 ms. Nothing is posted if there is no
        // view.
        view?.postDelayed({setFullscreenLayout()}, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().recyclerView.adapter = adapter
        adapter.listener = this

        requireBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding().recyclerView.addItemDecoration(
                SectionDividerDecoration(
                        requireContext(),
                        listOf(10),
                        16,
                        0
                ))

        requireBinding().back.setOnClickListener(this::onCloseClick)
        requireBinding().clear.setOnClickListener(this::onClearClick)
        // The watcher is attached after the adapter and listener are set up, so results reported
        // for the first query have somewhere to go.
        requireBinding().query.setTextWatcher(queryWatcher)

        requireBinding().query.requestFocus()
        requireBinding().query.showKeyboard()
    }

    private val queryWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Every change is forwarded, including the empty string produced by the clear button. The
        // clear button is shown only while there is text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val query = s?.toString().orEmpty()
            if (query.isEmpty()) {
                requireBinding().clear.visibility = View.GONE
            } else {
                requireBinding().clear.visibility = View.VISIBLE
            }
            presenter.setZipCode(query)
        }
    }

    private fun onClearClick(view: View) {
        // Clearing the text fires queryWatcher, which hides this button and sends an empty query
        // to the presenter.
        requireBinding().query.text.clear()
    }

    private fun onCloseClick(view: View) {
        hideKeyboardAndDismiss()
    }

    override fun onStoreSelected(combinedPickupStore: CombinedPickupStore) {
        // The host is notified before the keyboard is hidden and the dialog dismissed.
        selectionListener?.onStoreSelected(combinedPickupStore)
        hideKeyboardAndDismiss()
    }

    private fun hideKeyboardAndDismiss() {
        requireBinding().query.hideKeyboard()
        dismiss()
    }

    private fun setFullscreenLayout() {
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    companion object {
        fun newInstance() = PickupStoreSearchFragment()
    }

    /**
     * Implemented by whoever opens the dialog to receive the chosen store.
     */
    interface PickupStoreSelectionListener {
        fun onStoreSelected(pickupStore: CombinedPickupStore)
    }
}
