/*
 * Hands back the host activity's default ViewModel factory when a fragment asks for a view model.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ScanFragmentActivityViewModelProviderFactory1(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved lazily at call time, so the fragment must already be attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
