/*
 * Bottom-sheet dialog that lists orders through QuavaNoAdapter and passes the user's pick to a
 * SelectionListener before closing. newInstance stores an optional selected order identifier in
 * the arguments. onCreate reads it, builds the presenter's component with it, injects, and
 * restores the presenter's saved state. onCreateDialog then creates the adapter, list, toolbar and
 * sheet callback, and the presenter's rows arrive through showItems. Whenever the sheet slides or
 * changes state, updateToolbarVisibility shows or hides the toolbar, and it dismisses the dialog
 * once the sheet is hidden.
 */
package quavano

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import injection.PresenterInjector
import javax.inject.Inject
import app.order.OrderRecord
import app.orders.list.OrderListPresenterContract
import app.orders.list.OrderListView
import app.orderlookup.OrderStatusComponent
import app.orderlookup.PresenterModule
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.data.occ.OrderIdentifier
import common.util.dpToPx
import se.ixvalor.common.R as CommonR

internal class QuavaNoDialog : BottomSheetDialogFragment(), OrderListView,
    QuavaNoAdapter.ItemClickListener {

    companion object Factory {
        fun newInstance(selectedOrderIdentifier: OrderIdentifier?): QuavaNoDialog {
            return QuavaNoDialog().also {
                it.arguments = Bundle().apply {
                    putParcelable("SelectedOrderIdentifier.key", selectedOrderIdentifier)
                }
            }
        }
    }

    interface SelectionListener {
        fun onOrderSelected(item: OrderRecord?)
    }

    private lateinit var adapter: QuavaNoAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar

    var listener: SelectionListener? = null

    @Inject
    lateinit var presenter: OrderListPresenterContract

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            updateToolbarVisibility()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            updateToolbarVisibility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        val selectedIdentifier = arguments?.getParcelable<OrderIdentifier>("SelectedOrderIdentifier.key")

        // Injection must come before the restore below, because presenter is lateinit and is only
        // assigned by inject.
        PresenterInjector.create(this) {
            OrderStatusComponent.builder()
                .setSharedModule(ActivityComponentProvider.get(requireActivity()))
                .setOrderModule(PresenterModule(selectedIdentifier))
                .build()
        }.inject(this)

        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val parentView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_recently_bought_orders, null)

        dialog.setContentView(parentView)

        with(dialog) {

            // The adapter is created only here, so showItems, onOrderSelected's callers and
            // onDetach all rely on onCreateDialog having already run.
            adapter = QuavaNoAdapter(requireContext())
            adapter.listener = this@QuavaNoDialog

            recyclerView = parentView.findViewById(R.id.recycler_view)
            toolbar = parentView.findViewById(R.id.toolbar)

            toolbar.title = ""

            val closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)

            if (closeIcon != null) {
                // mutate gives this drawable its own state, so the accent tint does not spread to
                // other uses of the same icon resource.
                closeIcon.mutate().setColorFilter(
                    ContextCompat.getColor(requireContext(), CommonR.color.colorAccent),
                    PorterDuff.Mode.SRC_ATOP
                )
                toolbar.navigationIcon = closeIcon
            }

            toolbar.setNavigationOnClickListener {
                onNavigationClick()
            }

            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // The recent-order and popular-products view types from QuavaNoAdapter, handed to the
            // divider decoration.
            val dividedTypes = listOf(12, 11)

            recyclerView.addItemDecoration(SectionDividerDecoration(requireContext(), dividedTypes, 16, 0))

            // Bottom sheet

            bottomSheetBehavior = BottomSheetBehavior.from(parentView.parent as View)
            (parentView.parent as View)
                .layoutParams
                .let { it as CoordinatorLayout.LayoutParams }
                .behavior
                .let { it as? BottomSheetBehavior<*> }
                ?.addBottomSheetCallback(bottomSheetCallback)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                ToolbarHelper.setLightStatusBar(dialog)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the list once the dialog's view is destroyed.
        recyclerView.adapter = null
    }

    /**
     * Both listeners are cleared, so a tap arriving after detach reaches neither the old
     * SelectionListener nor this dialog.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        adapter.listener = null
    }

    /**
     * OrderListView callback that forwards the whole list, replacing any earlier one.
     */
    override fun showItems(items: List<QuavaNoItem>) {
        adapter.setItems(items)
    }

    /**
     * ItemClickListener overrides
     */

    override fun onOrderSelected(order: OrderRecord?) {
        // order is null when the popular-products row was tapped. The listener is told before the
        // sheet closes.
        listener?.onOrderSelected(order)
        dismiss()
    }

    /**
     * Private
     */

    private fun onNavigationClick() {
        dismiss()
    }

    /**
     * scrolledDistance is the list's top minus the toolbar height while the toolbar is shown, and
     * the sheet container's top is added before comparing with 56 dp. For example, at density 2
     * minHeight is 112 px. A list top of 112 with a visible 112 px toolbar gives 0, and with a
     * sheet top of 50 the sum is 50, below 112, so the toolbar stays visible. With the toolbar
     * gone, a list top of 0 and a sheet top of 400 give 400, so it is hidden.
     */
    private fun updateToolbarVisibility() {
        val scrolledDistance = (recyclerView.top - if (!toolbar.isGone) toolbar.height else 0)

        // Falls back to 0 when no context is attached, so the toolbar is then shown only if the
        // sum is negative.
        val minHeight = context?.resources?.dpToPx(56f)?.toInt() ?: 0
        val screenY = (recyclerView.parent?.parent as? View)?.top ?: 0

        when {
            // The hidden state is checked first, so dragging the sheet away dismisses the dialog
            // instead of only toggling the toolbar.
            bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN ->
                dismiss()
            scrolledDistance + screenY < minHeight ->
                toolbar.visibility = View.VISIBLE
            else ->
                toolbar.visibility = View.GONE
        }
    }

}
