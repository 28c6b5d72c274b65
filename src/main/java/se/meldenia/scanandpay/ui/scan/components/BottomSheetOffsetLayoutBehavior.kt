/*
 * Moves the exit-code modal inside a ConstraintLayout so it stays above any sibling that uses
 * BottomSheetBehavior. layoutDependsOn picks out that sibling, and the coordinator calls
 * onDependentViewChanged each time the sheet moves.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import se.meldenia.scanandpay.module.R

/**
 * BottomSheetOffsetLayoutBehavior - To translate content up, when the bottom sheet is above it.
 */
class BottomSheetOffsetLayoutBehavior(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<ConstraintLayout>(context, attrs) {
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View
    ): Boolean {
        return dependency.layoutParams.let {
            (it as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>
        }
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View
    ): Boolean {
        // Falls back to 20 pixels when the dependency has no resources.
        val margin = dependency.resources?.getDimensionPixelOffset(R.dimen.snp_margin_default) ?: 20
        val exitCodeView = child.findViewById<ConstraintLayout>(R.id.exit_code_modal)

        // Example: modal bottom 300 plus margin 20 gives 320; with the sheet top at 250 the offset
        // is -70, so the modal's bottom ends up at 230, 20 pixels above the sheet.
        val newExitCodeTop = exitCodeView.bottom + margin

        val cartFooter = child.findViewById<FragmentContainerView>(R.id.cartFooterFragmentContainer)

        val bottomSheetTop = dependency.top
        // The shift happens only while the sheet's top sits higher than the cart footer's top.
        if (cartFooter.top > bottomSheetTop) {
            exitCodeView.offsetTopAndBottom(bottomSheetTop - newExitCodeTop)
        }

        // False because only a descendant moved, not the child itself.
        return false
    }
}
