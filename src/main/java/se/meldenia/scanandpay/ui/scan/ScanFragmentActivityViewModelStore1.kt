/*
 * Returns the host activity's ViewModelStore so a fragment's view models are activity-scoped.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class ScanFragmentActivityViewModelStore1(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // View models kept here outlive the fragment and are shared across the activity.
        return fragment.requireActivity().viewModelStore
    }
}
