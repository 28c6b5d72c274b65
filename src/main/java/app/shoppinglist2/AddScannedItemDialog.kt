/*
 * Shows a bottom sheet where the user picks one of their shopping lists or creates a new one, then
 * reports the choice to a parent callback and closes. onCreate injects the presenter with the list
 * id from the arguments and restores its saved state; onCreateDialog then builds the sheet, the
 * toolbar and a RecyclerView backed by AddScannedItemAdapter. View callbacks such as showItems,
 * showError and onShoppingListCreated update the adapter and spinner. Adapter clicks and
 * CreateListDialogFragment's onSave also come back through this class. The toolbar shows or hides
 * as the sheet slides, and a sheet that reaches the hidden state is dismissed.
 */
package app.shoppinglist2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bankid.ui.BankIdListView
import app.bankid.ui.ShoppingListCreateView
import app.di.page.PageComponent as DaggerPageComponent
import app.shoppinglist2.ShoppingListRow as AddScannedItemToShoppingListItem
import app.ixradex.ToolbarHelper
import app.ixradex.getAppComponent
import app.shoppinglist.ShoppingList2
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.util.dpToPx
import injection.PresenterInjector
import presenterstate.PresenterStateRestorer
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.ShoppingListDetailActivity
import se.ixvalor.coop.feature.scanning.CameraScannerFragment
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.coop.ui.SnackbarFactory
import shoppinglist.CreateListDialogFragment

