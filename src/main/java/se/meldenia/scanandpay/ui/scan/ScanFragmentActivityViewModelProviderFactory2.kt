/*
 * Gives the activity's default ViewModel factory to a fragment-side ViewModel lookup.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ScanFragmentActivityViewModelProviderFactory2(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This throws if called while the fragment has no activity, so invoke it only after
        // attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
