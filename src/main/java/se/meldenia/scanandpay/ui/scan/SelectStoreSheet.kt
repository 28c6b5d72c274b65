package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay

/**
 * Reopen the store selection sheet. If the sheet is already expanded, hide it and expand it again after a small delay.
 */
internal suspend fun reopenSelectStoreSheet(sheet: BottomSheetBehavior<FragmentContainerView>) {
    // The 100 ms delay suspends without blocking the thread. A sheet in any other state expands
    // directly.
    if (sheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN)
        delay(100)
    }

    sheet.setState(BottomSheetBehavior.STATE_EXPANDED)
}
