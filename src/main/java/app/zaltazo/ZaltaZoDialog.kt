/*
 * Presents the pickup-store list as a bottom-sheet dialog that forwards the user's choice and then
 * dismisses. onCreate injects and restores the presenter, and onCreateDialog builds the sheet,
 * adapter, toolbar and slide callback. The presenter pushes rows through showPickupStores into
 * ZaltaZoAdapter. Adapter clicks arrive through the ZaltaZoListener methods, which notify the
 * optional ZaltaZoDialogListener and dismiss. The callback re-evaluates the toolbar on every slide
 * or state change, and dismisses the dialog when the sheet is hidden.
 */
package app.zaltazo

import android.app.Dialog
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.callbacks.AppComponent
import app.ixradex.ToolbarHelper
import app.ixradex.getComponent
import injection.PresenterInjector
import app.cart4.CombinedPickupStore as PickupStore
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import app.store.ZaltaZoView
import app.store.StoreListContract
import common.util.dpToPx
import se.ixvalor.common.R as CommonR

class ZaltaZoDialog : BottomSheetDialogFragment(),
		ZaltaZoView, ZaltaZoAdapter.ZaltaZoListener {

	/**
	 * lateinit: it must be assigned before onCreate reaches the state restore, or access throws.
	 */
	lateinit var presenter: StoreListContract

	private lateinit var recyclerView: RecyclerView
	private lateinit var toolbar: Toolbar
	private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
	private lateinit var adapter: ZaltaZoAdapter

	private var listener: ZaltaZoDialogListener? = null

	/**
	 * Both hooks re-run the same check, so the toolbar follows the sheet continuously while it is
	 * dragged.
	 */
	private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
		override fun onSlide(bottomSheet: View, slideOffset: Float) {
			updateToolbarVisibility()
		}

		override fun onStateChanged(bottomSheet: View, newState: Int) {
			updateToolbarVisibility()
		}
	}

	private fun onNavigationClicked(view: View) {
		dismiss()
	}

	// Dismisses a hidden sheet and shows the toolbar only once the list has been dragged near the top.
	private fun updateToolbarVisibility() {
		// The toolbar height is subtracted while the toolbar is shown, so the measure is the same
		// whether or not it is visible and showing it does not push the sum back over the
		// threshold.
		val recyclerViewTop = recyclerView.top - (if (toolbar.visibility != View.GONE) {
			toolbar.height
		} else {
			0
		})
		// A detached fragment has no context, making the threshold 0, so the toolbar then shows
		// only when the sum is negative.
		val dismissThreshold = context?.let { it.resources.dpToPx(56F).toInt() } ?: 0

		// Adds the top offset of the recycler's grandparent, or 0 when it is absent.
		val bottomSheetCoordinatorLayout = (recyclerView.parent?.parent as? View)?.top ?: 0

		if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
			dismiss()
		} else if (recyclerViewTop + bottomSheetCoordinatorLayout < dismissThreshold) {
			toolbar.visibility = View.VISIBLE
		} else {
			toolbar.visibility = View.GONE
		}
	}

	override fun onSearchRequested() {
		listener?.onStoreSearchRequested()
		dismiss()
	}

	override fun onStoreSelected(store: PickupStore, selected: Boolean) {
		// Tapping the already selected store only closes the dialog without notifying.
		if (!selected) {
			listener?.onStoreSelected(store)
		}
		dismiss()
	}

	override fun onHomeDeliveryRequested() {
		listener?.onHomeDeliverySelected()
		dismiss()
	}

	override fun showPickupStores(items: List<PickupListItem>) {
		adapter.submitItems(items)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection runs first so that the presenter is available to the restore call that
		// follows.
		PresenterInjector.create(this) {
			AppComponent.newBuilder().setModule(requireActivity().getComponent()).build()
		}.handle(this)
		PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = BottomSheetDialog(requireContext())
		val inflater = LayoutInflater.from(requireContext())
		// Inflated without a root and then set as content; view.parent exists only after
		// setContentView, and the sheet lookup below relies on it.
		val view = inflater.inflate(R.layout.dialog_change_pickup_store, null)
		dialog.setContentView(view)

		// The adapter is created here, so showPickupStores before onCreateDialog would hit an
		// uninitialized lateinit.
		adapter = ZaltaZoAdapter(requireContext())
		adapter.setListener(this)
		recyclerView = view.findViewById(R.id.recycler_view)
		toolbar = view.findViewById<Toolbar>(R.id.toolbar).apply {
			this.title = ""
			val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
			if (icon != null) {
				val color = ContextCompat.getColor(requireContext(), CommonR.color.colorAccent)
				// mutate() keeps the accent tint from affecting other users of the same close-icon
				// drawable.
				icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
				this.navigationIcon = icon
			}
		}
		toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
		recyclerView.adapter = adapter
		recyclerView.layoutManager = LinearLayoutManager(requireContext(),
				RecyclerView.VERTICAL, false)

		// The content view's parent is the sheet container; BottomSheetBehavior.from throws if
		// that view has no BottomSheetBehavior.
		val bottomSheet = view.parent as View
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
		(bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).let { params ->
			(params.behavior as? BottomSheetBehavior<View>)?.addBottomSheetCallback(bottomSheetCallback)
		}

		// Navigation bar styling is applied only on API 27 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			ToolbarHelper.applyNavigationBarStyle(dialog)
		}

		return dialog
	}

	/**
	 * Both listeners are cleared so that neither the adapter nor this dialog calls back after
	 * detaching.
	 */
	override fun onDetach() {
		super.onDetach()
		listener = null
		adapter.setListener(null)
	}

	fun setListener(listener: ZaltaZoDialogListener?) {
		this.listener = listener
	}

	/**
	 * onStoreSelected is sent only for a store that was not already selected.
	 */
	interface ZaltaZoDialogListener {
		fun onStoreSearchRequested()
		fun onStoreSelected(store: PickupStore)
		fun onHomeDeliverySelected()
	}
}