class AddScannedItemDialog: BottomSheetDialogFragment(), BankIdListView,
    AddScannedItemAdapter.ItemClickListener, CreateListDialogFragment.CreateListListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ContentLoadingProgressBar
    private lateinit var toolbar: Toolbar

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var presenter: ShoppingListCreateView
    private lateinit var adapter: AddScannedItemAdapter

    /**
     * Set in onResume only when the parent fragment is a CameraScannerFragment, and cleared in
     * onDetach; while it is null, choosing a list only closes the dialog.
     */
    var parentCallback: DialogCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list id comes from the arguments written by newInstance, or is 0 when there are no
        // arguments; presenter state is restored only after injection, because restore needs the
        // injected presenter.
        PresenterInjector.create(this) {
            DaggerPageComponent.builder()
                .withCoopComponent(requireActivity().getAppComponent())
                .withShoppingListId(arguments?.getInt("ShoppingList.Id") ?: 0)
                .build()
        }.inject(this)
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = BottomSheetDialog(context)
        val contentView = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_add_scanned_item_to_shopping_list, null)
        dialog.setContentView(contentView)

        adapter = AddScannedItemAdapter(context)
        adapter.listener = this
        recyclerView = contentView.findViewById(R.id.recycler_view)
        progressBar = contentView.findViewById(R.id.spinner)

        toolbar = contentView.findViewById(R.id.toolbar)
        toolbar.title = ""
        // Tint the close icon with the accent color
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
        if (drawable != null) {
            val colorAccent =
                ContextCompat.getColor(requireContext(), CommonR.color.colorAccent)
            // mutate gives this drawable its own state, so the color filter does not tint other
            // drawables loaded from the same ic_close resource.
            drawable.mutate().setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
            toolbar.navigationIcon = drawable
        }
        toolbar.setNavigationOnClickListener { dismiss() }

        recyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // 10 is the view type the adapter gives shopping list rows.
        recyclerView.addItemDecoration(
            SectionDividerDecoration(
                context,
                listOf(10),
                16,
                16,
                )
        )

        // BottomSheetDialog puts the content view inside its sheet container, whose behavior is
        // read here; BottomSheetBehavior.from throws if that container has none.
        val parent = contentView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior = behavior
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>
            // The callback field is set when the fragment is constructed, so it is ready here even
            // though it is declared further down.
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ToolbarHelper.applyNavigationBarStyle(dialog)
        }

        return dialog
    }


    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateToolbarVisibility()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateToolbarVisibility()
            }
        }

    /**
     * top is the recycler's top minus the toolbar's height while the toolbar is shown, so showing
     * the toolbar does not by itself push the sum past the threshold. With the toolbar at 150 px
     * and the recycler at top 150, top is 0; at density 3 the 56 dp threshold is 168 px, so
     * layoutTop 100 keeps the toolbar shown and layoutTop 400 hides it.
     */
    private fun updateToolbarVisibility() {
        val top: Int = recyclerView.top - if (toolbar.visibility == hiddenVisibility) 0 else toolbar.height
        // Threshold height below which the toolbar is shown
        val epsilon: Int = if (context != null) resources.dpToPx(56f).toInt() else 0
        val layout = recyclerView.parent?.parent as? View
        val layoutTop = layout?.top ?: 0
        // Dragging the sheet fully down dismisses the fragment instead of leaving a hidden sheet
        // open.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss()
        } else if (top + layoutTop < epsilon) {
            toolbar.visibility = View.VISIBLE
        } else {
            toolbar.visibility = hiddenVisibility
        }
    }

    /**
     * Takes the same path as a tap on the add row.
     */
    override fun showCreateListDialog() {
        onAddButtonClicked()
    }

    override fun showItems(items: List<AddScannedItemToShoppingListItem>) {
        adapter.setItems(items)
    }

    override fun onCancel() {
        dismiss()
    }

    /**
     * Hides the spinner started in onSave; the list keeps its last rows.
     */
    override fun showError() {
        progressBar.hide()
        SnackbarFactory.makeNegativeSnackbarRes(recyclerView, R.string.error_generic, 0).show()
    }

    /**
     * A checkbox tap makes that list the choice and closes the dialog.
     */
    override fun onItemAdded(shoppingList: ShoppingList2) {
        parentCallback?.onShoppingListChosen(shoppingList)
        dismiss()
    }

    /**
     * Returns without action when detached; otherwise opens the list's detail screen and leaves
     * the sheet open.
     */
    override fun onItemClicked(shoppingList: ShoppingList2) {
        val context = context ?: return
        startActivity(ShoppingListDetailActivity.createIntent(context, shoppingList.id))
    }

    /**
     * Nothing is shown when the fragment has no activity. The tag must match the one onStart looks
     * up.
     */
    override fun onAddButtonClicked() {
        val activity = activity
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            val createDialog = CreateListDialogFragment.create()
            createDialog.setListener(this)
            createDialog.show(fragmentManager, "CreateShoppingListDialog.tag")
        }
    }

    override fun onSave(shoppingListName: String) {
        // Stays visible until showError or onShoppingListCreated hides it.
        progressBar.show()
        presenter.createShoppingList(shoppingListName)
    }

    /**
     * Ends the create flow begun in onSave: the spinner is hidden and the new list becomes the
     * choice.
     */
    override fun onShoppingListCreated(shoppingList: ShoppingList2) {
        progressBar.hide()
        parentCallback?.onShoppingListChosen(shoppingList)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView drop its holders along with the fragment's
        // view.
        recyclerView.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Both listener links are cleared, so no later click or choice reaches this fragment or
        // its parent.
        parentCallback = null
        adapter.listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismiss() call made here, including a chosen list, the close icon and the
        // hidden sheet state.
        parentCallback?.onDialogDismissed()
    }

    override fun onResume() {
        super.onResume()
        val parent = parentFragment
        if (parent is CameraScannerFragment) {
            parentCallback = parent
        }
    }

    override fun onStart() {
        super.onStart()
        // A create dialog that outlived a recreation is found by its tag and pointed back at this
        // instance, so its onSave still reaches the presenter.
        val listener = activity?.supportFragmentManager?.findFragmentByTag("CreateShoppingListDialog.tag") as? CreateListDialogFragment
        listener?.setListener(this)
    }

    interface DialogCallback {
        fun onDialogDismissed()
        fun onShoppingListChosen(shoppingList: ShoppingList2)
    }

    companion object {
        /**
         * Used both to hide the toolbar and to test whether it is hidden in
         * updateToolbarVisibility.
         */
        private const val hiddenVisibility: Int = View.GONE

        /**
         * The id is stored under the same key that onCreate reads.
         */
        fun newInstance(shoppingListId: Int): AddScannedItemDialog {
            return AddScannedItemDialog().apply {
                arguments = Bundle().apply {
                    putInt("ShoppingList.Id", shoppingListId)
                }
            }
        }
    }
}
