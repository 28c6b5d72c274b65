/*
 * Configures the app's own sheet behavior for the shopping list detail screen. The sheet depends
 * on the view with id bottom_anchor and the backdrop on the toolbar. The collapsed inset is 0dp,
 * the peek inset is 120dp converted to pixels and rounded, and the expanded inset is peekHeight,
 * which is fixed at 0. After the sheet is laid out, the list's bottom edge is stretched to its
 * parent's bottom.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import common.util.dpToPx

import kotlin.math.roundToInt

import se.ixvalor.coop.R
import se.ixvalor.coop.ui.BottomSheetBehavior

class ShoppingListBottomSheetBehavior(private val context: Context) : BottomSheetBehavior(context) {

    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    /**
     * The lookup is deferred until first use, so the sheet must already exist when it runs. Later
     * accesses reuse the same view.
     */
    private val recyclerViewLazy: Lazy<RecyclerView> = lazy { sheet.findViewById<RecyclerView>(R.id.recycler_view) }
    private val peekHeight: Int = 0


    override fun onSheetLaidOut() {
        (recyclerView.parent as? ConstraintLayout)?.let {
            // setBottom only moves the edge for the current layout; the parent's next layout pass
            // may reset it.
            recyclerView.bottom = it.bottom
        }
    }

    override fun getCollapsedInset(parent: CoordinatorLayout): Int =
        context.resources.dpToPx(0F).roundToInt()

    override fun getPeekInset(parent: CoordinatorLayout): Int =
        context.resources.dpToPx(120F).roundToInt()

    override fun getExpandedInset(): Int = peekHeight

    override fun isSheetDependency(dependency: View): Boolean =
        dependency.id == R.id.bottom_anchor

    override fun isBackdropDependency(dependency: View): Boolean =
        dependency.id == R.id.toolbar
}
