/*
 * Shows a bottom sheet dialog stretched to full screen height and already expanded. Once the
 * fragment's view exists, createFullScreen finds the Material sheet container in the dialog and
 * gives it MATCH_PARENT height. It then sets the peek height 100 px past the screen height and
 * expands the sheet.
 */
package se.meldenia.scanandpay.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FullScreenBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    private fun createFullScreen(dialog: BottomSheetDialog) {
        // If this view is missing, the dialog keeps its default size.
        val containerLayoutId = R.id.design_bottom_sheet

        // Find the bottom sheet view and stretch it to full height
        dialog.findViewById<View>(containerLayoutId)?.let { view ->
            val behaviour = BottomSheetBehavior.from(view)

            view.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = this
            }
            // Configure other behaviours
            behaviour.setPeekHeight(resources.displayMetrics.heightPixels + 100)
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        return super.onCreateDialog(savedInstance)
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and
        // onCreateDialog here only delegates to it.
        createFullScreen(dialog as BottomSheetDialog)
        super.onViewCreated(view, savedInstance)
    }
}
