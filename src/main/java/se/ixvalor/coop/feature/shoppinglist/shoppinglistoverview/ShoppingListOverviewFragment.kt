/*
 * Shows the user's shopping lists in a RecyclerView and passes user actions to an injected
 * presenter, which calls back through the ShoppingListOverviewView methods to update the toolbar,
 * items and snackbars. onCreate injects the presenter and restores its state before the adapter is
 * built. onViewCreated then wires the RecyclerView, pull-to-refresh and swipe-to-delete. Create
 * and rename run in dialog fragments, which are found again by tag in onStart. Deleting goes
 * through a confirmation dialog. The binding exists only between onCreateView and onDestroyView,
 * while the adapter and navigatedToShoppingListId live as long as the fragment.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ShoppingListOverviewBinding
import com.google.android.material.snackbar.Snackbar
import app.core.BaseFragment
import app.core.TrackingEvent
import shoppinglist.CreateListDialogFragment
import di.DaggerShoppingListComponent
import extensions.activityComponent
import extensions.isRootDestination
import app.ixradex.navigate
import extensions.setHomeIcon
import app.ixradex.setupToolbar
import com.melsanor.apputils.appcompat.ui.tintIcon
import injection.buildComponent
import javax.inject.Inject
import app.models.ShoppingListProductItem
import app.detail.Destination
import app.di.session.ShoppingListOverviewView
import app.di.session.ShoppingListView
import presenterstate.PresenterStateRestorer
import shoppinglist3.RenameShoppingListDialog
import app.screen.Navigation
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.SwipeToDeleteCallback2
import app.shoppinglist.ShoppingList

class ShoppingListOverviewFragment :
    BaseFragment(),
    ShoppingListOverviewView,
    ShoppingListOverviewAdapter.Listener,
    CreateListDialogFragment.CreateListListener,
    RenameShoppingListDialog.RenameListener {
    /**
     * Set by inject in onCreate; being lateinit, any use before that throws.
     */
    @Inject
    lateinit var presenter: ShoppingListView

    /**
     * Built once in onCreate, so it outlives each view. onDestroyView detaches it from the
     * RecyclerView and onDetach clears its listener.
     */
    private lateinit var adapter: ShoppingListOverviewAdapter

    private var binding: ShoppingListOverviewBinding? = null
    /**
     * Throws if used outside the view lifecycle, for example by a presenter callback that arrives
     * after onDestroyView.
     */
    private val requireBinding get() = binding!!
    /**
     * Kept from onCreateOptionsMenu so setEditMode can toggle the edit item later. It stays null
     * until the menu is first created, which is why every use goes through ?.
     */
    private var menu: Menu? = null
    /**
     * Set by setHasItems. The edit item is visible only when this is true and the presenter is not
     * active.
     */
    private var editable = false
    /**
     * Holds the id of a list opened by tapping it. The next showItems that has rows to show
     * scrolls to the top and clears it.
     */
    private var navigatedToShoppingListId: Int? = null

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Navigation.ShoppingLists())

    // <editor-fold desc="Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because the state restore on the next step already uses
        // presenter.
        buildComponent {
            DaggerShoppingListComponent.builder()
                .activityComponent(requireActivity().activityComponent)
                .build()
        }.inject(this)

        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
        // getInt returns -1 when the key is missing, and -1 also stands for null when saving. So
        // no bundle gives null, a stored -1 gives null, and a stored 7 gives 7.
        navigatedToShoppingListId = savedInstanceState?.getInt("NavigatedToShoppingList.key", -1)
            .takeIf { it != -1 } // Null when it's -1
        adapter = ShoppingListOverviewAdapter(requireContext())
        adapter.listener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ShoppingListOverviewBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.toolbar.root.setTitle(R.string.shopping_lists)
        setupToolbar(requireBinding.toolbar.root, true)

        // Makes the host call onCreateOptionsMenu, where the edit item's visibility is first set.
        setHasOptionsMenu(true)

        requireBinding.recyclerView.adapter = adapter
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Divider for the item view type 22
        requireBinding.recyclerView.addItemDecoration(
            SectionDividerDecoration(
                requireContext(),
                listOf(22),
                marginLeftInDp = 16
            )
        )
        requireBinding.swipeRefreshLayout.setColorSchemeResources(CommonR.color.colorAccent)
        // The spinner is switched off right away instead of waiting for a later callback.
        requireBinding.swipeRefreshLayout.setOnRefreshListener {
            presenter.hideProgress()
            requireBinding.swipeRefreshLayout.isRefreshing = false
        }

        // Swipe to delete for the item view type 20
        ItemTouchHelper(
            SwipeCallback(
                requireContext(),
                listOf(20)
            )
        ).attachToRecyclerView(requireBinding.recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // The FragmentManager restores a dialog after recreation, but its listener is set only
        // here or at creation. The tags must match the ones used in onAddClick and onRename.
        activity?.supportFragmentManager?.let { fragmentManager ->
            (fragmentManager.findFragmentByTag("CreateShoppingListDialog.tag") as? CreateListDialogFragment)?.setListener(this)
            (fragmentManager.findFragmentByTag("RenameShoppingListDialog.tag") as? RenameShoppingListDialog)?.setListener(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null is written as -1, which onCreate turns back into null.
        outState.putInt("NavigatedToShoppingList.key", navigatedToShoppingListId ?: -1)
    }

    override fun onDetach() {
        super.onDetach()
        adapter.listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before the binding is dropped lets the RecyclerView release its
        // view holders while the adapter itself is kept for the next view.
        requireBinding.recyclerView.adapter = null
        binding = null
    }

    // </editor-fold>

    // <editor-fold desc="Options menu">
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_shopping_list_overview, menu)

        // Color menu icons
        val green = ContextCompat.getColor(requireContext(), CommonR.color.green)
        // Only the edit item gets the green tint, and only if the inflated menu contains it.
        menu.findItem(R.id.shopping_list_edit)?.tintIcon(android.content.res.ColorStateList.valueOf(green))

        this.menu = menu
        // This rule runs on every invalidateOptionsMenu, which setHasItems triggers.
        menu.findItem(R.id.shopping_list_edit)?.isVisible = editable && !presenter.isActive
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> presenter.onBackPressed()
            R.id.shopping_list_edit -> presenter.showEmptyState()
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for home and edit, so both count as handled.
        return true
    }

    // </editor-fold>

    // <editor-fold desc="Navigation">
    override fun navigateBack() {
        // Does nothing when this fragment is the root destination; otherwise it finishes the whole
        // activity.
        if (!isRootDestination) activity?.finish()
    }

    override fun onBackPressed(): Boolean {
        // If the base class handles back, true is returned; otherwise the presenter handles it
        // and true is returned.
        return if (super.onBackPressed()) {
            true
        } else {
            presenter.onBackPressed()
            true
        }
    }

    /**
     * Unlike onItemClick, this does not record the id, so coming back does not scroll to the top.
     */
    override fun openShoppingList(shoppingListId: Int) {
        navigateToShoppingList(shoppingListId)
    }

    override fun onConnectClick() {
        navigate(Destination.ShoppingListSharingInfo)
    }

    override fun onItemClick(shoppingList: ShoppingList) {
        // Recorded so that the list scrolls to the top once new items arrive after returning from
        // the detail screen.
        navigatedToShoppingListId = shoppingList.listId
        navigateToShoppingList(shoppingList.listId)
    }

    private fun navigateToShoppingList(shoppingListId: Int) {
        navigate(Destination.ShoppingListDetail(shoppingListId, scannerIconVisible = true))
    }

    // </editor-fold>

    // <editor-fold desc="Adapter changes">
    override fun setEditMode(editMode: Boolean) {
        // Entering edit mode swaps in a close icon and an edit title and hides the edit item.
        // Leaving restores both and shows the item whenever editable is true.
        if (editMode) {
            setHomeIcon(true, R.drawable.ic_close)
            requireBinding.toolbar.root.setTitle(R.string.shopping_list_lists_edit)
            menu?.findItem(R.id.shopping_list_edit)?.isVisible = false
        } else {
            setHomeIcon(true)
            requireBinding.toolbar.root.setTitle(R.string.shopping_lists)
            menu?.findItem(R.id.shopping_list_edit)?.isVisible = editable
        }
    }

    override fun showItems(items: List<ShoppingListOverviewItem>) {
        // All three must hold. For example, after tapping list 5 and returning, a showItems with 3
        // items while rows are already laid out scrolls to 0 and clears the id. If the
        // RecyclerView has no children yet, the id is kept for a later call.
        if (navigatedToShoppingListId != null && requireBinding.recyclerView.childCount > 0 && items.isNotEmpty()) {
            requireBinding.recyclerView.scrollToPosition(0)
            navigatedToShoppingListId = null
        }
        adapter.setItems(items)
    }

    override fun setHasItems(hasItems: Boolean) {
        editable = hasItems
        // Forces onCreateOptionsMenu to run again so the edit item's visibility follows the new
        // value.
        activity?.invalidateOptionsMenu()
    }

    override fun onRemoveIngredient(ingredient: ShoppingListProductItem) {
        // The adapter's remove callback is forwarded as is to presenter.showCustomProduct.
        presenter.showCustomProduct(ingredient)
    }

    // </editor-fold>

    // <editor-fold desc="Add shopping list">
    override fun onAddClick() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            CreateListDialogFragment.create().apply {
                // Set here for the first show; onStart sets it again if the dialog is recreated.
                setListener(this@ShoppingListOverviewFragment)
                show(fragmentManager, "CreateShoppingListDialog.tag")
            }
        }
    }

    override fun showCreateError() {
        SnackbarFactory
            .makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.error_generic, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onSave(shoppingListName: String) {
        // The entered name goes to presenter.showMessage; failures come back through
        // showCreateError.
        presenter.showMessage(shoppingListName)
    }

    // </editor-fold>

    // <editor-fold desc="Delete shopping list">
    override fun onDelete(shoppingList: ShoppingList) {
        // No row was swiped out on this path, so cancel needs no extra refresh.
        showDeleteDialog(shoppingList, notifyOnCancel = false)
    }

    override fun showDeleteSuccess() {
        SnackbarFactory
            .makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.shopping_list_deleted, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun showDeleteError() {
        SnackbarFactory
            .makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.shopping_list_delete_failure, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * The dismiss listener runs on every close, including after the delete button, and rebinds the
     * whole list so a row that ItemTouchHelper moved aside is drawn again. Only the positive
     * button reaches the presenter.
     */
    private fun showDeleteDialog(shoppingList: ShoppingList, notifyOnCancel: Boolean) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_delete_question)
            .setMessage(R.string.shopping_list_delete_description)
            .setOnDismissListener {
                adapter.notifyDataSetChanged()
            }
            .setPositiveButton(R.string.delete) { _, _ ->
                presenter.showShoppingList(shoppingList)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                if (notifyOnCancel) adapter.notifyDataSetChanged()
            }
            .show()
    }

    // </editor-fold>

    // <editor-fold desc="Rename shopping list">
    override fun onRename(shoppingList: ShoppingList) {
        // The dialog tag matches the one onStart uses to find the dialog again.
        activity?.supportFragmentManager?.let { fragmentManager ->
            RenameShoppingListDialog
                .newInstance(shoppingList)
                .apply {
                    setListener(this@ShoppingListOverviewFragment)
                }
                .show(fragmentManager, "RenameShoppingListDialog.tag")
        }
    }

    /**
     * This is the overload from RenameListener; the dialog's result goes straight to the
     * presenter.
     */
    override fun onRename(shoppingList: ShoppingList, newName: String) {
        presenter.showRenameDialog(shoppingList, newName)
    }

    /**
     * Cancelling a rename needs no action here.
     */
    override fun onCancel() = Unit

    override fun showRenameSuccess() {
        SnackbarFactory
            .makeSnackbarRes(requireBinding.recyclerView, R.string.shopping_list_renamed, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showRenameError() {
        SnackbarFactory
            .makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.shopping_list_rename_failure, Snackbar.LENGTH_LONG)
            .show()
    }

    // </editor-fold>

    override fun showLoadError() {
        SnackbarFactory
            .makeNegativeSnackbarRes(requireBinding.recyclerView, R.string.connection_failed, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Same presenter call as the pull-to-refresh listener set in onViewCreated.
     */
    override fun onRefresh() {
        presenter.hideProgress()
    }

    /**
     * An inner class so it can read presenter. The types list limits swiping to the adapter view
     * types given when it is built.
     */
    private inner class SwipeCallback(context: Context, types: List<Int>) : SwipeToDeleteCallback2(context, types) {
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Prevent swipe to delete when in selection mode
            return if (presenter.isActive) {
                0
            } else {
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
        }

        /**
         * The confirmation dialog is shown with notifyOnCancel so the swiped row comes back if the
         * user declines.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            (viewHolder as? ShoppingListOverviewAdapter.ShoppingListViewHolder)?.lastItem?.let { item ->
                showDeleteDialog(item.shoppingList, notifyOnCancel = true)
            }
        }
    }

    companion object
}
