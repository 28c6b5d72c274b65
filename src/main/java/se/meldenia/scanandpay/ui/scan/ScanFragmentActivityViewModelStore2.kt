/*
 * Points a ViewModel lookup at the activity's store rather than the fragment's.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class ScanFragmentActivityViewModelStore2(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // This requires an attached activity, or requireActivity throws.
        return fragment.requireActivity().viewModelStore
    }
}
