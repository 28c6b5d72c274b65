/*
 * Sets up the store search bottom sheet with fixed dp insets for the collapsed, peek and expanded
 * states, and chooses the views it depends on. After the sheet is laid out, it stretches the store
 * list to the bottom edge of its ConstraintLayout parent.
 */
package se.ixvalor.coop.feature.zalrabex.pickupstoremap

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.BottomSheetBehavior
import kotlin.math.roundToInt

class StoreSearchBottomSheetBehavior(private val context: Context) : BottomSheetBehavior(context) {

    /**
     * 25 dp converted to pixels and rounded; it serves as the expanded inset, not the peek inset.
     */
    private val peekHeight = context.resources.dpToPx(25f).roundToInt()
    /**
     * Looked up on first use in onSheetLaidOut, not at construction.
     */
    private val recyclerView by lazy { sheet.findViewById<RecyclerView>(R.id.recycler_view_store_search) }

    override fun onSheetLaidOut() {
        val parent = recyclerView.parent
        // Only a ConstraintLayout parent triggers the change; with any other parent the list's
        // bottom is left as laid out.
        if (parent is ConstraintLayout) {
            recyclerView.bottom = parent.bottom
        }
    }

    override fun getCollapsedInset(parent: CoordinatorLayout) =
        context.resources.dpToPx(64f).roundToInt()

    override fun getPeekInset(parent: CoordinatorLayout) = context.resources.dpToPx(280f).roundToInt()

    override fun getExpandedInset() = peekHeight

    /**
     * The sheet follows the view with id bottom_anchor, and the backdrop follows the toolbar.
     */
    override fun isSheetDependency(dependency: View) = dependency.id == R.id.bottom_anchor

    override fun isBackdropDependency(dependency: View) = dependency.id == R.id.toolbar
}
