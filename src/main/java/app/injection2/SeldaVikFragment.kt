/*
 * Saved-carts screen. The injected presenter drives it through the SeldaVikScreen methods, and the
 * adapter reports row clicks through SavedCartListener. The presenter is injected and attached in
 * onCreate, restored from the bundle, started and stopped with onStart and onStop, and detached in
 * onDetach. The presenter pushes the list through render and the toolbar mode through
 * setEditModeState. User actions (row tap, delete button, swipe, edit menu item, back) go to the
 * presenter, or to the host's FragmentCallback for selection and closing. Edit-item visibility is
 * cached so it can be applied once the options menu exists.
 */
package app.injection2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeldaVikOverviewBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.ixradex.appComponent
import app.ixradex.configureToolbarNavigation
import app.ixradex.setupToolbar
import com.melsanor.apputils.appcompat.ui.tintIcon
import android.content.res.ColorStateList
import app.screen.Screen
import injection.PresenterInjector
import javax.inject.Inject
import occ.model.OccCart
import seldavik.SeldaVikScreen
import seldavik.SeldaVikView
import seldavik.ViewState as SeldaVikViewState
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.SwipeToDeleteCallback2
import app.events2.UpdateComponent

class SeldaVikFragment : BaseFragment(), SeldaVikScreen,
    SeldaVikAdapter.SavedCartListener {

    /**
     * The host sets this through setCallback. While it is null, cart selection and close requests
     * are dropped.
     */
    interface FragmentCallback {

        fun onCartSelected(savedCart: OccCart)

        fun onCloseRequested()
    }

    @Inject
    lateinit var presenter: SeldaVikView

    private var callback: FragmentCallback? = null
    private lateinit var adapter: SeldaVikAdapter
    private var menu: Menu? = null
    /**
     * Holds the last requested visibility of the edit item, so onCreateOptionsMenu can apply it if
     * the presenter asked before the menu existed.
     */
    private var editMenuVisible = false

    private var _binding: SeldaVikOverviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws.
     */
    private val binding get() = _binding!!

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.SeldaVik())

    companion object {

        fun newInstance(): SeldaVikFragment {
            return SeldaVikFragment()
        }
    }

    override fun onCartClicked(savedCart: OccCart) {
        callback?.onCartSelected(savedCart)
    }

    /**
     * In edit mode the navigation shows a close icon and the edit item is hidden. Otherwise the
     * edit item appears only when hasSeldaVik is true.
     */
    override fun setEditModeState(editModeVisible: Boolean, hasSeldaVik: Boolean) {
        if (editModeVisible) {
            configureToolbarNavigation(
                showBackArrow = true,
                iconRes = R.drawable.ic_close
            )
            binding.toolbar.root.setTitle(R.string.cart_saved_carts_edit)
            updateEditItemVisibility(false)
        } else {
            configureToolbarNavigation(
                showBackArrow = true
            )
            binding.toolbar.root.setTitle(R.string.cart_saved_carts)
            updateEditItemVisibility(hasSeldaVik)
        }
    }

    fun setCallback(callback: FragmentCallback?) {
        this.callback = callback
    }

    override fun navigateBack() {
        callback?.onCloseRequested()
    }

    /**
     * Each render hands the adapter the full item list from the view state.
     */
    override fun render(viewState: SeldaVikViewState) {
        adapter.setItems(viewState.items)
    }

    override fun onDeleteClicked(savedCart: OccCart) {
        presenter.deleteSavedCart(savedCart)
    }

    override fun onCartDeleted(savedCart: OccCart) {
        SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.cart_deleted, -1)
            .show()
    }

    override fun restoreCart(savedCart: OccCart) {
        SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.cart_delete_failed, 0)
            .show()
    }

    /**
     * Always returns true. When the base class does not consume the press, the presenter decides
     * what back means.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            presenter.onBackPressed()
            return true
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity needs the fragment to be attached, which holds in onCreate. The
        // component is built from the activity's app component.
        PresenterInjector.create(this) {
            UpdateComponent.builder().appComponent(requireActivity().appComponent).build()
        }.inject(this)

        presenter.attachView(this)
        // The key must match the one written in onSaveInstanceState. On first creation the bundle
        // is null, so null is passed.
        presenter.restoreState(savedInstanceState?.getParcelable<Parcelable>("se.meldenia.coop:PRESENTER_STATE"))

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_saved_carts_overview, menu)

        val windowColor = ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.green)
        // The edit icon is tinted green to match the screen's accent color.
        menu.findItem(R.id.saved_carts_edit)?.tintIcon(ColorStateList.valueOf(windowColor))

        this.menu = menu
        // Applies any visibility cached by an earlier setEditModeState call.
        updateEditItemVisibility(editMenuVisible)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = SeldaVikOverviewBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView before the binding is released.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    /**
     * The toolbar home button goes through the same presenter path as a hardware back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        var returnValue = true

        when (item.itemId) {
            android.R.id.home -> presenter.onBackPressed()
            R.id.saved_carts_edit -> presenter.enterEditMode()
            else -> returnValue = super.onOptionsItemSelected(item)
        }

        return returnValue
    }

    /**
     * Saves the presenter's state under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
        // The listener is set only while the fragment is started, so row and delete-button clicks
        // are ignored after onStop.
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
        // This also drops the adapter's reference to the fragment while it is stopped.
        adapter.listener = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.toolbar.root.setTitle(R.string.cart_saved_carts)
        val toolbar = binding.toolbar.root
        setupToolbar(
            toolbar,
            showBackArrow = true
        )
        setHasOptionsMenu(true)

        // A new adapter is made each time the view is created, starting empty until the next
        // render. onStart depends on this having run first, because adapter is lateinit.
        adapter = SeldaVikAdapter(requireContext())

        with(binding.recyclerView) {
            adapter = this@SeldaVikFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                SectionDividerDecoration(
                    requireContext(),
                    listOf(SeldaVikItem.TYPE_SAVED_CART),
                    76,
                    0
                )
            )
        }

        // Swiping is enabled only for saved-cart rows. A swipe deletes through the presenter, just
        // as the delete button does.
        val callback = object : SwipeToDeleteCallback2(requireContext(),
            listOf(SeldaVikItem.TYPE_SAVED_CART)) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (viewHolder is SeldaVikAdapter.SavedCartViewHolder) {
                    presenter.deleteSavedCart(viewHolder.lastItem.savedCart)
                }
            }
        }

        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Stores the flag even when the menu is not created yet, and updates the menu item if it
     * exists.
     */
    private fun updateEditItemVisibility(editMenuVisible: Boolean) {
        this.editMenuVisible = editMenuVisible

        menu?.findItem(R.id.saved_carts_edit)?.isVisible = editMenuVisible
    }

}
